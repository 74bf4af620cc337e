/*
 * Holds two nullable host strings for conversion tracking and event traces.
 */
package cloud.ixmerio.sdk.network.response

internal data class IxmeRioCampaignHostConfig(
    val conversionTrackingHost: String?,
    val eventTraceHost: String?,
)
