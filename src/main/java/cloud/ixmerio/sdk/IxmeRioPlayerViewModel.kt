/*
 * Connects a web page that draws the player UI to a native video player. It parses the campaign
 * configuration the page sends, chooses orientation, aspect ratio and buffer tuning, and drives
 * playback through IxmeRioPlayerViewModelListener. The page calls in through the
 * IxmeRioAppInterfaceListener overrides (play, pause, seekTo, setLiveStreamUrl, commands). Host
 * events for lifecycle, PiP, phone calls, headsets and audio focus arrive through the public
 * methods and are passed back to the page through webView. Shared fields such as _liveStreamUrl,
 * _isReplayMode, playerState and currentPlaySec link these paths, and playWithPrepare is the
 * common point where a stream is prepared, rewound and started. setConfiguration should run before
 * playback starts, so that replay mode and the tuning values are set when initializePlayer reads
 * them.
 */
package cloud.ixmerio.sdk

import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.util.Log

import androidx.activity.ComponentActivity
import androidx.annotation.Keep
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.extension.debugIxmeRioLog
import cloud.ixmerio.sdk.common.extension.errorIxmeRioLog
import cloud.ixmerio.sdk.common.utils.IxmeRioBaseViewModel
import cloud.ixmerio.sdk.common.utils.IxmeRioNetworkChecker
import cloud.ixmerio.sdk.exoplayer.IxmeRioExoPlayer
import cloud.ixmerio.sdk.network.IxmeRioEvent
import cloud.ixmerio.sdk.network.IxmeRioPlayerService
import cloud.ixmerio.sdk.network.request.IxmeRioPlayerCampaignEventTraceInfo
import cloud.ixmerio.sdk.network.request.IxmeRioPlayerEventTraceRequest
import cloud.ixmerio.sdk.network.response.IxmeRioPlayerLiveResponse
import cloud.ixmerio.sdk.ui.IxmeRioPlayerWebView
import cloud.ixmerio.sdk.utils.IxmeRioSoundManager

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * The activity's lifecycle is handed to IxmeRioBaseViewModel. The listener is the only route to
 * the native player and screen, and webView is the only route to the page.
 */
internal class IxmeRioPlayerViewModel : IxmeRioBaseViewModel, IxmeRioAppInterfaceListener{

    //region property
    //init-parameters
    private val webView: IxmeRioPlayerWebView
    /**
     * Created in the constructor from the activity and released in destroy().
     */
    private val ixmeRioSound : IxmeRioSoundManager
    private val listener : IxmeRioPlayerViewModelListener
    private val playerService : IxmeRioPlayerService
    private val activity : ComponentActivity

    //internal-property
    private var _handleAudioFocus : Boolean = false
    /**
     * Filled only by a successful getCampaignMetaData call; a failed request leaves the previous
     * value.
     */
    private val _campaignMetaDataLiveData : MutableLiveData<IxmeRioPlayerLiveResponse> = MutableLiveData()
    /**
     * Three states: null until setConfiguration reads isReplay, then true for replay and false for
     * live. Checks written as == true or == false skip both branches while it is null; for
     * example, onStart does nothing then.
     */
    private var _isReplayMode : Boolean? = null
    /**
     * The last state reported to onPlaybackStateChanged. playWithPrepare uses it to rewind an
     * ended video, and playVideoByWeb and setLiveStreamUrl use it to avoid restarting a player
     * that is ready or buffering.
     */
    private var playerState : IxmeRioExoPlayer.State = IxmeRioExoPlayer.State.STATE_IDLE
    /**
     * Resolved on first use and null if the service is not a Vibrator; every vibrate call is
     * null-safe, so a missing vibrator makes vibrate a no-op.
     */
    private val vibratorService : Vibrator? by lazy {
        activity.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }
    /**
     * Set by callStateIdle and consumed once by the next onStart, which then skips resuming when
     * auto-resume on call end is off.
     */
    private var callStateIdle : Boolean = false
    /**
     * True after the page paused a replay or a replay reached its end. onStart pauses again after
     * preparing so the pause survives a stop and start; playVideoByWeb clears it.
     */
    private var isReplaySelfPause : Boolean = false
    /**
     * Controlled by the page through setSwipeDown; defaults to true.
     */
    private var swipeDownEnabled : Boolean = true
    /**
     * Null and the empty string both mean "no stream" in every check below.
     */
    private var _liveStreamUrl : String? = null
    /**
     * PiP ratio defaults to 9:16, so getRatio returns 0.5625 until setRatio replaces it.
     */
    private var pipNumerator : Int = 9
    private var pipDenominator : Int = 16
    /**
     * Stays null until a valid "W:H" string is parsed; isLandscapeVideo returns false while either
     * value is null.
     */
    private var videoNumerator : Int? = null
    private var videoDenominator : Int? = null
    /**
     * Replay position in seconds. It is written by videoTimeUpdated (replay mode only) and by
     * seekTo, and reset to 0 by setConfiguration and at replay end. playWithPrepare seeks to it in
     * milliseconds.
     */
    private var currentPlaySec : Float = 0f
    /**
     * Set at the start of setConfiguration, even when the JSON that follows fails to parse.
     */
    private var _isInitConfiguration : Boolean = false
    /**
     * Read from sdkClientSettings.isReplayCached; it reaches initializePlayer only ANDed with
     * replay mode.
     */
    private var _isReplayCached : Boolean = false
    /**
     * The last value passed to onPIPModeChanged; included in every lifecycle status report.
     */
    private var isPipMode : Boolean = false
    /**
     * Set to true by videoInitialized and never reset in this class.
     */
    var isVideoInitialized : Boolean = false
    /**
     * The latest status from the page; only onCampaignStatusChanged writes it.
     */
    var campaignStatus : String = ""
        private set

