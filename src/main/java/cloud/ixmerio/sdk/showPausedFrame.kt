package cloud.ixmerio.sdk

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 현재 영상 프레임을 [errorImageView] 에 표시.
 * videoSurfaceView 가 TextureView 가 아닌 경우 (예: SurfaceView) 는 표시 안 함.
 */
internal suspend fun IxmeRioPreview.showPausedFrame() {
    // Frame capture runs on the main thread; a null result leaves the image view untouched.
    val pausedFrame = withContext(Dispatchers.Main) { captureVideoBitmap() }
    if (pausedFrame != null) {
        errorImageView.setImageBitmap(pausedFrame)
        errorImageView.visibility = View.VISIBLE
    }
}
