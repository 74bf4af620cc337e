package cloud.ixmerio.sdk

import android.graphics.Bitmap
import android.view.TextureView
import android.view.View

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun IxmeRioPlayerActivity.showPlayerFrameErrorImage(){
    // The frame is captured on the main thread; nothing is shown if the surface is not a
    // TextureView or has no bitmap.
    withContext(Dispatchers.Main) {
        (playerView.videoSurfaceView as? TextureView)?.bitmap
    }?.let { bitmap: Bitmap ->
        errorImageView.setImageBitmap(bitmap)
        errorImageView.visibility = View.VISIBLE
    }
}
