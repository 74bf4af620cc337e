/*
 * Runs one event-trace request as a suspending call that returns when EventTraceCallback resumes
 * it.
 */
package cloud.ixmerio.sdk.network

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request

internal suspend fun executeEventTraceRequest(request: Request) {
    suspendCancellableCoroutine { result ->
        val client = provideOkHttpClient(eventTraceInterceptor(request))
        val call = client.newCall(request)
        // Registered before enqueue so cancellation reaches this call.
        result.invokeOnCancellation(eventTraceCancellation(call))
        call.enqueue(EventTraceCallback(result))
    }
}
