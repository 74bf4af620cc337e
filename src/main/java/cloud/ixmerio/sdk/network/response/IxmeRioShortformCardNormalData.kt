/*
 * Holds the fields of a NORMAL card, as built by toNormal, and works out a poster image and
 * whether conversion has finished.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformCardNormalData(
    val clips: List<IxmeRioShortformClip>?,
    val duration : Long,
    val previewVideoUrl : String?,
    private val screenshotUrl : String?,
    private val specifiedScreenshotUrl : String?,
    val source : String?,
    val videoId : String?,
    val videoUrl : String?,
    val originVideoUrl : String?,
    val width: Int,
    val height: Int,
    val convertStatus : IxmeRioShortformConvertStatus?
) {
    /**
     * Returns screenshotUrl unless it is null, in which case it returns specifiedScreenshotUrl,
     * which may itself be null.
     */
    fun getPoster() : String? {
        return if (screenshotUrl == null) {
            specifiedScreenshotUrl
        } else {
            screenshotUrl
        }
    }
    /**
     * A null convertStatus counts as not complete.
     */
    fun isComplete() : Boolean {
        return convertStatus == IxmeRioShortformConvertStatus.COMPLETE
    }
}
