/*
 * Holds paging values, a sort column, a filter list and a set of string codes in one mutable bean,
 * with fields mapped to JSON keys through @SerializedName and @Expose. Callers fill it through
 * setters, starting from defaults of page 1 and 40 per page, and each field has a matching getter.
 * No setter checks its input, so values are stored exactly as given.
 */
package com.qualetra.app.network.data.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryRequestParam {

    /**
     * Text fields start as "" rather than null, so under Gson's default settings they are written
     * out as empty strings instead of being dropped.
     */
    @SerializedName("dspCtgryNo")
    @Expose
    private String dspCtgryNo = "";

    @SerializedName("brandShopNo")
    @Expose
    private String brandShopNo = "";

    @SerializedName("brndShopId")
    @Expose
    private String brndShopId = "";

    /**
     * An object that is never changed carries pageSize 40 and currentPage 1, and setting only
     * currentPage to 2 keeps the size at 40.
     */
    @SerializedName("pageSize")
    @Expose
    private int pageSize = 40;

    @SerializedName("currentPage")
    @Expose
    private int currentPage = 1;

    @SerializedName("sortColumn")
    @Expose
    private String sortColumn = "";

    /**
     * This is the only field without an initializer, so it stays null until setSmrtAplDataList is
     * called. Gson by default omits null fields, so the key is then missing from the JSON rather
     * than sent as an empty array.
     */
    @SerializedName("smrtAplDataList")
    @Expose
    private ArrayList<SmartFilterList> smrtAplDataList;

    @SerializedName("revSn")
    @Expose
    private String revSn = "";

    @SerializedName("etcCtgryNo")
    @Expose
    private String etcCtgryNo = "";

    @SerializedName("ctgrySectCd")
    @Expose
    private String ctgrySectCd = "";

    /**
     * Kept as a String, so a numeric count must be turned into text by the caller before it is
     * set.
     */
    @SerializedName("currDspGodCnt")
    @Expose
    private String currDspGodCnt = "";

    @SerializedName("giftPageYn")
    @Expose
    private String giftPageYn = "";

    @SerializedName("preferAge")
    @Expose
    private String preferAge = "";


    public String getBrandShopNo() {
        return brandShopNo;
    }

    public String getBrndShopId() {
        return brndShopId;
    }

    public String getCtgrySectCd() {
        return ctgrySectCd;
    }

    public String getCurrDspGodCnt() {
        return currDspGodCnt;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public String getDspCtgryNo() {
        return dspCtgryNo;
    }

    public String getEtcCtgryNo() {
        return etcCtgryNo;
    }

    public String getGiftPageYn() {
        return giftPageYn;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getPreferAge() {
        return preferAge;
    }

    public String getRevSn() {
        return revSn;
    }

    public ArrayList<SmartFilterList> getSmrtAplDataList() {
        return smrtAplDataList;
    }

    public String getSortColumn() {
        return sortColumn;
    }

    public void setBrandShopNo(String brandShopNo) {
        this.brandShopNo = brandShopNo;
    }

    public void setBrndShopId(String brndShopId) {
        this.brndShopId = brndShopId;
    }

    public void setCtgrySectCd(String ctgrySectCd) {
        this.ctgrySectCd = ctgrySectCd;
    }

    public void setCurrDspGodCnt(String currDspGodCnt) {
        this.currDspGodCnt = currDspGodCnt;
    }

    /**
     * There is no range check, so 0 or a negative page number is stored as given.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setDspCtgryNo(String dspCtgryNo) {
        this.dspCtgryNo = dspCtgryNo;
    }

    public void setEtcCtgryNo(String etcCtgryNo) {
        this.etcCtgryNo = etcCtgryNo;
    }

    public void setGiftPageYn(String giftPageYn) {
        this.giftPageYn = giftPageYn;
    }

    /**
     * There is no range check here either, so a pageSize of 0 is kept and sent as is.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPreferAge(String preferAge) {
        this.preferAge = preferAge;
    }

    public void setRevSn(String revSn) {
        this.revSn = revSn;
    }

    /**
     * Stores the caller's list itself, so later changes to that list appear in this object.
     */
    public void setSmrtAplDataList(ArrayList<SmartFilterList> smrtAplDataList) {
        this.smrtAplDataList = smrtAplDataList;
    }

    public void setSortColumn(String sortColumn) {
        this.sortColumn = sortColumn;
    }
}
