/*
 * Carries one traced event with its identifiers, client defaults and optional values list.
 */
package cloud.ixmerio.sdk.network.request

import androidx.annotation.Keep

/**
 * createdAt defaults to construction time in epoch milliseconds.
 */
@Keep
data class IxmeRioShortformEventTraceRequest(
    val srn: String?,
    val eventName: String?,
    val eventType: String?,
    val eventCategory: String?,
    val createdAt: Long = System.currentTimeMillis(),
    val env: String? = "SDK",
    val osType: String? = "a",
    val ixmerioSessionId: String? = null,
    val referrer: String? = null,
    val values: List<String>? = null,
)
