/*
 * Waits for a layout pass in which the preview is at least 10 pixels tall, then calls the
 * preview's init listener, sets the close button margins by preview height and unregisters itself.
 * Every path past the height check removes the listener, so this work runs once.
 */
package cloud.ixmerio.sdk

import android.view.ViewGroup
import android.view.ViewTreeObserver
import cloud.ixmerio.sdk.common.extension.toDp

class IxmeRioPreviewInitLayoutListener(
    private val preview: IxmeRioPreview
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Passes below 10 pixels return without unregistering, so a later layout pass retries.
        if (preview.height < 10) return

        preview.onInitializeListener?.let {
            it.onInit(preview)
        }

        // short previews get smaller close button margins
        if (preview.height < 200.toDp(preview.context)) {
            (preview.closeButton.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                 it.setMargins(6.toDp(preview.context).toInt(), 6.toDp(preview.context).toInt(), 6.toDp(preview.context).toInt(), 6.toDp(preview.context).toInt())
            } ?: return preview.viewTreeObserver.removeOnGlobalLayoutListener(this)
        } else {
            (preview.closeButton.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.setMargins(8.toDp(preview.context).toInt(), 8.toDp(preview.context).toInt(), 8.toDp(preview.context).toInt(), 8.toDp(preview.context).toInt())
            } ?: return preview.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
        preview.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
