/*
 * The four corners a short-form preview can sit in, names kept by @Keep.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

@Keep
enum class IxmeRioShortformPreviewPositionConfig {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
