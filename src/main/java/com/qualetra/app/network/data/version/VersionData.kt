/*
 * Holds a version check result and turns its raw strings into update decisions.
 */
package com.qualetra.app.network.data.version

import java.util.Locale

/**
 * 버전정보 데이터.
 */
data class VersionData(
        var resultCode:String = "",
        var appUpdateType:String = "",
        var appVersionTitle:String = "",
        var appVersionContents:String = ""
) {

    /**
     * 강제업데이트 여부.
     */
    fun isForceUpdate(): Boolean {
        // Uppercasing with Locale.ROOT makes both "y" and "Y" count, without locale-specific case
        // rules.
        return appUpdateType.toUpperCase(Locale.ROOT) == "Y"
    }

    /**
     * 업데이트 팝업 표시여부.
     */
    fun isShowUpdatePopup(): Boolean {
        return resultCode == "0"
    }

}
