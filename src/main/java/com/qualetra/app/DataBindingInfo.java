package com.qualetra.app;

import androidx.databinding.BindingBuildInfo;

/**
 * Marker annotation read by the data binding build tooling; keep the class present.
 */
@BindingBuildInfo
public class DataBindingInfo {
    /**
     * This class was generated to be consumed by data binding. The presence of this class indicates that data
     * binding was used in this module.
     */
    public DataBindingInfo() {
    }
}
