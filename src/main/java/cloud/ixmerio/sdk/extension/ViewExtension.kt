/*
 * Captures what a view currently draws as a new ARGB_8888 bitmap of the view's width and height.
 */
package cloud.ixmerio.sdk.extension

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * Draws the view as it is now into a new bitmap of its size (1x1 when not laid out yet).
 */
internal fun View.getBitmapFromView(): Bitmap {
    val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}
