package com.qualetra.app.network.data.footer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qualetra.app.network.data.Link;

import java.util.ArrayList;

public class FooterData {

    @Expose
    @SerializedName("companyInfo")
    ArrayList<FooterInfo> companyInfo = new ArrayList<>();

    @Expose
    @SerializedName("copyright")
    String copyright = "";

    @Expose
    @SerializedName("docsLink")
    ArrayList<Link> docsLink = new ArrayList<>();

    @Expose
    @SerializedName("lang")
    ArrayList<String> langList = new ArrayList<>();

    public ArrayList<FooterInfo> getCompanyInfo() {
        return companyInfo;
    }

    public String getCopyright() {
        return copyright;
    }

    public ArrayList<Link> getDocsLink() {
        return docsLink;
    }

    public ArrayList<String> getLangList() {
        return langList;
    }

    /**
     * Null or empty data empties the list; passing three items to a list holding five leaves
     * exactly three.
     */
    public void setCompanyInfo(ArrayList<FooterInfo> data) {
        if(companyInfo == null) {
            companyInfo = new ArrayList<>();
        }
        companyInfo.clear();
        if(data != null && data.size() > 0) {
            companyInfo.addAll(data);
        }
    }

    /**
     * Unlike the list setters, stores the value directly, so a null stays null and getCopyright
     * may then return null.
     */
    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    /**
     * Same clear-then-add pattern as setCompanyInfo, and setLangList below follows it too.
     */
    public void setDocsLink(ArrayList<Link> changeList) {
        if(docsLink == null) {
            docsLink = new ArrayList<>();
        }
        docsLink.clear();
        if(changeList != null && changeList.size() > 0) {
            docsLink.addAll(changeList);
        }
    }

    public void setLangList(ArrayList<String> langList) {
        if(this.langList == null) {
            this.langList = new ArrayList<>();
        }
        this.langList.clear();
        if(langList != null && langList.size() > 0) {
            this.langList.addAll(langList);
        }
    }

    public void copy(FooterData newData) {
        if(newData == null) {
            setCompanyInfo(null);
            setCopyright(null);
            setDocsLink(null);
            setLangList(null);
        } else {
            setCompanyInfo(newData.getCompanyInfo());
            setCopyright(newData.getCopyright());
            setDocsLink(newData.getDocsLink());
            setLangList(newData.getLangList());
        }
    }
}
