/*
 * Shows a share dialog for the url on the host activity, then shows the web view unless
 * activity.isPipMode is set. It clears the lock only after a further 100 ms pause.
 */
package cloud.ixmerio.sdk

import cloud.ixmerio.sdk.common.extension.showShareDialog
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay

private suspend fun showShareDialogThenShowWebView(activity: IxmeRioPlayerActivity, hostActivity: IxmeRioPlayerActivity, lock: AtomicBoolean, url: String) {
    hostActivity.showShareDialog(url)
    delay(1)
    if (!activity.isPipMode) {
        activity.showWebView()
    }
    delay(100)
    lock.set(false)
}
