/*
 * Describes one main tab: a top name and link with its output type code, a bottom name with image,
 * alternative text and lottie file URL, a list of lnb icons, and selection, dot and logging
 * values. Fields start as empty strings, except dotYn and actionLoggingFunc, which start as "N",
 * and lnbIcons, which starts null.
 */
package com.qualetra.app.network.data.intro;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qualetra.app.network.data.lnb.LnbIcons;

import java.util.ArrayList;

public class MainTabs {


    @Expose
    @SerializedName("nameTop")
    String nameTop = "";

    @Expose
    @SerializedName("outptLinkUrl")
    String outptLinkUrl = "";

    @Expose
    @SerializedName("outptTpCd")
    String outptTpCd = "";

    // fnb 영역
    @Expose
    @SerializedName("nameBottom")
    String nameBottom = "";

    @Expose
    @SerializedName("imgFileUrl")
    String imgFileUrl = "";

    @Expose
    @SerializedName("imgAltrtvCont")
    String imgAltrtvCont = "";

    @Expose
    @SerializedName("lottieFileUrl")
    String lottieFileUrl = "";

    // lnb 영역
    @Expose
    @SerializedName("lnbIcons")
    ArrayList<LnbIcons> lnbIcons;

    @Expose
    @SerializedName("selectedYn")
    String selectedYn = "";


    @Expose
    @SerializedName("dotYn")
    String dotYn = "N";

    @Expose
    @SerializedName("actionLoggingFunc")
    String actionLoggingFunc = "N";

    public String getActionLoggingFunc() {
        return actionLoggingFunc;
    }

    public String getDotYn() {
        // Returned as the raw string, not as a boolean like selectedYn; it is "N" when the key is
        // absent.
        return dotYn;
    }

    public String getImgAltrtvCont() {
        return imgAltrtvCont;
    }

    public String getImgFileUrl() {
        return imgFileUrl;
    }

    public ArrayList<LnbIcons> getLnbIcons() {
        // No initial list is set, so a missing lnbIcons key makes this return null; check before
        // iterating.
        return lnbIcons;
    }

    public String getLottieFileUrl() {
        return lottieFileUrl;
    }

    public String getNameBottom() {
        return nameBottom;
    }

    public String getNameTop() {
        return nameTop;
    }

    @NonNull
    public String getOutptLinkUrl() {
        return outptLinkUrl == null ? "" : outptLinkUrl;
    }

    @NonNull
    public String getOutptTpCd() {
        return outptTpCd == null ? "" : outptTpCd;
    }

    public boolean isSelectedYn() {
        // Only an exact "Y" counts as selected.
        return "Y".equals(selectedYn);
    }
}
