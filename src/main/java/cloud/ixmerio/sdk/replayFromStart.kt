package cloud.ixmerio.sdk

import kotlinx.coroutines.delay

/**
 * 영상을 처음부터 다시 재생.
 * 300ms delay → seek(0) → playVideo.
 */
internal suspend fun IxmeRioPreview.replayFromStart() {
    // Waits 300 ms before seeking to 0, then starts playback again.
    delay(300)
    playerView.seekTo(0)
    playerView.playVideo()
}
