package cloud.ixmerio.sdk

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cloud.ixmerio.sdk.network.IxmeRioEvent
import kotlinx.coroutines.launch

/**
 * Preview 닫기/해제 시 후처리.
 *
 * 1. analytics 이벤트 로깅 (player_close)
 * 2. onCloseListener 콜백 호출
 * 3. playerHideJob 취소 + context 가 LifecycleOwner 면 1초 후 playerView 숨기는 코루틴 launch
 * 4. campaignId 가 있으면 PREVIEW_DISMISS trace 전송
 */
internal fun IxmeRioPreview.onReleaseClosed(context: Context): (Unit) -> Unit = {
    IxmeRio.sendEvent(context, "player_close", IxmeRioLog.Feature.ACTION, campaignKey, mapOf("type" to "preview"))
    onCloseListener?.onClosed(this)
    playerHideJob?.cancel()
    val context = context as? LifecycleOwner
    playerHideJob = if (context != null) context.lifecycleScope.launch { hidePlayerAfterDelay() } else null

    // Trace: Preview 닫힘
    if (campaignConfig.campaignId != null) {
        // The trace is sent only when a campaignId is set, and it uses the current
        // ixmerioSessionId.
        sendEventTrace(
            "PREVIEW_DISMISS",
            IxmeRioEvent.EventCategory.PREVIEW,
            IxmeRioEvent.EventType.SYSTEM,
            ixmerioSessionId
        )
    }
}
