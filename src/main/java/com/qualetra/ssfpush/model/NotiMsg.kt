/*
 * Carries the fields of one push notification and converts it between three forms: Gson JSON,
 * using the short @SerializedName keys "i", "t" and "d" for msgId, msgType and data, and an
 * Android Bundle in both directions. The Bundle constructor and the extras getter use the same
 * nine keys as the JSON names. As a result, a message read from a Bundle and written back through
 * extras keeps every field.
 */
package com.qualetra.ssfpush.model

import android.os.Bundle
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NotiMsg(
    @SerializedName("i")
    var msgId: String = "",
    @SerializedName("notiTitle")
    var notiTitle: String = "",
    @SerializedName("notiMsg")
    var notiMsg: String = "",
    @SerializedName("notiImg")
    var notiImg: String = "",
    @SerializedName("message")
    var message: String = "",
    @SerializedName("sound")
    var sound: String = "",
    @SerializedName("t")
    var msgType: String = "",    // 메세지 타입
    @SerializedName("d")
    var data: String = "",       // 메세지 처리 값
    @SerializedName("pushMessageType")
    var pushMessageType: String = "" // 푸시 타입
): Serializable  {
    /**
     * A null bundle, or any absent key, gives an empty string for that field.
     */
    constructor(bundle: Bundle?) : this(
        msgId = bundle?.getString("i") ?: "",
        notiTitle = bundle?.getString("notiTitle") ?: "",
        notiMsg = bundle?.getString("notiMsg") ?: "",
        notiImg = bundle?.getString("notiImg") ?: "",
        message = bundle?.getString("message") ?: "",
        sound = bundle?.getString("sound") ?: "",
        msgType = bundle?.getString("t") ?: "",
        data = bundle?.getString("d") ?: "",
        pushMessageType = bundle?.getString("pushMessageType") ?: ""
    )

    /**
     * Builds a new Bundle on every read, so changing the returned Bundle never alters this object.
     */
    val extras: Bundle
        get() {
            val map = Bundle()
            map.putString("i", msgId)
            map.putString("notiTitle", notiTitle)
            map.putString("notiMsg", notiMsg)
            map.putString("notiImg", notiImg)
            map.putString("message", message)
            map.putString("sound", sound)
            map.putString("t", msgType) // 메세지 타입
            map.putString("d", data) // 메세지 처리 값
            map.putString("pushMessageType", pushMessageType)
            return map
        }
}
