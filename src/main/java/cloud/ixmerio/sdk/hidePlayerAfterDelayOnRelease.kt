package cloud.ixmerio.sdk

import android.view.View
import kotlinx.coroutines.delay

/**
 * release 1초 후 playerView 를 숨김.
 */
internal suspend fun IxmeRioPreview.hidePlayerAfterDelayOnRelease() {
    // Cancellation during the 1-second delay skips hiding playerView.
    delay(1000)
    playerView.visibility = View.GONE
}
