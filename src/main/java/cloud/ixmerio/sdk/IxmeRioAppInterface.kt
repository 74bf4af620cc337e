/*
 * Receives calls from JavaScript in a WebView and forwards them to an IxmeRioAppInterfaceListener.
 * Every bridge method except GET_SDK_VERSION uses webView.post to move onto the view's thread
 * before logging and calling the listener, because JavascriptInterface methods run on a WebView
 * background thread. onReceiveIxmerioEvent parses a JSON event envelope and either hands it to the
 * host as a user-implemented command or dispatches it by name to typed listener methods. It reads
 * those methods' arguments from a separate JSON payload. Each logged call goes to both the debug
 * log and the listener's web log callback.
 */
package cloud.ixmerio.sdk

import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.annotation.Keep
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.extension.debugIxmeRioLog
import cloud.ixmerio.sdk.common.extension.errorIxmeRioLog
import cloud.ixmerio.sdk.common.extension.throttleFirst
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class IxmeRioAppInterface(private val webView: WebView, private val listener: IxmeRioAppInterfaceListener) {

    /**
     * When the WebView has a lifecycle owner, chat clicks pass through throttleFirst in its
     * lifecycleScope; otherwise a plain lambda calls the listener on every invocation. The owner
     * is looked up once, at construction, so a WebView not yet in a lifecycle-owning tree keeps
     * the unthrottled version.
     */
    private val showChatInput = webView.findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->
        throttleFirst<Unit>(coroutineScope = scope) {
            log("SHOW_CHAT_INPUT")
            listener.onChatClicked()
        }
    }?:{ _ : Unit ->
        log("SHOW_CHAT_INPUT")
        listener.onChatClicked()
    }

    companion object {
        /**
         * Metadata type that routes an event to onReceivedCommand instead of the built-in dispatch
         * by name.
         */
        private const val USER_IMPLEMENTS_CALLBACK = "USER_IMPLEMENTS_CALLBACK"
    }

    /**
     * Returns its value synchronously to JavaScript, so it runs on the bridge thread without
     * posting.
     */
    @JavascriptInterface
    fun GET_SDK_VERSION(): String {
        log("GET_SDK_VERSION")
        return listener.getLibraryVersionName()
    }

    @JavascriptInterface
    fun SHOW_NATIVE_DEBUG() {
        // Only logs; the same event name inside onReceiveIxmerioEvent is also ignored.
        webView.post {
            log("SHOW_NATIVE_DEBUG")
        }
    }

    /**
     * ixmerioEvent must be a JSON object with a string name and an object metadata. A missing
     * field throws, and the outer catch logs it. Example:
     * {"name":"VIBRATE","metadata":{"type":"x"}} with payload {"type":"short"} calls
     * vibrate("short").
     */
    @JavascriptInterface
    fun onReceiveIxmerioEvent(ixmerioEvent: String, payload: String?) {
        webView.post {
            log("onReceiveIxmerioEvent", "ixmerioEvent=${ixmerioEvent}, payload=${payload}")

            try {
                val eventJson = JSONObject(ixmerioEvent)
                val eventName = eventJson.getString("name")
                val metaData = eventJson.getJSONObject("metadata")
                // The value is read as Any and compared to the string, so a non-string type never
                // matches; a missing type key throws.
                val metaType = metaData["type"]
                if (metaType == USER_IMPLEMENTS_CALLBACK) {
                    if (eventName == "ON_SUCCESS_CAMPAIGN_JOIN") {
                        listener.onSuccessCampaignJoin()
                    } else if (eventName == "WILL_REDIRECT_CAMPAIGN") {
                        // With a null payload this event returns before onReceivedCommand, unlike
                        // the other callback events.
                        payload ?: return@post
                        val payloadJson = JSONObject(payload)
                        // A missing ck key gives an empty string instead of an exception.
                        val ck = if (payloadJson.has("ck")) payloadJson.getString("ck") else ""
                        listener.willRedirectCampaign(ck)
                    }
                    // Every callback event also reaches onReceivedCommand, including the two
                    // handled above; a null payload arrives here as an empty object.
                    listener.onReceivedCommand(webView.context, eventName, JSONObject(payload ?: "{}"))
                    return@post
                }
                // Built-in events need a payload; with null, nothing is dispatched.
                payload ?: return@post
                when (eventName) {
                    "SET_VIDEO_POSITION" -> {
                        val payloadJson = JSONObject(payload)
                        // getInt coerces numbers, so 10.7 becomes 10. A missing key throws and
                        // drops the whole event.
                        val offsetX = payloadJson.getInt("x")
                        val offsetY = payloadJson.getInt("y")
                        val width = payloadJson.getInt("width")
                        val height = payloadJson.getInt("height")
                        val centerCrop = payloadJson.getBoolean("centerCrop")
                        listener.setVideoPosition(offsetX, offsetY, width, height, centerCrop)
                    }

                    "PLAY_SOUND" -> {
                        val payloadJson = JSONObject(payload)
                        val alias = payloadJson.getString("alias")
                        val url = payloadJson.getString("url")
                        listener.playSound(alias, url)
                    }

                    "STOP_SOUND" -> {
                        val payloadJson = JSONObject(payload)
                        val alias = payloadJson.getString("alias")
                        listener.stopSound(alias)
                    }

                    "VIBRATE" -> {
                        val payloadJson = JSONObject(payload)
                        val type = payloadJson.getString("type")
                        listener.vibrate(type)
                    }

                    "OPEN_DEEPLINK" -> {
                        val payloadJson = JSONObject(payload)
                        val scheme = payloadJson.getString("scheme")
                        // Uri.parse does not validate, so a malformed string still yields a Uri.
                        val uri = Uri.parse(scheme)
                        listener.openDeeplink(uri)
                    }

                    "SET_SCREEN_ORIENTATION" -> {
                        val payloadJson = JSONObject(payload)
                        val orientation = payloadJson.getString("orientation")
                        listener.setScreenOrientation(orientation)
                    }

                    "SET_PLAYBACK_SPEED" -> {
                        val payloadJson = JSONObject(payload)
                        // Read as a double and narrowed, so 1.5 becomes 1.5f.
                        val rate = payloadJson.getDouble("rate").toFloat()
                        listener.setPlaybackSpeed(rate)
                    }

                    "ON_CHANGED_VIDEO_EXPANDED" -> {
                        val payloadJson = JSONObject(payload)
                        val videoExpanded = payloadJson.getBoolean("videoExpanded")
                        listener.onChangedVideoExpanded(videoExpanded)
                    }

                    "SHOW_NATIVE_DEBUG" -> {
                        // Nothing to do for this event
                    }

                    "ON_CONFIG_RECEIVED" -> {
                        val payloadJson = JSONObject(payload)
                        val videoAspectRatio = payloadJson.getString("videoAspectRatio")
                        listener.onConfigReceived(videoAspectRatio)
                    }

                    "ON_CHANGED_ACTIVITY_TYPE" -> {
                        // Gson failures become null, so a malformed payload or a null activityType
                        // skips the listener through return@post.
                        val data = try {
                            val gson = GsonBuilder().serializeNulls().create()
                            gson.fromJson<ParsingChangedActivityType>(payload, object : TypeToken<ParsingChangedActivityType>() {}.type)
                        } catch (e: Exception) {
                            null
                        }
                        listener.onChangedActivityType(data?.activityType ?: return@post)
                    }

                    "ON_CLICK_SHARE_BUTTON" -> {
                        // This outer try guards building the share objects and the listener call;
                        // parse failures already return quietly inside it.
                        try {
                            val data = try {
                                val gson = GsonBuilder().serializeNulls().create()
                                gson.fromJson<ParsingShareData>(payload, object : TypeToken<ParsingShareData>() {}.type)
                            } catch (e: Exception) {
                                null
                            } ?: return@post
                            listener.onClickShareButton(
                                    IxmeRioPlayerShareData(
                                            campaign = IxmeRioPlayerShareCampaign(
                                                    campaignKey = data.campaignKey,
                                                    title = data.campaign?.title,
                                                    description = data.campaign?.description,
                                                    thumbnail = data.campaign?.let { campaign -> campaign.posterUrl }
                                            ),
                                            url = data.shareUrl
                                    )
                            )
                        } catch (e: Exception) {
                            errorIxmeRioLog(e)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any JSON error in the envelope or in a built-in payload ends here, and the
                // listener is not called for that event.
                errorIxmeRioLog(e)
            }

        }
    }

    @JavascriptInterface
    fun WRITTEN(seconds: Int) {
        webView.post {
            log("WRITTEN", seconds.toString())
            listener.written(seconds)
        }
    }

    @JavascriptInterface
    fun DOWNLOAD_COUPON(payload: String?) {
        webView.post {
            log("DOWNLOAD_COUPON", payload ?: "null")
            // A null coupon payload is logged as "null" and dropped.
            payload?.let {
                listener.downloadCoupon(it)
            }
        }
    }

    @JavascriptInterface
    fun PLAY_VIDEO() {
        webView.post {
            log("PLAY_VIDEO")
            listener.playVideoByWeb()
        }
    }

    @JavascriptInterface
    fun PAUSE_VIDEO() {
        webView.post {
            log("PAUSE_VIDEO")
            listener.pause()
        }
    }

    @JavascriptInterface
    fun SHOW_CHAT_INPUT() {
        webView.post {
            // The throttled or plain handler does its own logging.
            showChatInput(Unit)
        }
    }

    @JavascriptInterface
    fun ENTER_PIP() {
        webView.post {
            log("ENTER_PIP")
            listener.onPIPClicked()
        }
    }

    @JavascriptInterface
    fun CLOSE() {
        webView.post {
            log("CLOSE")
            listener.close()
        }
    }

    @JavascriptInterface
    fun NAVIGATION(campaignKey: String?) {
        webView.post {
            log("NAVIGATION", campaignKey?.let { "'${it}'" } ?: "null")
            // Surrounding whitespace is trimmed before navigation; a null key is dropped.
            campaignKey?.run { listener.navigation(this.trim()) }
        }
    }

    @JavascriptInterface
    fun SET_LIVE_STREAM_URL(payload: String?) {
        webView.post {
            log("SET_LIVE_STREAM_URL", payload?.let { "'${it}'" } ?: "null")
            // Unlike DOWNLOAD_COUPON, a null payload is forwarded to the listener.
            listener.setLiveStreamUrl(payload)
        }
    }

    @JavascriptInterface
    fun SYSTEM_INIT() {
        webView.post {
            log("SYSTEM_INIT")
            listener.videoInitialized()
        }
    }

    @JavascriptInterface
    fun ENABLE_SWIPE_DOWN() {
        webView.post {
            log("ENABLE_SWIPE_DOWN")
            listener.setSwipeDown(true)
        }
    }

    @JavascriptInterface
    fun DISABLE_SWIPE_DOWN() {
        webView.post {
            log("DISABLE_SWIPE_DOWN")
            listener.setSwipeDown(false)
        }
    }

    @JavascriptInterface
    fun SET_VIDEO_MUTE(payload: Boolean) {
        webView.post {
            log("SET_VIDEO_MUTE", "isMuted=${payload}")
            listener.setVideoMute(payload)
        }
    }

    @JavascriptInterface
    fun SET_VIDEO_CURRENT_TIME(second: Float) {
        webView.post {
            log("SET_VIDEO_CURRENT_TIME", second.toString())
            listener.seekTo(second)
        }
    }

    @JavascriptInterface
    fun RELOAD_VIDEO() {
        webView.post {
            log("RELOAD_VIDEO")
            listener.reloadVideo()
        }
    }

    @JavascriptInterface
    fun ERROR(code: String, message: String) {
        webView.post {
            log("ERROR", "${code}, ${message}")
            // A code that is not an integer, such as "E01", is logged but never reported.
            val codeRaw = code.toIntOrNull() ?: return@post
            listener.error(IxmeRioCommonError(codeRaw, message))
        }
    }

    @JavascriptInterface
    fun CUSTOM_ACTION(payload: String) {
        webView.post {
            log("CUSTOM_ACTION", payload)
            // A malformed payload is logged and dropped without reaching the listener.
            val payloadJson = try {
                JSONObject(payload)
            } catch (e: Exception) {
                errorIxmeRioLog(e)
                return@post
            }
            listener.customAction(payloadJson)
        }
    }

    @JavascriptInterface
    fun SET_USER_NAME(payload: String) {
        webView.post {
            log("SET_USER_NAME", payload)
            listener.setUserName(payload)
        }
    }

    @JavascriptInterface
    fun SET_IS_PLAYING_VIDEO(payload: Boolean) {
        webView.post {
            log("SET_IS_PLAYING_VIDEO", payload.toString())
            listener.setIsPlayingVideo(payload)
        }
    }

    @JavascriptInterface
    fun DEBUG_LOG(payload: String) {
        webView.post {
            // Only logs; no listener method is called.
            log("DEBUG_LOG", payload)
        }
    }

    @JavascriptInterface
    fun ON_CAMPAIGN_STATUS_CHANGED(payload: String) {
        webView.post {
            log("ON_CAMPAIGN_STATUS_CHANGED", payload)
            listener.onCampaignStatusChanged(payload)
        }
    }

    @JavascriptInterface
    fun SET_POSTER_URL(payload: String?) {
        webView.post {
            log("SET_POSTER_URL", payload?.let { "'${it}'" } ?: "null")
            // A null URL is forwarded as is.
            listener.posterImageDownload(url = payload)
        }
    }

    private fun log(type: String, payload: String = "") {
        // Example: log("WRITTEN", "5") produces JavascriptInterface.WRITTEN(5).
        val log = "JavascriptInterface.${type}(${payload})"
        debugIxmeRioLog(log)
        // The callback is fetched again on each call, so the host receives every entry.
        listener.getWebLogCallback().invoke(log)
    }

    @Keep
    private data class ParsingShareData(
            val campaign: ParsingShareCampaign?,
            val campaignKey: String?,
            val shareUrl: String?
    )

    @Keep
    private data class ParsingShareCampaign(
            val campaignKey: String?,
            val title: String?,
            val description: String?,
            val posterUrl: String?
    )

    @Keep
    private data class ParsingChangedActivityType(
            val activityType: String?
    )
}
