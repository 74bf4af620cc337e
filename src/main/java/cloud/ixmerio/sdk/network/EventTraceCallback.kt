/*
 * Turns the outcome of one enqueued OkHttp call into the result of a suspended coroutine.
 * Transport failures, a missing body, an unparseable 2xx body and any non-2xx status each become
 * an IxmeRioCommonError, while a parsed 2xx body resumes with Unit. Before the body is examined, a
 * guest uid header on any response, error or not, is written into the shared IxmeRioCommon.auth.
 */
package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonAuth
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import cloud.ixmerio.sdk.network.response.IxmeRioErrorResponse
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Bridges an OkHttp callback to one suspended event-trace call: every path resumes the
 * continuation exactly once, with Unit or a IxmeRioCommonError.
 */
internal class EventTraceCallback(
    private val result: CancellableContinuation<Unit>
) : Callback {

    /**
     * Fires when no response arrived at all; the IOException is kept as the cause under
     * FAILED_NETWORK.
     */
    override fun onFailure(call: Call, e: IOException) {
        result.resumeWithException(
            IxmeRioCommonError(
                IxmeRioCommonErrorData.FAILED_NETWORK,
                e
            )
        )
    }

    override fun onResponse(call: Call, response: Response) {
        // The server may hand out a guest uid; keep it in the shared auth
        response.headers["x-sl-guest-uid"]?.trim()?.let {
            // Updates only an existing auth: when auth is null, the safe call leaves it null and
            // the uid is dropped.
            IxmeRioCommon.auth = IxmeRioCommon.auth?.copy(guestUid = it)
        }
        val responseBody = response.body

        // With no body there is nothing to parse or close, so the call ends here with
        // UNEXPECTED_ERROR.
        if (responseBody == null) {
            result.resumeWithException(
                IxmeRioCommonError(
                    IxmeRioCommonErrorData.UNEXPECTED_ERROR,
                    NullPointerException()
                )
            )
            return
        }

        // use closes the body after either branch, even when reading or parsing throws.
        responseBody.use {
            if (response.isSuccessful) {
                try {
                    val gson = GsonBuilder()
                        .registerTypeAdapterFactory(StringNullToEmptyAdapterFactory())
                        .serializeNulls()
                        .create()
                    // Any failure while reading, parsing or casting the body falls to the catch
                    // below, so a 2xx with a malformed body still fails as FAILED_JSON_PARSING.
                    val serverResponse = gson.fromJson(
                        responseBody.string(),
                        Unit::class.java
                    )
                    result.resume(
                        serverResponse as Unit
                    )
                } catch (e: Exception) {
                    result.resumeWithException(
                        IxmeRioCommonError(
                            IxmeRioCommonErrorData.FAILED_JSON_PARSING,
                            e
                        )
                    )
                }
            } else {
                // Error bodies are read as IxmeRioErrorResponse so the server's message reaches
                // the caller alongside the HTTP code.
                try {
                    val gson = GsonBuilder()
                        .registerTypeAdapterFactory(StringNullToEmptyAdapterFactory())
                        .serializeNulls()
                        .create()
                    val errorResponse = gson.fromJson(
                        responseBody.string(),
                        IxmeRioErrorResponse::class.java
                    )
                    result.resumeWithException(
                        IxmeRioCommonError(
                            response.code,
                            errorResponse.message
                        )
                    )
                } catch (e: Exception) {
                    // If the error body does not parse as IxmeRioErrorResponse, OkHttp's status
                    // text is used instead; for example, a 503 with an HTML page resumes with code
                    // 503 and its reason phrase.
                    result.resumeWithException(
                        IxmeRioCommonError(
                            response.code,
                            response.message,
                            e
                        )
                    )
                }
            }

        }
    }
}
