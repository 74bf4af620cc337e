/*
 * Runs a full-screen live player that puts a native video view under a web page and switches
 * between full screen and picture-in-picture. onCreate wires the shared IxmeRio state, the system
 * receivers, the observers and the web view, and initializeViews then loads the page URL. The page
 * reaches viewModel through the registered JavaScript interface. The listener overrides here
 * (prepareVideo, setVideoPosition, setAspectRatio and the rest) are the operations that view model
 * is given over the player and window. Orientation, safe-area margins, system bars and PIP ratios
 * are recomputed when the video kind, the configuration or the PIP state changes. onDestroy undoes
 * the static listeners, observers and receivers that onCreate set.
 */
package cloud.ixmerio.sdk

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.PictureInPictureParams
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import android.util.Rational
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import cloud.ixmerio.sdk.common.IxmeRioBaseActivity
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import cloud.ixmerio.sdk.common.IxmeRioCommonNetwork
import cloud.ixmerio.sdk.common.IxmeRioResizeMode
import cloud.ixmerio.sdk.common.chat.IxmeRioChatInputDialog
import cloud.ixmerio.sdk.common.extension.debounce
import cloud.ixmerio.sdk.common.extension.errorIxmeRioLog
import cloud.ixmerio.sdk.common.extension.debugIxmeRioLog
import cloud.ixmerio.sdk.common.extension.hideSystemUI
import cloud.ixmerio.sdk.common.extension.showSystemUI
import cloud.ixmerio.sdk.common.extension.showSystemBars
import cloud.ixmerio.sdk.common.extension.isRotationScreenEnabled
import cloud.ixmerio.sdk.common.extension.isNavigationBarTransparentOrTranslucent
import cloud.ixmerio.sdk.common.extension.isTablet as contextIsTablet
import cloud.ixmerio.sdk.common.extension.getRotation
import cloud.ixmerio.sdk.common.extension.getSoftNavigationHeight
import cloud.ixmerio.sdk.common.extension.getStatusBarHeight as contextStatusBarHeight
import cloud.ixmerio.sdk.common.extension.getNotchHeight as contextNotchHeight
import cloud.ixmerio.sdk.common.extension.makeNavigationBarTransparent
import cloud.ixmerio.sdk.common.extension.makeStatusBarTransparent
import cloud.ixmerio.sdk.common.extension.hideStatusBar
import cloud.ixmerio.sdk.common.extension.throttleFirst
import cloud.ixmerio.sdk.common.extension.observeForStatic
import cloud.ixmerio.sdk.common.extension.toPx
import cloud.ixmerio.sdk.common.extension.toDp
import cloud.ixmerio.sdk.common.extension.appendQueryParameters
import cloud.ixmerio.sdk.common.utils.IxmeRioNetworkChecker
import cloud.ixmerio.sdk.common.utils.IxmeRioVolumeObserver
import cloud.ixmerio.sdk.common.view.IxmeRioCommonProgressBar
import cloud.ixmerio.sdk.common.webview.IxmeRioWebViewClient
import cloud.ixmerio.sdk.exoplayer.IxmeRioExoPlayer
import cloud.ixmerio.sdk.extension.mccMnc
import cloud.ixmerio.sdk.extension.showAlertDialog
import cloud.ixmerio.sdk.extension.showConfirmDialog
import cloud.ixmerio.sdk.network.IxmeRioEvent
import cloud.ixmerio.sdk.network.IxmeRioPlayerServiceImpl
import cloud.ixmerio.sdk.network.response.IxmeRioPlayerLiveOrientation
import cloud.ixmerio.sdk.ui.IxmeRioPlayerWebView
import cloud.ixmerio.sdk.ui.IxmeRioWebViewPosterImageView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implements IxmeRioPlayerViewModelListener, so the view model built below with this instance can
 * drive the player, the page and the window through the overrides further down.
 */
class IxmeRioPlayerActivity : IxmeRioBaseActivity(), IxmeRioPlayerViewModelListener {
    companion object {
        private const val EXTRA_WEB_URL = "extra_web_url"
        private const val ACTION_PHONE_STATE = "android.intent.action.PHONE_STATE"
        private const val EXTRA_IS_PIP_MODE = "extra_is_pip_mode"
        private const val EXTRA_IXMERIO_SESSION_ID = "extra_ixmerio_session_id"

        /**
         * Builds the launch intent. NEW_TASK and NEW_DOCUMENT open the player in its own task,
         * SINGLE_TOP with CLEAR_TOP let an instance at the top of that task receive the intent
         * through onNewIntent, and the opening animation is suppressed unless a preview transition
         * is configured.
         */
        @JvmStatic
        fun intent(context: Context, webViewUrl: String, ixmerioSessionId: String): Intent {
            return Intent(context, IxmeRioPlayerActivity::class.java).apply {
                flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                if (IxmeRio.activityOptionsCompatForPreviewTransitionAnimation == null) {
                    addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                }
                putExtra(EXTRA_WEB_URL, webViewUrl)
                putExtra(EXTRA_IXMERIO_SESSION_ID, ixmerioSessionId)
            }
        }
    }

    /**
     * System services are fetched on first use, after the activity is attached to its context.
     */
    private val telephonyManager by lazy { getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager }
    private val appOpsManager by lazy { getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager }
    private val activityManager by lazy { getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager }
    private var animationDrawable: AnimationDrawable? = null
    /**
     * These lookups are lazy and cache their first result, so none may be read before
     * setContentView runs in onCreate.
     */
    internal val webView by lazy { findViewById<IxmeRioPlayerWebView>(R.id.playerWebView) }
    private val backgroundWebView by lazy { findViewById<IxmeRioWebViewPosterImageView>(R.id.backgroundWebView) }
    internal val transitionImageView by lazy { findViewById<ImageView>(R.id.transitionImage) }
    internal val playerView by lazy { findViewById<IxmeRioExoPlayer>(R.id.playerView) }
    private val progressBar by lazy { findViewById<IxmeRioCommonProgressBar>(R.id.progressBar) }
    private val imageProgress by lazy { findViewById<ImageView>(R.id.ivProgress) }
    internal val errorImageView by lazy { findViewById<ImageView>(R.id.errorImage) }

    /**
     * Built on first access with this activity in its first two arguments, the player web view and
     * a new service. Because it captures webView, its first use must also come after
     * setContentView.
     */
    internal val viewModel by lazy {
        IxmeRioPlayerViewModel(
            this,
            this,
            webView,
            IxmeRioPlayerServiceImpl()
        )
    }

    /**
     * Read once from the launch extra, or generated when the extra is absent. The cached value is
     * the session id every trace here sends, even after onNewIntent swaps the intent.
     */
    private val ixmerioSessionId by lazy {
        intent.getStringExtra(
            EXTRA_IXMERIO_SESSION_ID
        ) ?: IxmeRioCommon.makeIxmerioSeesionId()
    }

    /**
     * True while the window is in picture-in-picture. onPictureInPictureModeChanged updates it,
     * and the saved-state bundle carries it across recreation.
     */
    var isPipMode = false
    /**
     * Set by onStop when it cancels a running position poll, so onStart knows to restart it.
     */
    private var isResumeProgressJob = false
    /**
     * Last mute state applied through setVideoMuted. While it is null, isVideoMuted falls back to
     * the start-muted setting or the music stream volume.
     */
    private var videoMutedValue: Boolean? = null

    /**
     * Last position values passed to setVideoPosition, before unit conversion.
     */
    private var landscapeVideoX = 0
    private var landscapeVideoY = 0
    /**
     * Video-area layout from setVideoPosition. It is reapplied when leaving picture-in-picture and
     * cleared by resetInternalProperty.
     */
    private var landscapeLayoutParams: ViewGroup.LayoutParams? = null
    /**
     * Set at the end of onCreate. getCanShowProgressBar keeps the loading indicator hidden for the
     * first second after it.
     */
    private var onCreateTimeMillis = 0L

    /**
     * Kept as fields so onDestroy can remove these exact instances from the forever-observed
     * static live data.
     */
    private val closeObserver = Observer<Boolean?> {
        onCloseObserved(it)
    }
    private val changeUserObserver = Observer<IxmeRioPlayerChangeUser?> {
        onChangeUserObserved(it)
    }

    /**
     * Changed only by the orientation listener from setLandscapeMode; preRotation keeps the value
     * that was replaced.
     */
    var currentRotation = Surface.ROTATION_0
    var preRotation = Surface.ROTATION_0

    /**
     * Held so onDestroy can unregister the content observer, and so onPause and onResume can
     * toggle the orientation listener.
     */
    private var volumeObserver: IxmeRioVolumeObserver? = null
    private var orientationListener: OrientationEventListener? = null
    /**
     * Coroutine that polls the playback position; see startDurationCheck.
     */
    private var progressJob: Job? = null

    /**
     * Wrapped by the debounce helper with 500 ms in lifecycleScope. The guarded action releases
     * the orientation lock to FULL_USER.
     */
    internal val requestedOrientationTask = debounce<Unit>(500L, lifecycleScope) {
        lifecycleScope.launch {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        }
    }
    /**
     * Each share path has its own lock. A set lock makes showShareSheet ignore further requests on
     * that path until one second after the chooser was started.
     */
    private val shareLock = AtomicBoolean(false)
    private val shareCustomLock = AtomicBoolean(false)

