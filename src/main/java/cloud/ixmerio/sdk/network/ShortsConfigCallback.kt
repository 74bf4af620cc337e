/*
 * Runs an OkHttp response through to a suspended coroutine, completing it with a parsed
 * IxmeRioShortformConfig or an IxmeRioCommonError. Before any body handling, a guest uid sent in a
 * response header is written into the shared auth held by IxmeRioCommon. The body is then read
 * with Gson as the config for successful statuses, or as an error response otherwise.
 */
package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import cloud.ixmerio.sdk.network.response.IxmeRioErrorResponse
import cloud.ixmerio.sdk.network.response.IxmeRioShortformConfig
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resumeWithException

/**
 * The continuation must be resumed exactly once; every path through onFailure and onResponse
 * resumes it once.
 */
internal class ShortsConfigCallback(
    private val continuation: CancellableContinuation<IxmeRioShortformConfig>,
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        continuation.resumeWithException(
            IxmeRioCommonError(
                IxmeRioCommonErrorData.FAILED_NETWORK,
                e
            )
        )
    }

    override fun onResponse(call: Call, response: Response) {
        // The header value is trimmed first; when no auth is stored, prevAuth is null, so setAuth
        // is called with null.
        response.headers["x-sl-guest-uid"]?.trim()?.let { guestUid ->
            val prevAuth = IxmeRioCommon.getAuth()
            val newAuth = prevAuth?.copy(guestUid = guestUid)
            IxmeRioCommon.setAuth(newAuth)
        }
        // use closes the body after it is read; the elvis branch only runs for a null body, since
        // resumeWith returns Unit.
        response.body?.use {
            val result = if (response.isSuccessful) {
                try {
                    val res = GsonBuilder().registerTypeAdapterFactory(
                        StringNullToEmptyAdapterFactory()
                    ).serializeNulls().create()
                        .fromJson(it.string(), IxmeRioShortformConfig::class.java)
                    Result.success(res)
                } catch (e: Exception) {
                    // Any parse exception, including malformed JSON, is reported as
                    // FAILED_JSON_PARSING with the cause attached.
                    Result.failure(IxmeRioCommonError(IxmeRioCommonErrorData.FAILED_JSON_PARSING, e))
                }
            } else {
                try {
                    val errRes = GsonBuilder().registerTypeAdapterFactory(
                        StringNullToEmptyAdapterFactory()
                    ).serializeNulls().create()
                        .fromJson(it.string(), IxmeRioErrorResponse::class.java)
                    // For a non-2xx status, such as 404, the error keeps that code plus the
                    // message parsed from the body.
                    Result.failure(IxmeRioCommonError(response.code, errRes.message))
                } catch (e: Exception) {
                    // If the error body cannot be parsed, the HTTP status message stands in for
                    // the server's message.
                    Result.failure(IxmeRioCommonError(response.code, response.message, e))
                }
            }
            continuation.resumeWith(result)
        } ?: continuation.resumeWithException(
            IxmeRioCommonError(
                IxmeRioCommonErrorData.UNEXPECTED_ERROR,
                NullPointerException()
            )
        )
    }

}
