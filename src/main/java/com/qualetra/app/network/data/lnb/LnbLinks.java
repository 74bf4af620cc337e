/*
 * Models one navigation link entry read from JSON: display values such as name, image and link
 * URL, brand and category ids, an optional style, a list of icons, and two yes/no flags. The flags
 * are kept as strings and exposed as booleans.
 */
package com.qualetra.app.network.data.lnb;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LnbLinks {
	@Expose
	@SerializedName("background")
	int background;
	
	@Expose
	@SerializedName("linkStyle")
	LnbLinkStyle linkStyle;
	
	@Expose
	@SerializedName("brndId")
	String brndId;

	@Expose
	@SerializedName("ctgryNm")
	String ctgryNm;

	@Expose
	@SerializedName("ctgryNo")
	String ctgryNo;
	
	@Expose
	@SerializedName("imgAltrtvCont")
	String imgAltrtvCont;
	
	@Expose
	@SerializedName("imgFileUrl")
	String imgFileUrl;
	
	// 메뉴 이름
	@Expose
	@SerializedName("name")
	String name;

	@Expose
	@SerializedName("outptLinkUrl")
	String outptLinkUrl;
	
	@Expose
	@SerializedName("outptTpCd")
	String outptTpCd;
	
	@Expose
	@SerializedName("myBrandYn")
	String myBrandYn;

	@Expose
	@SerializedName("myBrandCount")
	String myBrandCount;
	
	// Icon 목록
	@Expose
	@SerializedName("lnbIcons")
	ArrayList<LnbIcons> alLnbIcons;
	
	// 전체보기 여부
	@Expose
	@SerializedName("viewMoreYn")
	String viewMoreYn;
	
	public LnbLinks() {
		this.background			= 0;
		// The style alone defaults to null, so callers of getLinkStyle must check for null before
		// reading the background image.
		this.linkStyle			= null;
		this.brndId 		    = "";
		this.ctgryNm			= "";
		this.ctgryNo			= "";
		this.imgAltrtvCont		= "";
		this.imgFileUrl			= "";
		this.name				= "";
		this.outptLinkUrl		= "";
		
		this.outptTpCd			= "";
		this.myBrandYn			= "";
		this.myBrandCount		= "";
		this.alLnbIcons			= new ArrayList<>();
		this.viewMoreYn         = "";
	}
	
	@NonNull
	public ArrayList<LnbIcons> getAlLnbIcons()
	{
		// A null list gives a new empty list on each call, so additions to that list are lost.
		return this.alLnbIcons == null ? new ArrayList<>() : this.alLnbIcons;
	}
	
	public int getBackground()
	{
		return this.background;
	}
	
	/**
	 * Returns "" for null, so the id can be compared without a null check.
	 */
	@NonNull
	public String getBrndId()
	{
		return this.brndId == null ? "" : this.brndId;
	}
	
	public String getCtgryNm()
	{
		return this.ctgryNm;
	}
	
	public String getCtgryNo()
	{
		return this.ctgryNo;
	}
	
	public String getImgAltrtvCont()
	{
		return this.imgAltrtvCont;
	}
	
	public String getImgFileUrl()
	{
		return this.imgFileUrl;
	}
	
	public LnbLinkStyle getLinkStyle()
	{
		return this.linkStyle;
	}
	
	/**
	 * Kept as the raw string from JSON, not parsed to a number.
	 */
	public String getMyBrandCount() {
		return this.myBrandCount;
	}
	
	public String getName()
	{
		return this.name;
	}
	
	public String getOutptLinkUrl()
	{
		return this.outptLinkUrl;
	}
	
	public String getOutptTpCd()
	{
		return this.outptTpCd;
	}
	
	/**
	 * Case-sensitive: only "Y" gives true. The default "", "N", "y" and null all give false, which
	 * differs from the case-insensitive leaf check in LnbCtgries.
	 */
	public boolean isMyBrandYn() {
		return "Y".equals(this.myBrandYn);
	}
	
	public boolean isViewMoreYn() {
		return "Y".equals(this.viewMoreYn);
	}
	
	public void setAlLnbIcons(ArrayList<LnbIcons> alLnbIcons)
	{
		this.alLnbIcons = alLnbIcons;
	}
	
	public void setBackground(int background)
	{
		this.background = background;
	}
	
	public void setBrndId(String brndId)
	{
		this.brndId = brndId;
	}
	
	public void setCtgryNm(String ctgryNm)
	{
		this.ctgryNm = ctgryNm;
	}
	
	public void setCtgryNo(String ctgryNo)
	{
		this.ctgryNo = ctgryNo;
	}
	
	public void setImgAltrtvCont(String imgAltrtvCont)
	{
		this.imgAltrtvCont = imgAltrtvCont;
	}
	
	public void setImgFileUrl(String imgFileUrl)
	{
		this.imgFileUrl = imgFileUrl;
	}

	public void setMyBrandCount(String myBrandCount) {
		this.myBrandCount = myBrandCount;
	}

	/**
	 * Writes "Y" or "N", so a value set here always reads back the same through isMyBrandYn.
	 */
	public void setMyBrandYn(boolean myBrandYn) {
		this.myBrandYn = myBrandYn ? "Y" : "N";
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public void setOutptLinkUrl(String outptLinkUrl)
	{
		this.outptLinkUrl = outptLinkUrl;
	}

	public void setOutptTpCd(String outptTpCd)
	{
		this.outptTpCd = outptTpCd;
	}
	
	/**
	 * Same "Y"/"N" encoding as setMyBrandYn, read back by isViewMoreYn.
	 */
	public void setViewMoreYn(boolean viewMoreYn) {
		this.viewMoreYn = viewMoreYn ? "Y" : "N";
	}
}
