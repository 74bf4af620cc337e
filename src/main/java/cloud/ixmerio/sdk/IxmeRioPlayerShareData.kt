/*
 * Pairs optional share-campaign details with an optional URL string.
 */
package cloud.ixmerio.sdk

import androidx.annotation.Keep

@Keep
data class IxmeRioPlayerShareData(
    val campaign: IxmeRioPlayerShareCampaign?,
    val url: String?
)
