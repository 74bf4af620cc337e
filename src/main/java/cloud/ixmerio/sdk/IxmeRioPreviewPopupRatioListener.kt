/*
 * Resizes and repositions the popup window when the preview reports a width:height ratio. The work
 * runs in the activity's lifecycleScope and is skipped if the activity is finishing or is not a
 * LifecycleOwner. It writes the shared companion fields fixedWidth, fixedHeight, positionX and
 * positionY, passes them to PopupWindow.update, and swallows any exception.
 */
package cloud.ixmerio.sdk

import android.app.Activity
import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cloud.ixmerio.sdk.common.IxmeRioBasePreview.Companion.fixedHeight
import cloud.ixmerio.sdk.common.IxmeRioBasePreview.Companion.fixedWidth
import cloud.ixmerio.sdk.common.IxmeRioBasePreview.Companion.positionX
import cloud.ixmerio.sdk.common.IxmeRioBasePreview.Companion.positionY
import cloud.ixmerio.sdk.common.IxmeRioPreviewPositionConfig
import cloud.ixmerio.sdk.common.extension.getNotchHeight
import cloud.ixmerio.sdk.common.extension.getStatusBarHeight
import kotlinx.coroutines.launch

class IxmeRioPreviewPopupRatioListener(
    private val activity: Activity, 
    private val preview: IxmeRioPreview, 
    private val data: IxmeRioPreviewData, 
    private val view: View, 
    private val popupWindow: PopupWindow?
) : IxmeRioPreview.OnDimensionRatioListener {

    override fun onRatio(ratio: String) {
        if (activity.isFinishing) return
        (activity as? LifecycleOwner)?.lifecycleScope?.launch {
            try {
                // ratio is given as "width:height"
                val widthAndHeight = ratio.split(":").toList().mapNotNull { it.toIntOrNull() }
                // Input such as "16:9:1" or "a:9" gives a list whose size is not 2, so the popup
                // is left untouched.
                if (widthAndHeight.size != 2) {
                    return@launch
                }

                // Landscape ratios keep the preview width and derive the height; the other
                // dimension keeps its earlier companion value. Example: width 320 at 16:9 gives
                // fixedHeight 320*9/16 = 180 by integer division.
                if (widthAndHeight[0] > widthAndHeight[1]) {
                    fixedHeight = (preview.width * widthAndHeight[1]).div(widthAndHeight[0])
                } else {
                    // Square and portrait ratios keep the height, e.g. height 400 at 9:16 gives
                    // fixedWidth 400*9/16 = 225.
                    fixedWidth = (preview.height * widthAndHeight[0]).div(widthAndHeight[1])
                }

                // Position values not matched below leave positionX and positionY as before.
                when (data.position) {
                    IxmeRioPreviewPositionConfig.TOP_LEFT -> {
                        positionX = data.marginLeft
                        positionY = activity.getStatusBarHeight() + data.marginTop
                    }

                    IxmeRioPreviewPositionConfig.TOP_RIGHT -> {
                        // Right-aligned: x is display width minus popup width minus the right
                        // margin.
                        positionX =
                            view.resources.displayMetrics.widthPixels - fixedWidth - data.marginRight
                        positionY = activity.getStatusBarHeight() + data.marginTop
                    }

                    IxmeRioPreviewPositionConfig.BOTTOM_LEFT -> {
                        positionX = data.marginLeft
                        // Bottom-aligned: y is display height minus popup height plus notch height
                        // minus the bottom margin.
                        positionY =
                            view.resources.displayMetrics.heightPixels - fixedHeight + activity.getNotchHeight() - data.marginBottom
                    }

                    IxmeRioPreviewPositionConfig.BOTTOM_RIGHT -> {
                        positionX =
                            view.resources.displayMetrics.widthPixels - fixedWidth - data.marginRight
                        positionY =
                            view.resources.displayMetrics.heightPixels - fixedHeight + activity.getNotchHeight() - data.marginBottom
                    }

                    else -> {}
                }

                popupWindow?.update(positionX, positionY, fixedWidth, fixedHeight)
            } catch (e: Exception) {
            }
        }
    }

}
