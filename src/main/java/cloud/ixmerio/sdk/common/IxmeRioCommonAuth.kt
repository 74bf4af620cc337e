/*
 * Holds the identity and attribution values the SDK passes around: JWTs, user and guest ids, an
 * access key, UTM fields, anonId and ceId, all nullable and defaulting to null. It implements
 * Parcelable by hand. writeToParcel writes the eleven strings in declaration order, and
 * CREATOR.createFromParcel reads them back by position into the constructor, so both lists must
 * stay in the same order.
 */
package cloud.ixmerio.sdk.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class IxmeRioCommonAuth(
    @Keep
    @JvmField
    var userJWT: String? = null,
    @Keep
    @JvmField
    var generatedJWT: String? = null,
    @Keep
    @JvmField
    var userId: String? = null,
    @Keep
    @JvmField
    var guestUid: String? = null,
    @Keep
    @JvmField
    var accessKey: String? = null,
    @Keep
    @JvmField
    var utmSource: String? = null,
    @Keep
    @JvmField
    var utmMedium: String? = null,
    @Keep
    @JvmField
    var utmCampaign: String? = null,
    @Keep
    @JvmField
    var utmContent: String? = null,
    @Keep
    @JvmField
    var anonId: String? = null,
    @Keep
    @JvmField
    var ceId: String? = null,
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString also records null values, so a null field comes back as null rather than as an
     * empty string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(userJWT)
        writeString(generatedJWT)
        writeString(userId)
        writeString(guestUid)
        writeString(accessKey)
        writeString(utmSource)
        writeString(utmMedium)
        writeString(utmCampaign)
        writeString(utmContent)
        writeString(anonId)
        writeString(ceId)
    }

    companion object CREATOR : Parcelable.Creator<IxmeRioCommonAuth> {
        /**
         * The arguments are positional: the first readString fills userJWT and the last fills
         * ceId, so reordering either list shifts every later value.
         */
        override fun createFromParcel(parcel: Parcel): IxmeRioCommonAuth {
            return IxmeRioCommonAuth(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<IxmeRioCommonAuth?> {
            return arrayOfNulls(size)
        }
    }
}
