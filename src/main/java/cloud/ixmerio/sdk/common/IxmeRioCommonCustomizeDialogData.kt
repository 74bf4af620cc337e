/*
 * Holds the look of the SDK's dialogs: text sizes, button background drawables and text colors,
 * and the dialog background. Each size defaults to the sentinel -1f, which the getters below
 * replace with a fixed size.
 */
package cloud.ixmerio.sdk.common

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
data class IxmeRioCommonCustomizeDialogData(
    @Keep
    @JvmField
    var titleTextSize: Float = -1f,
    @Keep
    @JvmField
    var contentTextSize: Float = -1f,
    @Keep
    @JvmField
    var buttonTextSize: Float = -1f,
    @Keep
    @JvmField
    @DrawableRes
    var confirmButtonBackgroundRes: Int = R.drawable.ic_common_rect_333333_10radius_ixmerio,
    @Keep
    @JvmField
    @ColorInt
    var confirmButtonTextColor: Int = Color.WHITE,
    @Keep
    @JvmField
    @DrawableRes
    var cancelButtonBackgroundRes: Int = R.drawable.ic_common_rect_transparent_ixmerio,
    @Keep
    @JvmField
    @ColorInt
    var cancelButtonTextColor: Int = Color.parseColor("#333333"),
    @Keep
    @JvmField
    @DrawableRes
    var backgroundRes: Int = R.drawable.ic_common_rect_ffffff_radius_16dp_ixmerio
) {

    // A negative size means the default size is used
    fun getTitleTextSize(): Float = if (titleTextSize < 0f) 17f else titleTextSize

    /**
     * The same sentinel rule applies here: -1f or any other negative value gives 14f, while 0f is
     * kept as 0f.
     */
    fun getContentTextSize(): Float = if (contentTextSize < 0f) 14f else contentTextSize

    /**
     * For example, buttonTextSize = -1f returns 15f, and 18f returns 18f.
     */
    fun getButtonTextSize(): Float = if (buttonTextSize < 0f) 15f else buttonTextSize

}
