/*
 * Carries a list of campaign event trace entries plus campaign and session context; env and osType
 * have fixed defaults.
 */
package cloud.ixmerio.sdk.network.request

data class IxmeRioPlayerEventTraceRequest(
    val campaignEventTraceInfos: List<IxmeRioPlayerCampaignEventTraceInfo>?,
    val campaignId: Int?,
    val ixmerioSessionId: String? = null,
    val activityType: String? = null,
    val liveStreamEdgeType: String? = null,
    val env: String = "SDK",
    val osType: String = "a",
)
