/*
 * Model for a clip with an optional title and from/to integer bounds.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformClip(
    val from: Int,
    val title: String?,
    val to: Int,
)