    /**
     * Player tuning defaults. When sdkClientSettings is present, setConfiguration overwrites each
     * one and falls back to these same numbers for a missing or mistyped key. All nine values are
     * passed in this order to initializePlayer.
     */
    private var _minDurationForQualityIncreaseMs : Int = 2000
    private var _maxDurationForQualityDecreaseMs : Int = 25000
    private var _minDurationToRetainAfterDiscardMs : Int = 12000
    private var _bandwidthFraction : Float = 0.55f
    private var _bufferedFractionToLiveEdgeForQualityIncrease : Float = 0.375f
    private var _minBufferMs : Int = 2000
    private var _maxBufferMs : Int = 6000
    private var _bufferForPlaybackMs : Int = 2000
    private var _bufferForPlaybackAfterRebufferMs : Int = 1000

    /**
     * campaignId and liveStreamEdgeType come from setConfiguration and activityType from
     * onChangedActivityType; every event trace reads all three.
     */
    var campaignConfig = IxmeRioPlayerCampaignEvent()

    // Forwards the host lifecycle events to the web view
    private val observer = LifecycleEventObserver { _, event ->
        webView.sendLifecycleState(event)
    }

    //init
    constructor(activity : ComponentActivity,
                listener: IxmeRioPlayerViewModelListener,
                webView: IxmeRioPlayerWebView,
                playerService: IxmeRioPlayerService):super(activity.lifecycle) {
        this.activity = activity
        this.listener = listener
        this.webView = webView
        this.playerService = playerService
        // Built from the activity so sounds can be loaded before any page call to playSound.
        ixmeRioSound = IxmeRioSoundManager(activity)
    }

    /**
     * Example: log("onCreate()", "x") prints "Presenter::onCreate() >> x". With an empty detail,
     * the message ends after the title and a space.
     */
    private fun log(title : String = "", detail : String = ""){
        debugIxmeRioLog("Presenter::$title ${ if(detail.isNotEmpty()) ">> $detail" else "" }")
    }
    //endregion

    //region private-method
    private fun playWithPrepare() {
        log("playWithPrepare()")
        // Guards every caller (onStart, reloadVideo, retryVideoPlay, playVideoByWeb) from
        // preparing when there is no stream.
        if(_liveStreamUrl.isNullOrEmpty()){
            debugIxmeRioLog("Empty liveStreamUrl. return ~")
            return
        }
        // Prepares first so that the seeks below apply to the newly prepared source.
        listener.prepareVideo(_liveStreamUrl)
        // An ended video is rewound to 0 so that a restart plays from the beginning rather than
        // staying at the end.
        if(playerState == IxmeRioExoPlayer.State.STATE_ENDED){
            listener.seekTo(0)
        }
        // A null replay mode takes the live branch here, because the test is != true.
        if(_isReplayMode != true) {
            webView.reloadBtn(false)
            listener.playVideo()
        } else {
            listener.playVideo()
            debugIxmeRioLog("replay video current position : ${currentPlaySec}sec")
            // Replay resumes at the stored position; for example, 12.5 s becomes seekTo(12500).
            listener.seekTo((currentPlaySec * 1000).toLong())
        }
        // Reapplies the current mute state; when unmuted, setVideoMute also regains audio.
        setVideoMute(isMuted())
    }

    /**
     * Sends one trace entry with the campaign fields from campaignConfig, so traces sent before
     * setConfiguration carry null ids. A null category or type is sent as a null name.
     */
    fun sendEventTrace(name : String?, category: IxmeRioEvent.EventCategory?, type: IxmeRioEvent.EventType?, sessionId: String?, list: List<Any>? = null){
        IxmeRioEvent.sendPlayerEventTrace(
            IxmeRioPlayerEventTraceRequest(
                listOf(IxmeRioPlayerCampaignEventTraceInfo(
                    category?.name,
                    name,
                    type?.name,
                    values = list
                )),
                campaignConfig.campaignId,
                ixmerioSessionId = sessionId,
                activityType = campaignConfig.activityType,
                liveStreamEdgeType = campaignConfig.liveStreamEdgeType
            )
        )
    }
    /**
     * Parses "W:H". For example, "16:9" stores 16 and 9. A string that does not split into exactly
     * two parts is ignored, and a non-integer part stops parsing at that point.
     */
    private fun setVideoAspectRatio(videoAspectRatio : String?){
        videoAspectRatio?.let { ratio ->
            ratio.split(":").let { ratioList ->
                if(ratioList.size == 2) {
                    videoNumerator = ratioList[0].toIntOrNull() ?: return
                    videoDenominator = ratioList[1].toIntOrNull() ?: return
                    debugIxmeRioLog("videoNumerator=${videoNumerator}, videoDenominator=${videoDenominator}")
                }
            }
        }
    }
    /**
     * Returns "" after logging if serialization throws, so callers always receive a string.
     */
    private fun toJson(obj : JSONObject) : String {
        return try{
            obj.toString().also {
                debugIxmeRioLog("toJson >> $it")
            }
        } catch (e : Exception){
            errorIxmeRioLog(e)
            ""
        }
    }
    //endregion

    //region get-set Property
    var liveStreamUrl: String?
        get() = _liveStreamUrl
        /**
         * The JVM name keeps this setter from clashing with the setLiveStreamUrl(String?)
         * override. This setter only stores the value; the override also prepares playback.
         */
        @JvmName("updateLiveStreamUrl")
        set(value) { _liveStreamUrl = value }
    val campaignMetaDataLiveData: LiveData<IxmeRioPlayerLiveResponse> get() = _campaignMetaDataLiveData
    fun getHandleAudioFocus() : Boolean = _handleAudioFocus
    fun getMinDurationForQualityIncreaseMs() : Int = _minDurationForQualityIncreaseMs
    fun getMaxDurationForQualityDecreaseMs() : Int = _maxDurationForQualityDecreaseMs
    fun getMinDurationToRetainAfterDiscardMs() : Int = _minDurationToRetainAfterDiscardMs
    fun getBandwidthFraction() : Float = _bandwidthFraction
    fun getBufferedFractionToLiveEdgeForQualityIncrease() : Float = _bufferedFractionToLiveEdgeForQualityIncrease
    fun getMinBufferMs() : Int = _minBufferMs
    fun getMaxBufferMs() : Int = _maxBufferMs
    fun getBufferForPlaybackMs() : Int = _bufferForPlaybackMs
    fun getBufferForPlaybackAfterRebufferMs() : Int = _bufferForPlaybackAfterRebufferMs
    /**
     * True only when both parts are known and the numerator is larger: "16:9" gives true, while
     * "9:16" and "1:1" give false.
     */
    fun isLandscapeVideo() : Boolean = videoNumerator?.let { number ->
        videoDenominator?.let { denominator ->
           number > denominator
        }
    } ?: false

