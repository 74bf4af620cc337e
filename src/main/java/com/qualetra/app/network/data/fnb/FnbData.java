/*
 * Models the food-and-beverage section of a response: Y/N flags, category icons, a today-goods
 * banner, a brand mall, theme brands and logging parameters, all filled by Gson. copyFnbData takes
 * another instance's contents through the private copy helpers, which refill this object's own
 * lists in place, so list containers stay owned here while element objects are shared. Only the
 * icons, brand mall and theme brands are copied; the flags, today goods and logging params keep
 * their current values.
 */
package com.qualetra.app.network.data.fnb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FnbData {


    @Expose
    @SerializedName("useYn")
    String useYn = "";	// 사용 여부(Y:사용)

    @Expose
    @SerializedName("talkUseYn")
    String talkUseYn = "";	// 톡주문 사용 여부(Y:사용)

    @Expose
    @SerializedName("diverBtnUseYn")
    String diverBtnUseYn = "";	// 생활백화점 UI 적용 여부(Y:적용)

    @Expose
    @SerializedName("actionLoggingParam")
    ActionLoggingParam actionLoggingParam;

    @Expose
    @SerializedName("fnbs")
    ArrayList<FnbItem> fnbs = new ArrayList<>();	// 오 늘 디 나 카테고리 아이콘들

    @Expose
    @SerializedName("fnbTodayGoods")
    FnbTodayGoods todayGoods;	// 오 늘 디 나온 신상

    @Expose
    @SerializedName("fnbBrndMall")
    FnbBrandMall brandMall;	// 브랜드몰 정보

    @Expose
    @SerializedName("fnbThemeBrnd")
    ArrayList<FnbLinkItem> themeBrand = new ArrayList<>();	// 테마브랜드

    /**
     * Keeps the existing brandMall object and overwrites its title and list; null data gives an
     * empty title and empty list, never a null brandMall.
     */
    private void copyBrandMall(FnbBrandMall data) {
        if(brandMall == null) {
            brandMall = new FnbBrandMall();
        }
        if(data == null) {
            brandMall.setTitleName("");
            brandMall.setAllBrandMall(null);
        } else {
            brandMall.setTitleName(data.getTitleName());
            brandMall.setAllBrandMall(data.getAllBrandMall());
        }
    }

    private void copyFnbItems(ArrayList<FnbItem> data) {
        if(fnbs == null) {
            fnbs = new ArrayList<>();
        }
        fnbs.clear();
        if(data != null && data.size() > 0) {
            fnbs.addAll(data);
        }
    }

    private void copyThemeBrand(ArrayList<FnbLinkItem> data) {
        if(themeBrand == null) {
            themeBrand = new ArrayList<>();
        }
        themeBrand.clear();
        if(data != null && data.size() > 0) {
            themeBrand.addAll(data);
        }
    }

    /**
     * A null argument empties the icons, theme brands and brand mall list rather than nulling any
     * field.
     */
    public void copyFnbData(FnbData fnbData) {
        if(fnbData == null) {
            copyFnbItems(null);
            copyBrandMall(null);
            copyThemeBrand(null);
        } else {
            copyFnbItems(fnbData.getFnbs());
            copyBrandMall(fnbData.getBrandMallData());
            copyThemeBrand(fnbData.getThemeBrand());
        }
    }

    /**
     * Created lazily on first call, so callers never get null and later calls return the same
     * instance.
     */
    public ActionLoggingParam getActionLoggingParam() {
        if(actionLoggingParam == null) {
            actionLoggingParam = new ActionLoggingParam();
        }
        return actionLoggingParam;
    }

    /**
     * Returns null when no brand mall was received, unlike getBrandMallTitle which falls back to
     * "".
     */
    public ArrayList<FnbLinkItem> getBrandMall() {
        return (brandMall != null) ? brandMall.getAllBrandMall() : null;
    }

    public FnbBrandMall getBrandMallData() {
        return brandMall;
    }

    public String getBrandMallTitle() {
        return (brandMall != null) ? brandMall.getTitleName() : "";
    }

    public ArrayList<FnbItem> getFnbs() {
        return fnbs;
    }

    public ArrayList<FnbLinkItem> getThemeBrand() {
        return themeBrand;
    }

    public FnbTodayGoods getTodayGoods() {
        return todayGoods;
    }

    /**
     * Only an exact uppercase "Y" counts as true; "y", "N", "" or null all give false, and the two
     * methods below follow the same rule.
     */
    public boolean isDiverBtnUseYn() {
        return "Y".equals(diverBtnUseYn);
    }

    public boolean isTalkUseYn() {
        return "Y".equals(talkUseYn);
    }

    public boolean isUseYn() {
        return "Y".equals(useYn);
    }
}
