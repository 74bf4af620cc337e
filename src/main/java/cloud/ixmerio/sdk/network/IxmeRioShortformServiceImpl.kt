/*
 * Sends shortform API requests for the SDK. Each public method builds a URL from the access key
 * and the shorts config, adds a fixed path, and passes the HTTP method, URL and any query map or
 * body to IxmeRioNetworkModule.call, which returns the typed response. getBaseShortsUrl runs
 * before any request, so a null key throws and nothing is sent. No state is kept between calls.
 */
package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import cloud.ixmerio.sdk.network.request.IxmeRioShortformCollectionRequest
import cloud.ixmerio.sdk.network.request.IxmeRioShortformRelatedRequest
import cloud.ixmerio.sdk.network.response.IxmeRioShortformCollectionResponse
import cloud.ixmerio.sdk.network.response.IxmeRioShortformFilterResponse

internal class IxmeRioShortformServiceImpl: IxmeRioShortformService {

    /**
     * With endpoint E and key K this gives "E/sdk/v1/K/". The trailing slash lets callers add
     * paths with no leading slash.
     */
    private suspend fun getBaseShortsUrl(accessKey: String?): String {
        return if (accessKey != null) {
            IxmeRioNetwork.getSafeShortsConfig().let {
                "${it.shortformApiEndpoint}/sdk/v1/$accessKey/"
            }
        } else {
            throw IxmeRioCommonError(IxmeRioCommonErrorData.NOT_INITIALIZED_ACCESS_KEY)
        }
    }

    override suspend fun collection(
        accessKey: String?,
        request: IxmeRioShortformCollectionRequest?
    ): IxmeRioShortformCollectionResponse {
        val httpMethod = IxmeRioNetworkModule.Method.POST
        val baseUrl = "${getBaseShortsUrl(accessKey)}shortform/collection"
        // The request may be null and is passed on as the body unchanged.
        return IxmeRioNetworkModule.call(httpMethod, baseUrl, requestBodyData = request)
    }

    override suspend fun filters(accessKey: String?): IxmeRioShortformFilterResponse {
        val httpMethod = IxmeRioNetworkModule.Method.GET
        val baseUrl = "${getBaseShortsUrl(accessKey)}video/edit/filters"
        return IxmeRioNetworkModule.call(httpMethod, baseUrl)
    }

    override suspend fun get(
        accessKey: String?,
        ids: List<String>
    ): IxmeRioShortformCollectionResponse {
        val httpMethod = IxmeRioNetworkModule.Method.GET
        val baseUrl = "${getBaseShortsUrl(accessKey)}shortform/ids"
        // Empty ids are dropped before joining, so ["a", "", "b"] becomes "a,b". keepEmpty is
        // always sent as true.
        val httpParams = mapOf<String, Any>(
            Pair("ids", ids.filter { it.isNotEmpty() }.joinToString(",")),
            Pair("keepEmpty", true)
        )
        return IxmeRioNetworkModule.call(httpMethod, baseUrl, httpParams)
    }

    override suspend fun related(
        accessKey: String?,
        request: IxmeRioShortformRelatedRequest?
    ): IxmeRioShortformCollectionResponse {
        val httpMethod = IxmeRioNetworkModule.Method.POST
        val baseUrl = "${getBaseShortsUrl(accessKey)}shortform/related"
        return IxmeRioNetworkModule.call(httpMethod, baseUrl, requestBodyData = request)
    }
}
