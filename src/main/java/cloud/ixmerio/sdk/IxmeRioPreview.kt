/*
 * Embeds an inline campaign preview: a ConstraintLayout that stacks a video player, a landing-page
 * web view, a poster background and a last-frame image, and drives them from two sources. start or
 * prepare builds a landing URL and hands it to the web view. When the context is a LifecycleOwner,
 * they also fetch the campaign on the IO dispatcher and pick a stream URL by resolution type,
 * while the web view can separately push a stream URL through setLiveStreamUrl. Both paths share
 * previewStreamUrl, so whichever prepares a URL first makes the other skip that same URL. Player,
 * lifecycle and web-view callbacks feed listeners the host sets, and the companion shows the same
 * view as a popup.
 */
package cloud.ixmerio.sdk

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.annotation.FloatRange
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toBitmapOrNull
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import cloud.ixmerio.sdk.common.IxmeRioBasePreview
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import cloud.ixmerio.sdk.common.IxmeRioCommonNetwork
import cloud.ixmerio.sdk.common.IxmeRioResizeMode
import cloud.ixmerio.sdk.common.extension.appendQueryParameters
import cloud.ixmerio.sdk.common.extension.debugIxmeRioLog
import cloud.ixmerio.sdk.common.extension.setCornerRounded
import cloud.ixmerio.sdk.common.extension.throttleFirst
import cloud.ixmerio.sdk.common.utils.IxmeRioVolumeObserver
import cloud.ixmerio.sdk.exoplayer.IxmeRioExoPlayer
import cloud.ixmerio.sdk.network.IxmeRioEvent
import cloud.ixmerio.sdk.network.request.IxmeRioPlayerCampaignEventTraceInfo
import cloud.ixmerio.sdk.network.request.IxmeRioPlayerEventTraceRequest
import cloud.ixmerio.sdk.ui.IxmeRioWebViewPosterImageView

import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlin.time.Duration.Companion.seconds

import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.Executors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Kotlin runs property initializers and init blocks in source order, so playerListener, observer
 * and releaseTask, declared below the init block, are still unassigned while it runs. Init code
 * may reference them only inside callbacks that fire later, as the close-button click does through
 * release.
 */
