/*
 * Describes one shortform card: its required source, optional video and screenshot references, and
 * its clips.
 */
package cloud.ixmerio.sdk.network.request

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformCard(
    val cardType: String?,
    val source: String,
    val videoId: String?,
    val specifiedScreenshotUrl: String?,
    val clips: List<IxmeRioClip>
)
