/*
 * Describes one recommended item as parsed by Gson: identity and display strings, price and
 * discount strings, sold-out and sticker fields, an icon list, wish and review counts, viewMore
 * strings, a godIndex position and a displayYn flag. The constructor sets every string to "",
 * icons to an empty list and godIndex to 0, so keys absent from the JSON never read as null. It
 * extends ListItem, and every field has a getter and a setter, so code outside Gson can fill or
 * adjust entries.
 */
package com.qualetra.app.network.data.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import com.qualetra.app.model.ListItem;

public class RecommendItem extends ListItem {

	@Expose
	@SerializedName("godNo")
	String godNo;

	@Expose
	@SerializedName("brndNm")
	String brndNm;

	@Expose
	@SerializedName("godImgUrl")
	String godImgUrl;

	@Expose
	@SerializedName("tagNm")
	String tagNm;

	@Expose
	@SerializedName("godNm")
	String godNm;
	@Expose
	@SerializedName("godLndUrl")
	String godLndUrl;

	/**
	 * Prices stay strings exactly as the JSON sends them; any numeric parsing or formatting is up
	 * to the caller, which must cope with "" when the key is absent.
	 */
	@Expose
	@SerializedName("lastSalePrc")
	String lastSalePrc;

	@Expose
	@SerializedName("rtlPrc")
	String rtlPrc;

	/**
	 * Also a string, and nothing here checks it against lastSalePrc or rtlPrc.
	 */
	@Expose
	@SerializedName("godDcRt")
	String godDcRt;

	@Expose
	@SerializedName("soldOutYn")
	String soldOutYn;

	@Expose
	@SerializedName("soldOutTxt")
	String soldOutTxt;

	@Expose
	@SerializedName("dpos")
	String dpos;

	@Expose
	@SerializedName("stickerImgUrl")
	String stickerImgUrl;

	@Expose
	@SerializedName("stickerAltrtvCont")
	String stickerAltrtvCont;

	/**
	 * Starts as an empty list, but setIcons stores whatever reference it is given, null included,
	 * and getIcons returns that same list.
	 */
	@Expose
	@SerializedName("icons")
	ArrayList<GodIconList> icons;

	/**
	 * Counts are strings too, so "" after parsing is not the same as "0" and needs its own
	 * handling before any arithmetic.
	 */
	@Expose
	@SerializedName("wishCnt")
	String wishCnt;

	@Expose
	@SerializedName("wishGodYn")
	String wishGodYn;

	@Expose
	@SerializedName("godRevwCnt")
	String godRevwCnt;

	/**
	 * wishListAplYn and the four viewMore fields reuse the JSON keys of RecommendData, so each
	 * item can carry its own copy of those values.
	 */
	@Expose
	@SerializedName("wishListAplYn")
	String wishListAplYn;

	@Expose
	@SerializedName("viewMoreYn")
	String viewMoreYn;

	@Expose
	@SerializedName("viewMoreBtnImgUrl")
	String viewMoreBtnImgUrl;

	@Expose
	@SerializedName("viewMoreBtnNm")
	String viewMoreBtnNm;

	@Expose
	@SerializedName("viewMoreLndUrl")
	String viewMoreLndUrl;

	/**
	 * The only numeric field; as a primitive int it reads 0 when the key is absent or null.
	 */
	@Expose
	@SerializedName("godIndex")
	int godIndex;

	@Expose
	@SerializedName("displayYn")
	String displayYn;


	/**
	 * Gson runs this no-arg constructor first and then overwrites only the keys present in the
	 * JSON.
	 */
	public RecommendItem() {

		godNo = "";
		brndNm = "";
		godImgUrl = "";
		tagNm = "";
		godNm = "";
		godLndUrl = "";
		lastSalePrc = "";
		rtlPrc = "";
		godDcRt = "";
		soldOutYn = "";
		soldOutTxt = "";
		dpos = "";
		stickerImgUrl = "";
		stickerAltrtvCont = "";
		icons = new ArrayList<GodIconList>();
		wishCnt = "";
		wishGodYn = "";
		godRevwCnt = "";
		wishListAplYn = "";

		viewMoreYn = "";
		viewMoreBtnImgUrl = "";
		viewMoreBtnNm = "";
		viewMoreLndUrl = "";

		godIndex = 0;
		displayYn = "";
	}

