/*
 * Suspends the caller until an asynchronous OkHttp call for the request completes, using a client
 * built for that request.
 */
package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.network.response.IxmeRioShortformConfig
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request

suspend fun fetchShortsConfig(
    request: Request
): IxmeRioShortformConfig = suspendCancellableCoroutine { continuation ->
    val okHttp = provideOkHttpClient(shortsConfigInterceptor(request))

    val params = okHttp.newCall(request)
    // Cancelling the coroutine hands the pending call to the cancel handler.
    continuation.invokeOnCancellation(shortsConfigCancelHandler(params))
    params.enqueue(ShortsConfigCallback(continuation))
}
