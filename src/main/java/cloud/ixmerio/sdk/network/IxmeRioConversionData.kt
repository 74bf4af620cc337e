/*
 * Describes one conversion event; orderId, referrer and custom default to null, so callers may
 * omit them.
 */
package cloud.ixmerio.sdk.network

import androidx.annotation.Keep

@Keep
data class IxmeRioConversionData(
    val type: String?,
    val products: List<IxmeRioConversionProductData>?,
    val orderId: String? = null,
    val referrer: String? = null,
    val custom: Map<String, Any?>? = null
)
