/*
 * Holds one list entry mapped from JSON: 27 string fields, an int godIndex and two nested lists of
 * GodIconList and GodColorChipCdList. Six fields have setters (godIndex, displayYn, godRevwCnt and
 * the three wish fields), so those are the only values callers can change in place. The rest keep
 * what deserialization or their defaults gave them, and prices, rates and counts all arrive as
 * strings.
 */
package com.qualetra.app.network.data.category;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GodList {
    @Expose
    @SerializedName("cntnTp")
    String cntnTp = "";

    @Expose
    @SerializedName("godNo")
    String godNo = "";

    @Expose
    @SerializedName("brndNm")
    String brndNm = "";

    @Expose
    @SerializedName("brndUrlNm")
    String brndUrlNm = "";

    @Expose
    @SerializedName("imgFrontUrl")
    String imgFrontUrl = "";

    @Expose
    @SerializedName("prodYear")
    String prodYear = "";

    @Expose
    @SerializedName("seasonGrpNm")
    String seasonGrpNm = "";

    @Expose
    @SerializedName("tagNm")
    String tagNm = "";

    @Expose
    @SerializedName("godNm")
    String godNm = "";

    /**
     * Prices and godDcRt are strings, so arithmetic needs parsing first. The default "" will not
     * parse, since Integer.parseInt("") throws NumberFormatException, so callers must handle that
     * case.
     */
    @Expose
    @SerializedName("lastSalePrc")
    String lastSalePrc = "";

    @Expose
    @SerializedName("rtlPrc")
    String rtlPrc = "";

    @Expose
    @SerializedName("godDcRt")
    String godDcRt = "";

    @Expose
    @SerializedName("soldOutYn")
    String soldOutYn = "";

    @Expose
    @SerializedName("soldOutTxt")
    String soldOutTxt = "";

    @Expose
    @SerializedName("bnrImgUrl")
    String bnrImgUrl = "";

    @Expose
    @SerializedName("bnrImgAltrtvCont")
    String bnrImgAltrtvCont = "";

    @Expose
    @SerializedName("bnrLndUrl")
    String bnrLndUrl = "";

    @Expose
    @SerializedName("newWndwYn")
    String newWndwYn = "";

    @Expose
    @SerializedName("stickerImgUrl")
    String stickerImgUrl = "";

    @Expose
    @SerializedName("stickerAltrtvCont")
    String stickerAltrtvCont = "";

    /**
     * Stored as text, so a changed count must be formatted back into a String before setWishCnt.
     * Nothing here keeps it in step with wishGodYn.
     */
    @Expose
    @SerializedName("wishCnt")
    String wishCnt = "";

    @Expose
    @SerializedName("wishGodYn")
    String wishGodYn = "";

    @Expose
    @SerializedName("godRevwCnt")
    String godRevwCnt = "";

    /**
     * Both lists start empty, not null, so a caller can loop over icons or colorStyleCds without a
     * null check while the field holds its initial list.
     */
    @Expose
    @SerializedName("icons")
    ArrayList<GodIconList> icons = new ArrayList<>();

    @Expose
    @SerializedName("colorStyleCds")
    ArrayList<GodColorChipCdList> colorStyleCds = new ArrayList<>();

    @Expose
    @SerializedName("wishListAplYn")
    String wishListAplYn = "";

    /**
     * godIndex is the only int field and defaults to 0, so an entry that never had it set cannot
     * be told apart from the entry at index 0.
     */
    @Expose
    @SerializedName("godIndex")
    int godIndex = 0;

    @Expose
    @SerializedName("displayYn")
    String displayYn = "";

    @Expose
    @SerializedName("emphExpsrType")
    String emphExpsrType = "";

    @Expose
    @SerializedName("rsmbGodListUrl")
    String rsmbGodListUrl = "";


    public String getBnrImgAltrtvCont() {
        return bnrImgAltrtvCont;
    }

    public String getBnrImgUrl() {
        return bnrImgUrl;
    }

    public String getBnrLndUrl() {
        return bnrLndUrl;
    }

    public String getBrndNm() {
        return brndNm;
    }

    public String getBrndUrlNm() {
        return brndUrlNm;
    }

    public String getCntnTp() {
        return cntnTp;
    }

    /**
     * Returns the live list, so adding or removing through it changes this entry.
     */
    public ArrayList<GodColorChipCdList> getColorStyleCds() {
        return colorStyleCds;
    }

    public String getDisplayYn() {
        return displayYn;
    }

    public String getEmphExpsrType() {
        return emphExpsrType;
    }

    public String getGodDcRt() {
        return godDcRt;
    }

    public int getGodIndex() {
        return godIndex;
    }

    public String getGodNm() {
        return godNm;
    }

    public String getGodNo() {
        return godNo;
    }

    public String getGodRevwCnt() {
        return godRevwCnt;
    }

    public ArrayList<GodIconList> getIcons() {
        return icons;
    }

    public String getImgFrontUrl() {
        return imgFrontUrl;
    }

    public String getLastSalePrc() {
        return lastSalePrc;
    }

    public String getNewWndwYn() {
        return newWndwYn;
    }

    public String getProdYear() {
        return prodYear;
    }

    public String getRsmbGodListUrl() {
        return rsmbGodListUrl;
    }

    public String getRtlPrc() {
        return rtlPrc;
    }

    public String getSeasonGrpNm() {
        return seasonGrpNm;
    }

    public String getSoldOutTxt() {
        return soldOutTxt;
    }

    public String getSoldOutYn() {
        return soldOutYn;
    }

    public String getStickerAltrtvCont() {
        return stickerAltrtvCont;
    }

    public String getStickerImgUrl() {
        return stickerImgUrl;
    }

    /**
     * This is the only getter here that turns null into "". Every other getter returns its field
     * as stored, null included.
     */
    @NonNull
    public String getTagNm() {
        return tagNm == null ? "" : tagNm;
    }

    public String getWishCnt() {
        return wishCnt;
    }

    public String getWishGodYn() {
        return wishGodYn;
    }

    public String getWishListAplYn() {
        return wishListAplYn;
    }

    /**
     * This setter and the five after it store values without checks, so an empty or null flag is
     * kept as given.
     */
    public void setDisplayYn(String displayYn) {
        this.displayYn = displayYn;
    }

    public void setGodIndex(int godIndex) {
        this.godIndex = godIndex;
    }

    public void setGodRevwCnt(String godRevwCnt) {
        this.godRevwCnt = godRevwCnt;
    }

    public void setWishCnt(String wishCnt) {
        this.wishCnt = wishCnt;
    }

    public void setWishGodYn(String wishGodYn) {
        this.wishGodYn = wishGodYn;
    }

    public void setWishListAplYn(String wishListAplYn) {
        this.wishListAplYn = wishListAplYn;
    }
}
