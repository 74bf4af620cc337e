/*
 * Forwards telephony call-state changes to the activity's view model. Idle and ringing pass the
 * activity along, off-hook does not, and any other state is ignored.
 */
package cloud.ixmerio.sdk

import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

/**
 * The suppression covers the deprecated PhoneStateListener API this class extends.
 */
@Suppress("DEPRECATION")
private class IxmeRioPlayerActivitySystemReceiverPhoneStateListener(private val activity: IxmeRioPlayerActivity) : PhoneStateListener() {

    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
        when (state) {
            TelephonyManager.CALL_STATE_IDLE -> activity.viewModel.callStateIdle(activity)
            TelephonyManager.CALL_STATE_RINGING -> activity.viewModel.callStateRinging(activity)
            TelephonyManager.CALL_STATE_OFFHOOK -> activity.viewModel.callStateOffHook()
        }
    }
}
