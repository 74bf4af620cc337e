/*
 * Wraps a Gnb under the data key alongside the fields inherited from CommonData; getData returns
 * null when the payload has no data.
 */
package com.qualetra.app.network.data.intro;

import com.google.gson.annotations.Expose;
import com.qualetra.app.network.data.CommonData;
import com.google.gson.annotations.SerializedName;

public class CommonGnb extends CommonData {
    @Expose
    @SerializedName("data")
    Gnb data;

    public Gnb getData() {
        return data;
    }

    public void setData(Gnb data) {
        this.data = data;
    }
}
