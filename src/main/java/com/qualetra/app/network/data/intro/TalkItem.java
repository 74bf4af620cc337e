/*
 * Holds a name and a link URL read from JSON, used by IntroDataVO for ssfTalk and diverBtn; both
 * getters return the raw fields.
 */
package com.qualetra.app.network.data.intro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TalkItem {

    @Expose
    @SerializedName("name")
    String name = "";

    @Expose
    @SerializedName("outptLinkUrl")
    String outputLinkUrl = "";

    public String getName() {
        return name;
    }

    public String getOutputLinkUrl() {
        return outputLinkUrl;
    }
}
