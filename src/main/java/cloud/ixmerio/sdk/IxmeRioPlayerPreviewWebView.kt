/*
 * Hosts a WebView player preview inside a ConstraintLayout and turns calls from page scripts into
 * callbacks on one Listener. On construction the layout is inflated, chrome and page clients are
 * attached, and a bridge object is registered under a fixed script name. After that, load
 * progress, page completion and bridge calls go to whichever Listener is set at that moment, and
 * they are skipped while none is set. The heaviest path is setConfiguration, which decodes a
 * configuration string into several typed models and reports them in a fixed order ending with
 * completeConfiguration. The view keeps its own aspect-ratio and swipe-down state, and some bridge
 * events go to the IxmeRio object instead of the Listener.
 */
package cloud.ixmerio.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.extension.debugIxmeRioLog
import cloud.ixmerio.sdk.common.extension.errorIxmeRioLog
import cloud.ixmerio.sdk.common.webview.IxmeRioWebViewClient
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject

class IxmeRioPlayerPreviewWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Every bridge and client callback reads this at call time through a safe call, so while it is
     * null those events are skipped and isMuted/isPlaying answer false.
     */
    internal var listener: Listener? = null
    /**
     * Starts true and is overwritten only by the page's setSwipeDown bridge call, which also
     * forwards the value to the listener.
     */
    internal var isSwipeDown = true
    /**
     * Built with a plain SimpleOnGestureListener, so it only decides whether onTouchEvent consumes
     * a touch; no gesture callback is acted on here.
     */
    private val gestureDetector by lazy {
        GestureDetectorCompat(context, GestureDetector.SimpleOnGestureListener())
    }
    /**
     * With attachToRoot true the layout's children are added to this view and the returned View is
     * this layout itself, so findViewById below searches the inflated tree.
     */
    private val view: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.ixmerio_preview_webview, this, true)
    }

    /**
     * First read from setupWebView during init, which forces the inflation above.
     */
    private val webView by lazy { view.findViewById<WebView>(R.id.webView) }

    /**
     * Kotlin runs initializers and init blocks in declaration order, so this runs before the
     * aspect-ratio fields further down get their 9 and 16; code called synchronously from here
     * would see 0 in them.
     */
    init {
        setupWebView()
    }

    private fun setupWebView() {
        webView.webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                // Confirming at once and returning true tells the WebView the alert was handled,
                // so no dialog is shown and the script continues immediately.
                result?.confirm()
                return true
            }

            override fun onJsConfirm(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                // Same for confirm(): no dialog appears and the script's confirm() call receives
                // true.
                result?.confirm()
                return true
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // newProgress is the WebView's 0 to 100 load percentage, passed through unchanged.
                listener?.onWebViewLoadingProgressChanged(newProgress)
            }
        }
        webView.webViewClient = object : IxmeRioWebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Called after the superclass handling, so the listener hears of the finished page
                // only once IxmeRioWebViewClient has processed it.
                listener?.onWebViewPageFinished()
            }
        }
        // Most methods of this bridge listener only forward to the outer listener; the ones with
        // their own logic are command handling, configuration decoding, swipe-down and campaign
        // redirect.
        val appInterface = IxmeRioAppInterface(webView,
            object : IxmeRioAppInterfaceListener {
                override fun getWebLogCallback(): (String) -> Unit = { debugIxmeRioLog(it) }
                override fun close() {
                    listener?.close()
                }

                override fun customAction(obj: JSONObject) {
                    listener?.customAction(obj)
                }

                override fun downloadCoupon(coupon: String?) {
                    listener?.downloadCoupon(coupon)
                }

                override fun error(error: IxmeRioCommonError) {
                    listener?.error(error)
                }

                override fun isMuted(): Boolean {
                    // With no listener attached the page is told the video is unmuted; isPlaying
                    // below likewise answers false.
                    return listener?.isMuted ?: false
                }

                override fun isPlaying(): Boolean {
                    return listener?.isPlaying ?: false
                }

                override fun getLibraryVersionName(): String {
                    // The page receives this literal string; it is not read from build metadata.
                    return "1.7.1.1"
                }

                override fun navigation(url: String?) {
                    listener?.navigation(url)
                }

                override fun onCampaignStatusChanged(status: String) {
                    listener?.onCampaignStatusChanged(status)
                }

                override fun onChangedActivityType(activityType: String) {
                    listener?.onChangedActivityType(activityType)
                }

                override fun onChangedVideoExpanded(isExpanded: Boolean) {
                }

                override fun onChatClicked() {
                    listener?.onChatClicked()
                }

                override fun onClickShareButton(shareData: IxmeRioPlayerShareData) {
                    listener?.onClickShareButton(shareData)
                }

                override fun onConfigReceived(ratio: String) {
                    // A ratio sent this way goes straight to onAspectRatio, without the parsing
                    // and storing that setConfiguration does.
                    listener?.onAspectRatio(ratio)
                }

                override fun onPIPClicked() {
                    listener?.onPIPClicked()
                }

                override fun onReceivedCommand(
                    context: Context,
                    command: String,
                    data: JSONObject
                ) {
                    // EVENT_LOG payloads are first decoded into IxmeRioLog.Data; if decoding
                    // yields null, logging and onEvent are skipped but the command is still
                    // forwarded below.
                    if (command == "EVENT_LOG") {
                        val eventLogData = IxmeRioLog.Data.fromJSONObject(data)
                        eventLogData?.let {
                            IxmeRio.handler?.log(it)
                            IxmeRio.handler?.onEvent(
                                context,
                                it
                            )
                        }
                    }
                    // Every command, EVENT_LOG included, reaches the handler's onReceivedCommand,
                    // after any event logging.
                    IxmeRio.handler?.onReceivedCommand(
                        context,
                        command,
                        data
                    )
                }

                override fun onSuccessCampaignJoin() {
                    // Sets a global flag on IxmeRio, so it outlasts this view.
                    IxmeRio.setSuccessCampaignJoin(true)
                }

                override fun openDeeplink(url: Uri) {
                    // The listener receives the Uri's string form.
                    listener?.openDeeplink(url.toString())
                }

                override fun pause() {
                    listener?.pause()
                }

                override fun play() {
                    listener?.play()
                }

                override fun playSound(alias: String, url: String) {
                    listener?.playSound(alias, url)
                }

                override fun playVideoByWeb() {
                    listener?.playVideoByWeb()
                }

                override fun posterImageDownload(url: String?) {
                    listener?.onPosterImage(url)
                }

                override fun reloadVideo() {
                    listener?.reloadVideo()
                }

                override fun seekTo(position: Float) {
                    listener?.seekTo(position)
                }

                override fun setConfiguration(result: String) {
                    // Posting runs the parsing and every listener call below on the WebView's UI
                    // thread, whichever thread this method is called on.
                    webView.post {
                        try {
                            // A result that is not a JSON object throws JSONException here and
                            // ends in completeConfiguration(false) with no other callbacks.
                            val output = JSONObject(result)
                            val payload = try {
                                // A Gson failure yields a null payload instead of an error; every
                                // step below then falls back to its default, and configuration
                                // still reports success.
                                GsonBuilder().serializeNulls().create().fromJson<IxmeRioPlayerCampaignInternal?>(
                                    output.toString(), object :
                                        TypeToken<IxmeRioPlayerCampaignInternal>() {}.type
                                )
                            } catch (_: Exception) {
                                null
                            }
                            // configJson is decoded three times into different models; if it is
                            // not a JSON object, the JSONObject constructor throws before
                            // onCampaign, the outer catch runs, and none of the later callbacks
                            // fire.
                            payload?.configJson?.let {
                                val output = JSONObject(it)
                                val data = try {
                                    GsonBuilder().serializeNulls().create().fromJson<IxmeRioPlayerCampaign?>(
                                        output.toString(), object :
                                            TypeToken<IxmeRioPlayerCampaign>() {}.type
                                    )
                                } catch (_: Exception) {
                                    null
                                }
                                // onCampaign, and onBrand below, are called even when Gson fails
                                // and data is null.
                                listener?.onCampaign(data)
                            }
                            payload?.configJson?.let {
                                val output = JSONObject(it)
                                val data = try {
                                    GsonBuilder().serializeNulls().create().fromJson<IxmeRioPlayerBrand?>(
                                        output.toString(), object :
                                            TypeToken<IxmeRioPlayerBrand>() {}.type
                                    )
                                } catch (_: Exception) {
                                    null
                                }
                                listener?.onBrand(data)
                            }
                            payload?.configJson?.let {
                                val output = JSONObject(it)
                                val data = try {
                                    GsonBuilder().serializeNulls().create().fromJson<IxmeRioPlayerCampaignConfig?>(
                                        output.toString(), object :
                                            TypeToken<IxmeRioPlayerCampaignConfig>() {}.type
                                    )
                                } catch (_: Exception) {
                                    null
                                }
                                // Unlike the two models above, metadata is reported only when
                                // decoding succeeded.
                                data?.let {
                                    listener?.onCampaignMetaData(
                                        it
                                    )
                                }
                            }
                            // Example: "4:3" stores 4 and 3 and reports "4:3". A malformed value
                            // such as "wide" leaves the stored numbers, so the previous ratio is
                            // reported, "9:16" unless changed earlier. With no videoAspectRatio,
                            // "9:16" is sent directly and the stored value is untouched.
                            payload?.videoAspectRatio?.let {
                                setVideoAspectRatio(it)
                                listener?.onAspectRatio(getVideoAspectRatio())
                            } ?: run {
                                listener?.onAspectRatio("9:16")
                            }
                            // A null payload or a missing flag reports non-replay mode.
                            listener?.setMode(payload?.isReplay ?: false)
                            // Missing campaignInfo becomes an empty JSONObject rather than null.
                            listener?.onCampaignInfo(
                                JSONObject(
                                    payload?.campaignInfo ?: mapOf<String, Any?>()
                                )
                            )
                            // Reached only after all the callbacks above, so listeners can treat
                            // it as the end of one configuration pass.
                            listener?.completeConfiguration(true)
                        } catch (e: JSONException) {
                            errorIxmeRioLog(e)
                            listener?.completeConfiguration(false)
                        }
                    }
                }

                override fun setIsPlayingVideo(isPlaying: Boolean) {
                }

                override fun setLiveStreamUrl(url: String?) {
                    listener?.setLiveStreamUrl(url)
                }

                override fun setPlaybackSpeed(speed: Float) {
                }

                override fun setScreenOrientation(orientation: String) {
                }

                override fun setSwipeDown(isSwipeDown: Boolean) {
                    // Stored on the view before forwarding, so the field already matches what the
                    // listener is told.
                    this@IxmeRioPlayerPreviewWebView.isSwipeDown = isSwipeDown
                    listener?.setSwipeDown(isSwipeDown)
                }

                override fun setUserName(name: String) {
                    listener?.setUserName(name)
                }

                override fun setVideoMute(isMuted: Boolean) {
                    listener?.setVideoMute(isMuted)
                }

                override fun setVideoPosition(
                    x: Int,
                    y: Int,
                    width: Int,
                    height: Int,
                    animation: Boolean
                ) {
                }

                override fun stopSound(alias: String) {
                }

                override fun vibrate(type: String) {
                    listener?.onVibrate(type)
                }

                override fun videoInitialized() {
                    listener?.videoInitialized()
                }

                override fun willRedirectCampaign(campaignKey: String) {
                    // An empty key is ignored: the global key is not changed and the listener is
                    // not told.
                    if (campaignKey.isNotEmpty()) {
                        IxmeRio.setCampaignKey(campaignKey)
                        listener?.willRedirectCampaign(campaignKey)
                    }
                }

                override fun written(lastUpdateTime: Int) {
                    listener?.written(lastUpdateTime)
                }

            })

        // Page scripts reach the bridge under the name "IxmeRioAppInterface"; renaming it breaks
        // every call from the web side.
        webView.addJavascriptInterface(
            appInterface,
            "IxmeRioAppInterface"
        )
    }

    /**
     * Releases the WebView; after this call the WebView must not be used again.
     */
    fun destroy() {
        webView.destroy()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The gesture detector sees each event first; only when it reports the event unhandled
        // does the normal ConstraintLayout handling run.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }

    /**
     * Replaces any earlier listener; the bridge and clients read the field on each call, so the
     * new one takes effect from the next event.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setLandingUrl(url: String?) {
        // A null URL is ignored and the current page stays loaded.
        url ?: return
        webView.loadUrl(url)
    }

    /**
     * Reflects the last ratio stored by setVideoAspectRatio, "9:16" by default.
     */
    fun getVideoAspectRatio(): String {
        return "$videoNumerator:$videoDenominator"
    }

    /**
     * Changed only through setVideoAspectRatio, which runs inside setConfiguration.
     */
    private var videoNumerator: Int = 9
    private var videoDenominator: Int = 16

    /**
     * Needs exactly one colon: "16:9" sets both numbers, while "16:9:1" changes nothing. Each half
     * is parsed separately, so "4:x" updates only the numerator and, with the default denominator
     * in place, leaves "4:16".
     */
    private fun setVideoAspectRatio(ratio: String?) {
        ratio ?: return
        val split = ratio.split(":")
        if (split.size == 2) {
            videoNumerator = split[0].toIntOrNull() ?: return
            videoDenominator = split[1].toIntOrNull() ?: return
            debugIxmeRioLog("videoNumerator=$videoNumerator, videoDenominator=$videoDenominator")
        }
    }

    /**
     * Any listener must implement the abstract members; open ones do nothing by default, so a
     * caller overrides only the callbacks it needs.
     */
    abstract class Listener {
        abstract fun close()
        abstract fun completeConfiguration(result: Boolean)
        open fun customAction(obj: JSONObject) {}
        open fun downloadCoupon(coupon: String?) {}
        abstract fun error(error: IxmeRioCommonError)
        /**
         * Read whenever the page asks the bridge for mute or play state.
         */
        abstract val isMuted: Boolean
        abstract val isPlaying: Boolean
        open fun navigation(title: String?) {}
        abstract fun onAspectRatio(ratio: String)
        abstract fun onBrand(brand: IxmeRioPlayerBrand?)
        abstract fun onCampaign(campaign: IxmeRioPlayerCampaign?)
        open fun onCampaignInfo(info: JSONObject?) {}
        abstract fun onCampaignMetaData(metaData: IxmeRioPlayerCampaignConfig)
        open fun onCampaignStatusChanged(status: String?) {}
        open fun onChangedActivityType(activityType: String) {}
        open fun onChatClicked() {}
        open fun onClickShareButton(shareData: IxmeRioPlayerShareData) {}
        open fun onPIPClicked() {}
        abstract fun onPosterImage(url: String?)
        open fun onVibrate(type: String) {}
        abstract fun onWebViewLoadingProgressChanged(percent: Int)
        abstract fun onWebViewPageFinished()
        open fun openDeeplink(url: String) {}
        abstract fun pause()
        abstract fun play()
        open fun playSound(alias: String, url: String) {}
        abstract fun playVideoByWeb()
        open fun reloadVideo() {}
        open fun seekTo(position: Float) {}
        open fun setIsPlayingVideo(isPlaying: Boolean) {}
        abstract fun setLiveStreamUrl(url: String?)
        open fun setMode(isReplay: Boolean) {}
        open fun setSwipeDown(isSwipeDown: Boolean) {}
        open fun setUserName(name: String?) {}
        open fun setVideoMute(isMuted: Boolean) {}
        abstract fun videoInitialized()
        open fun willRedirectCampaign(campaignKey: String) {}
        open fun written(lastUpdateTime: Int) {}

    }
}
