package cloud.ixmerio.sdk

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IxmeRioPlayerCampaignConfig(
    /**
     * Campaign ID
     */
    var campaignId: Int? = null,
    /**
     * Live stream edge type (READ-ONLY)
     */
    @SerializedName("streamEdgeType")
    val liveStreamEdgeType: String? = null
)
