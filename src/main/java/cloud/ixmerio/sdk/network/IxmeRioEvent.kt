/*
 * Sends analytics events without waiting for them. Each companion method launches a coroutine on
 * the IO dispatcher, builds or takes a request, and passes it to a new IxmeRioEventServiceImpl.
 * Failures are discarded, so callers get neither a result nor an error. Conversion events add
 * identity fields from IxmeRioCommon. The nested enums fix the JSON names used for event type and
 * category.
 */
package cloud.ixmerio.sdk.network

import androidx.annotation.Keep
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.network.request.IxmeRioPlayerEventTraceRequest
import cloud.ixmerio.sdk.network.request.IxmeRioEventRequest
import cloud.ixmerio.sdk.network.request.IxmeRioShortformEventTraceRequest
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

class IxmeRioEvent {
    companion object {
        @JvmStatic
        fun sendConversionEvent(
            data: IxmeRioConversionData
        ) {
            // Each call creates its own unparented scope, so the job is not tied to any caller's
            // lifecycle and no caller can cancel it.
            CoroutineScope(Dispatchers.IO).launch {
                // Every exception is swallowed here, including errors thrown while the request is
                // being built.
                runCatching {
                    val impl = IxmeRioEventServiceImpl()

                    // IxmeRioCommon values are read when the coroutine runs, not when the method
                    // is called. custom holds the whole data object as JSON, so its fields are
                    // sent both there and at the top level.
                    val request = IxmeRioEventRequest(
                        anonId = IxmeRioCommon.anonId,
                        custom = Gson().toJson(data),
                        env = "SDK",
                        ceId = IxmeRioCommon.ceId,
                        gaId = IxmeRioCommon.adIdentifier,
                        osType = "a",
                        products = data.products?.map { it.toRequest() },
                        referrer = data.referrer,
                        type = data.type,
                        userId = IxmeRioCommon.userId,
                        orderId = data.orderId,
                        createdAt = System.currentTimeMillis()
                    )

                    impl.conversion(request)
                }
            }
        }


        @JvmStatic
        fun sendPlayerEventTrace(
            request: IxmeRioPlayerEventTraceRequest
        ) {
            CoroutineScope(Dispatchers.IO).launch {
                runCatching {
                    val impl = IxmeRioEventServiceImpl()
                    impl.sendPlayerEventTrace(request)
                }
            }
        }

        @JvmStatic
        fun sendShortformEventTrace(
            request: IxmeRioShortformEventTraceRequest
        ) {
            CoroutineScope(Dispatchers.IO).launch {
                runCatching {
                    val impl = IxmeRioEventServiceImpl()
                    impl.sendShortformEventTrace(request)
                }
            }
        }
    }

    @Keep
    enum class EventType {
        @SerializedName("SYSTEM")
        SYSTEM,
        @SerializedName("USER")
        USER,
        @SerializedName("TOUCH")
        TOUCH
    }

    @Keep
    enum class EventCategory {
        @SerializedName("DETAIL_PLAYER")
        DETAIL_PLAYER,
        @SerializedName("PREVIEW")
        PREVIEW,
        @SerializedName("PIP")
        PIP
    }
}