	public String getBrndNm() {

		return brndNm;
	}

	public String getDisplayYn() {

		return displayYn;
	}

	public String getDpos() {

		return dpos;
	}

	public String getGodDcRt() {

		return godDcRt;
	}

	public String getGodImgUrl() {

		return godImgUrl;
	}

	public int getGodIndex() {

		return godIndex;
	}

	public String getGodLndUrl() {

		return godLndUrl;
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

	public String getLastSalePrc() {

		return lastSalePrc;
	}

	public String getRtlPrc() {

		return rtlPrc;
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

	public String getTagNm() {

		return tagNm;
	}

	public String getViewMoreBtnImgUrl() {

		return viewMoreBtnImgUrl;
	}

	public String getViewMoreBtnNm() {

		return viewMoreBtnNm;
	}

	public String getViewMoreLndUrl() {

		return viewMoreLndUrl;
	}

	public String getViewMoreYn() {

		return viewMoreYn;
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

	public void setBrndNm(String brndNm) {

		this.brndNm = brndNm;
	}

	public void setDisplayYn(String displayYn) {

		this.displayYn = displayYn;
	}

	public void setDpos(String dpos) {

		this.dpos = dpos;
	}

	public void setGodDcRt(String godDcRt) {

		this.godDcRt = godDcRt;
	}

	public void setGodImgUrl(String godImgUrl) {

		this.godImgUrl = godImgUrl;
	}

	public void setGodIndex(int godIndex) {

		this.godIndex = godIndex;
	}

	public void setGodLndUrl(String godLndUrl) {

		this.godLndUrl = godLndUrl;
	}

	public void setGodNm(String godNm) {

		this.godNm = godNm;
	}

	public void setGodNo(String godNo) {

		this.godNo = godNo;
	}

	public void setGodRevwCnt(String godRevwCnt) {

		this.godRevwCnt = godRevwCnt;
	}

	/**
	 * Keeps the given list reference rather than copying it, so later edits to the passed list
	 * show through getIcons.
	 */
	public void setIcons(ArrayList<GodIconList> icons) {

		this.icons = icons;
	}

	public void setLastSalePrc(String lastSalePrc) {

		this.lastSalePrc = lastSalePrc;
	}

	public void setRtlPrc(String rtlPrc) {

		this.rtlPrc = rtlPrc;
	}

	public void setSoldOutTxt(String soldOutTxt) {

		this.soldOutTxt = soldOutTxt;
	}

	public void setSoldOutYn(String soldOutYn) {

		this.soldOutYn = soldOutYn;
	}

	public void setStickerAltrtvCont(String stickerAltrtvCont) {

		this.stickerAltrtvCont = stickerAltrtvCont;
	}

	public void setStickerImgUrl(String stickerImgUrl) {

		this.stickerImgUrl = stickerImgUrl;
	}

	public void setTagNm(String tagNm) {

		this.tagNm = tagNm;
	}

	public void setViewMoreBtnImgUrl(String viewMoreBtnImgUrl) {

		this.viewMoreBtnImgUrl = viewMoreBtnImgUrl;
	}

	public void setViewMoreBtnNm(String viewMoreBtnNm) {

		this.viewMoreBtnNm = viewMoreBtnNm;
	}

	public void setViewMoreLndUrl(String viewMoreLndUrl) {

		this.viewMoreLndUrl = viewMoreLndUrl;
	}

	public void setViewMoreYn(String viewMoreYn) {

		this.viewMoreYn = viewMoreYn;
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
