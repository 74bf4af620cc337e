package cloud.ixmerio.sdk

import android.view.View
import kotlinx.coroutines.delay

/**
 * 1초 후 playerView 를 숨김.
 */
internal suspend fun IxmeRioPreview.hidePlayerAfterDelay() {
    // Cancelling this job within the 1-second wait keeps playerView visible.
    delay(1000)
    playerView.visibility = View.GONE
}
