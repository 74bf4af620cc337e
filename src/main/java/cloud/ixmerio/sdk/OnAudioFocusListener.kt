/*
 * Public callback pair the host implements for audio focus gain and loss.
 */
package cloud.ixmerio.sdk

import androidx.annotation.Keep

/**
 * 앱이 라이브의 오디오 포커스 처리를 직접 할 때 등록하는 리스너 ([IxmeRio.setSoundFocusHandling])
 */
@Keep
interface OnAudioFocusListener {
    fun onGain()
    fun onLoss()
}
