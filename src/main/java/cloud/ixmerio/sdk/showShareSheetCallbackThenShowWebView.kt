/*
 * Runs the share callback, then shows the web view unless activity.isPipMode is set. It clears the
 * lock roughly 101 ms later.
 */
package cloud.ixmerio.sdk

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay

private suspend fun showShareSheetCallbackThenShowWebView(callback: () -> Unit, activity: IxmeRioPlayerActivity, lock: AtomicBoolean) {
    callback.invoke()
    delay(1)
    if (!activity.isPipMode) {
        activity.showWebView()
    }
    delay(100)
    lock.set(false)
}
