/*
 * Hosts a live video screen that pairs an ExoPlayer instance with a JavaScript-enabled WebView
 * page, and serves as the PlayerHost that VideoPlaybackController drives. onCreate registers an
 * in-process receiver and a system receiver, wires the chat input and the page bridge, then builds
 * the page URL in initializeViews. After that, lifecycle callbacks stop, rebuild or resume the
 * player, and onDestroy undoes the registrations. The player exists only between initializePlayer
 * and releasePlayer (or stopPlayer(true)), so every call on it is null-checked. Picture-in-picture
 * is entered through enterPip and setPipAspectRatio, and mode changes toggle WebView visibility
 * and the shared IxmeRio status.
 */
package cloud.ixmerio.sdk

import android.app.Activity
import android.app.ActivityManager
import android.app.PictureInPictureParams
import android.bluetooth.BluetoothHeadset
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Base64
import android.util.Log
import android.util.Rational
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cloud.ixmerio.sdk.common.chat.IxmeRioChatInputView
import cloud.ixmerio.sdk.ui.PosterImageView
import cloud.ixmerio.sdk.ui.IxmeRioWebView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.BinaryFrame
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.video.VideoSize
import dialog.PlayerDialog
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import player.PlaybackPositionListener
import player.PlayerDialogListener
import player.PlayerHost
import player.ShopLiveChromeClient
import player.ShopLiveWebViewClient
import player.SwipeDownListener
import player.VideoPlaybackController
import player.WebAppInterface
import util.ShopLiveDialog
import util.ShopLiveLog
import java.net.URLEncoder

