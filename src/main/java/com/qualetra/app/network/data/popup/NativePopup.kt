/*
 * Gson-mapped envelope of a popup response, where status, code, message, description and flag
 * strings wrap a PopupData payload, and every field defaults to empty when its key is absent.
 */
package com.qualetra.app.network.data.popup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NativePopup{
    @field:Expose
    @field:SerializedName("status")
    var status: String = ""

    @field:Expose
    @field:SerializedName("code")
    var code: String = ""

    @field:Expose
    @field:SerializedName("message")
    var message: String = ""

    @field:Expose
    @field:SerializedName("description")
    var description: String = ""

    @field:Expose
    @field:SerializedName("data")
    var data: PopupData = PopupData()

    @field:Expose
    @field:SerializedName("flag")
    var flag: String = ""
}
