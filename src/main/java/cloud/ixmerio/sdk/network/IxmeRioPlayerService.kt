/*
 * A suspend lookup of live info for an access key and a campaign key, with a nullable result.
 */
package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.network.response.IxmeRioPlayerLiveResponse

internal interface IxmeRioPlayerService {
    /**
     * The campaign's live info: stream URLs, aspect ratio, status.
     */
    suspend fun live(accessKey: String, campaignKey: String): IxmeRioPlayerLiveResponse?
}
