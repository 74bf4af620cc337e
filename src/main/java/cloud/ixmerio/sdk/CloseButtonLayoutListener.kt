package cloud.ixmerio.sdk

import android.view.ViewTreeObserver
import util.toDp

class CloseButtonLayoutListener(private val preview: IxmeRioSwipePreview, private val canUse: Boolean) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // A height under 10 px is treated as not yet laid out; the listener stays attached for the
        // next pass.
        if (preview.height < 10) {
            return
        }
        // Only apply the setting when the preview is at least 60dp tall
        if (preview.height >= 60.toDp(preview.context)) {
            preview.useCloseButtonLiveData.value = canUse
        }
        // Removed after one measured layout so later size changes do not override the choice.
        preview.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