@Keep
class IxmeRioPreview @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Receives every player state, forwarded after any STATE_ENDED tracing has been launched but
     * without waiting for it.
     */
    @Keep
    interface OnPlaybackStateChanged {
        fun onState(state: IxmeRioExoPlayer.State)
    }

    /**
     * Fed both by the fetched campaign in prepare and by the web view's onAspectRatio, so it can
     * fire more than once per start.
     */
    @Keep
    interface OnDimensionRatioListener {
        fun onRatio(ratio: String)
    }

    /**
     * Fires on each first-rendered-frame callback, after the top dim has been set to follow
     * canUseCloseButton.
     */
    @Keep
    fun interface OnRenderedFirstFrameListener {
        fun onRendered()
    }

    /**
     * Called on the first global layout after construction, and only when the context is a
     * LifecycleOwner; a listener assigned after construction but before that layout still receives
     * it.
     */
    @Keep
    fun interface OnInitializeListener {
        fun onInit(campaignPreview: IxmeRioPreview)
    }

    @Keep
    fun interface OnBrandListener {
        operator fun invoke(brand: IxmeRioPlayerBrand)
    }

    /**
     * Like the brand listener, only invoked with a non-null value; a null from the web view is
     * dropped.
     */
    @Keep
    fun interface OnCampaignListener {
        operator fun invoke(campaign: IxmeRioPlayerCampaign)
    }

    /**
     * Called from releaseTask, which release passes to the player as its completion, whether the
     * release came from the close button, the web view or ON_DESTROY.
     */
    @Keep
    fun interface OnCloseListener {
        fun onClosed(campaignPreview: IxmeRioPreview)
    }

    /**
     * With attachToRoot true, inflate returns this layout itself, so view is this preview and its
     * first access performs the inflation that every lazy child lookup below depends on.
     */
    private val view: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.view_player_preview_ixmerio, this, true)
    }
    /**
     * Its layout params carry the dimension ratio and the resize-mode sizing, reassigned by
     * onAspectRatio and setResizeMode.
     */
    private val previewParent: ConstraintLayout by lazy { view.findViewById(R.id.viewPreviewIxmerioPreviewParent) }
    private val backgroundWebViewParent: ViewGroup by lazy { view.findViewById(R.id.viewPreviewIxmerioBackgroundWebViewParent) }

    internal val playerView: IxmeRioExoPlayer by lazy { view.findViewById(R.id.viewPreviewIxmerioPlayerView) }
    /**
     * Shows a captured video frame while playback is stopped; see onIsPlayingChanged.
     */
    internal val errorImageView: ImageView by lazy { view.findViewById(R.id.viewPreviewIxmerioErrorImage) }
    private val webViewParent: ViewGroup by lazy { view.findViewById(R.id.viewPreviewIxmerioPlayerWebViewParent) }
    /**
     * Updated on every read of currentBitmap and given a transition name in init.
     */
    private val transitionImageView: ImageView by lazy { view.findViewById(R.id.viewPreviewIxmerioTransitionImageView) }

    /**
     * Visible only when the close button may be used; toggled by useCloseButton, by the first
     * rendered frame and by poster-image arrival.
     */
    private val backgroundTopDim: View by lazy { view.findViewById(R.id.viewPreviewIxmerioBackgroundTopDim) }

    /**
     * Rebuilt by onPreviewAttachedToWindow whenever it is no longer a child of its parent, and
     * destroyed on detach.
     */
    private var backgroundWebView: IxmeRioWebViewPosterImageView? = null

    internal val closeButton: ImageView by lazy { view.findViewById(R.id.viewPreviewIxmerioCloseButton) }

    /**
     * Generated once per preview instance and attached to every event trace this view sends.
     */
    internal val ixmerioSessionId: String by lazy { UUID.randomUUID().toString() }

    /**
     * Supplies campaign id, activity type and edge type to each trace; written both by the fetch
     * in prepare and by the web view's metadata callbacks, so the latest writer wins.
     */
    internal var campaignConfig: IxmeRioPlayerCampaignEvent = IxmeRioPlayerCampaignEvent()

    @JvmField
    var campaignKey: String? = null

    /**
     * Desired mute state applied by initializePlayer; true by default, so playback starts silent.
     * isMuted() reads the player instead of this field.
     */
    @JvmField
    var isMuted: Boolean = true
    /**
     * Runs on a volume-up change reported by the volume observer: unmutes and logs an analytics
     * event, whereas volume-down only mutes and logs nothing.
     */
    private val videoUnmutedCallback: (Unit) -> Unit = {
        setMuted(false)
        IxmeRio.sendEvent(context,"video_unmuted", IxmeRioLog.Feature.ACTION)
    }

    private val videoMutedCallback: (Unit) -> Unit = { setMuted(true) }

    /**
     * Mirrors the last setEnabledVolumeKey argument even when no observer could be registered.
     */
    @JvmField
    var isEnabledVolumeKey = false

    @JvmField
    var onPlaybackStateChanged: OnPlaybackStateChanged? = null

    @JvmField
    var onDimensionRatioListener: OnDimensionRatioListener? = null

    @JvmField
    var onRenderedFirstFrameListener: OnRenderedFirstFrameListener? = null

    @JvmField
    var onInitializeListener: OnInitializeListener? = null

    @JvmField
    var onBrandListener: OnBrandListener? = null

    @JvmField
    var onCampaignListener: OnCampaignListener? = null

    @JvmField
    var onCloseListener: OnCloseListener? = null

    @JvmField
    var referrer: String? = null

    /**
     * Stream URL currently prepared, stored before preview or header parameters are appended; null
     * means none. The fetch in prepare and setLiveStreamUrl compare against it to skip
     * re-preparing the same URL, and retry reuses it.
     */
    private var previewStreamUrl: String? = null

    /**
     * true 이면 스트림 URL이 없을 때 재생이 멈춘 뒤 마지막 화면 이미지를 표시하지 않습니다.
     */
    private var isPostCampaignImageVisible = true

    /**
     * Chooses between the campaign's liveUrl and previewLiveUrl and, when LIVE, adds
     * useLiveUrlOnPreview=1 to the landing URL; it is read when start or prepare runs, so it must
     * be set before them.
     */
    private var resolutionType = IxmeRioPreviewResolutionType.PREVIEW

    private var webView: IxmeRioPlayerPreviewWebView? = null

    private var volumeObserver: IxmeRioVolumeObserver? = null
    internal var playerHideJob: Job? = null
    /**
     * Delayed player re-initialization scheduled by the web view's close callback; cancelled by a
     * newer close and on detach.
     */
    private var refreshJob: Job? = null

    /**
     * Set by useCloseButton; decides the top dim's visibility when the first frame renders and
     * when a poster image arrives.
     */
    private var canUseCloseButton = false

    /**
     * Frame-capture job from onIsPlayingChanged; cancelled when playback resumes, when a newer
     * capture starts and on detach.
     */
    private var errorBitmapJob: Job? = null

    /**
     * The web views are built first, so webView already exists when init hides it.
     */
    init {
        onPreviewAttachedToWindow()
        init()
    }


    /**
     * Throws before any side effect if either key is missing. The stream fetch runs only when the
     * context is a LifecycleOwner; the landing URL goes to the web view at once without waiting
     * for that fetch.
     */
    private fun prepare(url: String, callback: ((String) -> Unit)? = null) {
        val accessKey = accessKey
            ?: throw IxmeRioCommonError(IxmeRioCommonErrorData.NOT_INITIALIZED_ACCESS_KEY)
        val campaignKey = campaignKey
            ?: throw IxmeRioCommonError(IxmeRioCommonErrorData.NOT_INITIALIZED_CAMPAIGN_KEY)
        // Re-adding the listener restores callbacks that ON_STOP cleared.
        initializePlayer()
        addPlayerListener()
        // Cleared so that a URL equal to the one last prepared is prepared again by this call,
        // unless the web view prepares it first during the fetch.
        previewStreamUrl = null

        (context as? LifecycleOwner)?.lifecycleScope?.launch {
            // A null result ends the coroutine with no trace and no video.
            val targetCampaign =
                withContext(Dispatchers.IO) { fetchLiveResponse(accessKey, campaignKey) }
                    ?: return@launch
            campaignConfig.campaignId = targetCampaign.campaignId
            campaignConfig.activityType = targetCampaign.activityType
            // Sent after the campaign id and activity type are copied, so the trace carries the
            // fetched campaign.
            sendEventTrace(
                "PREVIEW_SHOW",
                IxmeRioEvent.EventCategory.PREVIEW,
                IxmeRioEvent.EventType.SYSTEM,
                ixmerioSessionId
            )

            // Example: with PREVIEW and a null previewLiveUrl the coroutine stops here, after
            // PREVIEW_SHOW was already sent and without touching the player.
            val targetUrl = when (resolutionType) {
                IxmeRioPreviewResolutionType.LIVE -> targetCampaign.liveUrl
                IxmeRioPreviewResolutionType.PREVIEW -> targetCampaign.previewLiveUrl
            } ?: return@launch
            // A missing aspect ratio also stops here, so no video is prepared even when a stream
            // URL was found.
            val target = targetCampaign.videoAspectRatio ?: return@launch
            onDimensionRatioListener?.onRatio(target)
            // Equal when setLiveStreamUrl already prepared the same URL during the fetch; then
            // neither prepareVideo nor the callback runs, and playback is left to the web-view
            // path.
            if (previewStreamUrl != targetUrl) {
                prepareVideo(targetUrl)
                callback?.invoke(targetUrl)
            }
        }
        debugIxmeRioLog("preview landing url = $url")
        // Sent synchronously on each prepare call, before the fetch has returned.
        IxmeRio.sendEvent(context,"player_start", IxmeRioLog.Feature.ACTION, mapOf("type" to "preview"))
        webView?.setLandingUrl(url)
        errorImageView.visibility = View.INVISIBLE

    }

    /**
     * Builds the same URL as start, using the stored referrer, but passes no callback, so a
     * fetched stream is prepared here without being played by this path.
     */
    @Throws(IxmeRioCommonError::class)
    fun prepare() {
        val key = accessKey ?: throw IxmeRioCommonError(IxmeRioCommonErrorData.NOT_INITIALIZED_ACCESS_KEY)
        val campaignKey =
            campaignKey ?: throw IxmeRioCommonError(IxmeRioCommonErrorData.NOT_INITIALIZED_CAMPAIGN_KEY)
        val baseUrl =
            IxmeRio.makeLandingUrl(accessKey = key, campaignKey = campaignKey, referrer = referrer)
        val override = mapOf("preview" to "1")
        val previewUrl = appendQueryParameters(baseUrl, override)
        val url =
            if (resolutionType == IxmeRioPreviewResolutionType.LIVE) appendQueryParameters(
                previewUrl,
                mapOf("useLiveUrlOnPreview" to "1")
            )
            else previewUrl
        prepare(url)
    }

    /**
     * Uses the keys and referrer already stored, throwing if either key is missing, then forwards
     * to the three-argument start.
     */
    fun start() {
        val key = accessKey ?: throw IxmeRioCommonError(IxmeRioCommonErrorData.NOT_INITIALIZED_ACCESS_KEY)
        val campaignKey =
            campaignKey ?: throw IxmeRioCommonError(IxmeRioCommonErrorData.NOT_INITIALIZED_CAMPAIGN_KEY)
        start(key, campaignKey, referrer)
    }

    /**
     * Passes a null referrer, not the referrer field.
     */
    fun start(accessKey: String, campaignKey: String) {
        start(accessKey, campaignKey, null)
    }

    /**
     * Stores the access key globally in IxmeRioCommon, so it affects every preview that reads it.
     * Playback starts only through the prepare callback, which runs only after this path prepares
     * a new stream URL.
     */
    fun start(accessKey: String, campaignKey: String, referrer: String? = null) {
        IxmeRioCommon.accessKey = accessKey
        this.campaignKey = campaignKey

        // The referrer argument is used only for this URL and is not stored in the referrer field.
        // Example: the landing URL gains preview=1, and in LIVE mode also useLiveUrlOnPreview=1.
        val baseUrl = IxmeRio.makeLandingUrl(accessKey, campaignKey, referrer)
        val override = mapOf("preview" to "1")
        val previewUrl = appendQueryParameters(baseUrl, override)
        val url =
            if (resolutionType == IxmeRioPreviewResolutionType.LIVE) appendQueryParameters(
                previewUrl,
                mapOf("useLiveUrlOnPreview" to "1")
            )
            else previewUrl
        prepare(url) {
            playVideo()
        }
    }

    /**
     * Read on every access, so a key set by another preview's start is seen here too.
     */
    private val accessKey: String?
        get() = IxmeRioCommon.accessKey

    /**
     * Clearing first keeps a single playerListener registration however often this runs.
     */
    private fun addPlayerListener() {
        playerView.clearListener()
        playerView.addListener(playerListener)
    }

    /**
     * Used on ON_STOP, so a stopped host gets no player callbacks until ON_START re-adds the
     * listener.
     */
    private fun clearPlayerListener() {
        playerView.clearListener()
    }

    private val playerListener = object : IxmeRioExoPlayer.Listener {

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // Playing cancels any pending capture and hides the frame image.
            if (isPlaying) {
                errorBitmapJob?.cancel()
                errorImageView.visibility = INVISIBLE
            } else if (!isPostCampaignImageVisible || previewStreamUrl.isNullOrEmpty() == false) {
                errorBitmapJob?.cancel()
                // The previous capture is cancelled first so only one runs; without a
                // LifecycleOwner context no capture happens.
                errorBitmapJob = (context as? LifecycleOwner)?.lifecycleScope?.launch {
                    withContext(Dispatchers.IO) {
                        withContext(Dispatchers.Main) {
                            // First redisplays the image the error view already holds unless a
                            // side is 1 pixel; example: a 1280×720 drawable is shown, a 1×1 one
                            // hides the view.
                            val bitmap = errorImageView.drawable.toBitmapOrNull()
                            if (bitmap != null && bitmap.width != 1 && bitmap.height != 1) {
                                errorImageView.setImageBitmap(bitmap)
                                errorImageView.visibility = VISIBLE
                            } else {
                                errorImageView.visibility = INVISIBLE
                            }
                        }
                        // Polls every 500 ms while the player is not playing, until currentBitmap
                        // yields a frame with neither side equal to 1; a null frame leaves both
                        // sizes at 1 and polling continues. Each poll blocks on a worker thread
                        // and also updates transitionImageView.
                        async {
                            var bitmapWidth: Int = 1
                            var bitmapHeight: Int = 1

                            while (!playerView.isPlaying()) {
                                currentBitmap?.let {
                                    bitmapWidth = it.width

                                    bitmapHeight = it.height

                                }
                                if (bitmapWidth != 1 && bitmapHeight != 1) {
                                    break
                                }
                                delay(500L)
                            }
                        }.await()
                        // Reads a fresh frame rather than reusing the one found in the loop, and
                        // makes the view visible even if that read returns null.
                        withContext(Dispatchers.Main) {
                            currentBitmap?.let { errorImageView.setImageBitmap(it) }
                            errorImageView.visibility = VISIBLE
                        }
                    }
                }
            }
        }

        override fun onPlaybackStateChanged(playbackState: IxmeRioExoPlayer.State) {
            // The two traces are sent one after the other on IO.
            if (playbackState == IxmeRioExoPlayer.State.STATE_ENDED) {
                (context as? LifecycleOwner)?.lifecycleScope?.launch {
                    withContext(Dispatchers.IO) {
                        sendEventTrace(
                            "PREVIEW_VIDEO_END",
                            IxmeRioEvent.EventCategory.PREVIEW,
                            IxmeRioEvent.EventType.TOUCH,
                            ixmerioSessionId
                        )
                        sendEventTrace(
                            "PREVIEW_PAGE_VIEW_END",
                            IxmeRioEvent.EventCategory.PREVIEW,
                            IxmeRioEvent.EventType.SYSTEM,
                            ixmerioSessionId
                        )
                    }
                }
            }
            onPlaybackStateChanged?.onState(playbackState)
        }

        override fun onPlayerError(error: IxmeRioExoPlayer.PlayerException) {
            // Each player error re-prepares and plays previewStreamUrl at once; with no stored URL
            // retry does nothing.
            retry()
        }

        override fun onRenderedFirstFrame() {
            backgroundTopDim.visibility = if(canUseCloseButton) VISIBLE else GONE
            onRenderedFirstFrameListener?.onRendered()
        }
    }

    /**
     * Attached through setLifecycleObserver. ON_START re-registers the player listener before
     * resuming, ON_STOP detaches it before pausing, and ON_DESTROY calls release.
     */
    private val observer = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> {
                addPlayerListener()
                play()
            }

            Lifecycle.Event.ON_STOP -> {
                clearPlayerListener()
                pause()
            }

            Lifecycle.Event.ON_DESTROY -> {
                release()
            }

            else -> {}

        }

    }

    // Throttled when a lifecycle scope is available, otherwise runs directly
    private val releaseTask: (Unit) -> Unit =
        (context as? LifecycleOwner)?.lifecycleScope?.let {
            // Either branch hides the player and calls onCloseListener; release passes this as the
            // completion of playerView.releasePlayer.
            throttleFirst(coroutineScope = it) { _: Unit ->
                playerView.visibility = INVISIBLE
                onCloseListener?.onClosed(this)
            }
        } ?: { _: Unit ->
            playerView.visibility = INVISIBLE
            onCloseListener?.onClosed(this)
        }

    /**
     * Exposes the frame image that currentBitmap keeps updated, carrying the transition name set
     * in init.
     */
    val transitionView: View
        get() = transitionImageView

    /**
     * Initializes the player only when isInitPlayer is false, but on each call shows the player
     * view and reapplies the isMuted field as volume 0 or 1. Called from init, from each prepare
     * and from the delayed refresh after the web view closes.
     */
    fun initializePlayer() {

        playerView.visibility = VISIBLE
        if (!playerView.isInitPlayer()) {
            playerView.initializePlayer()
        }
        playerView.setVolume(if (isMuted) 0f else 1f)
    }

    /**
     * Reads the player rather than the isMuted field; the web view listener exposes this value.
     */
    fun isMuted() : Boolean {
        return playerView.isMuted()
    }

    fun isPlaying() : Boolean {
        return playerView.isPlaying()
    }

    /**
     * Rebuilds any web view that detach removed, before the superclass attach runs.
     */
    override fun onAttachedToWindow() {
        onPreviewAttachedToWindow()
        super.onAttachedToWindow()
    }

    /**
     * Only jobs, the volume observer and both web views are torn down here; the player is not
     * released.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onPreviewDetachedFromWindow()
    }

    /**
     * Checks membership rather than nullness: indexOfChild gives -1 for null on the first call and
     * for a view removed on detach, so each attach after a detach builds a fresh web view and
     * poster view, while an attach right after construction reuses them.
     */
    internal fun onPreviewAttachedToWindow() {
        if (webViewParent.indexOfChild(webView) < 0) {
            webView = IxmeRioPlayerPreviewWebView(context).also {
                it.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                it.setListener(object : IxmeRioPlayerPreviewWebView.Listener() {
                    // Releases the player, which hides it and calls onCloseListener, then
                    // re-initializes it after one second unless another close or a detach
                    // cancelled the job.
                    override fun close() {
                        release()
                        refreshJob?.cancel()
                        refreshJob = (it.context as? LifecycleOwner)?.lifecycleScope?.launch {
                            delay(1.seconds)
                            if (isActive) {
                                initializePlayer()
                            }
                        }
                    }

                    override fun completeConfiguration(playVideoImmediately: Boolean) {
                        debugIxmeRioLog("completeConfiguration=$playVideoImmediately")
                    }

                    override fun error(error: IxmeRioCommonError) {
                        debugIxmeRioLog("onError error=$error")
                    }

                    override val isMuted: Boolean
                        get() = this@IxmeRioPreview.isMuted()
                    override val isPlaying: Boolean
                        get() = this@IxmeRioPreview.isPlaying()

                    override fun onAspectRatio(ratio: String) {
                        // If the params are not constraint params the method returns before
                        // notifying the listener. ConstraintLayout applies a ratio only to a
                        // MATCH_CONSTRAINT side, as FIT in setResizeMode sets; the MATCH_PARENT
                        // sizes of other modes ignore it.
                        previewParent.layoutParams =
                            (previewParent.layoutParams as? LayoutParams)?.also {
                                it.dimensionRatio = ratio
                            } ?: return
                        onDimensionRatioListener?.onRatio(ratio)
                    }

                    override fun onBrand(brand: IxmeRioPlayerBrand?) {
                        onBrandListener?.invoke(brand ?: return)
                    }

                    override fun onCampaign(campaign: IxmeRioPlayerCampaign?) {
                        onCampaignListener?.invoke(campaign ?: return)
                    }

                    // Fills trace fields; the activity type arrives separately through
                    // onChangedActivityType.
                    override fun onCampaignMetaData(data: IxmeRioPlayerCampaignConfig) {
                        campaignConfig.campaignId = data.campaignId
                        campaignConfig.liveStreamEdgeType = data.liveStreamEdgeType
                    }

                    override fun onChangedActivityType(type: String) {
                        campaignConfig.activityType = type
                    }

                    // Null or empty URLs are ignored and leave the dim unchanged.
                    override fun onPosterImage(url: String?) {
                        debugIxmeRioLog("posterImage url = $url")
                        if (url.isNullOrEmpty()) {
                            return
                        }
                        backgroundWebView?.setImage(url)
                        if(canUseCloseButton){
                            backgroundTopDim.visibility = VISIBLE
                        }else{
                            backgroundTopDim.visibility = GONE
                        }
                    }

                    override fun onWebViewLoadingProgressChanged(progress: Int) {
                        debugIxmeRioLog("loading=$progress%")
                    }

                    override fun onWebViewPageFinished() {
                        debugIxmeRioLog("Preview landing finished")
                    }

                    // Web-driven play and pause go straight to the player; playVideoByWeb resolves
                    // to this listener's own play, which does the same.
                    override fun pause() {
                        this@IxmeRioPreview.pause()
                    }

                    override fun play() {
                        this@IxmeRioPreview.play()
                    }

                    override fun playVideoByWeb() {
                        play()
                    }

                    // Second route to playback, independent of the fetch in prepare: null stops
                    // and hides the player and clears previewStreamUrl; the same URL is ignored; a
                    // new one is prepared with only the header parameters, not preview=1, then
                    // stored, played and shown. If appending returns null, the previous URL stays
                    // stored and nothing plays.
                    override fun setLiveStreamUrl(liveStreamUrl: String?) {
                        debugIxmeRioLog("liveStreamUrl = $liveStreamUrl")
                        if (liveStreamUrl == null) {
                            previewStreamUrl = null
                            playerView.stopVideo()
                            playerView.visibility = GONE
                            return
                        }
                        if (previewStreamUrl == liveStreamUrl) {
                            return
                        }
                        playerView.prepareVideo(
                            appendQueryParameters(
                                liveStreamUrl, IxmeRioCommonNetwork.header
                            ) ?: return
                        )
                        previewStreamUrl = liveStreamUrl
                        playerView.playVideo()
                        playerView.visibility = VISIBLE
                    }

                    override fun videoInitialized() {
                        debugIxmeRioLog("Preview VideoInitialized")
                    }

                    // Only the field changes; it is read by the next no-argument start or prepare.
                    override fun willRedirectCampaign(campaignKey: String) {
                        this@IxmeRioPreview.campaignKey = campaignKey
                    }

                })
            }
            webViewParent.addView(webView)
        }
        if (backgroundWebViewParent.indexOfChild(backgroundWebView) < 0) {
            backgroundWebView = IxmeRioWebViewPosterImageView(context).also {
                it.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            backgroundWebViewParent.addView(backgroundWebView)
        }
    }

    /**
     * Unregistering here means volume keys stay inactive after a re-attach until
     * setEnabledVolumeKey(true) is called again, while isEnabledVolumeKey keeps its old value.
     */
    internal fun onPreviewDetachedFromWindow() {
        refreshJob?.cancel()
        errorBitmapJob?.cancel()
        playerHideJob?.cancel()
        volumeObserver?.also { context.contentResolver.unregisterContentObserver(it) }
        volumeObserver = null
        // Destroyed before removal; the field keeps pointing at the dead instance until the next
        // attach replaces it.
        webView?.destroy()
        if (webViewParent.indexOfChild(webView) >= 0) {
            webViewParent.removeView(webView)
        }
        backgroundWebView?.destroy()
        if (backgroundWebViewParent.indexOfChild(backgroundWebView) >= 0) {
            backgroundWebViewParent.removeView(backgroundWebView)
        }
    }

    private fun playVideo() {
        playerView.playVideo()
    }

    /**
     * Stores the bare URL first so later comparisons see it, then prepares it with preview=1 and
     * the header parameters appended. A null URL is stored as null and nothing is prepared; if an
     * append returns null, previewStreamUrl is already updated though nothing was prepared.
     */
    private fun prepareVideo(previewStreamUrl: String?) {
        this.previewStreamUrl = previewStreamUrl
        playerView.prepareVideo(
            appendQueryParameters(
                appendQueryParameters(previewStreamUrl ?: return, mapOf("preview" to "1")) ?: return,
                IxmeRioCommonNetwork.header
            ) ?: return
        )
    }

    fun pause() {
        playerView.pauseVideo()
    }

    fun play() {
        playerView.playVideo()
    }

    fun release() {
        playerView.releasePlayer {
            releaseTask(Unit)
        }
    }

    /**
     * Re-prepares the stored URL with the header parameters only, then plays.
     */
    fun retry() {
        debugIxmeRioLog("retry : previewStreamUrl=${previewStreamUrl}")
        playerView.prepareVideo(
            appendQueryParameters(
                previewStreamUrl ?: return, IxmeRioCommonNetwork.header
            ) ?: return
        )
        playerView.playVideo()
    }

    /**
     * Destroys both web views but leaves them attached and the player untouched.
     */
    fun destroy() {
        webView?.destroy()
        backgroundWebView?.destroy()
    }

    /**
     * Each read creates a new cached thread pool, copies the TextureView's current frame on it and
     * blocks the caller until done; the pool is shut down right after the submit. Returns null
     * when the surface is not a TextureView or on any exception, and each read, null included, is
     * posted into transitionImageView.
     */
    val currentBitmap: Bitmap?
        get() {
            return try {
                var bitmap: Bitmap? = null

                val t = Executors.newCachedThreadPool().let { pool -> pool.submit(Callable {
                    var bitmap: Bitmap? = null
                    (playerView.videoSurfaceView as? TextureView)?.bitmap?.also {
                        try {
                            // Failures here are ignored and the frame is returned anyway.
                            it.setConfig(Bitmap.Config.ARGB_8888)
                            it.prepareToDraw()
                        } catch (ignore: Exception) {
                        }
                        bitmap = it
                    }
                    bitmap
                }).also { pool.shutdown() } }
                bitmap = t.get()
                transitionImageView.post { transitionImageView.setImageBitmap(bitmap) }
                bitmap
            } catch (e: Exception) {
                null
            }
        }

    /**
     * Wraps one trace entry in a request and reads campaignConfig at call time, so traces sent
     * before the fetch or metadata arrive carry the default campaign fields.
     */
    internal fun sendEventTrace(
        eventName: String?,
        eventCategory: IxmeRioEvent.EventCategory?,
        eventType: IxmeRioEvent.EventType?,
        ixmerioSessionId : String?,
        attrs: List<Any>? = null
    ) {
        IxmeRioEvent.sendPlayerEventTrace(
            request = IxmeRioPlayerEventTraceRequest(
                campaignEventTraceInfos = listOf(
                    IxmeRioPlayerCampaignEventTraceInfo(
                        eventCategory = eventCategory?.name,
                        eventName = eventName,
                        eventType = eventType?.name,
                        values = attrs
                    )
                ),
                campaignId = campaignConfig.campaignId,
                ixmerioSessionId = ixmerioSessionId,
                activityType = campaignConfig.activityType,
                liveStreamEdgeType = campaignConfig.liveStreamEdgeType,
            )
        )

    }

    fun setCampaignKey(campaignKey: String?) {
        this.campaignKey = campaignKey
    }

    /**
     * Enabling twice keeps one observer. Enabling needs a LifecycleOwner context, otherwise
     * nothing is registered though the flag is still set. The observer watches Settings.System and
     * its descendants, and its callbacks run through the lifecycle scope.
     */
    fun setEnabledVolumeKey(isEnabledVolumeKey: Boolean) {
        val observer = volumeObserver
        if (isEnabledVolumeKey) {
            if (observer != null) return
            (context as? LifecycleOwner)?.lifecycleScope?.let { scope ->
                IxmeRioVolumeObserver(
                    context = context,
                    volumeUpCallback = { scope.launch { videoUnmutedCallback(Unit) } },
                    volumeDownCallback = { scope.launch { videoMutedCallback(Unit) } },
                ).also {
                    context.contentResolver.registerContentObserver(
                        Settings.System.CONTENT_URI, true, it
                    )
                    volumeObserver = it
                }
            }
        } else {
            if (observer != null) {
                context.contentResolver.unregisterContentObserver(observer)
                volumeObserver = null
            }
        }
        this.isEnabledVolumeKey = isEnabledVolumeKey
    }

    /**
     * Removing first avoids a duplicate. Because LifecycleRegistry replays events up to the
     * current state on add, calling this on a started owner delivers ON_START at once, which
     * registers the listener and plays.
     */
    fun setLifecycleObserver(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(observer)
        owner.lifecycle.addObserver(observer)
    }

    /**
     * Keeps the field and the player volume in step, using only volumes 0 and 1.
     */
    fun setMuted(isMuted: Boolean) {
        playerView.setVolume(if (isMuted) 0f else 1f)
        this.isMuted = isMuted
    }

    fun setOnBrandListener(onBrandListener: OnBrandListener) {
        this.onBrandListener = onBrandListener
    }

    fun setOnCampaignListener(onCampaignListener: OnCampaignListener) {
        this.onCampaignListener = onCampaignListener
    }

    /**
     * The wrapper sets the analytics origin to the SDK preview before each click reaches the
     * caller's listener. Passing null still installs the wrapper, so the view stays clickable but
     * clicks do nothing.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        val wrapped = OnClickListener { view ->
            l?.apply {
                IxmeRio.setFromForAnalytics(IxmeRioAnalytics.From.SDK_PREVIEW)
                onClick(view)
            }
        }
        super.setOnClickListener(wrapped)
    }

    fun setOnCloseListener(onCloseListener: OnCloseListener) {
        this.onCloseListener = onCloseListener
    }

    fun setOnDimensionRatioListener(onDimensionRatioListener: OnDimensionRatioListener) {
        this.onDimensionRatioListener = onDimensionRatioListener
    }

    fun setOnInitializeListener(onInitializeListener: OnInitializeListener) {
        this.onInitializeListener = onInitializeListener
    }

    fun setOnPlaybackStateChanged(onPlaybackStateChanged: OnPlaybackStateChanged) {
        this.onPlaybackStateChanged = onPlaybackStateChanged
    }

    fun setOnRenderedFirstFrameListener(onRenderedFirstFrameListener: OnRenderedFirstFrameListener) {
        this.onRenderedFirstFrameListener = onRenderedFirstFrameListener
    }

    fun setPostCampaignImageVisible(isPostCampaignImageVisible: Boolean) {
        this.isPostCampaignImageVisible = isPostCampaignImageVisible
    }

    /**
     * The annotation marks negative radii as invalid; the player, poster background, frame image
     * and dim are rounded alike.
     */
    fun setRadius(@FloatRange(from = 0.0) radius: Float) {
        playerView.setCornerRounded(radius)
        backgroundWebView?.setCornerRounded(radius)
        transitionImageView.setCornerRounded(radius)
        backgroundTopDim.setCornerRounded(radius)
    }

    fun setReferrer(referrer: String?) {
        this.referrer = referrer
    }

    /**
     * FIT letterboxes the video, fits the frame image and sizes the container by constraints so
     * the dimension ratio applies; any other mode zooms, center-crops and fills the parent. If the
     * container's params are not constraint params nothing changes, the player's mode included.
     */
    fun setResizeMode(resizeMode: IxmeRioResizeMode) {
        previewParent.layoutParams =
            (previewParent.layoutParams as? LayoutParams)?.also {
                if (resizeMode == IxmeRioResizeMode.FIT) {
                    playerView.setResizeMode(IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_FIT)
                    errorImageView.scaleType = ImageView.ScaleType.FIT_CENTER
                    it.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    it.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                } else {
                    playerView.setResizeMode(IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_ZOOM)
                    errorImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    it.width = ViewGroup.LayoutParams.MATCH_PARENT
                    it.height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            } ?: return
    }

    fun setResolutionType(resolutionType: IxmeRioPreviewResolutionType) {
        this.resolutionType = resolutionType
    }

    /**
     * Stops without releasing; previewStreamUrl is kept, so retry can prepare it again.
     */
    fun stop() {
        playerView.stopVideo()
    }

    /**
     * canUseCloseButton becomes true when isVisible is true, or on API 24+ when the Activity is in
     * multi-window mode. Example: isVisible false in split screen yields true, so later first
     * frames and posters show the dim, while the close button follows isVisible.
     */
    fun useCloseButton(isVisible: Boolean){
        canUseCloseButton = when{
            Build.VERSION.SDK_INT >= 24 && ((context as? Activity)?.isInMultiWindowMode == true ||isVisible) -> true
            else -> isVisible
        }
        (context as? LifecycleOwner)?.lifecycleScope?.launch {
            // Button and dim follow isVisible only on the next global layout, and the listener
            // removes itself after one call. Without a LifecycleOwner context only the dim is set,
            // at once, and the close button is left as it is.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    closeButton.visibility = if (isVisible) VISIBLE else GONE
                    backgroundTopDim.visibility = if (isVisible) VISIBLE else GONE
                }
            })
        } ?: run {
            if(isVisible) backgroundTopDim.visibility = VISIBLE
            else backgroundTopDim.visibility = GONE
        }
    }

    /**
     * Runs once from the constructor, after the web views exist.
     */
    private fun init() {
        transitionImageView.transitionName =
            context.getString(R.string.ixmerio_player_transition_preview)
        initializePlayer()
        webView?.visibility = GONE
        // Returning false leaves the event unconsumed, so click handling still runs after the
        // ACTION_UP analytics event.
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                IxmeRio.sendEvent(context,"preview_to_player_mode", IxmeRioLog.Feature.ACTION)
            }
            false
        }
        // The close button only releases; release's completion hides the player and calls
        // onCloseListener.
        closeButton.setOnClickListener {
            release()
        }
        (context as? LifecycleOwner)?.lifecycleScope?.launch {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed on its first call so onInitializeListener fires once.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    onInitializeListener?.onInit(this@IxmeRioPreview)
                }
            })
        }

    }

    companion object {

        @JvmStatic
        fun hidePopup() {
            IxmeRioBasePreview.innerHidePopup()
        }

        /**
         * Returns before showing anything when no access key is stored. The popup drives the
         * inflated preview through the lambdas below: the first sets the campaign key, ties the
         * preview to the Activity lifecycle when possible and calls start, and the rest call play,
         * pause, release, stop and destroy.
         */
        @SuppressLint("InflateParams")
        @JvmStatic
        fun showPopup(activity: Activity, data: IxmeRioPreviewData) {
            val layout = (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.view_player_preview_wrapper_ixmerio, null)
            val preview = layout.findViewById<IxmeRioPreview>(R.id.preview)
            IxmeRioBasePreview.innerShowPopup(
                activity,
                data.height,
                data.width,
                listOf(IxmeRioCommon.accessKey ?: return, data.campaignKey),
                data.marginTop,
                data.marginBottom,
                data.marginLeft,
                data.marginRight,
                false,
                data.canVibrated,
                data.enabledSwipeOut,
                data.position,
                data.onClickListener,
                layout,
                {
                    preview.campaignKey = data.campaignKey
                    (activity as? LifecycleOwner)?.let { preview.setLifecycleObserver(it) }
                    // start reads the global access key and the campaign key just set; nothing
                    // here sets referrer, so the popup preview starts without one.
                    preview.start()
                },
                { preview.play() },
                { preview.pause() },
                { preview.release() },
                { preview.stop() },
                { preview.destroy() }
            )
        }
    }
}
