/*
 * Starts the share intent from the host activity, waits 1 ms, then shows the web view unless
 * activity.isPipMode is set.
 */
package cloud.ixmerio.sdk

import android.content.Intent
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay

private suspend fun showShareIntentThenShowWebView(activity: IxmeRioPlayerActivity, hostActivity: IxmeRioPlayerActivity, lock: AtomicBoolean, shareIntent: Intent) {
    hostActivity.startActivity(shareIntent)
    delay(1)
    if (!activity.isPipMode) {
        activity.showWebView()
    }
    // The lock stays set for 100 ms after the web view step before it is released.
    delay(100)
    lock.set(false)
}
