/*
 * Mutable holder for status bar and navigation bar colors, which both start at DEFAULT_COLOR, plus
 * a task bar flag that starts false.
 */
package cloud.ixmerio.sdk

import androidx.annotation.ColorInt
import androidx.annotation.Keep


@Keep
data class IxmeRioPlayerSystemBarColorData(
    @Keep @ColorInt var statusBarColor: Int = DEFAULT_COLOR,
    @Keep @ColorInt var navigationBarColor: Int = DEFAULT_COLOR,
    @Keep  var isTaskBarOpened : Boolean = false
) {
    companion object{
        const val DEFAULT_COLOR = -1
    }
}
