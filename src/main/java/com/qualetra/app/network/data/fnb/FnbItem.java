/*
 * Describes one category icon: display name, link target, icon and image paths, popup code and two
 * nClick logging values. Every string getter except the two nClick ones turns a null into "", so
 * only those two can return null.
 */
package com.qualetra.app.network.data.fnb;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FnbItem {


    @Expose
    @SerializedName("name")
    String name = "";	// 이름
    @Expose
    @SerializedName("outptLinkUrl")
    String outptLinkUrl = "";	// 이미지 클릭시 넘어갈 링크
    @Expose
    @SerializedName("iconUrl")
    String iconUrl = "";	// 아이콘이 있는 경우 경로
    @Expose
    @SerializedName("imgFileUrl")
    String imgFileUrl = "";	// 이미지 경로
    @Expose
    @SerializedName("popupCd")
    String popupCd = "";	// 팝업코드
    @Expose
    @SerializedName("nclickloggingUrl")
    String nclickloggingUrl = "";	// nClick 연동값
    @Expose
    @SerializedName("nclickloggingParams")
    String nclickloggingParams = "";	// nClick 연동값

    /**
     * The field initialisers give "" when a key is absent; Gson writes null only for an explicit
     * JSON null, which this check covers.
     */
    @NonNull
    public String getIconUrl() {
        return (iconUrl == null ? "" : iconUrl);
    }

    @NonNull
    public String getImgFileUrl() {
        return (imgFileUrl == null ? "" : imgFileUrl);
    }

    /**
     * No fallback is applied, so a null from the response reaches the caller unchanged, as in
     * getNClickLoggingUrl.
     */
    public String getNClickLoggingParams() {
        return nclickloggingParams;
    }

    public String getNClickLoggingUrl() {
        return nclickloggingUrl;
    }


    @NonNull
    public String getName() {
        return (name == null ? "" : name);
    }

    @NonNull
    public String getOutptLinkUrl() {
        return (outptLinkUrl == null ? "" : outptLinkUrl);
    }

    @NonNull
    public String getPopupCd() {
        return (popupCd == null ? "" : popupCd);
    }

}
