/*
 * Holds one Gson-parsed list response: the nvgInfo and priceResult objects, four lists (godList,
 * godSortCds, topBaners, rcmnGodList), several string settings and the current page. The
 * constructor gives every list and string a non-null default, so keys missing from the JSON leave
 * empty lists and empty strings, while nvgInfo and priceResult stay null until parsed or set.
 * Getters return the field objects themselves, so a caller that edits a returned list edits this
 * object, and priceResult is the only field with a setter.
 */
package com.qualetra.app.network.data.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ListGoodsData {

	@Expose
	@SerializedName("nvgInfo")
	NvgInfoList nvgInfo;

	@Expose
	@SerializedName("priceResult")
	PriceResult priceResult;

	@Expose
	@SerializedName("godList")
	ArrayList<GodList> godList;

	@Expose
	@SerializedName("godSortCds")
	ArrayList<GodSortCdList> godSortCds;

	@Expose
	@SerializedName("topBaners")
	ArrayList<TopBannerList> topBaners;

	@Expose
	@SerializedName("rcmnGodList")
	ArrayList<RecommendItem> rcmnGodList;

	@Expose
	@SerializedName("nvgDspYn")
	String nvgDspYn;

	@Expose
	@SerializedName("sortColumn")
	String sortColumn;

	@Expose
	@SerializedName("currentPage")
	int currentPage;

	@Expose
	@SerializedName("mobileListExpsrCntCd")
	String mobileListExpsrCntCd;

	@Expose
	@SerializedName("abTestNClickLogYn")
	String abTestNClickLogYn;

	@Expose
	@SerializedName("abTestNClickLogParam")
	String abTestNClickLogParam;

	@Expose
	@SerializedName("godSortBtnNm")
	String godSortBtnNm;

	@Expose
	@SerializedName("smtFlterBtnNm")
	String smtFlterBtnNm;

	@Expose
	@SerializedName("smtFlterTooltip")
	String smtFlterTooltip;

	@Expose
	@SerializedName("wishListAplYn")
	String wishListAplYn;


	/**
	 * Gson calls this no-arg constructor before writing the keys it finds, so these defaults
	 * survive only for absent keys; nvgDspYn is the one flag given a non-empty default, "N".
	 */
	public ListGoodsData() {

		godList = new ArrayList<GodList>();
		godSortCds = new ArrayList<GodSortCdList>();
		topBaners = new ArrayList<TopBannerList>();
		rcmnGodList = new ArrayList<RecommendItem>();

		nvgDspYn = "N";
		sortColumn = "";
		// Pages start at 1, so a response without currentPage reads as the first page rather than
		// 0.
		currentPage = 1;
		mobileListExpsrCntCd = "";
		abTestNClickLogYn = "";
		abTestNClickLogParam = "";

		godSortBtnNm = "";
		smtFlterBtnNm = "";
		smtFlterTooltip = "";
		wishListAplYn = "";
	}

	public String getAbTestNClickLogParam() {

		return abTestNClickLogParam;
	}

	public String getAbTestNClickLogYn() {

		return abTestNClickLogYn;
	}

	public int getCurrentPage() {

		return currentPage;
	}

	public ArrayList<GodList> getGodList() {

		return godList;
	}

	public String getGodSortBtnNm() {

		return godSortBtnNm;
	}

	public ArrayList<GodSortCdList> getGodSortCds() {

		return godSortCds;
	}

	public String getMobileListExpsrCntCd() {

		return mobileListExpsrCntCd;
	}

	public String getNvgDspYn() {

		return nvgDspYn;
	}

	public NvgInfoList getNvgInfo() {

		return nvgInfo;
	}

	public PriceResult getPriceResult() {

		return priceResult;
	}

	public ArrayList<RecommendItem> getRcmnGodList() {

		return rcmnGodList;
	}

	public String getSmtFlterBtnNm() {

		return smtFlterBtnNm;
	}

	public String getSmtFlterTooltip() {

		return smtFlterTooltip;
	}

	/**
	 * Scans godSortCds in list order and stops at the first hit, so with duplicate codes the first
	 * entry wins; e.g. codes "01" and "02" with sortCd "02" return the second entry's name. A null
	 * sortCd matches nothing, because equals(null) is false, and gives "". The outer null check
	 * covers godSortCds being set to null by a JSON null.
	 */
	public String getSortColumNm(String sortCd) {

		// name of the sort option with the given code, or "" if none matches
		if (this.godSortCds != null) {
			for (GodSortCdList data : this.godSortCds) {
				if (data.getSortCd().equals(sortCd)) {
					return data.getSortCdNm();
				}
			}
		}
		return "";
	}

	public String getSortColumn() {

		return sortColumn;
	}

	public ArrayList<TopBannerList> getTopBaners() {

		return topBaners;
	}

	public String getWishListAplYn() {

		return wishListAplYn;
	}

	public void setPriceResult(PriceResult priceResult) {

		this.priceResult = priceResult;
	}
}
