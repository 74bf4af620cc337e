/*
 * Pairs a sort code, a second string sortCdNm and a nested PreferAgeList list from JSON with two
 * local booleans for selected and expanded state.
 */
package com.qualetra.app.network.data.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GodSortCdList {

    boolean isSelected = false;

    boolean isExpanded = false;

    @Expose
    @SerializedName("sortCd")
    String sortCd = "";

    @Expose
    @SerializedName("sortCdNm")
    String sortCdNm = "";

    /**
     * Starts empty and has no setter, so getPreferAgeList returns this same list, and changes made
     * through it stay on this object.
     */
    @Expose
    @SerializedName("preferAgeList")
    ArrayList<PreferAgeList> preferAgeList = new ArrayList<>();

    public ArrayList<PreferAgeList> getPreferAgeList() {
        return preferAgeList;
    }

    public String getSortCd() {
        return sortCd;
    }

    public String getSortCdNm() {
        return sortCdNm;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSortCd(String sortCd) {
        this.sortCd = sortCd;
    }

    public void setSortCdNm(String sortCdNm) {
        this.sortCdNm = sortCdNm;
    }
}
