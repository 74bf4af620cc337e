/*
 * Holds one popup entry that Gson fills from the JSON keys named on each field. It can be passed
 * between Android components as a Parcelable. The parcel layout is four strings, an inline image
 * object, then one string, so writeToParcel and the Parcel constructor must change together.
 */
package com.qualetra.app.network.data.popup

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DspPopupList (
    @field:Expose
    @field:SerializedName("popupSn")
    var popupSn: String = "",

    @field:Expose
    @field:SerializedName("popupSj")
    var popupSj: String = "",

    @field:Expose
    @field:SerializedName("popupCode")
    var popupCode: String = "",

    @field:Expose
    @field:SerializedName("popupClickActionLoggingFunc")
    var popupClickActionLoggingFunc: String = "",

    @field:Expose
    @field:SerializedName("dspPopupImg")
    var dspPopupImg: DspPopupImg = DspPopupImg(),

    @field:Expose
    @field:SerializedName("htmlFileUrl")
    var htmlFileUrl: String = ""
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them; a null string in the parcel
     * makes !! throw NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        DspPopupImg.CREATOR.createFromParcel(parcel),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(popupSn)
        writeString(popupSj)
        writeString(popupCode)
        writeString(popupClickActionLoggingFunc)
        // The image is flattened in place with no type header, so the constructor must rebuild it
        // through DspPopupImg.CREATOR at this exact position.
        dspPopupImg.writeToParcel(dest, flags)
        writeString(htmlFileUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DspPopupList> {
        override fun createFromParcel(parcel: Parcel): DspPopupList {
            return DspPopupList(parcel)
        }

        override fun newArray(size: Int): Array<DspPopupList?> {
            return arrayOfNulls(size)
        }
    }
}
