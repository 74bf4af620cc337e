/*
 * Wraps an IntroDataVO under the data key alongside the fields inherited from CommonData; getData
 * is null when the payload has no data.
 */
package com.qualetra.app.network.data.intro;

import com.google.gson.annotations.Expose;
import com.qualetra.app.network.data.CommonData;
import com.google.gson.annotations.SerializedName;

public class IntroVO extends CommonData {
    @Expose
    @SerializedName("data")
    IntroDataVO data;

    public IntroDataVO getData() {
        return data;
    }

    public void setData(IntroDataVO data) {
        this.data = data;
    }
}