    fun isLiveStreamUrlEmpty() = _liveStreamUrl.isNullOrEmpty()
    fun isInitConfiguration() : Boolean = _isInitConfiguration
    /**
     * Returns the raw nullable flag; isReplayModeOn below maps null to false.
     */
    fun isReplayMode() : Boolean? {
        return _isReplayMode
    }
    fun isReplayModeOn() : Boolean {
        return _isReplayMode ?: false
    }
    fun isReplayCached() : Boolean {
        return _isReplayCached
    }
    fun isSwipeDown() : Boolean {
        return swipeDownEnabled
    }

    //endregion

    //region network-method
    fun getCampaignMetaData(accessKey : String, campaignKey : String) {
        // Runs in viewModelScope. A thrown request is logged, and the LiveData is not updated.
        viewModelScope.launch {
            try {
                _campaignMetaDataLiveData.value = playerService.live(accessKey, campaignKey)
            } catch (e : Exception){
                errorIxmeRioLog(e)
            }
        }
    }
    //endregion

    //region AudioFocus-method
    fun bluetoothHeadsetConnectionStateChanged(context: Context, intent: Intent){
        // Every state other than disconnected, including connecting and -1 when the extra is
        // absent, regains audio focus.
        when(intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)){
            BluetoothProfile.STATE_DISCONNECTED -> {
            }
            else -> {
                gainAudioFocus(context)
            }
        }
    }
    fun callStateIdle(context: Context){
        // The flag is set before the zen-mode read, so onStart consumes it even when the setting
        // lookup fails.
        callStateIdle = true
        try {
            val zenMode = Settings.Global.getInt(activity.contentResolver, "zen_mode")
            // Acts only when the global zen_mode setting reads 0; any other value leaves playback
            // alone.
            if(zenMode == 0){
                // With auto-resume off, the player is paused through lossAudioFocus after a 1 s
                // delay; otherwise focus is regained at once.
                if(IxmeRio.isAutoResumeVideoOnCallEnded().not()) {
                    viewModelScope.launch {
                        delay(1000)
                        lossAudioFocus(context)
                    }
                }else{
                    gainAudioFocus(context)
                }
            }
        }catch (e : Settings.SettingNotFoundException){
            errorIxmeRioLog(e)
        }
    }
    fun callStateOffHook(){
        // Only live mode pauses for an answered call; replay and an unknown mode are left
        // untouched.
        if(_isReplayMode == false) {
            listener.pauseVideo()
        }
    }
    fun callStateRinging(context: Context){
        try {
            // A missing zen_mode setting throws SettingNotFoundException, which is logged, and
            // nothing is paused.
            val zenMode = Settings.Global.getInt(activity.contentResolver, "zen_mode")
            debugIxmeRioLog("zenMode[$zenMode]")
            if (zenMode == 0) {
                lossAudioFocus(context)
            }
        } catch (e: Settings.SettingNotFoundException) {
            errorIxmeRioLog(e)
        }
    }
    /**
     * Always reports "audio_gain". If the host registered onAudioFocusListener, that listener
     * alone decides; otherwise playback resumes.
     */
    fun gainAudioFocus(context: Context){
        IxmeRio.apply {
            sendEvent(context, "audio_gain", IxmeRioLog.Feature.ACTION)
            if(onAudioFocusListener != null){
                onAudioFocusListener?.onGain()
            } else {
                // Returns early when already playing, so the reload button is not touched.
                if(listener.isPlaying()) return else listener.playVideo()
                // Only confirmed live mode hides the reload button; replay and null skip it.
                if(_isReplayMode == false) {
                    webView.reloadBtn(false)
                }
            }
        }
    }
    /**
     * Pauses through lossAudioFocus unless the host keeps playing on unplug; in that case the
     * device is only muted, and only if the host asks for it.
     */
    fun headsetOff(context: Context){
        IxmeRio.apply {
            if(!isKeepPlayVideoOnHeadphoneUnplugged()){
                lossAudioFocus(context)
            }else {
                if(isMuteVideoOnHeadphoneUnplugged()){
                    listener.deviceMute()
                }
            }
        }
    }
    fun headsetPlugAction(context: Context, intent: Intent){
        // A state of 0 is ignored; any other value, including -1 when the extra is absent, regains
        // focus.
        when(intent.getIntExtra("state", -1)){
            0 -> {
            }
            else -> {
                gainAudioFocus(context)
            }
        }
    }
    fun lossAudioFocus(context: Context){
        IxmeRio.apply {
            // Mirrors gainAudioFocus: it always reports "audio_loss", and a host listener takes
            // over completely.
            sendEvent(context, "audio_loss", IxmeRioLog.Feature.ACTION)
            if(onAudioFocusListener != null){
                onAudioFocusListener?.onLoss()
            } else {
                // Returns early when nothing is playing, so the reload button only appears after
                // an actual pause.
                if(!listener.isPlaying()) return else {
                    listener.pauseVideo()
                }
                if(_isReplayMode == false) {
                    // Only live mode shows the reload button.
                    webView.reloadBtn(true)
                }
            }
        }
    }

    //endregion

    //region ViewUi-method
    fun getPipAspectRatio(): String {
        // Example: the defaults give "9:16".
        return "${pipNumerator}:${pipDenominator}"
    }
    fun getRatio(): Float {
        // Example: 9 / 16 = 0.5625.
        return pipNumerator.toFloat() / pipDenominator.toFloat()
    }

    fun setRatio(pipNumerator: Int, pipDenominator: Int, hasImage: Boolean) {
        this.pipNumerator = pipNumerator
        this.pipDenominator = pipDenominator
        // Stores the ratio first, so getRatio and getPipAspectRatio match what the listener
        // receives.
        listener.setAspectRatio(pipNumerator, pipDenominator, hasImage)
    }
    fun setSafeAreaMargin(left:Int, top:Int, right:Int, bottom:Int, orientation:Int){
        val jsonRequest = JSONObject()
        jsonRequest.put("left", left)
        jsonRequest.put("top", top)
        jsonRequest.put("right", right)
        jsonRequest.put("bottom", bottom)
        jsonRequest.put("orientation", orientation)
        // Sends the five values as the payload of SET_SAFE_AREA_MARGIN through the Map overload of
        // sendCommandMessage.
        sendCommandMessage("SET_SAFE_AREA_MARGIN",
            mapOf(
                "left" to left,
                "top" to top,
                "right" to right,
                "bottom" to bottom,
                "orientation" to orientation
            )
        )
    }

    fun setChatListMarginBottom(marginBottom: Int) {
        webView.setChatListMarginBottom(marginBottom)
    }
    fun setLifecycleObserver(lifecycleOwner: LifecycleOwner) {
        // Removes the observer before adding it, so repeated calls keep a single registration per
        // lifecycle.
        lifecycleOwner.lifecycle.removeObserver(observer)
        lifecycleOwner.lifecycle.addObserver(observer)
    }
    override fun videoInitialized() {
        // Clears the join flag, tells the page, and pushes the current network type if one is
        // known. It then marks the video initialized and syncs the mute state to the page.
        IxmeRio.setSuccessCampaignJoin(false)
        webView.videoInitialized()
        IxmeRioNetworkChecker.networkTypeLiveData.value?.let {
            webView.onChangedNetworkCapability(it)
        }
        isVideoInitialized = true
        webView.setVideoMute(isMuted())
    }
    fun metadataUpdated(json: String) {
        webView.onVideoMetadataUpdated(json)
    }
    fun videoTimeUpdated(playSec : Float) {
        // Only replay stores the position that playWithPrepare resumes from; live updates are only
        // forwarded.
        if(_isReplayMode == true){
            currentPlaySec = playSec
        }
        webView.onVideoTimeUpdated(playSec)
    }
    fun onVideoError(error: Map<String, Any?>) {
        webView.onVideoError(JSONObject(error))
    }
    override fun playSound(alias:String, url:String) = ixmeRioSound.play(alias, url)
    override fun stopSound(alias: String) = ixmeRioSound.stop(alias)
    /**
     * Wraps the text as {"message": ...}. If serialization fails, the page receives "".
     */
    fun sendChatMessage(message: String) {
        JSONObject().apply {
            put("message", message)
        }.let {
            webView.write(toJson(it))
        }
    }

    fun onKeyboardHide() {
        // Hides the chat input and resets its bottom margin to 0.
        webView.hiddenChatInput()
        webView.setChatListMarginBottom(0)
    }
    override fun setScreenOrientation(screenOrientation: String) {
        listener.setScreenOrientation(screenOrientation)
    }
    //region Lifecycle
    fun onCreate(){
        log("onCreate()", "isPipMode=${isPipMode}, playerState=${IxmeRio.PlayerLifecycle.CREATED}")
        // Reports CREATED together with the current PiP flag.
        IxmeRio.changedPlayerStatus(isPipMode, IxmeRio.PlayerLifecycle.CREATED)
    }
    fun onStart(){
        // The first onStart after a call ends consumes the flag. If auto-resume is off, it returns
        // without touching playback.
        if(callStateIdle) {
            callStateIdle = false
            if(IxmeRio.isAutoResumeVideoOnCallEnded().not()){
                return
            }
        }

        // Does nothing while replay mode is still null.
        _isReplayMode?.let {
            if(it) {
                // Replay prepares only when not already playing, then pauses again if the page or
                // the replay end had paused it.
                if(!listener.isPlaying()) {
                    playWithPrepare()
                }
                if(isReplaySelfPause) {
                    listener.pauseVideo()
                }
            } else {
                // Live always prepares and plays again, to rejoin the stream after a stop.
                playWithPrepare()
            }
        }
    }
    fun onStop(){
        // Stops the player; the next onStart prepares it again.
        listener.stopVideo()
    }
    fun destroy(){
        // Clears the auth token and the join flag, reports DESTROYED, and then releases the player
        // and sounds. The status is reset to None last.
        log("destroy()", "isPipMode=${isPipMode}, playerState=${IxmeRio.PlayerLifecycle.DESTROYED}")
        IxmeRio.setAuthToken("")
        IxmeRio.setSuccessCampaignJoin(false)
        IxmeRio.changedPlayerStatus(isPipMode, IxmeRio.PlayerLifecycle.DESTROYED)
        listener.releasePlayer()
        ixmeRioSound.release()
        IxmeRio.setStatus(IxmeRio.Status.None)
    }
    override fun onPIPClicked() {
        listener.enterPIP(true)
    }
    fun onPIPModeChanged(isPipMode : Boolean) {
        // Stores the flag first, because the status, the page and the CREATED report below all
        // read it.
        this.isPipMode = isPipMode
        IxmeRio.apply {
            setStatus(if (this@IxmeRioPlayerViewModel.isPipMode) IxmeRio.Status.PIP else IxmeRio.Status.Full)
            webView.onPIPModeChanged(this@IxmeRioPlayerViewModel.isPipMode)
            changedPlayerStatus(this@IxmeRioPlayerViewModel.isPipMode, IxmeRio.PlayerLifecycle.CREATED)
            log("onPIPModeChanged($isPipMode)", "isPipMode=${this@IxmeRioPlayerViewModel.isPipMode}, playerState=${IxmeRio.PlayerLifecycle.CREATED}")
        }
    }

    fun onActivityBackPressed() {
        // Passes the host's back-to-PiP setting to the page, which decides what the back button
        // does.
        val jsonRequest = mapOf(
            "isEnterPipModeOnBackPressed" to IxmeRio.isEnterPipModeOnBackPressed()
        )
        sendCommandMessage("ON_CLICK_SYSTEM_BACK_BUTTON", jsonRequest)
    }
    override fun isPlaying()  = listener.isPlaying()
    override fun isMuted()  = listener.isMuted()
    fun onIsPlayingChanged(playing:Boolean) {
        debugIxmeRioLog("onIsPlayingChanged : playerState=${playerState}, isPlaying=${playing}")
        IxmeRio.logInternal("IxmeRioLogType.APP", "플레이어 재생 상태 : ${if (playing) "play" else "pause"}")
        if(playing){
            // Shows the player view once playback starts, but not while it is still buffering.
            if(playerState != IxmeRioExoPlayer.State.STATE_BUFFERING) {
                listener.showPlayerView()
            }
        }
        _isReplayMode?.let {
            // At the end of a replay, the position is reset to 0 and the player paused, and the
            // pause is marked as deliberate so that onStart does not auto-resume.
            if(it && !playing && playerState == IxmeRioExoPlayer.State.STATE_ENDED){
                currentPlaySec = 0f
                listener.pauseVideo()
                isReplaySelfPause = true
            }
        }
        webView.setIsPlayingVideo(playing)
    }
    fun onPlaybackStateChanged(playerState : IxmeRioExoPlayer.State) {
        this.playerState = playerState
        debugIxmeRioLog("onPlaybackStateChanged : playerState=${this@IxmeRioPlayerViewModel.playerState}")
        if(this.playerState == IxmeRioExoPlayer.State.STATE_READY){
            // Duration goes from milliseconds to seconds; for example, 90500 becomes 90.5.
            webView.onVideoDurationChanged(listener.duration().toFloat() / 1_000)
        }
        if(this.playerState == IxmeRioExoPlayer.State.STATE_BUFFERING) {
            IxmeRio.logInternal("IxmeRioLogType.APP", "플레이어 재생 상태 : loading")
        }
    }
    fun onPlayWhenReadyChanged(context: Context,playWhenReady: Boolean, reason : IxmeRioExoPlayer.PlayWhenReadyChangeReason){
        debugIxmeRioLog("onPlayWhenReadyChanged(playWhenReady=$playWhenReady, reason=${reason})")
        // Reacts only when play-when-ready drops because audio focus was lost; other reasons are
        // just logged.
        if(!playWhenReady && reason == IxmeRioExoPlayer.PlayWhenReadyChangeReason.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS){
            lossAudioFocus(context)
        }
    }
    fun onPlayerError() {
        // With no stream, errors are ignored; otherwise playback is retried.
        if(_liveStreamUrl.isNullOrEmpty()){
            return
        }
        retryVideoPlay()
    }
    fun retryVideoPlay(){
        if(_liveStreamUrl.isNullOrEmpty()){
            return
        }
        // Prepares and plays again with the same URL, then logs the retry.
        playWithPrepare()
        IxmeRio.logInternal("IxmeRioLogType.APP", "플레이어 재생 상태 : retry")
    }
    //endregion

    override fun setConfiguration(configJson : String){
        // Everything below runs inside one try. A failure such as configJson not being JSON is
        // logged and skips the remaining listener calls, including initializeWeb.
        _isInitConfiguration = true
        // A new configuration always starts replay from position 0.
        currentPlaySec = 0f
        try{
            // Resets the listener's state before any new value is applied.
            listener.resetInternalProperty()
            var campaignInfo : Map<String, Any>?
            var chatInputPlaceholderText : String?
            var chatInputSendText : String?
            var chatInputMaxLength : Int?
            JSONObject(configJson).let { json ->
                try {
                    // Parses the whole JSON. A failure gives null, which makes every field below
                    // null: replay mode becomes null and the layout falls back to portrait.
                    GsonBuilder().serializeNulls().create().fromJson<IxmeRioPlayerCampaignInternal?>(
                        json.toString(),
                        object : TypeToken<IxmeRioPlayerCampaignInternal>() {}.type
                    )
                } catch (e: Exception) {
                    null
                }.let { config ->
                    chatInputPlaceholderText = config?.chatInputPlaceholderText
                    chatInputSendText = config?.chatInputSendText
                    chatInputMaxLength = config?.chatInputMaxLength
                    campaignInfo = config?.campaignInfo
                    // Taken as-is, so a missing isReplay leaves replay mode null.
                    _isReplayMode = config?.isReplay
                    // With a ratio, a landscape video (numerator greater than denominator) resets
                    // the bar options and flags the ratio as landscape; any other video is fixed
                    // to portrait with the bar options set.
                    config?.videoAspectRatio?.let { videoAspectRatio ->
                        setVideoAspectRatio(videoAspectRatio)
                        if(isLandscapeVideo()){
                            listener.setLandscapeMode()
                            listener.resetStatusBarOption()
                            listener.resetNavigationBarOption()
                            listener.setAspectRatio(videoAspectRatio, true)
                        }else{
                            listener.setFixedPortrait()
                            listener.setStatusBarOption()
                            listener.setNavigationBarOption()
                            listener.setAspectRatio(videoAspectRatio, false)
                        }
                    } ?: run{
                        // With no ratio, the screen uses the portrait setup with the bar options
                        // set.
                        listener.setFixedPortrait()
                        listener.setStatusBarOption()
                        listener.setNavigationBarOption()
                    }
                    // The nested configJson is parsed separately. A missing value becomes an empty
                    // object, so every field is null.
                    val configResponse = try {
                        GsonBuilder().serializeNulls().create().fromJson<IxmeRioPlayerCampaignConfig?>(
                            JSONObject(config?.configJson ?: emptyMap<String, Any>()).toString(),
                            object : TypeToken<IxmeRioPlayerCampaignConfig>() {}.type
                        )
                    } catch (e: Exception) {
                        null
                    }
                    // Both fields are overwritten even when null, which clears values from an
                    // earlier configuration.
                    campaignConfig.campaignId = configResponse?.campaignId
                    campaignConfig.liveStreamEdgeType = configResponse?.liveStreamEdgeType

                    // Prefix match ignoring case: "llhls-abc" gives true, and a missing edge type
                    // gives false.
                    val isLLHLS = configResponse?.liveStreamEdgeType?.uppercase()?.startsWith("LLHLS") ?: false

                    // sdkClientSettings is optional. When it is absent, the tuning fields keep
                    // their current values.
                    val playerConfig = kotlin.runCatching { json.getJSONObject("sdkClientSettings") }.getOrNull()
                    playerConfig?.let { config ->
                        _isReplayCached = (kotlin.runCatching { config.getBoolean("isReplayCached") }.getOrNull()) ?: false
                        _minDurationForQualityIncreaseMs = (kotlin.runCatching { config.getInt("minDurationForQualityIncreaseMs") }.getOrNull()) ?: 2000
                        _maxDurationForQualityDecreaseMs = (kotlin.runCatching { config.getInt("maxDurationForQualityDecreaseMs") }.getOrNull()) ?: 25000
                        _minDurationToRetainAfterDiscardMs = (kotlin.runCatching { config.getInt("minDurationToRetainAfterDiscardMs") }.getOrNull()) ?: 12000
                        _bandwidthFraction = ((kotlin.runCatching { config.getDouble("bandwidthFraction") }.getOrNull()) ?: 0.55).toFloat()
                        _bufferedFractionToLiveEdgeForQualityIncrease = ((kotlin.runCatching { config.getDouble("bufferedFractionToLiveEdgeForQualityIncrease") }.getOrNull()) ?: 0.375).toFloat()
                        // Under LLHLS, the four buffer values are read from the keys ending in
                        // ForLLHLS. For example, LLHLS without minBufferMsForLLHLS gives 2000 even
                        // when minBufferMs is set.
                        _minBufferMs = (kotlin.runCatching { config.getInt(if(isLLHLS) "minBufferMsForLLHLS" else "minBufferMs") }.getOrNull()) ?: 2000
                        _maxBufferMs = (kotlin.runCatching { config.getInt(if(isLLHLS) "maxBufferMsForLLHLS" else "maxBufferMs") }.getOrNull()) ?: 6000
                        _bufferForPlaybackMs = (kotlin.runCatching { config.getInt(if(isLLHLS) "bufferForPlaybackMsForLLHLS" else "bufferForPlaybackMs") }.getOrNull()) ?: 2000
                        _bufferForPlaybackAfterRebufferMs = (kotlin.runCatching { config.getInt(if(isLLHLS) "bufferForPlaybackAfterRebufferMsForLLHLS" else "bufferForPlaybackAfterRebufferMs") }.getOrNull()) ?: 1000
                    }
                }

            }
            // A null campaignInfo is sent as an empty JSON object; with no handler, the call is
            // skipped.
            IxmeRio.handler?.onCampaignInfo(JSONObject(campaignInfo ?: emptyMap<String, Any>()))
            IxmeRio.logInternal("IxmeRioLogType.CALLBACK", "onCampaignInfo=${campaignInfo}")
            listener.setChatInputViewInfo(chatInputPlaceholderText, chatInputSendText, chatInputMaxLength)
            listener.checkAccessibility()
            listener.sendSafeAreaOnRotationChanged()
            // The web layer is initialized last, after chat input, accessibility and safe-area
            // settings are applied.
            listener.initializeWeb()
        }catch(e : Exception){
            errorIxmeRioLog(e)
        }
    }

    override fun playVideoByWeb() {
        // A play request from the page cancels any deliberate pause.
        this.isReplaySelfPause = false
        if(listener.isPlayerInit()) {
            // An existing player that is ready just plays, and one that is buffering is left
            // alone; all other states fall through to playWithPrepare.
            when(playerState) {
                IxmeRioExoPlayer.State.STATE_READY -> {
                    listener.playVideo()
                    return
                }
                IxmeRioExoPlayer.State.STATE_BUFFERING -> {
                    return
                }
                else -> {
                    // nothing todo
                }
            }
        } else {
            // A missing player is created with the current tuning values, with caching only for
            // cached replays.
            listener.initializePlayer(
                isReplayCached = _isReplayCached && _isReplayMode == true,
                _handleAudioFocus,
                _minDurationForQualityIncreaseMs,
                _maxDurationForQualityDecreaseMs,
                _minDurationToRetainAfterDiscardMs,
                _bandwidthFraction,
                _bufferedFractionToLiveEdgeForQualityIncrease,
                _minBufferMs,
                _maxBufferMs,
                _bufferForPlaybackMs,
                _bufferForPlaybackAfterRebufferMs
            )
        }
        playWithPrepare()
    }

    private fun vibrateTask(type:String) {
        // Each type builds one 15 ms timing. On API 26 and later, the per-type value (LIGHT 70,
        // MEDIUM 110, HEAVY 250, any other type 30) is passed as that segment's amplitude; -1
        // means no repeat.
        when(type) {
            "LIGHT" -> {
                val activateTime = 70L
                val dullTime = 15L
                val vibrationTime = longArrayOf(dullTime)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibratorService?.vibrate(VibrationEffect.createWaveform(vibrationTime, intArrayOf(activateTime.toInt()), -1))
                } else {
                    vibratorService?.vibrate(vibrationTime, -1)
                }
            }
            "MEDIUM" -> {
                val activateTime = 110L
                val dullTime = 15L
                val vibrationTime = longArrayOf(dullTime)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibratorService?.vibrate(VibrationEffect.createWaveform(vibrationTime, intArrayOf(activateTime.toInt()), -1))
                } else {
                    vibratorService?.vibrate(vibrationTime, -1)
                }
            }
            "HEAVY" -> {
                val activateTime = 250L
                val dullTime = 15L
                val vibrationTime = longArrayOf(dullTime)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibratorService?.vibrate(VibrationEffect.createWaveform(vibrationTime, intArrayOf(activateTime.toInt()), -1))
                } else {
                    vibratorService?.vibrate(vibrationTime, -1)
                }
            }
            else -> {
                val activateTime = 30L
                val dullTime = 15L
                val vibrationTime = longArrayOf(dullTime)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibratorService?.vibrate(VibrationEffect.createWaveform(vibrationTime, intArrayOf(activateTime.toInt()), -1))
                } else {
                    vibratorService?.vibrate(vibrationTime, -1)
                }
            }
        }
    }

    override fun vibrate(type: String) {
        vibrateTask(type)
    }

    /**
     * A null payload sends nothing. A payload that is not valid JSON throws and is logged, and the
     * command is dropped.
     */
    fun sendCommandMessage(command: String?, payload: String?){
        try{
            payload?.let { payloadJson ->
                JSONObject().apply {
                    put("command", command)
                    put("payload", JSONObject(payloadJson))
                }.also {
                    webView.sendCommandMessage(it.toString())
                }
            }
        }catch (e : Exception){
            errorIxmeRioLog(e)
        }
    }

    /**
     * Example result: {"command":"SET_SAFE_AREA_MARGIN","payload":{"left":0,...}}. Unlike the
     * String overload, this passes the JSONObject itself to webView.
     */
    fun sendCommandMessage(command: String?, payload: Map<String, Any?>) {
        try{
            JSONObject().apply {
                put("command", command)
                put("payload", JSONObject(payload))
            }.also {
                webView.sendCommandMessage(it)
            }
        }catch (e : Exception){
            errorIxmeRioLog(e)
        }
    }
    //endregion

    override fun getWebLogCallback(): (String) -> Unit = { message ->
        IxmeRio.logInternal("IxmeRioLogType.WEB", message)
    }

    /**
     * Hands the URI to whichever activity handles ACTION_VIEW for it.
     */
    override fun openDeeplink(scheme : Uri) {
        return Intent(Intent.ACTION_VIEW, scheme).let {
            activity.startActivity(it)
        }
    }

    override fun navigation(schemeURL: String?) {
        // A null URL does nothing. The two-argument navigation calls inside resolve to IxmeRio's
        // navigation, not this override.
        schemeURL?.let {
            IxmeRio.apply {
                when(getNextActionOnHandleNavigation()) {
                    IxmeRio.ActionType.KEEP -> {
                        // KEEP navigates at once and leaves the player as it is.
                        navigation(activity, it)
                        return
                    }
                    IxmeRio.ActionType.CLOSE -> {
                        // CLOSE closes the player first and navigates after 500 ms in
                        // viewModelScope.
                        close()
                        viewModelScope.launch {
                            delay(500)
                            navigation(activity, schemeURL)
                        }

                    }
                    IxmeRio.ActionType.PIP -> {
                        // PIP enters PiP or skips it, brings the app to the front, and then
                        // navigates after 500 ms.
                        listener.enterPipOrSkip()
                        listener.moveToFront()
                        viewModelScope.launch {
                            delay(500)
                            navigation(activity, schemeURL)
                        }
                    }
                }
            }
        }
    }

    override fun customAction(obj: JSONObject) {
        try {
            try {
                // Parses the action. Malformed input gives null and returns silently.
                GsonBuilder().serializeNulls().create().fromJson<CustomActionData>(
                    obj.toString(),
                    object : TypeToken<CustomActionData>() {}.type
                )
            } catch (exception: Exception) {
                null
            }.let { data ->
                if(data == null){
                    return
                }
                // A null id or type becomes "", and a null payload becomes {}. Both callbacks
                // report back to the page under the same id.
                IxmeRio.customAction(activity, data.id?:"", data.type?:"", JSONObject(data.payload ?: emptyMap<String, Any>()), object : IxmeRioHandlerCallback() {
                    override fun complete() {
                        webView.completeCustomAction(data.id?:"")
                    }
                    override fun customActionResult(
                        isSuccess: Boolean,
                        message: String?,
                        couponStatus: IxmeRio.CouponPopupStatus,
                        alertType: IxmeRio.CouponPopupResultAlertType?
                    ) {
                        webView.customActionResult(data.id?:"", isSuccess, message, couponStatus, alertType)
                    }
                })
            }
        } catch (e: Exception) {
            // Any other failure is only written to Log.e.
            Log.e("IxmeRio", e.stackTraceToString())
        }
    }

    override fun getLibraryVersionName(): String {
        return "1.7.1.1"
    }

    override fun onChangedVideoExpanded(isExpand: Boolean) {
        listener.setVideoExpanded(isExpand)
    }

    override fun onChatClicked() {
        listener.showChatInputView()
    }

    override fun onChangedActivityType(activityType: String) {
        // Stored so that later event traces carry the new activity type.
        campaignConfig.activityType = activityType
    }

    override fun onConfigReceived(videoAspectRatio: String) {
        // Only stores the ratio; orientation is decided in setConfiguration.
        setVideoAspectRatio(videoAspectRatio)
    }

    override fun onCampaignStatusChanged(campaignStatus: String) {
        this.campaignStatus = campaignStatus
        // Stored before the host is told, so campaignStatus already holds the new value during the
        // callback.
        IxmeRio.handler?.onChangeCampaignStatus(activity, campaignStatus)
    }

    override fun onClickShareButton(shareData: IxmeRioPlayerShareData) {
        // A missing or empty share URL is replaced with IxmeRio's share scheme URL on a copy;
        // other fields are kept.
        listener.showShareSheet(if(shareData.url.isNullOrEmpty()) shareData.copy(url = IxmeRio.getShareSchemeUrl()) else shareData)
    }

    override fun onSuccessCampaignJoin() {
        IxmeRio.setSuccessCampaignJoin(true)
    }

    override fun setVideoMute(isMute: Boolean) {
        listener.mute(isMute)
        // Only unmuting asks for audio; muting leaves focus alone.
        if(isMute.not()) {
            listener.gainAudio()
        }
    }

    override fun play() {
        listener.playVideo()
    }

    override fun pause() {
        // Marked as a deliberate pause so that onStart and the replay restart keep it paused.
        this.isReplaySelfPause = true
        listener.pauseVideo()
    }

    override fun seekTo(timeSec: Float) {
        // Stores the position before seeking; for example, 3.25 s becomes seekTo(3250).
        this.currentPlaySec = timeSec
        listener.seekTo((timeSec * 1000).toLong())
    }

    override fun setIsPlayingVideo(isPlaying: Boolean) {
        // true takes the full playVideoByWeb path, and false is a deliberate pause.
        if(isPlaying) playVideoByWeb() else pause()
    }

    override fun setSwipeDown(isSwipeDown: Boolean) {
        swipeDownEnabled = isSwipeDown
    }

    override fun setVideoPosition(left: Int, top: Int, right: Int, bottom: Int, animate: Boolean) {
        listener.setVideoPosition(left, top, right, bottom, animate)
    }

    override fun setLiveStreamUrl(hlsUrl: String?) {
        // An empty URL clears a current stream to "" and releases and hides the player; with no
        // stream, it does nothing.
        if(hlsUrl.isNullOrEmpty()){
            if(_liveStreamUrl.isNullOrEmpty().not()){
                _liveStreamUrl = ""
                listener.releasePlayer()
                listener.hidePlayerView()
            }
            return
        }
        if(_liveStreamUrl == hlsUrl) {
            // The same URL on a player that is ready or buffering is ignored, so repeated sends do
            // not restart the stream.
            if(playerState == IxmeRioExoPlayer.State.STATE_READY || playerState == IxmeRioExoPlayer.State.STATE_BUFFERING) return
        }
        _liveStreamUrl = hlsUrl
        // Creates the player on first use with the current tuning values, then prepares and plays
        // the new URL.
        if(listener.isPlayerInit().not()) {
            listener.initializePlayer(
                isReplayCached = _isReplayCached && _isReplayMode == true,
                _handleAudioFocus,
                _minDurationForQualityIncreaseMs,
                _maxDurationForQualityDecreaseMs,
                _minDurationToRetainAfterDiscardMs,
                _bandwidthFraction,
                _bufferedFractionToLiveEdgeForQualityIncrease,
                _minBufferMs,
                _maxBufferMs,
                _bufferForPlaybackMs,
                _bufferForPlaybackAfterRebufferMs
            )
        }
        playWithPrepare()
    }

    override fun posterImageDownload(url : String?){
        // The second argument tells the listener whether there is currently no stream.
        listener.showPosterImage(url, _liveStreamUrl.isNullOrEmpty())
    }

    override fun downloadCoupon(id: String?) {
        // A null coupon id is ignored. Both callbacks report to the page under the same id.
        id?.let { couponId ->
            IxmeRio.downloadCoupon(activity, couponId, object : IxmeRioHandlerCallback() {
                override fun complete() {
                    webView.completeDownloadCoupon(couponId)
                }
                override fun couponResult(
                    isSuccess: Boolean,
                    message: String?,
                    couponStatus: IxmeRio.CouponPopupStatus,
                    alertType: IxmeRio.CouponPopupResultAlertType?
                ) {
                    webView.couponDownloadResult(couponId, isSuccess, message, couponStatus, alertType)
                }
            })
        }
    }

    override fun reloadVideo() {
        playWithPrepare()
    }

    override fun setUserName(userInfo: String) {
        try {
            // userInfo must be JSON text; a parse failure is logged, and the host is not called.
            IxmeRio.handler?.onSetUserName(JSONObject(userInfo))
            IxmeRio.logInternal("IxmeRioLogType.CALLBACK", "onSetUserName >> $userInfo")
        }catch (e : Exception){
            errorIxmeRioLog(e)
        }
    }

    override fun setPlaybackSpeed(speedRate: Float) {
        listener.setPlaybackSpeed(speedRate)
    }

    override fun close() {
        listener.close()
    }

    override fun onReceivedCommand(context: Context, command: String, data: JSONObject) {
        // EVENT_LOG data that parses is sent to the host's log and onEvent. Every command,
        // including EVENT_LOG, is then passed to onReceivedCommand.
        if (command == "EVENT_LOG") {
            IxmeRioLog.Data.fromJSONObject(data)?.also { logData ->
                IxmeRio.handler?.log(logData)
                IxmeRio.handler?.onEvent(context, logData)
            }
        }
        IxmeRio.handler?.onReceivedCommand(context, command, data)
    }

    override fun willRedirectCampaign(campaignKey: String) {
        // An empty key leaves the current campaign key unchanged.
        if(campaignKey.isNotEmpty()){
            IxmeRio.setCampaignKey(campaignKey)
        }
    }

    override fun written(count: Int) {
        // Only a count of 0 clears the chat input; any other count leaves it.
        if(count == 0) {
            listener.clearChatInput()
        }
    }

    override fun error(error: IxmeRioCommonError) {
        IxmeRio.onError(activity, error)
    }

    @Keep
    private data class CustomActionData(
        val id : String?,
        val type : String?,
        val payload : Map<String, Any>?,
    )
}
