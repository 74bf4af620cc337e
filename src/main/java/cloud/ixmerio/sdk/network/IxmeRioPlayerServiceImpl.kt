/*
 * Implements the live lookup as one GET through the network module's call, putting both keys into
 * the path as given and typing the reply as the live response.
 */
package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.network.response.IxmeRioPlayerLiveResponse

/**
 * GET https://config.service.example/{accessKey}/campaigns/{campaignKey}/live
 */
internal class IxmeRioPlayerServiceImpl : IxmeRioPlayerService {
    override suspend fun live(accessKey: String, campaignKey: String): IxmeRioPlayerLiveResponse? {
        return IxmeRioNetworkModule.call<IxmeRioPlayerLiveResponse>(
            method = IxmeRioNetworkModule.Method.GET,
            endpoint = "https://config.service.example/$accessKey/campaigns/$campaignKey/live"
        )
    }
}
