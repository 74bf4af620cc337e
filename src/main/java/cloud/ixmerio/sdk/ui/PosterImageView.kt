/*
 * Shows one bitmap in one of three child image views (full, 9:16, 16:9) inflated into this layout,
 * and keeps the other two GONE. setImage loads the bitmap into all three and stores the 16:9 flag.
 * show then picks the visible child using that flag, so setImage must run first. setAspectRatio
 * changes the constraint ratio of the 9:16 or the 16:9 child.
 */
package cloud.ixmerio.sdk.ui

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cloud.ixmerio.sdk.R

class PosterImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * The first access to any child below inflates the layout into this view, and does so once.
     */
    private val view: View by lazy { inflate(context, R.layout.view_poster_image_ixmerio, this) }
    private val backgroundImage by lazy { view.findViewById<ImageView>(R.id.imageFull) }
    private val backgroundImage916 by lazy { view.findViewById<ImageView>(R.id.image916) }
    private val backgroundImage169 by lazy { view.findViewById<ImageView>(R.id.image169) }
    private var is169 = false

    /**
     * Takes a ConstraintLayout ratio string such as "9:16". It does not change the stored is169
     * flag or the full child.
     */
    fun setAspectRatio(ratio: String, is169: Boolean = false) {
        val layoutParams = when(is169) {
            true -> backgroundImage169.layoutParams as LayoutParams
            false -> backgroundImage916.layoutParams as LayoutParams
        }
        layoutParams?.dimensionRatio = ratio
    }

    fun setImage(bitmap: Bitmap, is169: Boolean = false) {
        this.is169 = is169
        backgroundImage.setImageBitmap(bitmap)
        backgroundImage916.setImageBitmap(bitmap)
        backgroundImage169.setImageBitmap(bitmap)
    }

    /**
     * A stored 16:9 flag overrides is916. For example, after setImage(b, false), calling
     * show(true) leaves only image916 visible.
     */
    fun show(is916: Boolean = false) {
        if (is169) {
            backgroundImage.visibility = View.GONE
            backgroundImage916.visibility = View.GONE
            backgroundImage169.visibility = View.VISIBLE
        } else {
            when (is916) {
                true -> {
                    backgroundImage.visibility = View.GONE
                    backgroundImage916.visibility = View.VISIBLE
                }

                else -> {
                    backgroundImage.visibility = View.VISIBLE
                    backgroundImage916.visibility = View.GONE
                }
            }
            backgroundImage169.visibility = View.GONE

        }
    }

    /**
     * Ignores the stored 16:9 flag.
     */
    fun showFull() {
        backgroundImage.visibility = View.VISIBLE
        backgroundImage916.visibility = View.GONE
        backgroundImage169.visibility = View.GONE
    }

}
