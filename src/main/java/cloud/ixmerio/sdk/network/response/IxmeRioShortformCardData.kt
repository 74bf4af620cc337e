/*
 * Holds one short-form card as it arrives from the network, with the fields of both player kinds
 * in one flat shape. playerType decides which fields count. Callers check isNormal or isYoutube,
 * then call toNormal or toYoutube to get a narrower copy holding only that kind's fields. The
 * other conversion returns null.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformCardData(
    val playerType: IxmeRioShortformCardType?,
    private val cardType : String?,
    private val clips: List<IxmeRioShortformClip>?,
    private val duration: Long,
    private val previewVideoUrl: String?,
    private val screenshotUrl: String?, // can null
    private val specifiedScreenshotUrl: String?,
    private val source: String?,
    private val videoId: String?,
    private val videoUrl: String?,
    private val originVideoUrl: String?,
    private val width: Int,
    private val height: Int,
    private val externalVideoUrl : String?,
    private val externalVideoId : String?,
    private val externalVideoThumbnail : String?,
    private val convertStatus : IxmeRioShortformConvertStatus?
)  {

    fun isNormal() = playerType == IxmeRioShortformCardType.NORMAL
    fun isYoutube() = playerType == IxmeRioShortformCardType.YOUTUBE

    fun toNormal() : IxmeRioShortformCardNormalData? {
        // A null playerType matches neither kind, so both conversions return null for it.
        if (playerType != IxmeRioShortformCardType.NORMAL) return null
        return IxmeRioShortformCardNormalData(
            this.clips,
            this.duration,
            this.previewVideoUrl,
            this.screenshotUrl,
            this.specifiedScreenshotUrl,
            this.source,
            this.videoId,
            this.videoUrl,
            this.originVideoUrl,
            this.width,
            this.height,
            this.convertStatus
        )
    }

    fun toYoutube() : IxmeRioShortformCardYoutubeData? {
        // Only the three external fields carry over; clips, sizes, URLs and convertStatus are
        // dropped.
        if (playerType != IxmeRioShortformCardType.YOUTUBE) return null
        return IxmeRioShortformCardYoutubeData(
            externalVideoUrl,externalVideoId,externalVideoThumbnail
        )
    }
}
