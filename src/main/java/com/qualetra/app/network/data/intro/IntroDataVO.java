/*
 * Holds the intro payload: header settings, top banner, footer, splash images, fnb data, two
 * talk-style buttons, a login URL, a system-check flag with its URL and a map of dynamic config
 * strings. Nested objects have no initial value, so each is null when its key is missing. The
 * string flags are read through is* methods that each choose the default.
 */
package com.qualetra.app.network.data.intro;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qualetra.app.network.data.fnb.FnbData;
import com.qualetra.app.network.data.footer.FooterData;

import java.util.HashMap;

public class IntroDataVO {
    @Expose
    @SerializedName("apiUseYn")
    String apiUseYn = "";

    @Expose
    @SerializedName("gnb")
    Gnb gnb;

    @Expose
    @SerializedName("gnbTopBanner")
    BannerItem banner;

    @Expose
    @SerializedName("footer")
    FooterData footer;

    @Expose
    @SerializedName("splash")
    SplashData splash;

    @Expose
    @SerializedName("fnb")
    FnbData fnb;

    @Expose
    @SerializedName("systemCheckYn")
    String systemCheckYn = "";

    @Expose
    @SerializedName("systemCheckUrl")
    String systemCheckUrl = "";

    @Expose
    @SerializedName("ssfTalk")
    TalkItem ssfTalk;

    @Expose
    @SerializedName("diverBtn")
    TalkItem diverBtn;

    @Expose
    @SerializedName("ssfLiveAccessKey")
    String ssfLiveAccessKey;

    @Expose
    @SerializedName("loginUrl")
    String loginUrl = "";

    @Expose
    @SerializedName("lnbNativeUseYn")
    String lnbNativeUseYn;

    @Expose
    @SerializedName("appIntroDynamicConfigs")
    HashMap<String, String> appIntroDynamicConfigs = new HashMap<>();

    public HashMap<String, String> getAppIntroDynamicConfigs() {
        // The map starts empty, so without the key callers get an empty map instead of null.
        return appIntroDynamicConfigs;
    }

    public BannerItem getBanner() {
        return banner;
    }

    public TalkItem getDiverBtn() {
        return diverBtn;
    }

    public FnbData getFnb() {
        return fnb;
    }

    public FooterData getFooter() {
        return footer;
    }

    public Gnb getGnb() {
        return gnb;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public SplashData getSplash() {
        return splash;
    }

    public String getSsfLiveAccessKey() {
        return ssfLiveAccessKey;
    }

    public TalkItem getSsfTalk() {
        return ssfTalk;
    }

    public String getSystemCheckUrl() {
        return systemCheckUrl;
    }

    public boolean isApiUseYn() {
        // apiUseYn and systemCheckYn are on only for an exact "Y"; the empty default leaves them
        // off.
        return "Y".equals(apiUseYn);
    }

    public boolean isLnbNativeUseYn() {
        // lnbNativeUseYn has no initial value, so a missing key leaves it null, which
        // TextUtils.isEmpty treats as empty and this method reports as true.
        if (TextUtils.isEmpty(lnbNativeUseYn)) return true;
        return "Y".equals(lnbNativeUseYn);
    }

    public boolean isSystemCheckYn() {
        return "Y".equals(systemCheckYn);
    }
}
