/*
 * A RelativeLayout that stacks an ExoPlayer video surface, a poster image and a transparent
 * WebView overlay, with the web page driving playback through a JavaScript bridge. Calls from the
 * page into JsInterface are posted onto the view's thread and set the stream URL, mute, seek
 * position and replay mode, which feed setupPlayer and startPlayback. Player events flow back the
 * other way through IxmeRioWebController as playing state, duration, current time and ID3
 * metadata. Both directions share mutable fields such as liveStreamUrl, playerState, replayMode,
 * seekPositionSeconds and muted. A player must exist before startPlayback can act, detaching
 * releases it, and reattaching rebuilds it when a URL is still set.
 */
package cloud.ixmerio.sdk

import a.IxmeRioChromeClient
import a.IxmeRioEventListener
import a.IxmeRioWebController
import a.IxmeRioWebViewClient
import a.SoundPlayer
import a.SwipeDownListener

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Outline
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import b.IxmeRioLog

import cloud.ixmerio.sdk.ui.CornerRoundedImageView
import cloud.ixmerio.sdk.ui.IxmeRioWebView

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.BinaryFrame
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.video.VideoSize

import java.net.URL

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class IxmeRioPlayerView: RelativeLayout {

    /**
     * Assigned in initializeViews from the system service and used only by vibrateByIntensity.
     */
    private lateinit var vibratorService: Vibrator
    private var backgroundImageView: CornerRoundedImageView? = null
    private var playerView: PlayerView? = null
    /**
     * Assigned in initializeViews, which the constructor always runs, so it is set before any
     * bridge call or player callback can reach it.
     */
    lateinit var webView: IxmeRioWebView
    private var player: ExoPlayer? = null
    private var listener: IxmeRioEventListener? = null
    private var webController: IxmeRioWebController? = null
    /**
     * Non-null only while a URL is set and a player exists; startDurationCheck creates it and
     * releasePlayer clears it.
     */
    private var progressTracker: ProgressTracker? = null
    /**
     * The retry action runs only while a stream URL is still set: it stops, releases and drops the
     * current player, then setupPlayer(true) builds a new one and queues startPlayback a second
     * later. releasePlayer is not used here, so the existing progressTracker survives and keeps
     * reporting, because its run reads whichever player is current.
     */
    private val retryScheduler = RetryScheduler{
        if(liveStreamUrl.isNotEmpty()) {
            logEvent("stopVideo", "")
            this.player?.stop()
            this.player?.release()
            this.player = null
            setupPlayer(true)
        }
    }
    /**
     * Non-null only while a delayed startPlayback is queued, which keeps startDurationCheck from
     * queuing a second one.
     */
    private var delayHandler: Handler? = null

    /**
     * Replay position in seconds, multiplied by 1000 when seeking. SET_CONF resets it to 0, and so
     * does the end of a replay.
     */
    private var seekPositionSeconds: Float = 0f
    private var soundPlayer: SoundPlayer? = null

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)


    /**
     * The styled attributes are read and recycled before initializeViews inflates the children. At
     * this point setPreview has no player and setCornerRounded has no views to update, so
     * initializeViews applies the rounding again once the views exist.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int?) : super(context, attrs, defStyleAttr!!) {
        val attributes = context?.obtainStyledAttributes(attrs, R.styleable.IxmeRioPlayerView, 0, 0)
        accessKey = attributes?.getString(R.styleable.IxmeRioPlayerView_sl_accessKey)
        setCornerRounded(attributes?.getBoolean(R.styleable.IxmeRioPlayerView_sl_cornerRounded, false) ?: false)
        setPreview(attributes?.getBoolean(R.styleable.IxmeRioPlayerView_sl_preview, false) ?: false)
        // A preview always starts silent. Otherwise the global mute-on-start setting decides: for
        // example, preview=false with isMuteWhenPlayStart() true gives muted=true, and setupPlayer
        // then builds the player at volume 0.
        muted = if (preview) preview else IxmeRio.isMuteWhenPlayStart()
        attributes?.recycle()
        initializeViews(context)
    }

    private var muted: Boolean = false

    var accessKey: String? = ""

    var campaignKey: String? = ""

    private var preview: Boolean = false

    /**
     * Changes the volume of an existing player only. Audio-focus handling is fixed when the player
     * is built in setupPlayer, so that part takes effect with the next player.
     */
    fun setPreview(preview: Boolean) {
        this.preview = preview
        player?.volume = if (preview) 0f else 1f
    }

    private var cornerRounded: Boolean = false

    /**
     * Stored first because updateCornerRounding and the outline provider read the field rather
     * than a parameter.
     */
    fun setCornerRounded(cornerRounded: Boolean) {
        this.cornerRounded = cornerRounded
        updateCornerRounding()
    }

    /**
     * A single instance is shared by every player that setupPlayer builds.
     */
    private val loadPolicy = RetryPolicy()

    /**
     * When true, startPlayback resumes from seekPositionSeconds, and reaching the end pauses the
     * player and resets the stored position to 0.
     */
    private var replayMode = false

    fun setReplayMode(replayMode: Boolean) {
        this.replayMode = replayMode
    }

    /**
     * The page sets this through ENABLE_SWIPE_DOWN and DISABLE_SWIPE_DOWN. It is internal, so
     * other classes in the module can read it.
     */
    internal var swipeDownEnabled: Boolean = true
    /**
     * Holds the last state reported by onPlaybackStateChanged. startPlayback, onIsPlayingChanged
     * and SET_LIVE_STREAM_URL read it, and onDetachedFromWindow resets it to IDLE.
     */
    private var playerState: Int = Player.STATE_IDLE
    /**
     * An empty string means no stream, and startPlayback, the retry action and
     * startDurationCheck's tracker all skip their work on it.
     */
    private var liveStreamUrl = ""

    /**
     * Builds a player only when none exists, so repeated calls do not create duplicates. Either
     * way it then starts the progress tracker and, when preparePlay is true, queues startPlayback
     * one second later.
     */
    private fun setupPlayer(preparePlay: Boolean = false) {
        if (player == null) {
            // The HTTP source follows redirects that switch between http and https.
            val dataSourceFactory = DefaultDataSourceFactory(
                context,
                DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true),
            )

            val loadControlBuilder = DefaultLoadControl.Builder()
            val audioAttributes: AudioAttributes = AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.CONTENT_TYPE_MOVIE)
                .build()
            // The second argument of setAudioAttributes turns on audio-focus handling only outside
            // preview, so a preview player does not react to other apps taking focus. The retry
            // policy is applied through the media source factory.
            player = ExoPlayer.Builder(context).setAudioAttributes(audioAttributes,!preview).setMediaSourceFactory(
                DefaultMediaSourceFactory(dataSourceFactory).setLoadErrorHandlingPolicy(
                    loadPolicy
                )
            ).setLoadControl(loadControlBuilder.build()).build().also { it ->
                it.volume = if (preview || muted) 0f else 1f
                // The transparent shutter lets the poster image behind the surface show through
                // until the first frame is drawn.
                playerView?.player = it
                playerView?.setShutterBackgroundColor(Color.TRANSPARENT)

                it.addListener(object : Player.Listener {
                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        IxmeRioLog.log("onIsPlayingChanged : playerState=${playerState}, isPlaying=${isPlaying}")
                        // The surface becomes visible only when the player is playing and not
                        // buffering.
                        if(playerState != Player.STATE_BUFFERING && isPlaying) {
                            playerView?.visibility = VISIBLE
                        }
                        // In replay, the end of the stream pauses the player and rewinds the
                        // stored position, so the next startPlayback begins at 0.
                        if(replayMode && (!isPlaying && playerState == Player.STATE_ENDED)) {
                            seekPositionSeconds = 0f
                            player?.pause()
                        }

                        // Any real playback cancels a pending retry and clears the page's waiting
                        // flag before the playing state is reported.
                        if(isPlaying){
                            retryScheduler.stopRetry()
                            webController?.isWaiting = false
                        }
                        webController?.setPlaying(isPlaying)
                    }

                    // Collects only the ID3 binary frames into one JSON object keyed by frame id,
                    // each value Base64 without line breaks. For example, two binary frames become
                    // {"id1":"…","id2":"…"}. Nothing is sent when there are no binary frames.
                    override fun onMetadata(metadata: Metadata) {
                        val jsonObject = JSONObject()
                        for (idx in 0 until metadata.length()) {
                            val entry = metadata.get(idx)
                            if (entry is BinaryFrame) {
                                jsonObject.put(entry.id, Base64.encodeToString(entry.data, Base64.NO_WRAP))
                            }
                        }
                        if (jsonObject.length() > 0) {
                            webController?.sendMetadata(jsonObject.toString())
                        }
                    }

                    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                        IxmeRioLog.log("onPlayWhenReadyChanged: playWhenReady[${playWhenReady}], reason[${reason}]")
                        // Only a pause caused by losing audio focus is handled here. A preview
                        // resumes at once, a replay reports paused to the page, and a live stream
                        // marks the page as waiting.
                        if(!playWhenReady && reason == Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS) {
                            if (preview) {
                                player?.play()
                            } else {
                                if(replayMode) webController?.setPlaying(false)
                                else webController?.isWaiting = true
                            }
                        }
                    }

                    override fun onPlaybackStateChanged(state: Int) {
                        IxmeRioLog.log("onPlaybackStateChanged : state=$state(${when(state){
                            Player.STATE_IDLE -> "STATE_IDLE"
                            Player.STATE_BUFFERING -> "STATE_BUFFERING"
                            Player.STATE_ENDED -> "STATE_ENDED"
                            Player.STATE_READY -> "STATE_READY"
                            else -> "STATE_UNKNOWN"
                        }})")

                        // Stored before any other handling so that the other callbacks and
                        // startPlayback see the new state.
                        playerState = state

                        if(playerState == Player.STATE_READY){
                            // Converts the duration from milliseconds to seconds for the page; for
                            // example, 90500 ms becomes 90.5. Nothing is sent once the player has
                            // been released.
                            player?.duration.let { value ->
                                value?.let {
                                    webController?.setDuration(it.toFloat()/1000f)
                                }
                            }
                        }

                    }

                    // Errors are retried only while a URL is set. RetryScheduler.start ignores
                    // calls while a retry is pending, so a burst of errors schedules only one
                    // rebuild.
                    override fun onPlayerError(error: PlaybackException) {
                        IxmeRioLog.log("onPlayerError: position=${player?.currentPosition}, error=$error")
                        logEvent("retry", "liveStreamUrl=${liveStreamUrl}")
                        if(liveStreamUrl.isNotEmpty()) {
                            retryScheduler.start()
                        }
                    }

                    override fun onRenderedFirstFrame() {
                        IxmeRioLog.log("onRenderedFirstFrame")
                    }

                    override fun onSurfaceSizeChanged(width: Int, height: Int) {
                        IxmeRioLog.log("onSurfaceSizeChanged : $width / $height")
                    }

                    override fun onVideoSizeChanged(videoSize: VideoSize) {
                        IxmeRioLog.log("onVideoSizeChanged : width=${videoSize.width}, height=${videoSize.height}")
                    }
                })
            }
        }
        // Runs even when the player already existed, so a repeated call can still start the
        // tracker or queue playback.
        startDurationCheck(preparePlay)
        playerView?.visibility = View.VISIBLE
    }

    /**
     * Loads liveStreamUrl into the current player and starts it. It returns early when no URL is
     * set or while buffering, so a stream that is still loading is not prepared again. With no
     * player, every player call here does nothing.
     */
    private fun startPlayback(){
        logEvent("playWithPrepare", "liveStreamUrl=${liveStreamUrl}")
        if(liveStreamUrl.isEmpty()) {
            logEvent("playWithPrepare", "liveStreamUrl 없음. return ~")
            return
        }
        if(playerState == Player.STATE_BUFFERING) {
            logEvent("playWithPrepare", "버퍼링중 ... return ~ ")
            return
        }
        val url = liveStreamUrl
        logEvent("prepare", url)
        val mediaItem: MediaItem = MediaItem.fromUri(url)
        player?.setMediaItem(mediaItem)
        player?.prepare()

        // After a finished stream, rewinding to 0 lets a live start play again from the beginning.
        if (playerState == Player.STATE_ENDED) {
            player?.seekTo(0)
        }

        // In replay, the page is told playing=true first, then the player starts and seeks to the
        // saved position; for example, 12.5 s seeks to 12500 ms. A live stream simply plays from
        // its default position.
        val playLog = if(replayMode) {
            webController?.setPlaying(true)
            player?.play()
            player?.seekTo((seekPositionSeconds*1000).toLong())
            "Replay ${seekPositionSeconds}초 재생시작!"
        } else {
            player?.play()
            "Live 재생시작!"
        }

        logEvent("playWithPrepare", playLog)
    }

    /**
     * The tracker is stopped before the player is released. Neither the retry scheduler nor a
     * queued delayed startPlayback is cancelled here, and a delayed start that runs later finds no
     * player, so its calls do nothing.
     */
    private fun releasePlayer() {
        logEvent("releasePlayer", "")
        progressTracker?.stop()
        progressTracker = null
        player?.stop()
        player?.release()
        player = null
    }

    /**
     * Rebuilds without preparePlay, so callers start playback themselves, as RELOAD_VIDEO does.
     */
    private fun resetPlayer() {
        logEvent("resetPlayer", "")
        releasePlayer()
        setupPlayer()
    }

    /**
     * Rounded mode gives the image a drawable background and the player a 25 px outline radius
     * with clipping. Square mode gives the image a black background and a zero radius with
     * clipping off.
     */
    private fun updateCornerRounding() {
        IxmeRioLog.log("isCornerRounded=${cornerRounded}")
        backgroundImageView?.apply {
            isCornerRoundedEnabled = cornerRounded
            if (cornerRounded) {
                setBackgroundResource(R.drawable.shape_imageview_bg)
            } else {
                setBackgroundColor(ContextCompat.getColor(this@IxmeRioPlayerView.context!!, android.R.color.black))
            }
        }
        // The provider reads cornerRounded each time the outline is computed, not when the
        // provider is created.
        playerView?.outlineProvider = object: ViewOutlineProvider(){
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, if(cornerRounded) 25f else 0f)
            }
        }
        playerView?.clipToOutline = cornerRounded
    }

    /**
     * Inflates the layout into this view and creates webController, which every bridge callback
     * and player callback uses. It therefore runs from the constructor, before the page can load.
     */
    private fun initializeViews(context: Context?) {
        IxmeRioLog.log("initializeViews")
        val view = inflate(context, R.layout.ixmerio_player_view, this)
        backgroundImageView = view.findViewById(R.id.backgroundImage)
        playerView = view.findViewById(R.id.playerView)
        webView = view.findViewById(R.id.webView)
        webController = IxmeRioWebController(webView)
        vibratorService = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        updateCornerRounding()

        webView.apply {
            setBackgroundColor(Color.TRANSPARENT)
            // The swipe listener is given this view, from which it can read swipeDownEnabled.
            setOnSwipeDown(SwipeDownListener(this@IxmeRioPlayerView))

            // The page sees this token in its user agent, and GET_SDK_VERSION returns the same
            // literal, so the two values must change together.
            val versionStr = "1.2.7"
            var ua = settings.userAgentString
            ua += " ixmerio/$versionStr"
            settings.userAgentString = ua

            settings.javaScriptEnabled = true
            settings.defaultTextEncodingName = "UTF-8"
            settings.setJavaScriptCanOpenWindowsAutomatically(true)
            settings.setDomStorageEnabled(true)
            settings.setSupportMultipleWindows(true)
            // A fixed 100% zoom stops the overlay text from scaling with the system font size.
            settings.textZoom = 100
            webChromeClient = IxmeRioChromeClient(this@IxmeRioPlayerView)
            webViewClient = IxmeRioWebViewClient(this@IxmeRioPlayerView)
            // Exposes JsInterface to page script as IxmeRioAppInterface. WebView calls its
            // annotated methods on a background thread, which is why nearly every method posts its
            // work to the view.
            addJavascriptInterface(JsInterface(), "IxmeRioAppInterface")
        }
    }

    /**
     * Does nothing without a player. The tracker is created only when a URL is set and none exists
     * yet, and at most one delayed startPlayback is queued; it clears delayHandler when it runs,
     * so later calls can queue again.
     */
    private fun startDurationCheck(play: Boolean) {
        if (player == null) {
            return
        }
        if(liveStreamUrl.isNotEmpty()) {
            if (progressTracker == null) {
                logEvent("startDurationCheck", "")
                progressTracker = ProgressTracker{
                    webController?.setCurrentTime(it/1000f)
                }.also { it.start() }
            }
        }
        if(play && delayHandler == null) {
            delayHandler = Handler(Looper.getMainLooper()).apply {
                postDelayed({
                    startPlayback()
                    delayHandler = null
                }, 1_000)
            }
        }
    }

    private fun logEvent(event: String, params: String) {
        IxmeRioLog.log("IxmeRioPlayerView::$event >> $params")
    }

    /**
     * In preview every touch is taken by this view, so the WebView and the player surface receive
     * no input.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return preview
    }

    /**
     * Detaching released the player, so returning to the window with a URL still set rebuilds it
     * and queues playback.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (liveStreamUrl.isNotEmpty() && player == null) {
            setupPlayer(true)
        }
    }

    /**
     * The retry is cancelled first so it cannot rebuild a player after the release. playerState is
     * reset so that a later SET_LIVE_STREAM_URL with the same URL is not skipped as READY or
     * BUFFERING.
     */
    override fun onDetachedFromWindow() {
        retryScheduler.stopRetry()
        releasePlayer()
        playerState = Player.STATE_IDLE
        super.onDetachedFromWindow()
    }

    fun setChatListMarginBottom(margin: Int){
        webController?.setChatListMargin(margin)
    }

    internal fun setLandingPageUrl(url: String) {
        // The preview flag is joined with '&'; for example, "…?a=1" becomes "…?a=1&preview=1".
        val appendedUrl = "${url}${if(preview) "&preview=1" else ""}"
        webView.loadUrl(appendedUrl)
        logEvent("setLandingPageUrl", appendedUrl)
        // In preview the page still loads but stays hidden, leaving only the video and poster
        // visible.
        webView.visibility = if(preview) GONE else VISIBLE
    }

    fun setOnIxmeRioPlayerListener(listener: IxmeRioEventListener?) {
        this.listener = listener
    }

    fun setResizeMode(@AspectRatioFrameLayout.ResizeMode resizeMode: Int) {
        playerView?.resizeMode = resizeMode
    }

    /**
     * Bridge object for page script. The three channel strings are compared against metadata.type
     * in onReceiveIxmerioEvent.
     */
    inner class JsInterface {

        private val internalChannel = "INTERNAL_MESSAGE"
        private val videoControlChannel = "VIDEO_CONTROL"
        private val userCallbackChannel = "USER_IMPLEMENTS_CALLBACK"

        private fun logJsCall(functionName: String, param: String?){
            IxmeRioLog.log("JavascriptInterface.$functionName::$param")
        }

        @JavascriptInterface
        fun CLOSE() {
            // Posting moves the listener call onto the view's thread.
            this@IxmeRioPlayerView.webView.post {
                logJsCall("CLOSE","")
                listener?.close()
            }
        }

        @JavascriptInterface
        fun DISABLE_SWIPE_DOWN(){
            this@IxmeRioPlayerView.webView.post {
                logJsCall("DISABLE_SWIPE_DOWN","")
                swipeDownEnabled = false
            }
        }

        @JavascriptInterface
        fun ENABLE_SWIPE_DOWN(){
            this@IxmeRioPlayerView.webView.post {
                logJsCall("ENABLE_SWIPE_DOWN","")
                swipeDownEnabled = true
            }
        }

        @JavascriptInterface
        fun DEBUG_LOG(log: String) {
            this@IxmeRioPlayerView.webView.post {
                logJsCall("DEBUG_LOG",log)
            }        }

        @JavascriptInterface
        fun DOWNLOAD_COUPON(id: String?) {
            this@IxmeRioPlayerView.webView.post {
                logJsCall("DOWNLOAD_COUPON","id=$id")
                // A null id is ignored. Both couponResult overloads, one with enum values and one
                // with plain strings, forward to the page tagged with the same coupon id.
                if(id!=null) {
                    IxmeRio.downloadCoupon(
                        context, id,
                        object : IxmeRioHandlerCallback {
                            override fun complete() {
                                webController?.completeDownload(id)
                            }

                            override fun couponResult(
                                success: Boolean,
                                msg: String?,
                                couponStatus: IxmeRio.CouponPopupStatus,
                                resultAlertType: IxmeRio.CouponPopupResultAlertType?
                            ) {
                                webController?.couponResult(
                                    id,
                                    success,
                                    msg,
                                    couponStatus,
                                    resultAlertType
                                );
                            }

                            override fun couponResult(
                                success: Boolean,
                                message: String,
                                couponStatus: String,
                                alertType: String
                            ) {
                                webController?.couponResult(
                                    id,
                                    success,
                                    message,
                                    couponStatus,
                                    alertType
                                )
                            }
                        }
                    )
                }
            }
        }

        @JavascriptInterface
        fun CUSTOM_ACTION(json: String) {
            this@IxmeRioPlayerView.webView.post {
                logJsCall("CUSTOM_ACTION",json)
                try {
                    val messageJson = JSONObject(json)
                    val id = messageJson.getString("id")
                    val type = messageJson.getString("type")
                    val payload = messageJson.getString("payload")
                    IxmeRio.customAction(context, id, type, payload, object :IxmeRioHandlerCallback{
                        override fun complete() {
                            webController?.completeCustomAction(id)
                        }

                        override fun customActionResult(
                            success: Boolean,
                            msg: String?,
                            couponStatus: IxmeRio.CouponPopupStatus,
                            resultAlertType: IxmeRio.CouponPopupResultAlertType?
                        ) {
                            webController?.customActionResult(id, success, msg, couponStatus, resultAlertType)
                        }

                        override fun customActionResult(
                            success: Boolean,
                            message: String,
                            couponStatus: String,
                            alertType: String
                        ) {
                            webController?.customActionResult(id, success, message, couponStatus, alertType)
                        }
                    })
                } catch (e: Exception) {
                    IxmeRioLog.log(e)
                }
            }        }

        @JavascriptInterface
        fun ENTER_PIP() {
            this@IxmeRioPlayerView.webView.post {
                logJsCall("ENTER_PIP","")
                listener?.enterPip()
            }
        }

        @JavascriptInterface
        fun ERROR(code: String, message: String) {
            this@IxmeRioPlayerView.webView.post {
                logJsCall("ERROR","code=$code, message=$message")
                // Both handler methods receive the same code and message.
                IxmeRio.handler.error(context, code, message)
                IxmeRio.handler.onError(context, code, message)
            }
        }

        @JavascriptInterface
        fun SYSTEM_INIT() {
            this@IxmeRioPlayerView.webView.post {
                logJsCall("SYSTEM_INIT","")
                // The join flag is reset every time the page initializes, and set again only by an
                // ON_SUCCESS_CAMPAIGN_JOIN event.
                IxmeRio.isSuccessCampaignJoin = false
                webController?.initialize()
                // A preview leaves the page's mute state untouched.
                if(preview) return@post
                webController?.setMuted(IxmeRio.isMuteWhenPlayStart())
            }        }

        @JavascriptInterface
        fun SHOW_CHAT_INPUT() {
            this@IxmeRioPlayerView.webView.post {
                logJsCall("SHOW_CHAT_INPUT","")
                listener?.showChatInput()
            }        }

        @JavascriptInterface
        fun NAVIGATION(url: String?) {
            this@IxmeRioPlayerView.webView.post {
                logJsCall("NAVIGATION", url)
                if (url != null) {
                    listener?.navigate(url)
                }
            }
        }

        @JavascriptInterface
        fun CLICK_SHARE_BTN(shareUrl: String) {
            this@IxmeRioPlayerView.webView.post {
                logJsCall("CLICK_SHARE_BTN", "scheme or url=${shareUrl}")
                IxmeRio.handler.handleShare(context, shareUrl)
                // The WebView is made visible again on a new main-thread message about 1 ms after
                // handleShare returns.
                Handler(Looper.getMainLooper()).postDelayed({
                    showWebView()
                },1)
            }
        }

        private fun showWebView() {
            webView.visibility = VISIBLE
        }

        @JavascriptInterface
        fun SET_CONF(payload: String) {
            this@IxmeRioPlayerView.webView.post {
                logJsCall("SET_CONF", payload)
                // Each new configuration clears the replay position. The first four keys are
                // required, and a missing one skips the handler and listener calls. isReplay is
                // optional, and when it is absent replayMode keeps its previous value.
                seekPositionSeconds = 0f
                try {
                    JSONObject(payload).apply {
                        val hint = getString("chatInputPlaceholderText")
                        val sendBtnText = getString("chatInputSendText")
                        val chatInputMaxLength = getInt("chatInputMaxLength")
                        val campaignInfo = getJSONObject("campaignInfo")
                        try{
                            replayMode = getBoolean("isReplay")
                        }catch(e: Exception){
                            IxmeRioLog.log(e)
                        }

                        IxmeRio.handler.campaignInfo(campaignInfo)
                        IxmeRio.handler.onCampaignInfo(campaignInfo)

                        listener?.setChatInput(hint, sendBtnText, chatInputMaxLength)

                    }                } catch (e: Exception) {
                    IxmeRioLog.log(e)
                }
            }        }

        @JavascriptInterface
        fun SET_LIVE_STREAM_URL(url: String?) {
            this@IxmeRioPlayerView.webView.post {
                logJsCall("SET_LIVE_STREAM_URL", url)
                // A null or empty URL acts only when a stream was set: it releases the player,
                // hides the surface and cancels any retry.
                if(url==null || url.isEmpty()) {
                    if (liveStreamUrl.isNotEmpty()) {
                        liveStreamUrl = ""
                        releasePlayer()
                        playerView?.visibility = GONE
                        retryScheduler.stopRetry()
                    }
                } else {
                    // The same URL is ignored while the player is ready or buffering, so repeated
                    // calls do not restart the stream. Otherwise playback starts at once, with no
                    // one-second delay.
                    if(liveStreamUrl==url && (playerState == Player.STATE_READY || playerState == Player.STATE_BUFFERING)) return@post
                    liveStreamUrl = url
                    setupPlayer()
                    startPlayback()
                }
            }
        }

        @JavascriptInterface
        fun WRITTEN(result: Int) {
            this@IxmeRioPlayerView.webView.post {
                logJsCall("WRITTEN", "result=$result")
                listener?.onWritten(result)
            }
        }


        @JavascriptInterface
        fun GET_SDK_VERSION():String {
            // Must match the token appended to the user agent in initializeViews.
            val version = "1.2.7"
            logJsCall("GET_SDK_VERSION",version)
            return version
        }

        @JavascriptInterface
        fun ON_CAMPAIGN_STATUS_CHANGED(status: String) {
            this@IxmeRioPlayerView.webView.post {
                logJsCall("ON_CAMPAIGN_STATUS_CHANGED", "status=$status")
                IxmeRio.handler.changeCampaignStatus(context, status)
                IxmeRio.handler.onChangeCampaignStatus(context, status)
            }
        }

        @JavascriptInterface
        fun PLAY_VIDEO() {
            this@IxmeRioPlayerView.webView.post {
                logJsCall("PLAY_VIDEO","")
                startPlayback()
            }        }

        @JavascriptInterface
        fun RELOAD_VIDEO() {
            this@IxmeRioPlayerView.webView.post {
                logJsCall("RELOAD_VIDEO","")
                resetPlayer()
                startPlayback()
            }        }

        @JavascriptInterface
        fun SET_POSTER_URL(url: String?) {
            this@IxmeRioPlayerView.webView.post {
                logJsCall("SET_POSTER_URL", url)
                // A null or empty URL clears the poster. A network URL is fetched with a 3 s
                // connect timeout, and any other string is read as a file path. A failed or
                // undecodable image leaves the current poster in place.
                val dispatcher = Dispatchers.Default
                // Decodes the poster off the main thread and shows it on the background image
                CoroutineScope(Dispatchers.Main).launch {
                    if(url.isNullOrEmpty()) {
                        backgroundImageView?.setImageDrawable(null)
                        return@launch
                    }
                    val result = withContext(dispatcher) {
                        if (URLUtil.isNetworkUrl(url)) {
                            try {
                                val connection = URL(url).openConnection()
                                connection.connectTimeout = 3000
                                connection.connect()
                                val iStream = connection.getInputStream()
                                BitmapFactory.decodeStream(iStream)
                            } catch (e: java.lang.Exception) {
                                IxmeRioLog.log(e)
                                null
                            }
                        } else {
                            try {
                                BitmapFactory.decodeFile(url)
                            } catch (e: java.lang.Exception) {
                                IxmeRioLog.log(e)
                                null
                            }
                        }
                    }
                    result?.let {
                        backgroundImageView?.setImageBitmap(it)
                    }
                }
            }
        }

        @JavascriptInterface
        fun SET_USER_NAME(payload: String) {
            webView.post {
                logJsCall("SET_USER_NAME", payload)
                try {
                    val jsonObject = JSONObject(payload)
                    IxmeRio.handler.onSetUserName(jsonObject)
                } catch (e:Exception){
                    IxmeRioLog.log(e)
                }
            }
        }

        @JavascriptInterface
        fun onReceiveIxmerioEvent(ixmerioEvent: String, eventPayload: String?) {
            this@IxmeRioPlayerView.webView.post {
                logJsCall("onReceiveIxmerioEvent", "onReceiveIxmerioEvent >> ixmerioEvent=$ixmerioEvent, payload=$eventPayload")
                try{
                    val name = JSONObject(ixmerioEvent).getString("name")
                    val type = JSONObject(ixmerioEvent).getJSONObject("metadata")["type"]

                    // metadata.type comes back as Any, and == compares it with the String through
                    // equals.
                    if(type==userCallbackChannel) {
                        if("ON_SUCCESS_CAMPAIGN_JOIN".compareTo(name)==0) {
                            IxmeRio.isSuccessCampaignJoin = true
                        }
                        IxmeRio.handler.onReceivedCommand(context, name, JSONObject(eventPayload ?: "{}"))
                    } else if(type==internalChannel || type==videoControlChannel) {
                        when(name) {
                            "SET_SOUNDS" -> {
                                eventPayload?.let{
                                    val sound = JSONObject(it).getJSONArray("sounds")
                                    // A new SoundPlayer replaces the previous one. PLAY_SOUND
                                    // before any SET_SOUNDS has no player and does nothing.
                                    soundPlayer = SoundPlayer(context, sound)
                                }
                            }
                            "PLAY_SOUND" -> {
                                eventPayload?.let{

                                    JSONObject(it).apply {
                                        val alias = getString("alias")
                                        val url = getString("url")
                                        soundPlayer?.play(alias, url)
                                    }
                                }
                            }
                            "VIBRATE" -> {
                                eventPayload?.let{
                                    JSONObject(it).getString("type").let {
                                        vibrateByIntensity(it)
                                    }
                                }
                            }
                            "OPEN_DEEPLINK" -> {
                                eventPayload?.let{
                                    JSONObject(it).getString("scheme").let {
                                        // If parsing the scheme or starting the activity fails,
                                        // the catch below logs it and onDeeplinkOpened is not
                                        // called.
                                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                                        context.startActivity(intent)
                                        listener?.onDeeplinkOpened()
                                    }
                                }
                            }
                        }
                    }
                } catch(e: Exception){
                    IxmeRioLog.log(e)
                }
            }
        }

        /**
         * Maps the type to an amplitude: LIGHT gives 70, MEDIUM 110, HEAVY 250 and anything else
         * 30. The result is one 15 ms waveform step with -1, meaning no repeat. Before API 26 the
         * amplitude cannot be passed and is dropped.
         */
        private fun vibrateByIntensity(type: String){
            val amplitude = when(type) {
                "LIGHT" -> 70
                "MEDIUM" -> 110
                "HEAVY" -> 250
                else -> 30
            }
            val vibrationPeriod =longArrayOf(15)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibratorService.vibrate(VibrationEffect.createWaveform(vibrationPeriod, intArrayOf(amplitude), -1))
            } else {
                vibratorService.vibrate(vibrationPeriod, -1)
            }
        }

        @JavascriptInterface
        fun PAUSE_VIDEO() {
            this@IxmeRioPlayerView.webView.post {
                logJsCall("PAUSE_VIDEO","")
                player?.pause()
            }
        }

        @JavascriptInterface
        fun SET_IS_PLAYING_VIDEO(isPlayingVideo: Boolean) {
            this@IxmeRioPlayerView.webView.post {
                logJsCall("SET_IS_PLAYING_VIDEO", "isPlayingVideo=$isPlayingVideo")
                // Runs inside a post, so PLAY_VIDEO and PAUSE_VIDEO post again and their work
                // happens one message later.
                if(isPlayingVideo) {
                    PLAY_VIDEO()
                } else {
                    PAUSE_VIDEO()
                }
            }
        }

        @JavascriptInterface
        fun SET_VIDEO_MUTE(_isMuted: Boolean) {
            this@IxmeRioPlayerView.webView.post {
                logJsCall("SET_VIDEO_MUTE", "_isMuted=$_isMuted")
                // The field also decides the volume of the next player built by setupPlayer.
                muted = _isMuted
                player?.volume = if (muted) 0f else 1f
            }
        }

        @JavascriptInterface
        fun SET_VIDEO_CURRENT_TIME(value: Float){
            this@IxmeRioPlayerView.webView.post {
                logJsCall("SET_VIDEO_CURRENT_TIME", "value=$value")
                // The stored value lets a later replay startPlayback resume here, and the current
                // player seeks now; for example, 3.25 s becomes 3250 ms.
                seekPositionSeconds = value
                player?.seekTo((value * 1000).toLong())
            }
        }

        @JavascriptInterface
        fun REPLAY(width: Int, height: Int) {
            this@IxmeRioPlayerView.webView.post {
                logJsCall("REPLAY", "width=$width, height=$height")
                // Width and height are only logged; the call only switches on replay mode.
                replayMode = true
            }        }
    }

    // Reports the playback position every 500 ms while the player is playing
    inner class ProgressTracker(private val positionCallback: (position: Long) -> Unit): Runnable {
        /**
         * A non-null handler means the tracker is running, so start does nothing on a second call.
         */
        private var handler: Handler? = null

        fun start() {
            if(handler==null) {
                IxmeRioLog.log("ProgressTracker start()")
                handler = Handler(Looper.getMainLooper()).apply { post(this@ProgressTracker) }
            }
        }

        fun stop() {
            IxmeRioLog.log("ProgressTracker stop()")
            handler?.removeCallbacks(this)
            handler = null
        }


        /**
         * Reschedules itself every 500 ms for as long as the handler is set. A position is
         * reported only while playing and when it is above zero; for example, 1500 ms reaches the
         * page as 1.5 s.
         */
        override fun run() {
            player?.also {
                if(it.isPlaying) {
                    val position = it.currentPosition
                    if (position > 0) {
                        positionCallback(position)
                    }
                }
            }
            handler?.postDelayed(this, 500)
        }
    }
    // Runs the retry callback once after a delay; stopping resets the delay to 5 s
    inner class RetryScheduler(private val retryCallback: () -> Unit):Runnable{
        /**
         * Set to null by stopRetry and recreated by the next start.
         */
        private var retryHandler: Handler? = null
        private var retryPending = false
        /**
         * The first retry waits 2 s. Nothing sets the delay back to 2 s, so after any stopRetry
         * every later retry waits 5 s.
         */
        private var retryDelayMs = 2_000L
        fun start() {
            IxmeRioLog.log("retry start")
            if(retryHandler==null) retryHandler = Handler(Looper.getMainLooper())
            // At most one retry is pending at a time.
            if(retryPending) return
            retryPending = true
            retryHandler?.postDelayed(this, retryDelayMs)
        }
        fun stopRetry() {
            if(retryPending) IxmeRioLog.log("retry stop")
            retryHandler?.removeCallbacks(this)
            retryHandler = null
            retryPending = false
            retryDelayMs = 5_000L
        }
        override fun run() {
            // Cleared before the callback, so an error raised by the rebuilt player can schedule a
            // new retry.
            retryPending = false
            retryCallback()
        }
    }
}
