package cloud.ixmerio.sdk

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay

private suspend fun showShareSheetDataThenShowWebView(activity: IxmeRioPlayerActivity, hostActivity: IxmeRioPlayerActivity, lock: AtomicBoolean, data: IxmeRioPlayerShareData) {
    // With no IxmeRio.handler set, nothing is shared, but the web view and lock are still
    // handled.
    IxmeRio.handler?.handleShare(hostActivity, data)
    IxmeRio.logInternal("IxmeRioLogType.CALLBACK", "handleShare >> $data")
    delay(1)
    if (!activity.isPipMode) {
        activity.showWebView()
    }
    delay(100)
    lock.set(false)
}
