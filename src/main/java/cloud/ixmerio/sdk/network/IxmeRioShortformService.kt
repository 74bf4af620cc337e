/*
 * Declares suspend calls for short-form lists: a filtered collection, the available filters, items
 * by id and items related to a request. Every call takes a nullable access key; filters alone
 * takes no request, and three of the four share one collection response type.
 */
package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.network.request.IxmeRioShortformCollectionRequest
import cloud.ixmerio.sdk.network.request.IxmeRioShortformRelatedRequest
import cloud.ixmerio.sdk.network.response.IxmeRioShortformCollectionResponse
import cloud.ixmerio.sdk.network.response.IxmeRioShortformFilterResponse

/**
 * Short-form video lists from the short-form API of the access key's config.
 */
internal interface IxmeRioShortformService {
    suspend fun collection(accessKey: String?, request: IxmeRioShortformCollectionRequest?): IxmeRioShortformCollectionResponse
    suspend fun filters(accessKey: String?): IxmeRioShortformFilterResponse
    suspend fun get(accessKey: String?, ids: List<String>): IxmeRioShortformCollectionResponse
    suspend fun related(accessKey: String?, request: IxmeRioShortformRelatedRequest?): IxmeRioShortformCollectionResponse
}
