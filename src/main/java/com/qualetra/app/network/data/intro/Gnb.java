/*
 * Describes the header and tab setup read from JSON: a top menu, four link buttons (back, home,
 * search and cart), a list of main tabs, an lnb landing URL and several Y/N flags. The flags are
 * kept as strings, and each is* method turns one into a boolean with its own default for a missing
 * value.
 */
package com.qualetra.app.network.data.intro;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qualetra.app.network.data.Link;

import java.util.ArrayList;

public class Gnb {
    @Expose
    @SerializedName("useYn")
    String useYn = "";

    @Expose
    @SerializedName("gnbTopMenu")
    GnbTopMenus gnbTopMenu;

    @Expose
    @SerializedName("backBtn")
    Link backBtn;

    @Expose
    @SerializedName("homeBtn")
    Link homeBtn;

    @Expose
    @SerializedName("searchBtn")
    Link searchBtn;

    @Expose
    @SerializedName("cartBtn")
    Link cartBtn;

    @Expose
    @SerializedName("mainTabs")
    ArrayList<MainTabs> alMainTabs = new ArrayList<>();

    @Expose
    @SerializedName("lnbBtnUseYn")
    String lnbBtnUseYn = "";

    @Expose
    @SerializedName("lnbLandingUrl")
    String lnbLandingUrl = "";

    @Expose
    @SerializedName("useFullBleed")
    String useFullBleed = "";

    public Link getBackBtn() {
        return backBtn;
    }

    public Link getCartBtn() {
        return cartBtn;
    }

    public Link getHomeBtn() {
        return homeBtn;
    }

    public Link getSearchBtn() {
        return searchBtn;
    }

    public ArrayList<MainTabs> getAlMainTabs() {
        return alMainTabs;
    }

    public String getLnbLandingUrl() {
        return lnbLandingUrl;
    }

    public GnbTopMenus getGnbTopMenu() {
        return gnbTopMenu;
    }

    public boolean isFullBleed() {
        // Only an exact "Y" turns this on; an empty, null or any other value gives false.
        return "Y".equals(useFullBleed);
    }

    public boolean isLnbBtnUseYn() {
        // An absent or empty value counts as enabled, unlike isFullBleed.
        if (TextUtils.isEmpty(lnbBtnUseYn)) return true;
        return "Y".equals(lnbBtnUseYn);
    }

    public boolean isUseYn() {
        // Inverted check: anything other than an exact "N", including the empty default, means in
        // use.
        return !"N".equals(useYn);
    }
}
