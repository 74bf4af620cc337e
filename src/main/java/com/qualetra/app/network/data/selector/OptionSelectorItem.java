/*
 * One option in a selector list, holding a name, a type code, link and icon URLs, a selected flag
 * and a showSpace flag. Items come from Gson or from a GodSortCdList sort entry. The class is
 * Serializable, so any field added later must be serializable too.
 */
package com.qualetra.app.network.data.selector;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qualetra.app.network.data.category.GodSortCdList;

import java.io.Serializable;

public class OptionSelectorItem implements Serializable {

    @Expose
    @SerializedName("name")
    String name = "";

    @Expose
    @SerializedName("typeCode")
    String typeCode = "";

    @Expose
    @SerializedName("linkUrl")
    String linkUrl = "";

    @Expose
    @SerializedName("iconUrl")
    String iconUrl = "";

    /**
     * The JSON key isSelected maps to this field named selected.
     */
    @Expose
    @SerializedName("isSelected")
    boolean selected = false;

    @Expose
    @SerializedName("showSpace")
    boolean showSpace = false;


    /**
     * Each String getter returns "" when a setter was given null or the JSON carried null.
     */
    @NonNull
    public String getIconUrl() {
        if (iconUrl == null) return "";
        return iconUrl;
    }

    @NonNull
    public String getLinkUrl() {
        if (linkUrl == null) return "";
        return linkUrl;
    }

    @NonNull
    public String getName() {
        if (name == null) return "";
        return name;
    }

    @NonNull
    public String getTypeCode() {
        if (typeCode == null) return "";
        return typeCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isShowSpace() {
        return showSpace;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShowSpace(boolean showSpace) {
        this.showSpace = showSpace;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    /**
     * With this no-argument constructor, Gson builds instances that keep the field defaults above
     * for absent keys.
     */
    public OptionSelectorItem(){}

    /**
     * Copies the name, code and selected state from a sort entry. A null item leaves the empty
     * defaults. linkUrl, iconUrl and showSpace are not set by this constructor.
     */
    public OptionSelectorItem(GodSortCdList item){
        if(item != null) {
            this.name = item.getSortCdNm();
            this.typeCode = item.getSortCd();
            this.selected = item.isSelected();
        }
    }
}
