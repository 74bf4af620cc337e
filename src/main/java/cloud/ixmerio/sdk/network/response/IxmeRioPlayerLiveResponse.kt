/*
 * Describes a live player campaign; every field is nullable, and orientation is recomputed from
 * videoAspectRatio on each read.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

@Keep
internal data class IxmeRioPlayerLiveResponse(
    val campaignId: Int?,
    val campaignStatus: IxmeRioPlayerCampaignStatus?,
    val activityType: String?,
    val liveUrl: String?,
    val previewLiveUrl: String?,
    val videoAspectRatio: String?,
    val startHorizontalViewOnLandscapeVideo: Boolean?,
) {
    // Derived from a "width:height" aspect ratio; null when it can't be parsed into two numbers
    val orientation: IxmeRioPlayerLiveOrientation?
        get() {
            // Non-numeric parts are dropped, so "16:x" yields only [16].
            val sizes = videoAspectRatio?.split(":")?.mapNotNull { it.toIntOrNull() } ?: return null
            // For example, "16:9" gives [16, 9].
            if (sizes.size != 2) return null
            // Equal sides, such as "1:1", count as portrait.
            if (sizes[0] > sizes[1])
                return IxmeRioPlayerLiveOrientation.LANDSCAPE
            else
                return IxmeRioPlayerLiveOrientation.PORTRAIT
        }
}
