/*
 * Rounded-corner clipping for any view through its outline, with radius 0 restoring the default
 * background outline.
 */
package cloud.ixmerio.sdk.common.extension

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Clips the view to a rounded rectangle of the given radius in pixels; 0 removes the clipping.
 */
fun View.setCornerRounded(radius: Float) {
    // A negative radius is treated like 0.
    if (radius <= 0f) {
        clipToOutline = false
        outlineProvider = ViewOutlineProvider.BACKGROUND
        return
    }
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Uses the view's size whenever the outline is computed, so the rounding follows
            // resizes.
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    clipToOutline = true
}
