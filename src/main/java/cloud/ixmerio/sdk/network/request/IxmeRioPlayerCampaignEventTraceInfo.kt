/*
 * Holds category, name, type and values, each defaulting to null, so any can be omitted.
 */
package cloud.ixmerio.sdk.network.request

/**
 * createdAt defaults to the current epoch milliseconds, taken when each instance is built.
 */
data class IxmeRioPlayerCampaignEventTraceInfo(
    val eventCategory: String? = null,
    val eventName: String? = null,
    val eventType: String? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val values: List<Any>? = null,
)
