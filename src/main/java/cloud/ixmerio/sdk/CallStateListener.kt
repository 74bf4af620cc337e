/*
 * Pauses or releases the video when the phone's call state changes, based on whether the host
 * activity's controller reports a user pause. Ringing pauses playback only when the global
 * zen_mode setting reads 0. Answering a call releases the player if the user had not paused it.
 * When the call ends, the controller is notified.
 */
package cloud.ixmerio.sdk

import android.provider.Settings
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import util.ShopLiveLog

class CallStateListener(val owner: VideoViewActivity) : PhoneStateListener() {
    override fun onCallStateChanged(
        state: Int,
        phoneNumber: String?,
    ) {
        when (state) {
            TelephonyManager.CALL_STATE_RINGING -> {
                owner.controller.let {
                    try {
                        // Ringing pauses only when zen_mode reads 0. Any other value leaves
                        // playback running, and so does a missing setting, which is logged and
                        // ignored.
                        val zenMode = Settings.Global.getInt(it.context.contentResolver, "zen_mode")
                        ShopLiveLog.log("zenMode[$zenMode]")
                        if (zenMode == 0) {
                            owner.pause()
                        }
                    } catch (e: Settings.SettingNotFoundException) {
                        ShopLiveLog.log(e)
                    }
                }
            }
            TelephonyManager.CALL_STATE_OFFHOOK -> {
                // The player is released only when pausedByUser is false. Both null and true leave
                // it alone.
                owner.controller.pausedByUser?.let {
                    if (!it) {
                        owner.releasePlayer()
                    }
                }
            }
            TelephonyManager.CALL_STATE_IDLE -> {
                owner.controller.onCallEnded()
            }
        }
    }
}
