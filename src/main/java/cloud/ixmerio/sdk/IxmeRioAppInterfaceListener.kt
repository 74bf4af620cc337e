/*
 * The page bridge calls into this contract, one method per page request. The requests range from
 * playback control (play, pause, seekTo, reloadVideo) to layout, sound, sharing, navigation,
 * coupon and error reports. Only getWebLogCallback has a body, and it returns WebLogCallback
 * unless an implementation overrides it.
 */
package cloud.ixmerio.sdk

import android.content.Context
import android.net.Uri
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import org.json.JSONObject

/**
 * Receives the player page's calls through [IxmeRioAppInterface], already on the UI thread.
 */
interface IxmeRioAppInterfaceListener {
    fun getLibraryVersionName(): String
    /**
     * Override to send the page's log lines somewhere other than WebLogCallback.
     */
    fun getWebLogCallback(): (String) -> Unit = WebLogCallback
    fun onSuccessCampaignJoin()
    fun willRedirectCampaign(campaignKey: String)
    fun onReceivedCommand(context: Context, command: String, data: JSONObject)
    fun setVideoPosition(left: Int, top: Int, right: Int, bottom: Int, animate: Boolean)
    fun playSound(alias: String, url: String)
    fun stopSound(alias: String)
    fun vibrate(type: String)
    fun openDeeplink(scheme: Uri)
    fun setScreenOrientation(screenOrientation: String)
    fun setPlaybackSpeed(speedRate: Float)
    fun onChangedVideoExpanded(isExpand: Boolean)
    fun onConfigReceived(videoAspectRatio: String)
    fun onChangedActivityType(activityType: String)
    fun onClickShareButton(shareData: IxmeRioPlayerShareData)
    fun written(count: Int)
    fun downloadCoupon(id: String?)
    fun playVideoByWeb()
    fun pause()
    fun play()
    fun onChatClicked()
    fun onPIPClicked()
    fun close()
    fun navigation(schemeURL: String?)
    fun setLiveStreamUrl(hlsUrl: String?)
    fun videoInitialized()
    fun setSwipeDown(isSwipeDown: Boolean)
    fun setVideoMute(isMute: Boolean)
    fun seekTo(timeSec: Float)
    fun reloadVideo()
    fun error(error: IxmeRioCommonError)
    fun customAction(obj: JSONObject)
    fun setUserName(userInfo: String)
    fun setIsPlayingVideo(isPlaying: Boolean)
    fun onCampaignStatusChanged(campaignStatus: String)
    fun posterImageDownload(url: String?)
    fun setConfiguration(configJson: String)
    /**
     * Apart from the version and the log callback, isPlaying and isMuted are the only members that
     * return a value; all others return Unit.
     */
    fun isPlaying(): Boolean
    fun isMuted(): Boolean
}
