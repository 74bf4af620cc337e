/*
 * Groups campaign and shortform host settings, either of which may be null.
 */
package cloud.ixmerio.sdk.network.response

internal data class IxmeRioHostConfig(
    val campaign: IxmeRioCampaignHostConfig?,
    val shortform: IxmeRioShortformHostConfig?,
)
