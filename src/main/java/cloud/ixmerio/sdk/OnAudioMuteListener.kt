/*
 * Internal contract with one call each for mute and unmute.
 */
package cloud.ixmerio.sdk

/**
 * [IxmeRio.mute] / [IxmeRio.unmute] 요청을 재생 중인 플레이어에 전달하는 리스너
 */
internal interface OnAudioMuteListener {
    fun onMute()
    fun onUnmute()
}
