/*
 * Gathers one event's identifiers, type, referrer and product list into a single request value;
 * every field but createdAt may be null.
 */
package cloud.ixmerio.sdk.network.request

import androidx.annotation.Keep

/**
 * createdAt is a required Long with no default, so each caller must supply it.
 */
@Keep
data class IxmeRioEventRequest(val anonId: String?,
                           val custom: String?,
                           val env: String?,
                           val ceId: String?,
                           val gaId: String?,
                           val osType: String?,
                           val products: List<IxmeRioEventProduct>?,
                           val referrer: String?,
                           val type: String?,
                           val userId: String?,
                           val orderId: String?,
                           val createdAt: Long)
