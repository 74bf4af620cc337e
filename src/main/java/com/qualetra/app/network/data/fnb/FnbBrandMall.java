/*
 * Holds the brand mall block of the food-and-beverage response as Gson reads it, a title plus a
 * list of link items. setAllBrandMall refills the existing list in place, so a reference taken
 * earlier from getAllBrandMall sees the new contents.
 */
package com.qualetra.app.network.data.fnb;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FnbBrandMall  {

    @Expose
    @SerializedName("titleName")
    String titleName = "";	// 브랜드몰 타이틀

    @Expose
    @SerializedName("allBrndMall")
    ArrayList<FnbLinkItem> allBrandMall = new ArrayList<>();	// 브랜드몰 리스트

    public ArrayList<FnbLinkItem> getAllBrandMall() {
        return allBrandMall;
    }

    /**
     * A JSON null for titleName leaves the field null, so this falls back to "".
     */
    @NonNull
    public String getTitleName() {
        return (titleName == null ? "" : titleName);
    }

    /**
     * Null or empty data leaves the list empty; the list object is recreated only if Gson had set
     * it to null.
     */
    public void setAllBrandMall(ArrayList<FnbLinkItem> data) {
        if(allBrandMall == null) {
            allBrandMall = new ArrayList<>();
        }
        allBrandMall.clear();
        if(data != null && data.size() > 0) {
            allBrandMall.addAll(data);
        }
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }
}
