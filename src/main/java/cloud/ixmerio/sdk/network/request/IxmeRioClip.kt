/*
 * Carries a from and to pair of Long values marking a span.
 */
package cloud.ixmerio.sdk.network.request

import androidx.annotation.Keep

@Keep
data class IxmeRioClip(
    val from: Long,
    val to: Long)