    /**
     * Created on first use with the default hint and send label. setChatInputViewInfo can later
     * replace either one and set a maximum length.
     */
    private val chatInputDialog by lazy {
        IxmeRioChatInputDialog(this, ChatInputDialogListener(this)).apply {
            setHint(getString(R.string.ixmerio_player_hint_chat_input))
            setSendBtnText(getString(R.string.ixmerio_player_send))
        }
    }
    /**
     * Lets the player fade-in in prepareVideo run only for the first video this instance prepares.
     */
    private val isStartedAnimation = AtomicBoolean(false)
    private val bluetoothManager by lazy { getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager }
    /**
     * Idle means no call is ringing or active. Ringing and off-hook both give up audio focus
     * through the view model.
     */
    private val phoneStateListener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, phoneNumber: String?) {
            super.onCallStateChanged(state, phoneNumber)
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                viewModel.gainAudioFocus(this@IxmeRioPlayerActivity)
            } else {
                viewModel.lossAudioFocus(this@IxmeRioPlayerActivity)
            }
        }
    }
    /**
     * Registered in onCreate and unregistered in onDestroy. It routes call, wired headset,
     * Bluetooth and noisy-audio broadcasts.
     */
    private val systemReceiver = object : BroadcastReceiver() {

        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context?, intent: Intent?) {
            debugIxmeRioLog("onReceive() : action = ${intent?.action}")
            if (intent == null) return
            // The phone-state broadcast registers the single call listener again. Audio focus is
            // dropped during calls and regained when idle.
            when (intent.action) {
                ACTION_PHONE_STATE -> {
                    telephonyManager.listen(
                        phoneStateListener,
                        PhoneStateListener.LISTEN_CALL_STATE
                    )
                }

                // Wired headset plug changes are ignored until the view model reports the video as
                // initialized.
                AudioManager.ACTION_HEADSET_PLUG -> {
                    if (viewModel.isVideoInitialized) {
                        viewModel.headsetPlugAction(this@IxmeRioPlayerActivity, intent)
                    }
                }

                // Forwarded when either the headset or the A2DP profile is in a settled connected
                // or disconnected state. The broadcast is dropped only when both profiles are in
                // other states, such as connecting or disconnecting.
                BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                    val adapter = bluetoothManager.adapter
                    if (
                        adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED ||
                        adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_DISCONNECTED ||
                        adapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED ||
                        adapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_DISCONNECTED
                    ) {
                        viewModel.bluetoothHeadsetConnectionStateChanged(this@IxmeRioPlayerActivity, intent)
                    }
                }

                // Becoming-noisy is sent when audio output is about to fall back to the speaker,
                // for example when a headset is pulled out.
                AudioManager.ACTION_AUDIO_BECOMING_NOISY -> {
                    viewModel.headsetOff(this@IxmeRioPlayerActivity)
                }
            }
        }
    }

    /**
     * text matches the strings that setScreenOrientation(String?) compares against. UNKNOWN maps
     * to null, which takes the portrait branch there.
     */
    private enum class Orientation(val text: String?) {
        LANDSCAPE("LANDSCAPE"),
        PORTRAIT("PORTRAIT"),
        UNKNOWN(null)
    }

    /**
     * The volume observer registered in onCreate runs these three callbacks. Each does nothing
     * while the view model has no live stream URL.
     */
    private val audioGainCallback: (Unit) -> Unit = {
        if (!viewModel.isLiveStreamUrlEmpty()) {
            viewModel.gainAudioFocus(this@IxmeRioPlayerActivity)
            gainAudio()
        }
    }
    private val videoUnmutedCallback: (Unit) -> Unit = {
        if (!viewModel.isLiveStreamUrlEmpty()) {
            webView.setVideoMute(false)
            mute(false)
        }
    }
    /**
     * Mutes only when the music stream volume is exactly 0. A change that leaves the volume above
     * zero keeps the current mute state.
     */
    private val videoMutedCallback: (Unit) -> Unit = {
        if (!viewModel.isLiveStreamUrlEmpty()) {
            val audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            if (audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                webView.setVideoMute(true)
                mute(true)
            }
        }
    }


    private fun setScreenOrientation(orientation: Orientation) {
        setScreenOrientation(orientation.text)
    }

    /**
     * Starts the host-supplied intent in a chooser under shareCustomLock.
     */
    private fun showShareCustomDialog(intent: Intent) {
        showShareSheet({
            startActivity(Intent.createChooser(intent, null))
        }, shareCustomLock)
    }

    /**
     * Builds picture-in-picture params from a w:h ratio and a source hint. The hint comes from the
     * visible player, or from the poster view while the player is hidden. On Android 13 and newer
     * the call either enters PIP or only stores the params. Before that it enters when asked and
     * then stores the params as well. Any exception, such as a ratio the platform rejects, is
     * logged and swallowed.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun setAspectRatio(w: Int, h: Int, useNow: Boolean) {
        try {
            val rect = if (playerView.isShown) {
                playerView.globalVisibleRect
            } else {
                Rect().also { backgroundWebView.getGlobalVisibleRect(it) }
            }

            val sourceRectHint = getSourceRectHint(w, h, rect)
            val params = PictureInPictureParams.Builder().run {
                // Seamless resize is turned off on Android 12 and newer, the versions that have
                // this setter.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    setSeamlessResizeEnabled(false)
                }
                setAspectRatio(Rational(w, h))
                setSourceRectHint(sourceRectHint)
                build()
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (useNow) {
                    enterPictureInPictureMode(params)
                } else {
                    setPictureInPictureParams(params)
                }
            } else {
                if (useNow) {
                    enterPictureInPictureMode(params)
                }
                setPictureInPictureParams(params)
            }
        } catch (e: Exception) {
            errorIxmeRioLog(e)
        }
    }

    /**
     * Shares the page-provided URL as plain text. shareLock is also the lock onUserLeaveHint
     * checks before minimizing.
     */
    override fun showShareSheet(data: IxmeRioPlayerShareData) {
        showShareSheet({
            startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, data.url)
                    },
                    null
                )
            )
        }, shareLock)
    }

    private fun showShareCustomDialog(string: String) {
        showShareSheet({
            startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, string)
                    },
                    null
                )
            )
        }, shareCustomLock)
    }

    // The lock stays set for a while after the share sheet opens so that leaving the app does not enter PIP.
    private inline fun showShareSheet(
        crossinline shareAction: () -> Unit,
        lock: AtomicBoolean
    ) {
        // getAndSet checks and claims the lock in one atomic step, so a second tap that arrives
        // before the first coroutine runs is dropped as well.
        if (lock.getAndSet(true)) {
            return
        }
        lifecycleScope.launch {
            shareAction()
            delay(1000L)
            lock.set(false)
        }
    }

    /**
     * Passes the page's ratio string to the poster view, then shows it with the tablet flag.
     */
    override fun setAspectRatio(aspectRatio: String, showBackground: Boolean) {
        backgroundWebView.setAspectRatio(aspectRatio, showBackground)
        backgroundWebView.show(isTablet())
    }

    /**
     * Any value other than the LANDSCAPE text, null included, takes the portrait branch. Landscape
     * draws into the display cutout on Android 9 and newer, goes full screen and follows the
     * sensor between the two landscape sides. Portrait undoes both. It follows the sensor between
     * the portrait sides when isRotationScreenEnabled is true, and otherwise leaves the
     * orientation unspecified.
     */
    override fun setScreenOrientation(v: String?) {
        debugIxmeRioLog("setScreenOrientation - $v")
        requestedOrientation =
            if (v == Orientation.LANDSCAPE.text) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    window.attributes.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                hideSystemUI()
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    window.attributes.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
                }
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                showSystemUI()
                if (isRotationScreenEnabled()) ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
    }

    /**
     * Appends the OS type, OS release, device model and mobile network code to the page URL. The
     * model is URL-encoded first. The encoder's checked exception is declared, so the runCatching
     * in initializeViews turns it into a skipped load.
     */
    @Throws(UnsupportedEncodingException::class)
    private fun addDeviceInfo(builder: Uri.Builder): Uri.Builder {
        val osVersion = Build.VERSION.RELEASE
        val model = URLEncoder.encode(Build.MODEL, "UTF-8")
        val mccMnc = telephonyManager.mccMnc()

        log("deviceInfo", "osVersion=$osVersion, model=$model, mcc_mnc=$mccMnc")
        return builder
            .appendQueryParameter("osType", "a")
            .appendQueryParameter("osVersion", osVersion)
            .appendQueryParameter("device", model)
            .appendQueryParameter("mccmnc", mccMnc)
    }

    /**
     * Only tablets built with one particular product flavor get keepAspectOnTabletPortrait=false.
     * Every other build returns the builder unchanged.
     */
    private fun addKeepAspectOnTabletPortrait(builder: Uri.Builder): Uri.Builder {
        return if (isTablet() && BuildConfig.FLAVOR == "ebay") {
            builder
                .appendQueryParameter("keepAspectOnTabletPortrait", "false")
        } else builder
    }

    /**
     * Setting the static value back to null consumes the event, and the null guard skips the
     * notification that reset causes. The new URL goes into the intent with webViewProgress false,
     * so the reload shows no loading indicator. initializeViews then compares the URL and loads it
     * if it differs.
     */
    private fun onChangeUserObserved(changeUser: IxmeRioPlayerChangeUser?) {
        if (changeUser == null) return
        IxmeRio.changeUserLiveData.value = null
        intent.apply {
            putExtra("webViewProgress", false)
            putExtra(EXTRA_WEB_URL, changeUser.url)
        }.also {
            setIntent(it)
        }
        initializeViews(intent)
    }

    /**
     * Same consume-then-act pattern as onChangeUserObserved: clearing the value keeps the observer
     * from acting again, and close then ends the task.
     */
    private fun onCloseObserved(isBackPressed: Boolean?) {
        if (isBackPressed == null) return
        IxmeRio.closeLiveData.value = null
        close()
    }

    /**
     * Returns a correction only when the navigation bar is transparent or translucent. For target
     * SDK 34 or lower it is the soft navigation height, otherwise minus the status bar height,
     * each divided by density. Example: a navigation height of 126 at density 3.0 gives 42, and a
     * status bar height of 84 on a higher target gives -28.
     */
    fun getAdditionalSystemBarCorrection(): Int {
        val density = resources.displayMetrics.density
        val targetSdkVersion =
            applicationContext.applicationInfo.targetSdkVersion

        return if (isNavigationBarTransparentOrTranslucent() && targetSdkVersion <= 34) {
            (getSoftNavigationHeight() / density).toInt()
        } else if (isNavigationBarTransparentOrTranslucent()) {
            -(contextStatusBarHeight() / density).toInt()
        } else 0
    }

    private fun getNavigationHeight(): Int = getSoftNavigationHeight().toPx(this).toInt()

    /**
     * A notch height of 0 falls back to the status bar height.
     */
    private fun getNotchHeight(): Int {
        val notchHeight = contextNotchHeight().toPx(this).toInt()
        return if (notchHeight == 0) {
            getStatusBarHeight()
        } else {
            notchHeight
        }
    }

    private fun getStatusBarHeight(): Int = contextStatusBarHeight().toPx(this).toInt()

    /**
     * Adds 100, converted through toPx, to the bottom inset while the host reports its task bar as
     * open.
     */
    private fun getTaskBarPadding(): Int {
        return if (IxmeRio.isTaskBarIsOpened()) 100.toPx(this).toInt() else 0
    }

    /**
     * Shrinks rect in place to a centered region with ratio w:h and returns it. rW is the height
     * that matches the rect's width, with the division done before the multiply. rH is the width
     * that matches its height. Example: a 1080x1920 rect at 16:9 gives rW = 1080/16*9 = 603.
     * Because 1920 > 603, the rect is cut vertically around center y 960 with half height 301,
     * which leaves top 659 and bottom 1261.
     */
    private fun getSourceRectHint(w: Int, h: Int, rect: Rect): Rect {
        val vW = rect.right - rect.left
        val vH = rect.bottom - rect.top
        val rW = vW / w * h
        val rH = vH * w / h

        when {
            vH > rW -> {
                val top = rect.exactCenterY().toInt()
                val height = rW / 2
                rect.set(
                    rect.left,
                    top - height,
                    rect.right,
                    top + height
                )
            }

            else -> {
                // When the rect is not taller than rW, it is cut horizontally instead. Example: a
                // 1920x1080 rect at 9:16 gives rW = 3408 and rH = 1080*9/16 = 607, so the rect
                // keeps 303 on each side of its center x.
                val left = rect.exactCenterX().toInt()
                val width = rH / 2
                rect.set(
                    left - width,
                    rect.top,
                    left + width,
                    rect.bottom
                )
            }
        }
        return rect
    }

    /**
     * Wires the web view. Swipe-down rotates a landscape video back or minimizes into PIP, and
     * pinching switches video fill in landscape. JavaScript dialogs are confirmed automatically,
     * page progress drives the loading indicator, and the view model is exposed to the page as
     * IxmeRioAppInterface.
     */
    @SuppressLint(value = ["SetJavaScriptEnabled", "AddJavascriptInterface", "ClickableViewAccessibility"])
    private fun initWebView(webView: WebView) {
        (webView as? IxmeRioPlayerWebView)?.apply {
            // Does nothing unless PIP is enabled in the SDK settings and the view model accepts
            // the swipe. A landscape video shown in landscape is first rotated back to portrait
            // instead of being minimized.
            setOnSwipeDown {
                if (!IxmeRio.isEnabledPictureInPictureMode()) return@setOnSwipeDown
                if (viewModel.isSwipeDown()) {
                    if (viewModel.isLandscapeVideo() && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        toPortrait()
                    } else {
                        IxmeRio.sendEvent(this@IxmeRioPlayerActivity, "swipe_pip_mode", IxmeRioLog.Feature.ACTION)
                        minimize()
                    }
                }
            }
            setEvaluateLogListener {
            }
        }
        (webView as? IxmeRioPlayerWebView)?.setOnPinchInOutListener(object :
            IxmeRioPlayerWebView.OnPinchInOutListener {
            // In portrait, any pinch turns pinch handling off on the view. In landscape, pinch in
            // fits the whole frame and pinch out fills the screen by cropping, and the error image
            // follows the same scaling.
            override fun onPinch(pinch: IxmeRioPlayerWebView.Pinch) {
                val orientation = resources.configuration.orientation
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    (webView as IxmeRioPlayerWebView).setCanPinchInOut(false)
                } else {
                    when (pinch) {
                        IxmeRioPlayerWebView.Pinch.IN -> {
                            playerView.setResizeMode(IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_FIT)
                            errorImageView.scaleType = ImageView.ScaleType.FIT_CENTER
                        }

                        IxmeRioPlayerWebView.Pinch.OUT -> {
                            playerView.setResizeMode(IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_ZOOM)
                            errorImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        }

                        else -> {

                        }
                    }
                }
            }
        })

        // Alerts and confirms are accepted at once without any UI, so page scripts waiting on them
        // go on as if the user had agreed.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                result?.confirm()
                return true
            }

            override fun onJsConfirm(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                result?.confirm()
                return true
            }

            // The indicator appears only while loading is below 100, the intent's webViewProgress
            // flag is true (its default when unset) and more than a second has passed since
            // onCreate. A frame animation is used when the host set one, otherwise the progress
            // bar. Reaching 100 hides whichever one is in use.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (intent.getBooleanExtra(
                        "webViewProgress",
                        true
                    ) && newProgress < 100
                ) {
                    if (!getCanShowProgressBar()) return
                    if (IxmeRio.animationImageDrawable != 0) {
                        imageProgress.visibility = View.VISIBLE
                        animationDrawable?.start()
                    } else {
                        progressBar.visibility = View.VISIBLE
                    }
                }
                if (newProgress == 100) {
                    if (IxmeRio.animationImageDrawable != 0) {
                        imageProgress.visibility = View.GONE
                        animationDrawable?.stop()
                    } else {
                        progressBar.visibility = View.GONE
                    }
                }
            }
        }
        // Page completion hides the indicator and clears webViewProgress, so later progress
        // callbacks stay quiet until showProgressBar sets the flag again.
        webView.webViewClient = object : IxmeRioWebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                hideProgressBar()
            }
        }
        // Removing the interface first leaves one object per name when initWebView runs again on
        // the same view.
        val inAppInterface = IxmeRioAppInterface(webView, viewModel)
        webView.removeJavascriptInterface("IxmeRioAppInterface")
        webView.addJavascriptInterface(inAppInterface, "IxmeRioAppInterface")
    }

    /**
     * Example: 700 ms after onCreate this is false, and 1200 ms after it is true.
     */
    private fun getCanShowProgressBar(): Boolean {
        return System.currentTimeMillis() - onCreateTimeMillis > 1000L
    }

    /**
     * Takes the page URL from the intent, or from the web view when the intent has none, and adds
     * the tablet and device parameters. The page is reloaded only when the result differs from
     * what is loaded. A missing URL, or any exception while building it, ends the call with
     * nothing changed.
     */
    private fun initializeViews(intent: Intent?) {
        log("initializeViews")
        // enterFull marks a relaunch that only brings the existing player forward, so the page is
        // not reloaded.
        if (intent?.getBooleanExtra("enterFull", false) == true) return

        // runCatching is inline, so the inner return leaves initializeViews itself when neither
        // the intent nor the web view has a URL.
        val url = runCatching {
                Uri.parse(intent?.getStringExtra(EXTRA_WEB_URL) ?: (webView.url ?: return))
                    .buildUpon()
                    .run(::addKeepAspectOnTabletPortrait)
                    .run(::addDeviceInfo)
                    .build()
            }
            .getOrNull()
            ?: return

        // The resize mode is reapplied even when the page is not reloaded, for example after a
        // configuration change.
        setResizeMode()

        // The loaded URL and the new URL are rebuilt the same way, so they are compared in one
        // form. Query names come back as a set and getQueryParameter returns the first value, so a
        // repeated name such as a=1&a=2 becomes a=1 on both sides.
        val event = try {
            webView.url?.let { Uri.parse(it) }?.let {
                val builder =
                    Uri.Builder().scheme(it.scheme)
                        .authority(it.authority)
                        .fragment(it.fragment)
                        .path(it.path)
                it.queryParameterNames?.onEach { name ->
                    builder.appendQueryParameter(name, it.getQueryParameter(name))
                }
                builder.build()
            }
        } catch (t: Throwable) {
            null
        }

        val loadTempWebUrl = try {
            val builder = Uri.Builder().scheme(url.scheme)
                .authority(url.authority)
                .fragment(url.fragment)
                .path(url.path)
            url.queryParameterNames?.onEach { name ->
                builder.appendQueryParameter(name, url.getQueryParameter(name))
            }
            builder.build()
        } catch (t: Throwable) {
            null
        }
        val urlString = url.toString()

        // The loaded URL already carries the parameters appended on the previous load, so the same
        // launch URL gives equal forms and is not reloaded. A null on only one side makes the two
        // differ.
        if (urlString.isNotEmpty() && event != loadTempWebUrl) {
            log("initializeViews", "player url = $url")
            try {
                // The native player is rebuilt when the ak or ck parameter changes, when no page
                // is loaded yet, or when the comparison throws. With the same ak and ck, the
                // current stream keeps playing across the page reload.
                webView.url?.let { currentUrl ->
                    val newUrlAkCk = Uri.parse(currentUrl)
                    val liveAkCk = Uri.parse(urlString)
                    val isNet =
                        newUrlAkCk.getQueryParameter("ak") != liveAkCk.getQueryParameter("ak") ||
                                newUrlAkCk.getQueryParameter("ck") != liveAkCk.getQueryParameter(
                            "ck"
                        )
                    if (isNet) {
                        resetPlayer()
                    }
                } ?: resetPlayer()
            } catch (error: Exception) {
                resetPlayer()
                log("initializeViews", "Exception = $error")
            }

            // The current page is told it is being destroyed before the new URL replaces it.
            webView.sendLifecycleState(Lifecycle.Event.ON_DESTROY)
            webView.loadUrl(urlString)
        }
    }

    /**
     * Reads the picture-in-picture app op for this app's uid. Below Android 8 there is no PIP, so
     * the result is false. Android 10 and newer use unsafeCheckOpNoThrow, which replaced the
     * deprecated checkOpNoThrow.
     */
    private fun isAllowedPip(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                appOpsManager.unsafeCheckOpNoThrow(
                    AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                    android.os.Process.myUid(),
                    packageName
                ) ==
                        AppOpsManager.MODE_ALLOWED
            } else {
                appOpsManager.checkOpNoThrow(
                    AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                    android.os.Process.myUid(),
                    packageName
                ) ==
                        AppOpsManager.MODE_ALLOWED
            }
        }
        return false
    }

    private fun isTablet(): Boolean {
        return contextIsTablet()
    }

    /**
     * An explicit mute choice wins. Otherwise the start-muted setting gives true. Failing that,
     * the result is true exactly when the music stream volume is 0, and false when no audio
     * service is returned.
     */
    private fun isVideoMuted(): Boolean? {
        return videoMutedValue ?: if (IxmeRio.isMuteWhenPlayStart()) {
            true
        } else {
            val audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) == 0
        }
    }

    /**
     * Prefixes the message with the class and method name; an empty message adds no separator.
     */
    private fun log(method: String, message: String = "") {
        debugIxmeRioLog(
            "IxmeRioPlayerActivity::$method " + if (message.isNotEmpty()) ">> $message" else ""
        )
    }

    /**
     * When PIP is allowed, this hides the page and passes the PIP ratio to the view model. When
     * pip is true it also brings the host app's task forward. When the app op denies PIP, it
     * offers to open the system PIP settings for this package and shows a toast naming the app.
     * Below Android 8 it shows the host's unsupported-PIP message, or reports an error when none
     * is set.
     */
    private fun minimize(pip: Boolean = true) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isAllowedPip()) {
                hideWebView()
                setPipRatio()
                if (pip) pullUpClientApp()
            } else {
                debugIxmeRioLog("Picture-in-Picture not allowed.")
                showConfirmDialog(getString(R.string.ixmerio_player_alert_move_to_pip_settings), {
                    Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS").apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        data = Uri.fromParts("package", packageName, null)
                    }.also {
                        startActivity(it)
                    }

                    try {
                        Toast.makeText(
                            this@IxmeRioPlayerActivity,
                            getString(
                                R.string.ixmerio_player_alert_move_to_pip_settings_text,
                                applicationInfo.loadLabel(packageManager).toString()
                            ),
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: Exception) {
                        errorIxmeRioLog(e)
                    }
                })
            }
        } else {
            with(IxmeRio) {
                val message =
                    getUiMessage(IxmeRio.UiMessageType.NOT_SUPPORT_PIP)
                if (message == null) {
                    onError(
                        this@IxmeRioPlayerActivity,
                        IxmeRioCommonError(
                            IxmeRioCommonErrorData.UNSUPPORTED_OS_PIP_MODE
                        )
                    )
                } else {
                    this@IxmeRioPlayerActivity.showAlertDialog(message)
                }
            }
        }
    }

    /**
     * The argument is not used. A request while the status is already PIP is dropped; otherwise
     * the status becomes PIP and minimize runs.
     */
    private fun onCreateSettingsChanged(event: Boolean?) {
        if (IxmeRio.getStatus() != IxmeRio.Status.PIP) {
            IxmeRio.setStatus(IxmeRio.Status.PIP)
            minimize()
        }
    }

    /**
     * Used only to make the playback-state debug log readable.
     */
    private fun playbackStateToString(state: IxmeRioExoPlayer.State): String {
        return when (state) {
            IxmeRioExoPlayer.State.STATE_IDLE -> "STATE_IDLE"
            IxmeRioExoPlayer.State.STATE_BUFFERING -> "STATE_BUFFERING"
            IxmeRioExoPlayer.State.STATE_READY -> "STATE_READY"
            IxmeRioExoPlayer.State.STATE_ENDED -> "STATE_ENDED"
            else -> "STATE_UNKNOWN"
        }
    }

    /**
     * Moves the first task whose base intent has the launcher category to the front. If no task
     * has it, every task with a known base activity other than this player is moved to the front,
     * in list order. Failures are logged and swallowed.
     */
    private fun pullUpClientApp() {
        try {
            val appTasks = activityManager.appTasks
            val task = appTasks.firstNotNullOfOrNull {
                val categories = it.taskInfo.baseIntent.categories
                if (categories.orEmpty().any { it == Intent.CATEGORY_LAUNCHER }) it else null
            }

            task?.moveToFront() ?: appTasks.forEach {
                if (it.taskInfo.baseActivity?.className != IxmeRioPlayerActivity::class.java.name &&
                    it.taskInfo.baseActivity != null
                ) {
                    it.moveToFront()
                }
            }
        } catch (e: Exception) {
            errorIxmeRioLog(e)
        }
    }

    /**
     * Filters for exactly the four actions systemReceiver handles.
     */
    private fun registerReceiver() {
        registerReceiver(
            systemReceiver,
            IntentFilter().apply {
                addAction(ACTION_PHONE_STATE)
                addAction(AudioManager.ACTION_HEADSET_PLUG)
                addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
            }
        )
    }

    /**
     * Maps the configured PIP ratio to a width and height. A landscape video gets the long side
     * first, and any other video gets the values swapped. An unlisted ratio uses 16:9. Example:
     * RATIO_3X4 gives 4:3 for a landscape video and 3:4 otherwise, and RATIO_1X2 gives 2:1 or 1:2.
     */
    private fun setPipRatio() {
        val isAllowedPip = isAllowedPip()
        if (!isAllowedPip) return
        val isLandscape = viewModel.isLandscapeVideo()
        val ratio = IxmeRio.getPIPRatio()

        var w: Int
        var h: Int
        when (ratio) {
            IxmeRioPIPRatio.RATIO_1X1 -> {
                w = 1
                h = 1
            }

            IxmeRioPIPRatio.RATIO_1X2 -> {
                w = 2
                h = 1
                if (!isLandscape) {
                    w = 1
                    h = 2
                }
            }

            IxmeRioPIPRatio.RATIO_3X4 -> {
                w = 4
                h = 3
                if (!isLandscape) {
                    w = 3
                    h = 4
                }
            }

            IxmeRioPIPRatio.RATIO_2X3 -> {
                w = 3
                h = 2
                if (!isLandscape) {
                    w = 2
                    h = 3
                }
            }

            else -> {
                w = 16
                h = 9
                if (!isLandscape) {
                    w = 9
                    h = 16
                }
            }
        }
        // The third argument is true only when the window is not already in PIP.
        viewModel.setRatio(w, h, !isPipMode)
    }

    /**
     * The video, the poster and the error image are always given one layout, and one position in
     * the helper below, together.
     */
    private fun setPlayerViewLayoutParamsForLandscape(layoutParams: ViewGroup.LayoutParams) {
        playerView.layoutParams = ConstraintLayout.LayoutParams(layoutParams)
        backgroundWebView.layoutParams = ConstraintLayout.LayoutParams(layoutParams)
        errorImageView.layoutParams = ConstraintLayout.LayoutParams(layoutParams)
    }

    private fun setPlayerViewPositionForLandscape(x: Float, y: Float) {
        playerView.x = x
        playerView.y = y
        backgroundWebView.x = x
        backgroundWebView.y = y
        errorImageView.x = x
        errorImageView.y = y
    }

    /**
     * Tablets always fit. Phones fill by cropping unless the SDK resize mode is FIT. The error
     * image mirrors the choice.
     */
    private fun setResizeMode() {
        when {
            isTablet() -> {
                playerView.setResizeMode(IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_FIT)
                errorImageView.scaleType = ImageView.ScaleType.FIT_CENTER
            }

            IxmeRio.resizeMode != IxmeRioResizeMode.FIT -> {
                playerView.setResizeMode(IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_ZOOM)
                errorImageView.scaleType = ImageView.ScaleType.CENTER_CROP
            }

            else -> {
                playerView.setResizeMode(IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_FIT)
                errorImageView.scaleType = ImageView.ScaleType.FIT_CENTER
            }
        }
    }

    /**
     * Sets the player volume to 0 or 1, sends the matching event and stores the value that
     * isVideoMuted prefers. A null argument counts as unmuted for volume and event but is stored
     * as null.
     */
    private fun setVideoMuted(isVideoMuted: Boolean?) {
        playerView.volume = if (isVideoMuted == true) 0.0f else 1.0f
        IxmeRio.sendEvent(
            this@IxmeRioPlayerActivity, if (isVideoMuted == true) {
                "video_muted"
            } else {
                "video_unmuted"
            }, IxmeRioLog.Feature.ACTION
        )
        videoMutedValue = isVideoMuted
    }

    /**
     * Stores webViewProgress true in the intent so onProgressChanged may show the indicator. This
     * happens even when the one-second guard keeps it hidden here.
     */
    private fun showProgressBar() {
        setIntent(intent.putExtra("webViewProgress", true))
        if (!getCanShowProgressBar()) return

        if (IxmeRio.animationImageDrawable != 0) {
            imageProgress.visibility = View.VISIBLE
            animationDrawable?.start()
        } else {
            progressBar.visibility = View.VISIBLE
        }
    }

    fun showWebView() {
        webView.clearAnimation()
        webView.visibility = View.VISIBLE
    }

    private fun hideWebView() {
        webView.clearAnimation()
        webView.visibility = View.INVISIBLE
    }

    /**
     * Clears webViewProgress so later progress callbacks cannot show the indicator, then hides
     * both kinds of indicator.
     */
    private fun hideProgressBar() {
        setIntent(intent.putExtra("webViewProgress", false))
        progressBar.visibility = View.GONE
        imageProgress.visibility = View.GONE
        if (IxmeRio.animationImageDrawable != 0) {
            animationDrawable?.stop()
        }
    }

    private fun hidWebViewAnimation() {
        webView.clearAnimation()
        webView.apply {
            startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.ixmerio_fade_out
                ).apply {
                    startOffset = 100L
                    setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            lifecycleScope.launch {
                                hideWebView()
                            }
                        }

                        override fun onAnimationRepeat(animation: Animation?) {
                        }
                    })
                }
            )
        }
    }

    /**
     * The fade-in waits 400 ms and lasts 200 ms. The view is made visible from the animation's
     * start callback, and clearAnimation first cancels any fade still running.
     */
    private fun showWebViewAnimation() {
        webView.clearAnimation()
        webView.apply {
            startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.ixmerio_fade_in
                ).apply {
                    startOffset = 400L
                    duration = 200
                    setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                            lifecycleScope.launch {
                                showWebView()
                            }
                        }

                        override fun onAnimationEnd(animation: Animation?) {

                        }

                        override fun onAnimationRepeat(animation: Animation?) {
                        }
                    })
                }
            )
        }
    }

    /**
     * Cancels any earlier poll, then reports the position in seconds every 500 ms while playing;
     * for example, 12345 ms becomes 12.345. While paused the loop only waits. It ends when
     * cancelled, or when lifecycleScope is cancelled at destroy.
     */
    private fun startDurationCheck() {
        progressJob?.cancel()
        progressJob = lifecycleScope.launch {
            repeat(Int.MAX_VALUE) {
                if (playerView.isPlaying) {
                    viewModel.videoTimeUpdated(playerView.currentPosition.toFloat() / 1000)
                }
                delay(500)
            }
        }
    }

    private fun toPortrait() {
        setScreenOrientation(Orientation.PORTRAIT)
        showSystemUI()
    }

    /**
     * Requests accessibility focus for the page when it lacks it. The page is then told whether it
     * has focus after that request, and that value is what useScreenReader carries.
     */
    override fun checkAccessibility() {
        if (!webView.isAccessibilityFocused) {
            webView.performAccessibilityAction(
                AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                null
            )
            webView.sendAccessibilityEvent(
                AccessibilityEvent.TYPE_VIEW_SELECTED
            )
        }
        viewModel.sendCommandMessage(
            "SET_USE_SCREEN_READER", mapOf(
                "useScreenReader" to webView.isAccessibilityFocused
            )
        )
    }

    override fun clearChatInput() {
        chatInputDialog.clear()
    }

    /**
     * Reports the closing state with the current PIP flag, then removes the whole task without a
     * transition. finish is routed here too, so every finish path reports closing.
     */
    override fun close() {
        IxmeRio.changedPlayerStatus(
            isPipMode,
            IxmeRio.PlayerLifecycle.CLOSING
        )
        finishAndRemoveTask()
        overridePendingTransition(0, 0)
    }

    override fun deviceMute() {
        playerView.setDeviceMuted(true)
    }

    override fun duration(): Long {
        return playerView.duration
    }

    /**
     * The result flag is not read; the call goes straight to minimize.
     */
    override fun enterPIP(result: Boolean) {
        minimize()
    }

    /**
     * Every PIP entry in this activity passes through here. It returns false without entering when
     * the SDK has PIP disabled.
     */
    override fun enterPictureInPictureMode(params: PictureInPictureParams): Boolean {
        return if (IxmeRio.isEnabledPictureInPictureMode()) {
            super.enterPictureInPictureMode(params)
        } else {
            false
        }
    }

    /**
     * Unlike enterPIP, this does nothing when PIP is not allowed, instead of offering the settings
     * dialog.
     */
    override fun enterPipOrSkip() {
        if (isAllowedPip()) minimize()
    }

    /**
     * Every finish call, including the one in onCreate, goes through close and so removes the
     * task.
     */
    override fun finish() {
        log("finish", "")
        close()
    }

    /**
     * Skipped when mixing audio with other apps is configured.
     */
    override fun gainAudio() {
        if (IxmeRio.isMixWithOthers().not()) {
            playerView.gainAudio()
        }
    }

    /**
     * Hides the video and the error image and shows the poster in their place.
     */
    override fun hidePlayerView() {
        errorImageView.visibility = View.INVISIBLE
        playerView.visibility = View.INVISIBLE
        backgroundWebView.visibility = View.VISIBLE
    }

    /**
     * Creates the native player with the view model's buffer and quality settings, attaches
     * listeners that pass state to the view model, and starts the position poll. resetPlayer
     * releases any existing player before calling this.
     */
    override fun initializePlayer(
        isReplay: Boolean,
        handleAudioFocus: Boolean,
        minDurationForQualityIncreaseMs: Int,
        maxDurationForQualityDecreaseMs: Int,
        minDurationToRetainAfterDiscardMs: Int,
        bandwidthFraction: Float,
        bufferedFractionToLiveEdgeForQualityIncrease: Float,
        minBufferMs: Int,
        maxBufferMs: Int,
        bufferForPlaybackMs: Int,
        bufferForPlaybackAfterRebufferMs: Int
    ) {
        log("initializePlayer", "")
        playerView.initializePlayer(
            isReplay,
            handleAudioFocus,
            minDurationForQualityIncreaseMs,
            maxDurationForQualityDecreaseMs,
            minDurationToRetainAfterDiscardMs,
            bandwidthFraction,
            bufferedFractionToLiveEdgeForQualityIncrease,
            minBufferMs,
            maxBufferMs,
            bufferForPlaybackMs,
            bufferForPlaybackAfterRebufferMs
        )

        // errorBitmapJob belongs to this listener object, so each player setup has its own.
        playerView.addListener(object : IxmeRioExoPlayer.Listener {

            private var errorBitmapJob: Job? = null

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                viewModel.onIsPlayingChanged(isPlaying)

                // Playing hides the error image. Stopping shows it, unless no live stream URL is
                // set.
                if (isPlaying) {
                    errorBitmapJob?.cancel()
                    errorImageView.visibility = View.INVISIBLE
                } else {
                    if (viewModel.isLiveStreamUrlEmpty()) return
                    errorBitmapJob?.cancel()
                    errorBitmapJob = lifecycleScope.launch {
                        errorImageView.visibility = View.VISIBLE
                    }
                }
            }

            // Null metadata is dropped; otherwise its JSON text goes to the view model.
            override fun onMetadata(metaData: JSONObject?) {
                metaData?.let {
                    viewModel.metadataUpdated(metaData.toString())
                }
            }

            override fun onPlayWhenReadyChanged(
                playWhenReady: Boolean,
                reason: IxmeRioExoPlayer.PlayWhenReadyChangeReason
            ) {
                viewModel.onPlayWhenReadyChanged(this@IxmeRioPlayerActivity, playWhenReady, reason)
            }

            // Unless audio is mixed with other apps, READY takes audio focus, and IDLE or ENDED
            // releases it.
            override fun onPlaybackStateChanged(state: IxmeRioExoPlayer.State) {
                debugIxmeRioLog("onPlaybackStateChanged : ${playbackStateToString(state)}")
                viewModel.onPlaybackStateChanged(state)

                if (IxmeRio.isMixWithOthers()) return
                when (state) {
                    IxmeRioExoPlayer.State.STATE_READY -> {
                        playerView.gainAudio()
                    }

                    IxmeRioExoPlayer.State.STATE_IDLE,
                    IxmeRioExoPlayer.State.STATE_ENDED -> {
                        playerView.releaseAudio()
                    }

                    else -> {}
                }
            }

            override fun onPlayerError(error: IxmeRioExoPlayer.PlayerException) {
                viewModel.onPlayerError()
            }

            // When a preview transition image is showing, it fades out 300 ms after the first
            // frame and is removed when the fade ends. The player background, transparent during
            // the transition, turns black.
            override fun onRenderedFirstFrame() {
                debugIxmeRioLog("onRenderedFirstFrame")
                if (transitionImageView.visibility == View.VISIBLE) {
                    val animation = AnimationUtils.loadAnimation(
                        this@IxmeRioPlayerActivity,
                        R.anim.ixmerio_fade_out
                    )
                    animation.startOffset = 300
                    animation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(p0: Animation?) {}
                        override fun onAnimationEnd(p0: Animation?) {
                            transitionImageView.visibility = View.GONE
                        }

                        override fun onAnimationRepeat(p0: Animation?) {}
                    })
                    transitionImageView.startAnimation(animation)
                }
                playerView.setBackgroundColor(Color.BLACK)
            }
        })

        // Receives a numeric status code. A 404 while the duration is negative hides the video
        // behind the poster. Any code outside 200 to 299 is reported together with the live URL.
        // Example: 404 with duration -1 hides and reports, 304 only reports, and 206 does neither.
        playerView.setIxmeRioExoEventListener { code ->
            if (code == 404 && playerView.duration < 0L) {
                hidePlayerView()
            }
            if (code !in 200 until 300) {
                viewModel.onVideoError(
                    mapOf(
                        Pair("liveUrl", viewModel.liveStreamUrl),
                        Pair("reason", code.toString())
                    )
                )
            }
        }

        // The poll starts once per player setup; startDurationCheck cancels any earlier one.
        startDurationCheck()
    }

    override fun initializeWeb() {

    }

    override fun isChatInputViewShown(): Boolean {
        return chatInputDialog.isShowing
    }

    /**
     * A null answer counts as unmuted.
     */
    override fun isMuted(): Boolean {
        return isVideoMuted() ?: false
    }

    override fun isPlayerInit(): Boolean {
        return playerView.isInitPlayer()
    }

    override fun isPlaying(): Boolean {
        return playerView.isPlaying
    }

    override fun moveToFront() {
        pullUpClientApp()
    }

    override fun mute(boolean: Boolean) {
        setVideoMuted(boolean)
    }

    /**
     * Before the video is initialized, default back handling applies, which ends in finish and so
     * in close. After that, the view model decides.
     */
    override fun onBackPressed() {
        if (!viewModel.isVideoInitialized) {
            super.onBackPressed()
            return
        }
        viewModel.onActivityBackPressed()
    }

    /**
     * For a landscape video outside PIP, the requested orientation and system bars follow the new
     * configuration. The chat dialog is then dismissed and safe-area margins are resent for the
     * current rotation. For any other video outside PIP, initializeViews checks the page again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (viewModel.isLandscapeVideo()) {
            when (newConfig.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    hideSystemUI()
                    if (!isPipMode) {
                        setScreenOrientation(Orientation.LANDSCAPE)
                    }
                }

                Configuration.ORIENTATION_PORTRAIT -> {
                    if (!isPipMode) {
                        setScreenOrientation(Orientation.PORTRAIT)
                    }

                    showSystemUI()
                }
            }

            chatInputDialog.dismiss()
            sendSafeAreaOnRotationChanged(getRotation())
        }

        if (!isPipMode && !viewModel.isLandscapeVideo()) {
            initializeViews(intent)
        }
    }

    /**
     * Registers the receiver and the volume observer and inflates the layout. When the SDK is
     * configured, it then uses up the preview image, applies host colors and listeners, loads the
     * page and observes the static and campaign live data. An unconfigured SDK ends the activity
     * right after the layout is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        log("onCreate", "")
        registerReceiver()

        // The first lambda regains audio and unmutes; the second mutes only at volume 0. Both go
        // through throttleFirst with 300 ms. The observer watches all system settings, descendants
        // included.
        volumeObserver = IxmeRioVolumeObserver(
            this,
            {
                if (!IxmeRio.isMixWithOthers()) {
                    throttleFirst(300L, lifecycleScope, audioGainCallback).invoke(Unit)
                }
                throttleFirst(300L, lifecycleScope, videoUnmutedCallback).invoke(Unit)
            },
            {
                throttleFirst(300L, lifecycleScope, videoMutedCallback).invoke(Unit)
            },
        ).also {
            contentResolver.registerContentObserver(
                Settings.System.CONTENT_URI, true, it
            )
        }

        setContentView(R.layout.activity_live_player_ixmerio)
        window.setBackgroundDrawableResource(R.drawable.bg_player_transparent_ixmerio)

        // The same focus request as checkAccessibility, without telling the page.
        if (!webView.isAccessibilityFocused) {
            webView.performAccessibilityAction(
                AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                null
            )
            webView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
        }

        IxmeRio.apply {
            // Without a host handler or query parameters the player cannot run. It brings the host
            // app forward and finishes, which reports closing through close.
            if (handler == null || queryParameters.isEmpty()) {
                Log.e("IxmeRio", "IxmeRio handler not set.")
                pullUpClientApp()
                finish()
                return
            }
            playerFragmentManager = supportFragmentManager

            // The preview bitmap is used once and then cleared. It is fitted for landscape videos,
            // tablets or FIT mode and cropped otherwise. The player stays transparent until its
            // first frame.
            transitionBitmap?.let {
                transitionImageView.transitionName = getString(R.string.ixmerio_player_transition_preview)
                transitionImageView.visibility = View.VISIBLE

                when {
                    (viewModel.isLandscapeVideo() || isTablet() || resizeMode == IxmeRioResizeMode.FIT) -> {
                        transitionImageView.scaleType = ImageView.ScaleType.FIT_CENTER
                    }

                    else -> {
                        transitionImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                }
                transitionImageView.setImageBitmap(it)
                playerView.setBackgroundColor(Color.TRANSPARENT)
                transitionBitmap = null
            }

            hidePreviewPopup()
            registerActivityListener()

            // 0 means no custom color. Android 10 and newer use BlendModeColorFilter and older
            // versions PorterDuffColorFilter, both tinting with SRC_IN.
            if (progressColor != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    progressBar.progress.indeterminateDrawable.colorFilter = BlendModeColorFilter(
                        progressColor,
                        BlendMode.SRC_IN
                    )
                } else {
                    progressBar.progress.indeterminateDrawable.colorFilter =
                        PorterDuffColorFilter(
                            progressColor,
                            PorterDuff.Mode.SRC_IN
                        )
                }
            }

            // -1 means the window keeps its own color.
            if (systemBarColorData.statusBarColor != -1) {
                window.statusBarColor = systemBarColorData.statusBarColor
            }

            if (systemBarColorData.navigationBarColor != -1) {
                window.navigationBarColor = systemBarColorData.navigationBarColor
            }

            // The resource must be an animation-list drawable, because the background is cast to
            // AnimationDrawable.
            if (animationImageDrawable != 0) {
                imageProgress.background =
                    ContextCompat.getDrawable(this@IxmeRioPlayerActivity, animationImageDrawable)
                animationDrawable = imageProgress.background as AnimationDrawable
            }

            // Player focus changes reach the view model only when audio is not mixed with other
            // apps.
            playerView.setOnAudioFocusChangeListener(object :
                IxmeRioExoPlayer.OnAudioFocusChangeListener {
                override fun onGain() {
                    if (IxmeRio.isMixWithOthers()) return
                    viewModel.gainAudioFocus(this@IxmeRioPlayerActivity)
                }

                override fun onLoss() {
                    if (IxmeRio.isMixWithOthers()) return
                    viewModel.lossAudioFocus(this@IxmeRioPlayerActivity)
                }
            })
            // These listeners live on the static IxmeRio object, and onDestroy sets them back to
            // null.
            setOnAudioMuteListener(object : OnAudioMuteListener {
                override fun onMute() {
                    if (!viewModel.isLiveStreamUrlEmpty()) {
                        webView.setVideoMute(true)
                        mute(true)
                    }
                }

                override fun onUnmute() {
                    if (!viewModel.isLiveStreamUrlEmpty()) {
                        webView.setVideoMute(false)
                        mute(false)
                    }
                }
            })
            setOnShareListener(object : OnShareListener() {
                override fun onShare(intent: Intent) {
                    super.onShare(intent)
                    showShareCustomDialog(intent)
                }

                override fun onShare(url: String) {
                    super.onShare(url)
                    showShareCustomDialog(url)
                }
            })
            // After a host dialog closes, a landscape video sets the system bars to match the
            // current orientation.
            setOnCustomDialogDismissListener {
                if (viewModel.isLandscapeVideo()) {
                    if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        showSystemUI()
                    } else {
                        hideSystemUI()
                    }
                }
            }

            // The web view is wired before initializeViews loads into it, so the first load
            // already drives the indicator and can reach the JavaScript interface.
            initWebView(webView)
            setStatus(IxmeRio.Status.Full)
            initializeViews(intent)
            viewModel.onCreate()

            // FLAG_SECURE blocks screenshots and screen recording of the player window while
            // capture is disabled.
            if (!isPlayerScreenCaptureEnabled()) {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
                )
            }

            IxmeRio.sendEvent(
                this@IxmeRioPlayerActivity,
                "player_start",
                IxmeRioLog.Feature.ACTION,
                mapOf(
                    "type" to if (isPipMode) "pip" else "normal"
                )
            )

            (intent?.getStringExtra(EXTRA_WEB_URL) ?: webView.url ?: "").let { url ->
                if (url.isNotEmpty()) {
                    // Campaign metadata is requested only when the launch URL carries both ak and
                    // ck.
                    runCatching { Uri.parse(url) }
                        .getOrNull()
                        ?.let {
                            val ak = it.getQueryParameter("ak")
                            val ck = it.getQueryParameter("ck")
                            if (ak != null && ck != null) {
                                viewModel.getCampaignMetaData(ak, ck)
                            }
                        }
                }
            }

            // Forever observers stay registered until removed, and onDestroy removes these two.
            closeLiveData.observeForever(closeObserver)
            changeUserLiveData.observeForever(changeUserObserver)
            sendCommandMessageLiveData.observeForStatic(this@IxmeRioPlayerActivity) { message ->
                viewModel.sendCommandMessage(message.command, message.payload)
            }
            setPIPModeLiveData.observeForStatic(this@IxmeRioPlayerActivity, ::onCreateSettingsChanged)
            // Starts this activity again with enterFull when the status is not Full. Delivered
            // through onNewIntent, that intent makes initializeViews skip the reload, and the
            // extra is removed afterward.
            setFullModeLiveData.observeForStatic(this@IxmeRioPlayerActivity) { event ->
                if (getStatus() != IxmeRio.Status.Full) {
                    setStatus(IxmeRio.Status.Full)
                    Intent(this@IxmeRioPlayerActivity, IxmeRioPlayerActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        putExtra("enterFull", true)
                        startActivity(this)
                    }
                }
            }
            IxmeRioNetworkChecker.networkTypeLiveData.observeForStatic(this@IxmeRioPlayerActivity) { networkType ->
                webView.onChangedNetworkCapability(networkType)
            }
            // Stores the campaign ids and sends the show trace. It then handles a live URL whose
            // orientation is not landscape and that differs from the current one. For that URL it
            // locks portrait, applies the bar options and aspect ratio, crops only portrait phone
            // videos outside FIT mode, and records the URL as current. A landscape orientation
            // returns right after the trace.
            viewModel.campaignMetaDataLiveData.observe(this@IxmeRioPlayerActivity) {
                with(viewModel.campaignConfig) {
                    campaignId = it.campaignId
                    activityType = it.activityType
                }
                viewModel.sendEventTrace(
                    name = "DETAIL_ON_SDK_PLAYER_SHOW",
                    category = IxmeRioEvent.EventCategory.DETAIL_PLAYER,
                    type = IxmeRioEvent.EventType.SYSTEM,
                    sessionId = ixmerioSessionId
                )
                it.liveUrl?.let { liveUrl ->
                    if (it.orientation == IxmeRioPlayerLiveOrientation.LANDSCAPE) {
                        return@observe
                    }
                    if (liveUrl != viewModel.liveStreamUrl) {
                        setFixedPortrait()
                        setStatusBarOption()
                        setNavigationBarOption()
                        it.videoAspectRatio?.let {
                            setAspectRatio(it, false)
                        }
                        if (it.orientation == IxmeRioPlayerLiveOrientation.PORTRAIT && !isTablet() && resizeMode != IxmeRioResizeMode.FIT) {
                            playerView.setResizeMode(IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_ZOOM)
                            errorImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        } else {
                            playerView.setResizeMode(IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_FIT)
                            errorImageView.scaleType = ImageView.ScaleType.FIT_CENTER
                        }
                        viewModel.liveStreamUrl = liveUrl
                        hideProgressBar()
                    }
                }
            }
            // Unregistered again in onDestroy.
            IxmeRioNetworkChecker.registerDefaultNetworkCallback(this@IxmeRioPlayerActivity)
        }

        viewModel.setLifecycleObserver(this)
        onCreateTimeMillis = System.currentTimeMillis()
        // Restores the PIP flag across recreation; the page stays hidden while in PIP.
        isPipMode = savedInstanceState?.getBoolean(EXTRA_IS_PIP_MODE, false) ?: false
        if (isPipMode) {
            hideWebView()
        } else {
            showWebView()
        }
        IxmeRio.logInternal("APP Version", IxmeRio.getAppVersion().toString())
        IxmeRio.logInternal("SDK Version", IxmeRio.getSDKVersion().toString())
    }

    /**
     * Undoes each registration onCreate made, releases the view model and SDK state, and sends the
     * close event. The dismiss trace is sent only when campaign metadata had set a campaign id.
     */
    override fun onDestroy() {
        super.onDestroy()
        log("onDestroy", "")

        IxmeRio.closeLiveData.removeObserver(closeObserver)
        IxmeRio.changeUserLiveData.removeObserver(changeUserObserver)
        unregisterReceiver(systemReceiver)
        // LISTEN_NONE stops the call listener that phone-state broadcasts attached.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        volumeObserver?.let { contentResolver.unregisterContentObserver(it) }
        IxmeRio.setOnAudioMuteListener(null)
        IxmeRio.setOnShareListener(null)
        IxmeRio.setOnCustomDialogDismissListener(null)
        IxmeRioNetworkChecker.unregisterNetworkCallback(this)
        viewModel.destroy()
        IxmeRio.unregisterActivityListener()
        IxmeRio.release()

        IxmeRio.sendEvent(
            this@IxmeRioPlayerActivity,
            "player_close",
            IxmeRioLog.Feature.ACTION,
            mapOf(
                "type" to if (isPipMode) "pip" else "normal"
            )
        )

        if (viewModel.campaignConfig.campaignId != null) {
            viewModel.sendEventTrace(
                name = "DETAIL_ON_SDK_PLAYER_DISMISS",
                category = IxmeRioEvent.EventCategory.DETAIL_PLAYER,
                type = IxmeRioEvent.EventType.SYSTEM,
                sessionId = ixmerioSessionId
            )
        }
    }

    /**
     * Adopts the new intent and reloads the page if its URL differs. It then drops enterFull so
     * later reloads are not skipped, and restores the full-size video layout.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        log("onNewIntent", "")
        setIntent(intent)
        initializeViews(intent)
        intent?.removeExtra("enterFull")
        resetInternalProperty()
    }

    /**
     * Sensor updates stop while paused; onResume enables them again.
     */
    override fun onPause() {
        super.onPause()
        log("onPause", "")
        orientationListener?.disable()
    }

    /**
     * Only a started activity updates isPipMode, informs the view model and sends mode-change
     * events. Entering PIP stretches a landscape video over the whole window in portrait, hides
     * the page and host dialogs, and crops the video. Leaving PIP restores the saved landscape
     * layout and brings back the poster and page. It also closes the player when the activity is
     * no longer started, for example when the PIP window was dismissed.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        log("onPictureInPictureModeChanged", "onPictureInPictureModeChanged : $isInPictureInPictureMode")
        IxmeRio.logInternal("IxmeRioLogType.APP", "플레이어 윈도우 상태 : ${if (isInPictureInPictureMode) "pip" else "fullscreen"}")
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            isPipMode = isInPictureInPictureMode
            viewModel.onPIPModeChanged(isInPictureInPictureMode)

            // Leaving PIP with a landscape video and rotation enabled releases the orientation
            // lock through the debounced task.
            if (!isInPictureInPictureMode && isRotationScreenEnabled() && viewModel.isLandscapeVideo()) {
                requestedOrientationTask.invoke(Unit)
            }
            if (isInPictureInPictureMode) {
                IxmeRio.sendEvent(
                    this@IxmeRioPlayerActivity,
                    "player_to_pip_mode",
                    IxmeRioLog.Feature.ACTION
                )
                viewModel.sendEventTrace(
                    name = "PLAYER_TO_PIP_MODE",
                    category = IxmeRioEvent.EventCategory.PIP,
                    type = IxmeRioEvent.EventType.USER,
                    sessionId = ixmerioSessionId
                )
            } else {
                IxmeRio.sendEvent(
                    this@IxmeRioPlayerActivity,
                    "pip_to_player_mode",
                    IxmeRioLog.Feature.ACTION
                )
                viewModel.sendEventTrace(
                    name = "PIP_TO_PLAYER_MODE",
                    category = IxmeRioEvent.EventCategory.PIP,
                    type = IxmeRioEvent.EventType.USER,
                    sessionId = ixmerioSessionId
                )
            }
        }
        val portrait = !viewModel.isLandscapeVideo()
        if (isInPictureInPictureMode) {
            if (portrait.not()) {
                setPlayerViewLayoutParamsForLandscape(
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                    )
                )
                setPlayerViewPositionForLandscape(0f, 0f)
                setScreenOrientation(Orientation.PORTRAIT)
            }
            IxmeRio.closeDialogFragment()
            hideWebView()
            if (playerView.isPlaying) {
                playerView.setBackgroundColor(Color.TRANSPARENT)
            }
            playerView.setResizeMode(IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_ZOOM)
            errorImageView.scaleType = ImageView.ScaleType.CENTER_CROP
            backgroundWebView.showPipMode()
        } else {
            if (portrait.not()) {
                landscapeLayoutParams?.let {
                    setPlayerViewLayoutParamsForLandscape(it)
                }
            }

            // After 200 ms the poster is shown again, and a landscape video may follow the sensor
            // in any orientation.
            lifecycleScope.launch {
                delay(200L)
                backgroundWebView.show(isTablet())

                if (portrait.not() && isRotationScreenEnabled()) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                }
            }

            showWebViewAnimation()
            if (playerView.isPlaying) {
                playerView.setBackgroundColor(Color.BLACK)
            }
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                close()
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        isPipMode = savedInstanceState.getBoolean(EXTRA_IS_PIP_MODE)
    }

    /**
     * Fades the page in when it was left hidden outside PIP, re-enables the latest orientation
     * listener and hides the system UI in landscape.
     */
    override fun onResume() {
        super.onResume()
        log("onResume", "")
        if (!isPipMode && webView.visibility != View.VISIBLE) {
            showWebViewAnimation()
        }
        if (orientationListener != null && orientationListener?.canDetectOrientation() == true) {
            orientationListener?.enable()
        }
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideSystemUI()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(EXTRA_IS_PIP_MODE, isPipMode)
    }

    /**
     * Restarts the position poll only if onStop stopped a running one.
     */
    override fun onStart() {
        super.onStart()
        log("onStart", "")

        if (isResumeProgressJob) {
            startDurationCheck()
            isResumeProgressJob = false
        }
        viewModel.onStart()
        checkAccessibility()
    }

    /**
     * Records whether the poll was running before cancelling it, so onStart can restart it.
     */
    override fun onStop() {
        super.onStop()
        log("onStop", "")
        if (progressJob?.isActive == true) {
            isResumeProgressJob = true
            progressJob?.cancel()
        }
        viewModel.onStop()
    }

    /**
     * Leaving the app minimizes into PIP when PIP is allowed, without moving the host app forward.
     * This is skipped while shareLock is held after opening the share chooser.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        log("onUserLeaveHint", "")
        if (shareLock.get()) {
            return
        }
        if (isAllowedPip()) {
            minimize(false)
        }
    }

    override fun pauseVideo() {
        playerView.pauseVideo()
    }

    override fun playVideo() {
        playerView.playVideo()
        log("playVideo", "하드웨어 가속 : ${playerView.isHardwareAccelerated}")
    }

    /**
     * The first call fades the video in: 300 ms for landscape, tablet or non-FIT layouts and 600
     * ms for FIT phones. The shared network header is added to the URL as query parameters, and a
     * null result prepares nothing.
     */
    override fun prepareVideo(url: String?) {
        log("prepareVideo", url.orEmpty())
        if(!isStartedAnimation.getAndSet(true)) {
            playerView.apply {
                clearAnimation()
                startAnimation(
                    AnimationUtils.loadAnimation(
                        this@IxmeRioPlayerActivity,
                        R.anim.ixmerio_fade_in
                    ).apply {
                        duration = if (viewModel.isLandscapeVideo() || isTablet() || IxmeRio.resizeMode != IxmeRioResizeMode.FIT) 300L else 600L
                        startOffset = 300L
                    }
                )
            }
        }

        playerView.prepareVideo(url.appendQueryParameters(IxmeRioCommonNetwork.header) ?: return)
    }

    /**
     * The position poll is cancelled together with the player.
     */
    override fun releasePlayer() {
        log("releasePlayer", "")
        progressJob?.cancel()
        playerView.releasePlayer()
    }

    /**
     * Returns the video, poster and error image to full size at the origin, forgets the saved
     * landscape layout and reapplies the default resize mode.
     */
    override fun resetInternalProperty() {
        setPlayerViewLayoutParamsForLandscape(
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
        )
        setPlayerViewPositionForLandscape(0f, 0f)
        landscapeLayoutParams = null
        setResizeMode()
    }

    override fun resetNavigationBarOption() {
        showSystemBars()
    }

    /**
     * Does nothing until the view model has its configuration. Elvis binds tighter than &&, so
     * replay needs a cached replay and replay mode, and a null mode counts as false.
     */
    override fun resetPlayer() {
        if (!viewModel.isInitConfiguration()) return
        if (isPlayerInit()) {
            releasePlayer()
        }
        initializePlayer(
            isReplay = viewModel.isReplayCached() && viewModel.isReplayMode() ?: false,
            handleAudioFocus = viewModel.getHandleAudioFocus(),
            minDurationForQualityIncreaseMs = viewModel.getMinDurationForQualityIncreaseMs(),
            maxDurationForQualityDecreaseMs = viewModel.getMaxDurationForQualityDecreaseMs(),
            minDurationToRetainAfterDiscardMs = viewModel.getMinDurationToRetainAfterDiscardMs(),
            bandwidthFraction = viewModel.getBandwidthFraction(),
            bufferedFractionToLiveEdgeForQualityIncrease = viewModel.getBufferedFractionToLiveEdgeForQualityIncrease(),
            minBufferMs = viewModel.getMinBufferMs(),
            maxBufferMs = viewModel.getMaxBufferMs(),
            bufferForPlaybackMs = viewModel.getBufferForPlaybackMs(),
            bufferForPlaybackAfterRebufferMs = viewModel.getBufferForPlaybackAfterRebufferMs(),
        )
    }

    override fun resetStatusBarOption() {
        showSystemBars()
    }

    override fun seekTo(time: Long) {
        playerView.seekTo(time)
    }

    /**
     * Sends inset margins and the rotation in degrees, the Surface constant times 90, to the view
     * model. ROTATION_90 puts the notch or status height on the left and ROTATION_270 puts it on
     * the right. Any other value returns without sending.
     */
    override fun sendSafeAreaOnRotationChanged(surfaceRotation: Int) {
        val rotation = surfaceRotation * 90

        val left: Int
        val top: Int
        val right: Int
        val bottom: Int
        when (surfaceRotation) {
            Surface.ROTATION_0 -> {
                left = 0
                // The portrait top inset is 0 for landscape videos, or when a visible opaque
                // status bar sits with a navigation bar that is not transparent. Otherwise it is
                // the status bar height.
                top = if ((IxmeRio.isVisibleStatusBar() && IxmeRio.isTransparentStatusBar().not() && isNavigationBarTransparentOrTranslucent().not()) ||
                    viewModel.isLandscapeVideo()
                ) {
                    0
                } else {
                    getStatusBarHeight()
                }
                right = 0
                // The bottom inset covers the navigation bar plus the task bar padding when the
                // navigation bar is transparent, either by SDK setting or by the window.
                bottom = if (IxmeRio.isTransparentNavigationBar() || isNavigationBarTransparentOrTranslucent()) {
                    getNavigationHeight() + getTaskBarPadding()
                } else {
                    0
                }
            }

            Surface.ROTATION_90 -> {
                left = getNotchHeight()
                top = 0
                right = 0
                bottom = 0
            }

            Surface.ROTATION_180 -> {
                left = 0
                top = 0
                right = 0
                // Upside down, the status bar edge is at the bottom. Its height applies there when
                // the bar is hidden or transparent and the video is not landscape.
                bottom = if ((!IxmeRio.isVisibleStatusBar() || IxmeRio.isTransparentStatusBar()) &&
                    !viewModel.isLandscapeVideo()
                ) {
                    getStatusBarHeight()
                } else {
                    0
                }
            }

            Surface.ROTATION_270 -> {
                left = 0
                top = 0
                right = getNotchHeight()
                bottom = 0
            }

            else -> return
        }
        viewModel.setSafeAreaMargin(left, top, right, bottom, rotation)
    }

    override fun setChatInputViewInfo(hintText: String?, sendText: String?, maxLength: Int?) {
        hintText?.let {
            chatInputDialog.setHint(it)
        }
        sendText?.let {
            chatInputDialog.setSendBtnText(it)
        }
        maxLength?.let {
            chatInputDialog.setMaxLength(it)
        }
    }

    /**
     * Locks to portrait whatever the sensor says, and resets the safe areas as if at ROTATION_0.
     */
    override fun setFixedPortrait() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        sendSafeAreaOnRotationChanged(Surface.ROTATION_0)
        showSystemUI()
    }

    /**
     * Applies the landscape window mode if the screen is already landscape. It then listens to the
     * sensor so that, for landscape videos, safe areas are resent when the device turns between
     * landscape sides or between portrait sides.
     */
    override fun setLandscapeMode() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideSystemUI()
            setScreenOrientation(Orientation.LANDSCAPE)
        }

        // A new listener replaces any earlier one, which is disabled first. onPause and onResume only
        // disable and enable the latest one.
        orientationListener?.disable()
        orientationListener = object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                if (!viewModel.isLandscapeVideo()) return
                // Sensor angles near 0 (and unknown angles) count as the natural rotation.
                val rotation: Int = if (orientation >= 45 && orientation < 315) {
                    when (orientation) {
                        in 45 until 135 -> Surface.ROTATION_270
                        in 135 until 225 -> Surface.ROTATION_180
                        in 225 until 315 -> Surface.ROTATION_90
                        else -> -1
                    }
                } else {
                    Surface.ROTATION_0
                }

                // preRotation keeps the previous value, and safe areas are resent only on a real
                // change.
                val rotationTask = {
                    if (currentRotation != rotation) {
                        preRotation = currentRotation
                        currentRotation = rotation
                        sendSafeAreaOnRotationChanged(rotation)
                    }
                }

                // A sensor rotation counts only when it fits the current configuration: 90 or 270
                // in landscape, 0 or 180 in portrait. Example: a reading of 100 degrees maps to
                // ROTATION_270 and is sent while in landscape, but is ignored while the
                // configuration is still portrait.
                if (
                    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                        rotation == Surface.ROTATION_90 ||
                                rotation == Surface.ROTATION_270
                    else
                        resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                                && (
                                rotation == Surface.ROTATION_0 ||
                                        rotation == Surface.ROTATION_180
                                )
                ) {
                    rotationTask.invoke()
                }
            }
        }
        orientationListener?.let {
            if (it.canDetectOrientation()) {
                it.enable()
            }
        }
    }

    /**
     * Only the transparent option is applied here; resetNavigationBarOption shows the bars again.
     */
    override fun setNavigationBarOption() {
        if (IxmeRio.isTransparentNavigationBar()) {
            makeNavigationBarTransparent()
        }
    }

    override fun setPlaybackSpeed(speed: Float) {
        playerView.setPlaybackSpeed(speed)
    }

    /**
     * Hiding takes precedence over transparency; with neither option set, nothing changes.
     */
    override fun setStatusBarOption() {
        when {
            !IxmeRio.isVisibleStatusBar() -> {
                hideStatusBar()
            }

            IxmeRio.isTransparentStatusBar() -> {
                makeStatusBarTransparent()
            }
        }
    }

    /**
     * Ignored in PIP and in portrait. Expanding allows pinch and crops unless the page is in fit
     * mode, and collapsing fits. Safe areas are then resent for the current rotation.
     */
    override fun setVideoExpanded(expanded: Boolean) {
        if (isPipMode) return
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) return

        webView.setCanPinchInOut(expanded)
        if (expanded && webView.isResizeModeFit().not()) {
            playerView.setResizeMode(IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_ZOOM)
            errorImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        } else {
            playerView.setResizeMode(IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_FIT)
            errorImageView.scaleType = ImageView.ScaleType.FIT_CENTER
        }
        sendSafeAreaOnRotationChanged(getRotation())
    }

    /**
     * Ignored in PIP. Chooses crop or fit from useAspectFill and places the video, poster and
     * error image at the given position and size, each converted with toDp. The layout is saved so
     * it can be restored after PIP.
     */
    override fun setVideoPosition(
        centerX: Int,
        centerY: Int,
        width: Int,
        height: Int,
        useAspectFill: Boolean
    ) {
        if (isPipMode) return
        debugIxmeRioLog("setVideoPosition = ($centerX, $centerY, $width, $height, $useAspectFill)")
        if (useAspectFill) {
            playerView.setResizeMode(IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_ZOOM)
            errorImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        } else {
            playerView.setResizeMode(IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_FIT)
            errorImageView.scaleType = ImageView.ScaleType.FIT_CENTER
        }
        landscapeVideoX = centerX
        landscapeVideoY = centerY

        val layoutParams = ConstraintLayout.LayoutParams(
            width.toDp(this).toInt(),
            height.toDp(this).toInt()
        )
        setPlayerViewLayoutParamsForLandscape(layoutParams)
        setPlayerViewPositionForLandscape(
            landscapeVideoX.toDp(this),
            landscapeVideoY.toDp(this)
        )
        landscapeLayoutParams = layoutParams
    }

    /**
     * When the dialog closes, the view model learns the keyboard is hidden, and landscape videos
     * set the system bars for the current orientation.
     */
    override fun showChatInputView() {
        chatInputDialog.apply {
            setLandscapeVideo(viewModel.isLandscapeVideo())
            show()
        }.setOnDismissListener {
            viewModel.onKeyboardHide()
            if (viewModel.isLandscapeVideo()) {
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    showSystemUI()
                } else {
                    hideSystemUI()
                }
            }
        }
    }

    override fun showPlayerView() {
        playerView.visibility = View.VISIBLE
        backgroundWebView.visibility = View.INVISIBLE
    }

    /**
     * A null thumbnail changes nothing. Otherwise the poster is loaded and shown, the error image
     * is hidden while video plays, and the player turns transparent when there is no stream URL.
     */
    override fun showPosterImage(thumbImage: String?, isVideoPlaying: Boolean) {
        thumbImage?.let {
            backgroundWebView.setImage(it, viewModel.isLandscapeVideo())
            backgroundWebView.show(isTablet())
            if (isVideoPlaying) {
                errorImageView.visibility = View.INVISIBLE
            }
            if (viewModel.isLiveStreamUrlEmpty()) {
                playerView.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    override fun stopVideo() {
        playerView.stopVideo()
    }
}
