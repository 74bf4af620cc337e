/*
 * Supplies OkHttp plumbing: a client derived from the shared common client with an optional extra
 * interceptor, interceptors that add the common headers, and completion handlers that cancel a
 * call.
 */
package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.common.IxmeRioCommonNetwork
import kotlinx.coroutines.CompletionHandler
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The SDK's client, with one more interceptor when given.
 */
internal fun provideOkHttpClient(interceptor: Interceptor?): OkHttpClient =
    IxmeRioCommonNetwork.client.newBuilder().apply {
        // newBuilder keeps the common client's settings and connection pool; with a null
        // interceptor the copy is identical.
        interceptor?.let { addInterceptor(it) }
    }.build()

/**
 * Adds the SDK's common headers that the request does not carry yet.
 */
private fun commonHeaderInterceptor(request: Request): Interceptor = Interceptor { chain ->
    val builder = chain.request().newBuilder()
    IxmeRioCommonNetwork.header.forEach { (name, value) ->
        if (request.header(name) == null) builder.header(name, value)
    }
    chain.proceed(builder.build())
}

internal fun eventTraceInterceptor(request: Request): Interceptor = commonHeaderInterceptor(request)

internal fun shortsConfigInterceptor(request: Request): Interceptor = commonHeaderInterceptor(request)

/**
 * Cancelling the waiting coroutine cancels the HTTP call.
 */
internal fun eventTraceCancellation(call: Call): CompletionHandler = { call.cancel() }

/**
 * The handler ignores its cause, so any invocation cancels the call.
 */
internal fun shortsConfigCancelHandler(call: Call): CompletionHandler = { call.cancel() }
