/*
 * Models one navigation category parsed from JSON: its depth, name, number, parent number, link
 * and category code, and two flags for whether its children are shown and whether it is selected.
 * The parent number lets a flat list of categories be read as a tree. The flags are plain fields
 * changed through setters.
 */
package com.qualetra.app.network.data.lnb;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LnbCtgries {
	@Expose
	@SerializedName("ctgryDpthCd")
	int ctgryDpthCd;
	
	@Expose
	@SerializedName("dspCtgryNm")
	String dspCtgryNm;
	
	@Expose
	@SerializedName("dspCtgryNo")
	String dspCtgryNo;
	
	@Expose
	@SerializedName("leafCtgryYn")
	String leafCtgryYn;

	@Expose
	@SerializedName("outptLinkUrl")
	String outptLinkUrl;

	@Expose
	@SerializedName("upperDspCtgryNo")
	String upperDspCtgryNo;

	@Expose
	@SerializedName("categoryCode")
	String categoryCode;

	// 카테고리 하위가 펼쳐졌는지 여부
	@Expose
	@SerializedName("open")
	boolean open;
	
	// 카테고리 선택 여부
	@Expose
	@SerializedName("selected")
	boolean selected;
	
	public LnbCtgries() {
		this.ctgryDpthCd		= 0;
		this.dspCtgryNm			= "";
		this.dspCtgryNo			= "";
		this.leafCtgryYn		= "";
		// The open and selected flags are read from JSON like the other fields but start false
		// when the keys are absent.
		this.open				= false;
		this.outptLinkUrl		= "";
		this.upperDspCtgryNo	= "";
		this.categoryCode		= "";
		this.selected			= false;
	}
	
	public String getCategoryCode() {
		return this.categoryCode;
	}
	
	public int getCtgryDpthCd()
	{
		return this.ctgryDpthCd;
	}
	
	public String getDspCtgryNm()
	{
		return this.dspCtgryNm;
	}
	
	/**
	 * Unlike the name getter, this returns "" instead of null, so the result can be compared or
	 * used as a key directly.
	 */
	@NonNull
	public String getDspCtgryNo()
	{
		return this.dspCtgryNo == null ? "" : this.dspCtgryNo;
	}
	
	@NonNull
	public String getOutptLinkUrl()
	{
		return this.outptLinkUrl == null ? "" : this.outptLinkUrl;
	}
	
	public String getUpperDspCtgryNo()
	{
		return this.upperDspCtgryNo;
	}
	
	/**
	 * Reads the field named open. The two names differ but refer to the same state as
	 * setChildOpen.
	 */
	public boolean isChildOpen()
	{
		return this.open;
	}
	
	/**
	 * Accepts "Y" in either case. Null, "", "N" or any other value means not a leaf.
	 */
	public boolean isLeafCategory()
	{
		return this.leafCtgryYn != null && this.leafCtgryYn.equalsIgnoreCase("Y");
	}
	
	public boolean isSelected()
	{
		return this.selected;
	}
	
	public void setCategoryCode(String categoryCode)
	{
		this.categoryCode = categoryCode;
	}
	
	public void setChildOpen(boolean open)
	{
		this.open = open;
	}
	
	public void setCtgryDpthCd(int ctgryDpthCd)
	{
		this.ctgryDpthCd = ctgryDpthCd;
	}
	
	public void setDspCtgryNo(String dspCtgryNo)
	{
		this.dspCtgryNo = dspCtgryNo;
	}
	
	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}
	
	public void setUpperDspCtgryNo(String upperDspCtgryNo)
	{
		this.upperDspCtgryNo = upperDspCtgryNo;
	}
}
