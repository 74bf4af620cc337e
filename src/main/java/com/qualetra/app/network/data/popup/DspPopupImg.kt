/*
 * Holds one popup image entry that Gson fills from JSON. It has twelve string fields, each
 * defaulting to empty when absent, and it can be passed between Android components through a
 * Parcel. writeToParcel writes the fields in one fixed order, and Creator reads them back by
 * position into the constructor, so the two sequences must stay aligned. CREATOR hands Creator to
 * the framework.
 */
package com.qualetra.app.network.data.popup

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class DspPopupImg(
    @Expose
    @SerializedName("imgFileNm")
    var imgFileNm: String = "", // 팝업이미지파일명

    @Expose
    @SerializedName("imgFullUrl")
    var imgFullUrl: String = "", // 전체이미지경로

    @Expose
    @SerializedName("cnncUrl")
    var cnncUrl: String = "", // 연결url주소

    @Expose
    @SerializedName("bcrnColorVal")
    var bcrnColorVal: String = "", // 배너색상값

    @Expose
    @SerializedName("textColorVal")
    var textColorVal: String = "", // 텍스트색상값

    @Expose
    @SerializedName("imgTtlCont")
    var imgTtlCont: String = "", // 배너타이틀내용

    @Expose
    @SerializedName("imgAddnTtlCont")
    var imgAddnTtlCont: String = "", // 배너추가타이틀내용

    @Expose
    @SerializedName("imgAtentCont")
    var imgAtentCont: String = "", // 배너주의내용

    @Expose
    @SerializedName("imgAtentTextColorVal")
    var imgAtentTextColorVal: String = "", // 배너주의내용텍스트색상값

    @Expose
    @SerializedName("imgTpCd")
    var imgTpCd: String = "", // 이미지타입코드

    @Expose
    @SerializedName("bdgNm")
    var bdgNm: String = "", // 뱃지명

    @Expose
    @SerializedName("dspImgEndDt")
    var dspImgEndDt: String = "", // 노출이미지종료일
) : Parcelable {

    /**
     * Writes the fields in constructor order. Adding, removing or reordering a field needs the
     * same change in createFromParcel, or values shift into the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imgFileNm)
        parcel.writeString(imgFullUrl)
        parcel.writeString(cnncUrl)
        parcel.writeString(bcrnColorVal)
        parcel.writeString(textColorVal)
        parcel.writeString(imgTtlCont)
        parcel.writeString(imgAddnTtlCont)
        parcel.writeString(imgAtentCont)
        parcel.writeString(imgAtentTextColorVal)
        parcel.writeString(imgTpCd)
        parcel.writeString(bdgNm)
        parcel.writeString(dspImgEndDt)
    }

    /**
     * Zero reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DspPopupImg> {
        /**
         * Reads twelve strings by position into the constructor. Each !! throws a
         * NullPointerException if the string read back is null.
         */
        override fun createFromParcel(parcel: Parcel): DspPopupImg {
            return DspPopupImg(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        /**
         * Returns an all-null array of the requested size, which the framework fills when it
         * unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<DspPopupImg?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DspPopupImg> = Creator()
    }
}