class VideoViewActivity : AppCompatActivity(), PlayerHost, IxmeRio.TopActivityListener {
    /**
     * Null until initializePlayer builds it, and null again after releasePlayer or
     * stopPlayer(true). Every use goes through a null check, so a call made while it is null does
     * nothing.
     */
    var exoPlayer: ExoPlayer? = null
    /**
     * startProgressTracking stops any existing tracker before replacing it, and releasePlayer
     * stops and clears it, so only one polling loop posts to the main looper at a time.
     */
    var progressTracker: ProgressTracker? = null
    /**
     * Non-null only while the one-second reloadPlayback call scheduled by startProgressTracking is
     * pending. It keeps a second call from being scheduled during that time.
     */
    var delayedStartHandler: Handler? = null
    /**
     * Non-null for two seconds after a share. While it is set, shareUrl ignores further requests.
     */
    var shareHandler: Handler? = null
    lateinit var backgroundImageView: PosterImageView
    lateinit var playerView: PlayerView
    lateinit var chatInputView: IxmeRioChatInputView
    lateinit var progressBar: ProgressBar
    lateinit var imageProgress: ImageView
    var progressAnimation: AnimationDrawable? = null
    /**
     * Mirrors the system PiP state, but only when the change arrives while the activity is at
     * least STARTED. showWebView and onConfigurationChanged skip their work while it is true.
     */
    var isPipMode = false
    /**
     * Remembered so that initializePlayer gives a rebuilt player volume 0 again.
     */
    var muted = false
    /**
     * Set through setPipActivity and used as the fallback target in bringTaskToFront. It is
     * cleared in onDestroy.
     */
    var pipActivity: Activity? = null
    private var callStateListener: PhoneStateListener? = null
    val telephonyManager by lazy {
        getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    val appOpsManager by lazy {
        getSystemService(Context.APP_OPS_SERVICE) as android.app.AppOpsManager
    }

    val activityManager by lazy {
        getSystemService(ACTIVITY_SERVICE) as ActivityManager
    }

    val webView by lazy {
        findViewById<IxmeRioWebView>(R.id.webView)
    }
    /**
     * The webView lazy runs findViewById once and caches the result, so neither lazy should be
     * touched before setContentView runs in onCreate.
     */
    val controller by lazy {
        VideoPlaybackController(this, this, webView, Dispatchers.Default)
    }

    val playerDialog by lazy {
        PlayerDialog(this)
    }

    /**
     * True means a preview PiP: transparent theme, volume 0, preview=1 in the URL and the page
     * hidden. False means full screen. Null, which arises only when onCreate has no intent, makes
     * initializeViews skip every URL addition.
     */
    var isPreviewPip: Boolean? = false

    /**
     * A single policy instance is shared by every player built in initializePlayer.
     */
    val retryPolicy = RetryLoadErrorPolicy()

    /**
     * Receives in-process broadcasts sent through LocalBroadcastManager. It is registered in
     * onCreate and unregistered in onDestroy.
     */
    val localReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent?,
            ) {
                ShopLiveLog.log("onReceive() : action = ${intent?.action}")
                when (intent?.action) {
                    "cloud.ixmerio.sdk.ACTION_CLOSE" -> finishTask()
                    "cloud.ixmerio.sdk.ACTION_SEND_COMMAND_MESSAGE" -> {
                        val command = intent.getStringExtra("command")
                        val message = intent.getStringExtra("payload")
                        controller.sendCommand(command, message)
                    }
                    "cloud.ixmerio.sdk.ACTION_PIP" -> {
                        enterPip()
                    }
                    "cloud.ixmerio.sdk.ACTION_FULL" -> {
                        // Relaunches this activity with enterFull set. initializeViews returns
                        // early for that extra, so the page URL is not rebuilt or reloaded.
                        val thatIntent = Intent(context, VideoViewActivity::class.java)
                        thatIntent.putExtra("enterFull", true)
                        startActivity(thatIntent)
                    }
                    "cloud.ixmerio.sdk.ACTION_CHANGE_USER" -> {
                        // The received intent becomes the activity's intent, with webViewProgress
                        // forced to false. initializeViews then rebuilds the page URL from its url
                        // extra and the new preview flag.
                        isPreviewPip = intent.getBooleanExtra("isPreviewPip", false)
                        intent.putExtra("webViewProgress", false)
                        setIntent(intent)
                        initializeViews(getIntent())
                    }
                }
            }
        }

    /**
     * Registered as a normal system receiver for phone-state, wired-headset and Bluetooth-headset
     * broadcasts, and unregistered in onDestroy.
     */
    val phoneReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent?,
            ) {
                ShopLiveLog.log("onReceive() : action = ${intent?.action}")
                when (intent?.action) {
                    TelephonyManager.ACTION_PHONE_STATE_CHANGED -> {
                        // A single CallStateListener is registered on the first phone-state
                        // broadcast and removed in onDestroy.
                        if (callStateListener == null) {
                            val listener = CallStateListener(this@VideoViewActivity)
                            callStateListener = listener
                            telephonyManager.listen(
                                listener,
                                PhoneStateListener.LISTEN_CALL_STATE,
                            )
                        }
                    }
                    Intent.ACTION_HEADSET_PLUG -> {
                        // Wired-headset events are ignored unless the controller enables headset
                        // handling. The Bluetooth branch below has no such check.
                        if (!controller.headsetEnabled) {
                            return
                        }
                        val HEADSET_STATE_INDEX = 0
                        // In ACTION_HEADSET_PLUG, a state of 0 means unplugged. A missing extra
                        // yields -1 and, like a plug-in event, changes nothing. On unplug,
                        // playback pauses unless the keep-playing option is set; if it is set, the
                        // device is muted only when the mute option is also on.
                        val connectState = intent.getIntExtra("state", -1)
                        if (connectState == HEADSET_STATE_INDEX) {
                            if (!IxmeRio.isKeepPlayVideoOnHeadphoneUnplugged()) {
                                controller.pausePlayback()
                            } else {
                                if (IxmeRio.isMuteVideoOnHeadphoneUnplugged()) {
                                    muteDevice()
                                }
                            }
                        }
                    }
                    BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                        val headsetState = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1)

                        // EXTRA_STATE 값:
                        // BluetoothHeadset.STATE_DISCONNECTED (0) - 연결 해제
                        // BluetoothHeadset.STATE_CONNECTED (2) - 연결됨

                        if (headsetState == BluetoothHeadset.STATE_DISCONNECTED) {
                            // Applies the same keep-playing and mute policy as the wired unplug
                            // branch. Connect events and any other state are ignored.
                            if (!IxmeRio.isKeepPlayVideoOnHeadphoneUnplugged()) {
                                controller.pausePlayback()
                            } else {
                                if (IxmeRio.isMuteVideoOnHeadphoneUnplugged()) {
                                    muteDevice()
                                }
                            }
                        }
                    }
                }
            }
        }

    /**
     * The order here matters. The receivers are registered first, the theme must be set before
     * setContentView, and the early exit happens before any view or WebView setup. Because
     * finish() is routed to finishTask, the early exit also removes the task, and onDestroy still
     * unregisters both receivers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEvent("onCreate", "")
        val filter =
            IntentFilter().apply {
                addAction("cloud.ixmerio.sdk.ACTION_CLOSE")
                addAction("cloud.ixmerio.sdk.ACTION_SEND_COMMAND_MESSAGE")
                addAction("cloud.ixmerio.sdk.ACTION_PIP")
                addAction("cloud.ixmerio.sdk.ACTION_FULL")
                addAction("cloud.ixmerio.sdk.ACTION_CHANGE_USER")
            }
        LocalBroadcastManager.getInstance(this).registerReceiver(
            localReceiver,
            filter,
        )

        val phoneFilter =
            IntentFilter().apply {
                addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                addAction(Intent.ACTION_HEADSET_PLUG)
                addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
            }
        registerReceiver(phoneReceiver, phoneFilter)

        isPreviewPip = intent?.getBooleanExtra("isPreviewPip", false)
        // setTheme has to run before setContentView to affect the inflated layout. A null flag
        // leaves the theme declared for the activity unchanged.
        isPreviewPip?.let { setTheme(if (it) R.style.IxmeRioSDKTransparent else R.style.Theme_IxmeRioSDK) }

        setContentView(R.layout.activity_video_view)
        // Without the shared handler and query parameters, nothing else in this activity can run,
        // so the activity finishes before touching any view.
        if (IxmeRio.handler == null || IxmeRio.queryParameters == null) {
            Log.e("IxmeRio", "IxmeRio handler not set.")
            finish()
            return
        }
        IxmeRio.playerFragmentManager = supportFragmentManager
        IxmeRio.setOnTopActivityChangeListener(this)
        IxmeRio.registerActivityListener()
        backgroundImageView = findViewById(R.id.backgroundImage)
        playerView = findViewById(R.id.playerView)
        chatInputView = findViewById(R.id.chatInputView)
        progressBar = findViewById(R.id.progressBar)
        imageProgress = findViewById(R.id.ivProgress)
        // Tints the indeterminate spinner with the configured color string. It uses
        // BlendModeColorFilter on API 29 and above, and the older PorterDuff filter below that.
        if (IxmeRio.progressColor.isNotEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                progressBar.indeterminateDrawable.setColorFilter(
                    BlendModeColorFilter(
                        Color.parseColor(IxmeRio.progressColor),
                        BlendMode.SRC_IN,
                    ),
                )
            } else {
                progressBar.indeterminateDrawable.setColorFilter(
                    PorterDuffColorFilter(
                        Color.parseColor(IxmeRio.progressColor),
                        PorterDuff.Mode.SRC_IN,
                    ),
                )
            }
        }

        // A resource id of 0 means no custom animation is configured, and progressAnimation stays
        // null.
        if (IxmeRio.animationImageDrawable != 0) {
            imageProgress.background = ContextCompat.getDrawable(this, IxmeRio.animationImageDrawable)
            progressAnimation = imageProgress.getBackground() as AnimationDrawable
        }

        // The reported height is in pixels and is converted to dp before it reaches the page. For
        // example, 300 px at density 2.0 becomes 150 dp. Heights reported while the input is
        // hidden are dropped.
        chatInputView.setOnHeightChangeListener {
            val density = resources.displayMetrics.density
            val heightDp = (it / density).toInt()
            if (chatInputView.visibility == View.VISIBLE) {
                controller.setInputHeight(heightDp)
            }
        }

        chatInputView.setOnSendMessageListener {
            controller.sendChatMessage(it)
        }

        webView.apply {
            setBackgroundColor(Color.TRANSPARENT)
            setOnSwipeDown(SwipeDownListener(this@VideoViewActivity))
        }
        // Appends an SDK marker to the platform user agent so the page can tell requests from this
        // client apart.
        val userAgent = webView.settings.userAgentString + " ixmerio/1.2.7"
        webView.settings.userAgentString = userAgent
        with(webView.settings) {
            javaScriptEnabled = true
            defaultTextEncodingName = "UTF-8"
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            setSupportMultipleWindows(true)
            textZoom = 100
        }
        webView.webChromeClient = ShopLiveChromeClient(this)
        webView.webViewClient = ShopLiveWebViewClient(this)
        // Exposes the controller to page JavaScript under the name IxmeRioAppInterface. The page
        // calls the bridge using that name.
        webView.addJavascriptInterface(WebAppInterface(webView, controller), "IxmeRioAppInterface")
        playerDialog.callback = PlayerDialogListener(this)

        val chatViewInputBoxTypeface = IxmeRio.chatViewInputBoxTypeface
        val chatViewSendButtonTypeface = IxmeRio.chatViewSendButtonTypeface

        chatInputView.etChat.typeface = chatViewInputBoxTypeface
        chatInputView.btSend.typeface = chatViewSendButtonTypeface

        // The status is set to Full before initializeViews runs. A preview then switches straight
        // into PiP, and only a non-preview launch reports the CREATED player status to the host
        // app.
        IxmeRio.setStatus(IxmeRio.Status.Full)
        initializeViews(intent)

        if (isPreviewPip == true) {
            enterPip(true)
        }
        if (isPreviewPip == false) {
            controller.logEvent("onCreate()", "isPipMode=${controller.isPipMode}, playerState=CREATED")
            IxmeRio.handler.onChangedPlayerStatus(controller.isPipMode, "CREATED")
        }
    }

    /**
     * shouldEnter is not consulted, so every request enters PiP and brings the task to the front.
     */
    override fun requestPip(shouldEnter: Boolean) {
        enterPip(true)
    }

    override fun clearChatInput() {
        chatInputView.etChat.setText("")
    }

    /**
     * The player is built only when none exists. Later calls only restart progress tracking and
     * reapply the volume: 0 for a preview or while muted, otherwise 1.
     */
    override fun initializePlayer(withAutoPlay: Boolean) {
        logEvent("initializePlayer", "withAutoPlay=$withAutoPlay")
        if (exoPlayer == null) {
            // Cross-protocol redirects are allowed, so an http URL may redirect to https and the
            // reverse.
            val httpDataSourceFactory: HttpDataSource.Factory = DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true)
            val dataSourceFactory: DataSource.Factory =
                DefaultDataSourceFactory(
                    this.applicationContext,
                    httpDataSourceFactory,
                )
            val loadControlBuilder = DefaultLoadControl.Builder()
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.CONTENT_TYPE_MOVIE)
                .build()

            // Passing true with the audio attributes makes ExoPlayer handle audio focus itself,
            // which is why onPlayWhenReadyChanged can report an audio-focus-loss reason.
            exoPlayer =
                ExoPlayer.Builder(applicationContext)
                    .setAudioAttributes(audioAttributes, true)
                    .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory).setLoadErrorHandlingPolicy(retryPolicy))
                    .setLoadControl(loadControlBuilder.build())
                    .build()
            playerView.player = exoPlayer
            playerView.setShutterBackgroundColor(Color.TRANSPARENT)
            val listener: Player.Listener =
                object : Player.Listener {
                    override fun onSurfaceSizeChanged(
                        width: Int,
                        height: Int,
                    ) {
                        ShopLiveLog.log("onSurfaceSizeChanged : $width / $height")
                    }

                    override fun onPlaybackStateChanged(state: Int) {
                        ShopLiveLog.log(
                            "onPlaybackStateChanged : " +
                                when (state) {
                                    Player.STATE_BUFFERING -> "STATE_BUFFERING"
                                    Player.STATE_ENDED -> "STATE_ENDED"
                                    Player.STATE_IDLE -> "STATE_IDLE"
                                    Player.STATE_READY -> "STATE_READY"
                                    else -> "STATE_UNKNOWN"
                                },
                        )
                        // Each state is copied to the controller. When it reaches READY, the
                        // duration is passed on in seconds; for example, a duration of 90000 ms is
                        // sent as 90.0.
                        controller.playerState = state
                        ShopLiveLog.log("onPlaybackStateChanged : playerState=${controller.playerState}")
                        if (controller.playerState == Player.STATE_READY) {
                            controller.updateTime(currentDuration() / 1000f)
                        }
                    }

                    override fun onPlayWhenReadyChanged(
                        playWhenReady: Boolean,
                        reason: Int,
                    ) {
                        ShopLiveLog.log("onPlayWhenReadyChanged(playWhenReady=$playWhenReady, reason=$reason)")
                        // Only a pause caused by lost audio focus is forwarded as a playback
                        // pause. Other playWhenReady changes are just logged.
                        if (!playWhenReady && reason == Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS) {
                            controller.pausePlayback()
                        }
                    }

                    override fun onRenderedFirstFrame() {
                        ShopLiveLog.log("onRenderedFirstFrame")
                    }

                    override fun onPlayerError(error: PlaybackException) {
                        // Errors start the controller's retry task only while a video URL is set.
                        // On top of that, the load policy already retries each load up to 10
                        // times.
                        if (controller.videoUrl.isNotEmpty()) {
                            controller.retryTask().start()
                        }
                    }

                    override fun onVideoSizeChanged(videoSize: VideoSize) {
                        ShopLiveLog.log("onVideoSizeChanged : width=${videoSize.width}, height=${videoSize.height}")
                    }

                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        controller.onIsPlayingChanged(isPlaying)
                    }

                    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
                        super.onMediaMetadataChanged(mediaMetadata)
                        ShopLiveLog.log("ON_VIDEO_METADATA_UPDATED onMediaMetadataChanged")
                    }

                    // Gathers every ID3 binary frame into one JSON object, keyed by frame id, with
                    // the frame bytes Base64-encoded without line breaks. A repeated id keeps the
                    // last frame. If no binary frame is present, nothing is sent.
                    override fun onMetadata(metadata: Metadata) {
                        var metadataJson: JSONObject? = null
                        for (j in 0 until metadata.length()) {
                            val entry = metadata.get(j)
                            if (entry is BinaryFrame) {
                                if (metadataJson == null) {
                                    metadataJson = JSONObject()
                                }
                                metadataJson.put(entry.id, Base64.encodeToString(entry.data, Base64.NO_WRAP))
                            }
                        }
                        metadataJson?.let {
                            controller.sendMetadata(it.toString())
                        }
                    }
                }
            exoPlayer?.addListener(listener)
        }
        // This runs even when the player already existed, so each call restarts the 500 ms
        // position polling against the current player.
        startProgressTracking()
        exoPlayer?.volume = if (isPreviewPip == true || muted) 0f else 1f
    }

    /**
     * PiP needs API 26 or above and a granted PiP app op. When both hold, the window is resized to
     * the configured ratio, entered immediately and the page is hidden; otherwise the user sees a
     * dialog.
     */
    fun enterPip(bringBack: Boolean = true) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isPipAllowed()) {
                val (width, height) =
                    when (IxmeRio.getPIPRatio()) {
                        IxmeRioPIPRatio.RATIO_1X1 -> 1 to 1
                        IxmeRioPIPRatio.RATIO_1X2 -> 1 to 2
                        IxmeRioPIPRatio.RATIO_2X3 -> 2 to 3
                        IxmeRioPIPRatio.RATIO_3X4 -> 3 to 4
                        else -> 9 to 16
                    }
                setPipAspectRatio(width, height, true)
                // onUserLeaveHint passes false because the user is already leaving. Other callers
                // bring the task forward first.
                if (bringBack) {
                    bringTaskToFront()
                }
                // The page stays hidden in PiP. onPictureInPictureModeChanged shows it again 200
                // ms after leaving PiP.
                hideWebView()
            } else {
                ShopLiveLog.log("Picture-in-Picture not allowed.")
                // When the PiP op is denied, the dialog's confirm action opens this app's system
                // details screen in a new task.
                ShopLiveDialog.showConfirm(this, getString(R.string.ixmerio_alert_move_to_pip_settings), {
                    val intent =
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        ).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            data = Uri.fromParts("package", this@VideoViewActivity.packageName, null)
                        }
                    startActivity(intent)
                }, null)
            }
        } else {
            ShopLiveDialog.showAlert(this, getString(R.string.ixmerio_alert_not_support_pip), null)
        }
    }

    /**
     * Every finish() call, including the early exit in onCreate, is routed through finishTask so
     * that the whole task is removed.
     */
    override fun finish() {
        logEvent("finish", "")
        finishTask()
    }

    override fun hideChatInput() {
        chatInputView.visibility = View.GONE
        chatInputView.inputMethodManager?.hideSoftInputFromWindow(chatInputView.etChat.windowToken, 0)
    }

    /**
     * Back has three outcomes, checked in this order: close an open chat input and report a height
     * of 0 to the page; go to PiP when that option is on; otherwise bring the task forward and
     * close it.
     */
    override fun onBackPressed() {
        if (isChatInputShown()) {
            hideChatInput()
            controller.notifyChatClosed()
            controller.setInputHeight(0)
        } else if (IxmeRio.isEnterPipModeOnBackPressed()) {
            restoreFromPip()
            requestPip()
        } else {
            restoreFromPip()
            finishTask()
        }
    }

    /**
     * Undoes what onCreate and phoneReceiver registered. It detaches the dialog and pipActivity
     * references, destroys the controller, then resets the shared IxmeRio status and releases it.
     */
    override fun onDestroy() {
        super.onDestroy()
        logEvent("onDestroy", "")
        LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver)
        unregisterReceiver(phoneReceiver)
        // LISTEN_NONE removes the call-state listener. Clearing the field afterwards lets a later
        // phone-state broadcast register a new one.
        callStateListener?.let { telephonyManager.listen(it, PhoneStateListener.LISTEN_NONE) }
        callStateListener = null
        pipActivity = null
        playerDialog.callback = null
        playerDialog.owner = null
        controller.destroy()
        IxmeRio.setStatus(IxmeRio.Status.None)
        IxmeRio.release()
    }

    /**
     * The new intent replaces the stored one before the views are rebuilt, so later getIntent
     * calls, such as in onConfigurationChanged, see it.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        logEvent("onNewIntent", "")
        setIntent(intent)
        initializeViews(intent)
    }

    /**
     * Closes the player dialog. An open chat input is closed with the same page notifications as
     * the back path.
     */
    override fun onPause() {
        super.onPause()
        logEvent("onPause", "")
        playerDialog.removeGlobalLayoutListener()
        playerDialog.dismiss()
        if (chatInputView.isShown) {
            hideChatInput()
            controller.notifyChatClosed()
            controller.setInputHeight(0)
        }
    }

    /**
     * isPipMode and the controller are updated only when the change arrives while the activity is
     * at least STARTED. Entering PiP hides the dialog fragment and the page and lets the poster
     * fill the window. Leaving PiP restores them.
     */
    override fun onPictureInPictureModeChanged(
        isInPipMode: Boolean,
        newConfig: Configuration,
    ) {
        logEvent("onPictureInPictureModeChanged", "onPictureInPictureModeChanged : $isInPipMode")
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            this.isPipMode = isInPipMode
            controller.onPipModeChanged(isPipMode)
        }
        if (isInPipMode) {
            IxmeRio.hideDialogFragment()
            IxmeRio.setStatus(IxmeRio.Status.PIP)
            hideWebView()
            backgroundImageView.setKeepAspect(false)
        } else {
            IxmeRio.showDialogFragment()
            IxmeRio.setStatus(IxmeRio.Status.Full)
            // The page and the poster aspect are restored after 200 ms rather than at once.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                showWebView()
                backgroundImageView.setKeepAspect(isTabletLayout() && IxmeRio.isKeepAspectOnTabletPortrait())
            }, 200)
            // If PiP ends while the activity is below STARTED, the task is finished instead of
            // returning to full screen.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                finishTask()
            }
            // When a preview PiP is expanded, it becomes a full session: the flag is cleared in
            // both the field and the stored intent, and initializeViews rebuilds the URL without
            // preview=1.
            if (isPreviewPip == true) {
                isPreviewPip = false
                val intent = getIntent()
                intent.putExtra("isPreviewPip", false)
                setIntent(intent)
                initializeViews(getIntent())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        logEvent("onResume", "")
        playerDialog.refresh()
        // The page is shown only for a full session. A preview, or a null flag, keeps it hidden.
        if (isPreviewPip == false) {
            showWebView()
        }
    }

    /**
     * After a call, the return flag is cleared first. If auto-resume after a call is off, the
     * player is left as onStop stopped it.
     */
    override fun onStart() {
        super.onStart()
        logEvent("onStart", "")
        if (controller.isReturnFromCall) {
            controller.isReturnFromCall = false
            if (!IxmeRio.isAutoResumeVideoOnCallEnded()) return
        }
        // If the user had paused, playback is reloaded and paused again when the controller still
        // needs a resume. If they had not, the player is built with autoplay. A null value does
        // neither.
        controller.pausedByUser?.let {
            if (it) {
                controller.reloadPlayback()
                if (controller.needsResume) {
                    pause()
                }
            } else {
                initializePlayer(true)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        logEvent("onStop", "")
        // The player is stopped but kept, and so is its progress tracker. The controller's retry
        // task is halted too, so it cannot restart playback while the activity is in the
        // background.
        stopPlayer(false)
        controller.retryTask().stop()
    }

    /**
     * Pressing Home or otherwise leaving the app enters PiP without bringing the task back, and
     * only when the PiP op is granted.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        logEvent("onUserLeaveHint", "")
        if (isPipAllowed()) {
            enterPip(false)
        }
    }

    /**
     * Checks whether the screen size class is large or extra large.
     */
    fun isTabletLayout(): Boolean {
        // The mask isolates the screen-size bits, so LARGE and XLARGE count as tablet and every
        // other size class does not.
        val screenLayout =
            resources.configuration.screenLayout and
                android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK
        val isTablet =
            (screenLayout == android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE) ||
                (screenLayout == android.content.res.Configuration.SCREENLAYOUT_SIZE_XLARGE)
        return isTablet
    }

    @Suppress("DEPRECATION")
    fun isPipAllowed(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mode =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    appOpsManager.unsafeCheckOpNoThrow(
                        android.app.AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                        android.os.Process.myUid(),
                        packageName,
                    )
                } else {
                    appOpsManager.checkOpNoThrow(
                        android.app.AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                        android.os.Process.myUid(),
                        packageName,
                    )
                }
            mode == android.app.AppOpsManager.MODE_ALLOWED
        } else false
    }

    @Suppress("DEPRECATION")
    fun bringTaskToFront() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activityManager.appTasks.forEach { task ->
                    val baseIntent = task.taskInfo.baseIntent
                    if (baseIntent.categories != null && baseIntent.categories.contains(Intent.CATEGORY_LAUNCHER)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            task.taskInfo.baseActivity?.className?.let {
                                startActivity(baseIntent)
                                return
                            }
                        }
                    }
                }
            }
            pipActivity?.let {
                val i =
                    Intent(it, it::class.java).apply {
                        addCategory(Intent.CATEGORY_LAUNCHER)
                        action = Intent.ACTION_MAIN
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
                it.startActivity(i)
            }
        } catch (e: Exception) {
            ShopLiveLog.log(e)
        }
    }

    /**
     * Does nothing while no player exists. Each call also schedules a single reloadPlayback one
     * second later, unless one is already pending.
     */
    fun startProgressTracking() {
        exoPlayer?.let { player ->
            progressTracker?.stop()
            progressTracker =
                ProgressTracker(player, PlaybackPositionListener(this)).apply {
                    start()
                }
            if (delayedStartHandler == null) {
                delayedStartHandler = Handler(Looper.getMainLooper()).apply {
                    postDelayed({
                        controller.reloadPlayback()
                        delayedStartHandler = null
                    }, 1000)
                }
            }
        }
    }

    /**
     * Builds the page URL from the url extra, falling back to the page currently loaded and then
     * to an empty string. When the preview flag is known, it adds the preview, aspect and device
     * query parameters. It loads the result only when it differs from the current page.
     */
    fun initializeViews(intent: Intent?) {
        logEvent("initializeViews", "")
        // A full-screen relaunch keeps the page as it is.
        if (intent?.getBooleanExtra("enterFull", false) == true) {
            return
        }

        var playerUrl = intent?.getStringExtra("url") ?: webView.url ?: ""
        if (isPreviewPip != null) {
            val isPipAllowed = isPreviewPip!!
            ShopLiveLog.log("isPreviewPip =>> ${isPreviewPip == true}")
            // The additions start with "&", so the base URL is expected to already have a query
            // string.
            if (isPipAllowed) {
                playerUrl += "&preview=1"
                hideWebView()
            } else {
                showWebView()
            }
            // For a full session on a tablet, the keep-aspect option decides both the
            // keepAspectOnTabletPortrait parameter and whether the video fits or zooms.
            if (!isPipAllowed && isTabletLayout()) {
                if ("product" == "ebay") {
                    playerUrl += "&keepAspectOnTabletPortrait=false"
                    if (IxmeRio.isKeepAspectOnTabletPortrait()) {
                        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                    } else {
                        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
                    }
                } else {
                    if (!IxmeRio.isKeepAspectOnTabletPortrait()) {
                        playerUrl += "&keepAspectOnTabletPortrait=false"
                        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
                    } else {
                        playerUrl += "&keepAspectOnTabletPortrait=true"
                        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                    }
                }
            } else {
                // Phones and previews always zoom the video to fill the view.
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
            }

            var newPlayerUrl = playerUrl
            // The model name is URL-encoded, while the OS version is appended as it is.
            val OS_VERSION = Build.VERSION.RELEASE
            val DEVICE = URLEncoder.encode(Build.MODEL, "UTF-8")
            var MCC = 0
            var MNC = 0
            try {
                // The first three digits of the SIM operator code are the MCC and the next two are
                // the MNC. For example, "12345" gives mccmnc 123_45. A shorter code such as "1234"
                // throws after the MCC is set, which leaves 123_0. An empty or unavailable code
                // leaves 0_0.
                val networkOperator = telephonyManager.simOperator
                if (networkOperator != null && networkOperator.isNotEmpty()) {
                    MCC = networkOperator.substring(0, 3).toInt()
                    MNC = networkOperator.substring(3, 5).toInt()
                }
            } catch (e: NumberFormatException) {
                ShopLiveLog.log(e)
            } catch (e: Exception) {
                ShopLiveLog.log(e)
            }
            val MCC_MNC = "${MCC}_$MNC"
            logEvent("deviceInfo", "osVersion=$OS_VERSION, model=$DEVICE, mcc_mnc=$MCC_MNC")
            newPlayerUrl += "&osType=a&osVersion=$OS_VERSION&device=$DEVICE&mccmnc=$MCC_MNC"
            playerUrl = newPlayerUrl
        }

        // The player is rebuilt only when the ak or ck parameters change, or when no page was
        // loaded yet. A missing parameter reads as null, and null equals null. The page itself
        // reloads whenever the URL differs at all.
        if (playerUrl.isNotEmpty() && webView.url != playerUrl) {
            logEvent("initializeViews", "player url = $playerUrl")
            val currentUrl = webView.url
            if (currentUrl != null) {
                val oldUrl = Uri.parse(currentUrl)
                val newUrl = Uri.parse(playerUrl)
                if (oldUrl.getQueryParameter("ak") != newUrl.getQueryParameter("ak") ||
                    oldUrl.getQueryParameter("ck") != newUrl.getQueryParameter("ck")
                ) {
                    reloadPlayer()
                }
            } else {
                reloadPlayer()
            }
            webView.loadUrl(playerUrl)
        }
    }

    /**
     * Stops the progress tracker along with the player, unlike stopPlayer, and leaves both fields
     * null so that initializePlayer builds anew.
     */
    override fun releasePlayer() {
        logEvent("releasePlayer", "")
        progressTracker?.stop()
        progressTracker = null
        exoPlayer?.apply {
            stop()
            release()
        }
        exoPlayer = null
    }

    /**
     * Rotation and other configuration changes rebuild the URL, so the tablet aspect parameters
     * follow the new size class. This is skipped in PiP.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!isPipMode) {
            initializeViews(intent)
        }
    }

    /**
     * The page is never shown while in PiP. hideWebView has no such check.
     */
    fun showWebView() {
        if (!isPipMode) {
            webView.visibility = View.VISIBLE
        }
    }

    fun hideWebView() {
        webView.visibility = View.GONE
    }

    fun logEvent(
        eventName: String,
        data: String,
    ) {
        ShopLiveLog.log("VideoViewActivity::$eventName ${if (data.isNotEmpty()) ">> $data" else ""}")
    }

    /**
     * Waits 200 ms, then shows the chat input, focuses it, reports its current height to the page
     * and asks for the soft keyboard.
     */
    override fun onTopActivityChanged() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            chatInputView.visibility = View.VISIBLE
            chatInputView.etChat.requestFocus()
            chatInputView.heightChangeListener?.onHeightChanged(chatInputView.height)
            chatInputView.inputMethodManager?.showSoftInput(chatInputView.etChat, InputMethodManager.SHOW_IMPLICIT)
        }, 200)
    }

    /**
     * Trims the player's visible rectangle to the requested ratio around its center and uses it as
     * the source hint for the PiP animation.
     */
    override fun setPipAspectRatio(
        width: Int,
        height: Int,
        enterNow: Boolean,
    ) {
        try {
            val rect = Rect()
            playerView.getGlobalVisibleRect(rect)
            val rectHeight = rect.bottom - rect.top
            // Height the visible width would need for the requested ratio, and width the visible height would need
            val fittedHeight = (rect.right - rect.left) / width * height
            val fittedWidth = rectHeight * width / height
            // Only one side is trimmed. For example, a visible 1080 x 2200 rect with top 0 and
            // ratio 9:16 gives a fitted height of 1080/9*16 = 1920. Since 2200 > 1920, the rect
            // becomes 0..1080 by 140..2060. A rect already at 1080 x 1920 takes the width branch
            // and stays the same.
            if (rectHeight > fittedHeight) {
                rect.set(
                    rect.left,
                    rect.exactCenterY().toInt() - fittedHeight / 2,
                    rect.right,
                    rect.exactCenterY().toInt() + fittedHeight / 2,
                )
            } else {
                rect.set(
                    rect.exactCenterX().toInt() - fittedWidth / 2,
                    rect.top,
                    rect.exactCenterX().toInt() + fittedWidth / 2,
                    rect.bottom,
                )
            }
            val pipParam = PictureInPictureParams.Builder()
            pipParam.setAspectRatio(Rational(width, height))
            pipParam.setSourceRectHint(rect)
            val build = pipParam.build()
            // The parameters are also stored after entering PiP, so the system keeps them for
            // later transitions. Any failure, such as calling this below API 26, is logged and
            // ignored.
            if (enterNow) {
                enterPictureInPictureMode(build)
            }
            setPictureInPictureParams(build)
        } catch (e: Exception) {
            ShopLiveLog.log(e)
        }
    }

    override fun seekTo(position: Long) {
        exoPlayer?.seekTo(position)
    }

    override fun setPipActivity(activity: Activity?) {
        this.pipActivity = activity
    }

    override fun showPoster(
        image: Bitmap?,
        hidePlayer: Boolean,
    ) {
        // The poster's aspect handling follows the same tablet rule as after leaving PiP. The
        // player view is hidden only when a player exists and hidePlayer is set.
        backgroundImageView.setImage(image)
        backgroundImageView.setKeepAspect(isTabletLayout() && IxmeRio.isKeepAspectOnTabletPortrait())
        if (exoPlayer != null && hidePlayer) {
            hidePlayerView()
        }
    }

    /**
     * Only the first request in each two-second window reaches the host app's share handler. The
     * page is shown again on the next main-looper turn.
     */
    override fun shareUrl(url: String) {
        if (shareHandler == null) {
            shareHandler = Handler(Looper.getMainLooper())
            IxmeRio.handler.handleShare(this, url)
            Handler(Looper.getMainLooper()).postDelayed({
                showWebView()
            }, 1)
            shareHandler?.postDelayed({
                shareHandler = null
            }, 2000)
        }
    }

    override fun setChatInputConfig(
        hint: String,
        btnText: String,
        maxLength: Int,
    ) {
        chatInputView.setHint(hint)
        chatInputView.setSendBtnText(btnText)
        chatInputView.setMaxLength(maxLength)
    }

    /**
     * Replaces the current media item and prepares it without starting it. It does nothing while
     * no player exists.
     */
    override fun prepareVideo(url: String) {
        logEvent("prepareVideo", url)
        val videoSource: MediaItem = MediaItem.fromUri(url)
        exoPlayer?.setMediaItem(videoSource)
        exoPlayer?.prepare()
    }


    override fun play() {
        exoPlayer?.play()
        logEvent("playVideo", "하드웨어 가속 : ${playerView.isHardwareAccelerated}")
    }

    /**
     * Without release, the instance and its tracker stay for a later prepare. With release, the
     * player is dropped, but the tracker still holds the old player until startProgressTracking or
     * releasePlayer replaces it.
     */
    override fun stopPlayer(release: Boolean) {
        exoPlayer?.stop()
        if (release) {
            exoPlayer?.release()
            exoPlayer = null
        }
    }

    override fun pause() {
        exoPlayer?.pause()
    }

    override fun setMuted(shouldMute: Boolean) {
        // The flag is stored as well as applied, so initializePlayer can restore the volume on a
        // new player.
        muted = shouldMute
        exoPlayer?.volume = if (shouldMute) 0f else 1f
    }

    override fun reloadPlayer() {
        releasePlayer()
        initializePlayer()
    }

    /**
     * Returns the player's duration in milliseconds, or -1 while no player exists.
     */
    override fun currentDuration(): Long {
        return exoPlayer?.duration ?: -1
    }

    /**
     * Removes the whole task on API 21 and above. super.finish is called directly because finish
     * itself is routed here.
     */
    override fun finishTask() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask()
        } else {
            super.finish()
        }
    }

    override fun isChatInputShown(): Boolean {
        return chatInputView.isShown
    }

    /**
     * Polls the player every 500 ms on the main looper. It reports the position only while the
     * player is playing and the position is above 0.
     */
    class ProgressTracker(val player: Player?, val positionListener: PositionListener) : Runnable {
        public var handler: Handler? = null

        /**
         * Does nothing if already started, so repeated calls do not add a second polling loop.
         */
        public fun start() {
            if (handler == null) {
                ShopLiveLog.log("ProgressTracker start()")
                handler = Handler(Looper.getMainLooper())
                handler?.post(this)
            }
        }

        /**
         * After stop, handler is null, so any run still in progress cannot post itself again.
         */
        public fun stop() {
            ShopLiveLog.log("ProgressTracker stop()")
            handler?.removeCallbacks(this)
            handler = null
        }

        override fun run() {
            if (player != null && player.isPlaying) {
                val position = player.currentPosition
                if (position > 0) {
                    positionListener.onPosition(position)
                }
            }
            handler?.postDelayed(this, 500)
        }

        interface PositionListener {
            fun onPosition(position: Long)
        }
    }

    /**
     * Mutes the device's audio through the player, rather than setting the player's volume, so
     * setMuted and the muted flag are not affected.
     */
    override fun muteDevice() {
        exoPlayer?.setDeviceMuted(true)
    }

    override fun showPlayerView() {
        // The player view and the poster are always toggled together, so exactly one of them is
        // visible after each call.
        playerView.visibility = View.VISIBLE
        backgroundImageView.visibility = View.GONE
    }

    override fun hidePlayerView() {
        playerView.visibility = View.GONE
        backgroundImageView.visibility = View.VISIBLE
    }

    override fun restoreFromPip() {
        bringTaskToFront()
    }
}
