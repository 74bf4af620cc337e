/*
 * Handles a click on a popup preview. It logs a PREVIEW_CLICK_DETAIL trace, then opens the full
 * player for the same campaign and session. Nothing happens when the preview is null.
 */
package cloud.ixmerio.sdk

import android.app.Activity
import cloud.ixmerio.sdk.common.extension.isTablet
import cloud.ixmerio.sdk.network.IxmeRioEvent

private class IxmeRioPreviewPopupClick(
    private val preview: IxmeRioPreview?,
    private val data: IxmeRioPreviewData,
    private val activity: Activity
) : () -> Unit {
    override fun invoke() {
        preview?.let {
            it.sendEventTrace(
                "PREVIEW_CLICK_DETAIL",
                IxmeRioEvent.EventCategory.DETAIL_PLAYER,
                IxmeRioEvent.EventType.USER,
                it.ixmerioSessionId)
            // A custom action still gets the trace but skips the player.
            if (data.useCustomAction) return
            // The transition animation is set only on non-tablet devices.
            if (data.canTransition && activity.isTablet()
                    .not()
            ) IxmeRio.setPreviewTransitionAnimation(activity, it)
            val playerData = IxmeRioPlayerData(data.campaignKey).apply {
                keepWindowStateOnPlayExecuted = false
                referrer = data.referrer
            }
            IxmeRio.play(activity, playerData, it.ixmerioSessionId)
        }
    }
}
