/*
 * Carries the popup payload: three code strings and a list of DspPopupList entries, filled by Gson
 * and parcelable between Android components. The list is parcelled as a count, then each entry
 * written inline. The Parcel constructor reads that same layout in the same order.
 */
package com.qualetra.app.network.data.popup

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PopupData (
    @field:Expose
    @field:SerializedName("displayPopupSn")
    var displayPopupSn: String = "",

    @field:Expose
    @field:SerializedName("popupTpCd")
    var popupTpCd: String = "",

    @field:Expose
    @field:SerializedName("expsrCyclTpCd")
    var expsrCyclTpCd: String = "",

    @field:Expose
    @field:SerializedName("dspPopupList")
    var dspPopupList: ArrayList<DspPopupList> = ArrayList()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        arrayListOf<DspPopupList>().apply {
            // Reads the count written by writeToParcel and rebuilds that many entries from the
            // shared parcel; a count of zero gives an empty list.
            repeat(parcel.readInt()) {
                add(DspPopupList(parcel))
            }
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(displayPopupSn)
        writeString(popupTpCd)
        writeString(expsrCyclTpCd)
        writeInt(dspPopupList.size)
        dspPopupList.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PopupData> {
        override fun createFromParcel(parcel: Parcel): PopupData {
            return PopupData(parcel)
        }

        override fun newArray(size: Int): Array<PopupData?> {
            return arrayOfNulls(size)
        }
    }
}
