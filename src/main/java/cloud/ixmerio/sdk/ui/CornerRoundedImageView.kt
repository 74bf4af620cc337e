/*
 * Rounds an image view's corners by clipping it to its outline. The outline provider set in init
 * reads the flag each time the outline is computed, and the flag's setter switches clipping and
 * invalidates the outline so the new radius is applied at once.
 */
package cloud.ixmerio.sdk.ui

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view whose corners are rounded (radius 25 px) while [isCornerRoundedEnabled] is on.
 */
class CornerRoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var isCornerRoundedEnabled: Boolean = false
        set(value) {
            field = value
            clipToOutline = value
            invalidateOutline()
        }

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, if (isCornerRoundedEnabled) 25f else 0f)
            }
        }
    }
}
