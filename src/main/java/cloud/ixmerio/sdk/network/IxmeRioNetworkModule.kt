/*
 * Builds OkHttp requests for the SDK, runs them on the IO dispatcher with the shared
 * IxmeRioCommonNetwork.client, and turns the responses into objects parsed by IxmeRioJson or into
 * files on disk. JSON calls and multipart calls pass through internalCall, which adds the utm
 * query values from IxmeRioCommon, the caller's parameters and the merged headers, then hands the
 * request to internalResult. Downloads build their own GET request and write the body through
 * downloadResult. configInitializedSetting skips the URL and header decoration and goes straight
 * to internalResult. Errors thrown by execute are logged with errorIxmeRioLog.
 */
package cloud.ixmerio.sdk.network

import android.net.Uri
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonNetwork
import cloud.ixmerio.sdk.common.extension.errorIxmeRioLog
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object IxmeRioNetworkModule {

    /**
     * Each name is passed to OkHttp as the HTTP method string through Method.name.
     */
    enum class Method {
        GET, POST, PUT, DELETE
    }

    /**
     * Serializes requestBodyData to UTF-8 JSON with a new Gson instance; a null value sends no
     * body. OkHttp rejects a POST or PUT without a body, and a GET with one, when the request is
     * built, so the method and body must match.
     */
    internal suspend inline fun <reified T> call(
        method: Method,
        endpoint: String,
        requestBodyData: Any? = null,
        parameters: Map<String, Any?>? = null,
        headers: Map<String, String> = mapOf()
    ): T {
        // The if/else binds first, so toRequestBody runs only in the else branch, on the JSON
        // string.
        val requestBody =
            if (requestBodyData == null) null else Gson().toJson(requestBodyData)
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return internalCall(
            endpoint = endpoint,
            method = method,
            body = requestBody,
            parameters = parameters,
            headers = headers,
        )
    }

    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE")
    internal suspend inline fun download(endpoint: String, saveFile: File? = null, parameters: Map<String, Any?>? = null, headers: Map<String, String> = mapOf()): File {

        // Unlike internalCall, this always issues a GET and adds no headers, not even
        // IxmeRioCommonNetwork.header.
        val requestBuilder = Request.Builder().run {
            // build request
            url(
                url = Uri.parse(endpoint).buildUpon()
                    // add utm query to url
                    .also { builder ->
                        if (IxmeRioCommon.utmSource.isNullOrEmpty().not()) builder.appendQueryParameter("utm_source", IxmeRioCommon.utmSource.toString())
                        if (IxmeRioCommon.utmMedium.isNullOrEmpty().not()) builder.appendQueryParameter("utm_medium", IxmeRioCommon.utmMedium.toString())
                        if (IxmeRioCommon.utmCampaign.isNullOrEmpty().not()) builder.appendQueryParameter("utm_campaign", IxmeRioCommon.utmCampaign.toString())
                        if (IxmeRioCommon.utmContent.isNullOrEmpty().not()) builder.appendQueryParameter("utm_content", IxmeRioCommon.utmContent.toString())

                    }
                    // add parameters to url
                    .also { builder ->
                        parameters?.forEach { (k, v) -> if (v != null) builder.appendQueryParameter(k, v.toString()) }
                    }.build().toString()
            )
            method(method = Method.GET.name, body = null)
        }.build()

        // use the given file or a file in the cache directory
        val destFile = saveFile ?: run {
            // This throws if no context has been stored in IxmeRioCommon.atomicContext, but it
            // only runs when saveFile is null.
            val context = IxmeRioCommon.atomicContext.get()!!
            // For an endpoint ending in /files/a.pdf the target is a.pdf in the cache directory.
            // An existing file with that name is overwritten.
            File(
                /* parent = */ IxmeRioCommon.getCacheDirectory(context).absolutePath,
                /* child = */ Uri.parse(endpoint).lastPathSegment ?: System.currentTimeMillis().toString()
            )

        }

        return downloadResult(requestBuilder, destFile)
    }

    /**
     * Returns the file only after its bytes have been written; any failure on the way ends as an
     * IOException.
     */
    private suspend inline fun downloadResult(request: Request, file: File): File {
        return withContext(Dispatchers.IO) {
            // onFailure runs before the mapCatching steps, so only errors from execute are logged.
            // A non-2xx response is closed and becomes an unlogged failure, and a null body writes
            // an empty file.
            IxmeRioCommonNetwork.client.newCall(request).runCatching { execute() }.onFailure { errorIxmeRioLog(it) }.mapCatching {
                if (!it.isSuccessful) { it.close(); throw IOException("") } else if (it.body == null) null else it
            }.mapCatching { file.apply { file.writeBytes(it?.body?.bytes() ?: byteArrayOf()) } }
                .getOrNull() ?: throw IOException("")
        }
    }

    /**
     * Builds the full request, with utm values first and then the caller's parameters in map
     * order.
     */
    private suspend inline fun <reified T> internalCall(
        endpoint: String,
        method: Method,
        body: RequestBody?,
        parameters: Map<String, Any?>? = null,
        headers: Map<String, String> = mapOf(),
    ): T {

        val requestBuilder = Request.Builder().run {
            // build request
            url(
                url = Uri.parse(endpoint).buildUpon()
                    // add utm query to url
                    .also { builder ->
                        if (IxmeRioCommon.utmSource.isNullOrEmpty().not()) builder.appendQueryParameter("utm_source", IxmeRioCommon.utmSource.toString())
                        if (IxmeRioCommon.utmMedium.isNullOrEmpty().not()) builder.appendQueryParameter("utm_medium", IxmeRioCommon.utmMedium.toString())
                        if (IxmeRioCommon.utmCampaign.isNullOrEmpty().not()) builder.appendQueryParameter("utm_campaign", IxmeRioCommon.utmCampaign.toString())
                        if (IxmeRioCommon.utmContent.isNullOrEmpty().not()) builder.appendQueryParameter("utm_content", IxmeRioCommon.utmContent.toString())

                    }
                    // add parameters to url
                    .also { builder ->
                        parameters?.forEach { (k, v) -> if (v != null) builder.appendQueryParameter(k, v.toString()) }
                    }.build().toString()
            )
            // The body is passed as given; the JSON or multipart content type comes from the
            // RequestBody itself.
            method(method = method.name, body)
            headers(
                headers.toMutableMap().apply {
                    // Entries from IxmeRioCommonNetwork.header are put last, so they override any
                    // caller header with the same name.
                    putAll(IxmeRioCommonNetwork.header)
                }.toHeaders()
            )
        }.build()

        return internalResult(requestBuilder)
    }

    /**
     * Any failure, whether from execute, from reading the body or from IxmeRioJson returning null,
     * collapses to null before the cast to T.
     */
    private suspend inline fun <reified T> internalResult(request: Request): T {
        return withContext(Dispatchers.IO) {
            IxmeRioCommonNetwork.client.newCall(request).runCatching { execute() }.onFailure { errorIxmeRioLog(it) }.mapCatching {
                // For types other than File, the body is read as a string and then parsed as JSON
                // into T.
                if (T::class.java == File::class.java) it.body?.byteStream() else it.body?.string()
            }.mapCatching { IxmeRioJson.fromJson(it.toString(), T::class.java) ?: throw Exception("") }
                .getOrNull() as T
        }
    }

    /**
     * Always a POST whose RequestBody the caller builds; nothing here serializes it, so the
     * multipart parts and boundary come from the caller.
     */
    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE")
    internal suspend inline fun <reified T> multipartCall(
        endpoint: String,
        requestBody: RequestBody,
        parameters: Map<String, Any?>? = null,
        headers: Map<String, String> = mapOf(),
    ): T {
        return internalCall(
            endpoint = endpoint,
            method = Method.POST,
            body = requestBody,
            parameters = parameters,
            headers = headers,
        )
    }

    /**
     * accessKey and series are placed in the path as given, with no encoding step here.
     */
    internal suspend inline fun <reified T> configInitializedSetting(accessKey: String, series: String) : T {
        val requestBuilder = Request.Builder().run {
            // Unlike the other calls, this URL gets no utm parameters and no IxmeRioCommonNetwork
            // headers.
            url(
                Uri.parse("https://config.service.example/$accessKey/$series")
                    .buildUpon()
                    .build()
                    .toString()
            )
            get()
        }.build()

        // Uses the same parsing as internalResult, so a failed config fetch gives the same
        // null-before-cast result.
        return internalResult(requestBuilder)
    }
}
