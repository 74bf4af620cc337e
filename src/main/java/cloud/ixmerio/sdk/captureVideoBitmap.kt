package cloud.ixmerio.sdk

import android.graphics.Bitmap
import android.view.TextureView

/**
 * playerView 의 videoSurfaceView 가 TextureView 면 현재 프레임을 Bitmap 으로 추출.
 * SurfaceView 등 다른 타입이면 null.
 */
internal fun IxmeRioPreview.captureVideoBitmap(): Bitmap? =
    (playerView.videoSurfaceView as? TextureView)?.bitmap
