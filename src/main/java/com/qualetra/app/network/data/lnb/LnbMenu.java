/*
 * Models one navigation menu read from JSON: its sort order, codes, name, link count, image and
 * link URL, and three nested lists of categories, links and extra links. Menus compare by
 * sortOrder, so sorting a list of them with Collections.sort puts lower sortOrder values first.
 * The list getters never return null, so callers can iterate them without a check.
 */
package com.qualetra.app.network.data.lnb;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LnbMenu implements Comparable<LnbMenu> {
	@Expose
	@SerializedName("sortOrder")
	private int sortOrder;
	
	@Expose
	@SerializedName("nvgDivisionCd")
	String nvgDivisionCd;
	
	@Expose
	@SerializedName("nvgBrMenuCd")
	String nvgBrMenuCd;
	
	@Expose
	@SerializedName("menuNm")
	String menuNm;
	
	/**
	 * Taken as a long from JSON. It is stored on its own and is not compared against the size of
	 * the link lists.
	 */
	@Expose
	@SerializedName("realLinkCount")
	long realLinkCount;
	
	@Expose
	@SerializedName("imgFileUrl")
	String imgFileUrl;
	
	@Expose
	@SerializedName("outptLinkUrl")
	String outptLinkUrl;

	@Expose
	@SerializedName("lnbCtgries")
	ArrayList<LnbCtgries> alLnbCtgries;
	
	@Expose
	@SerializedName("lnbLinks")
	ArrayList<LnbLinks> alLnbLinks;
	
	/**
	 * Uses the same link type as lnbLinks but is filled from the separate "lnbEtcLinks" key.
	 */
	@Expose
	@SerializedName("lnbEtcLinks")
	ArrayList<LnbLinks> alEtcLinks;
	
	public LnbMenu() {
		this.sortOrder 		= 0;
		this.nvgDivisionCd 	= "";
		this.nvgBrMenuCd 	= "";
		this.menuNm 		= "";
		this.realLinkCount 	= 0;
		this.imgFileUrl 	= "";
		this.outptLinkUrl 	= "";
		this.alLnbCtgries 	= new ArrayList<>();
		this.alLnbLinks		= new ArrayList<>();
		this.alEtcLinks		= new ArrayList<>();		
	}
	
	/**
	 * Each of these list getters gives a new empty list when the field is null, so additions made
	 * through it are not kept.
	 */
	@NonNull
	public ArrayList<LnbLinks> getAlEtcLinks() {
		return this.alEtcLinks == null ? new ArrayList<>() : this.alEtcLinks;
	}

	@NonNull
	public ArrayList<LnbCtgries> getAlLnbCtgries() {
		return this.alLnbCtgries == null ? new ArrayList<>() : this.alLnbCtgries;
	}
	
	@NonNull
	public ArrayList<LnbLinks> getAlLnbLinks() {
		return this.alLnbLinks == null ? new ArrayList<>() : this.alLnbLinks;
	}
	
	public String getImgFileUrl() {
		return imgFileUrl;
	}
	
	public String getMenuNm() {
		return menuNm;
	}
	
	@NonNull
	public String getNvgBrMenuCd() {
		return this.nvgBrMenuCd == null ? "" : this.nvgBrMenuCd;
	}

	@NonNull
	public String getNvgDivisionCd() {
		return this.nvgDivisionCd == null ? "" : this.nvgDivisionCd;
	}
	
	public String getOutptLinkUrl() {
		return outptLinkUrl;
	}
	
	public long getRealLinkCount() {
		return realLinkCount;
	}
	
	public int getSortOrder() {
		return sortOrder;
	}
	
	/**
	 * Accepts null; getAlLnbLinks then returns an empty list instead of null.
	 */
	public void setAlLnbLinks(ArrayList<LnbLinks> alLnbLinks) {
		this.alLnbLinks = alLnbLinks;
	}
	
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	
	/**
	 * Orders only by sortOrder. Menus with equal values compare as 0, and a stable sort keeps
	 * their input order.
	 */
	@Override
	public int compareTo(@NonNull LnbMenu otherLnbMenu) {
		int result = 0;
		
		// Compares with < and > instead of subtracting, so extreme values cannot overflow. For
		// example, sortOrder 3 against 5 gives -1, 5 against 3 gives 1, and 4 against 4 gives 0.
		if (this.getSortOrder() < otherLnbMenu.getSortOrder()) {
			result = -1;
		} 
		else if (this.getSortOrder() > otherLnbMenu.getSortOrder()) {
			result = 1;
		}
		
		return result;
	}
}
