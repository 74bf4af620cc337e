/*
 * Holds a campaign ID, activity type and edge type, all nullable and mutable.
 */
package cloud.ixmerio.sdk

import androidx.annotation.Keep

/**
 * The information of campaign
 */
@Keep
data class IxmeRioPlayerCampaignEvent(var campaignId: Int? = null) {
    var activityType: String? = null
    var liveStreamEdgeType: String? = null
}
