/*
 * Short-form card kinds, normal or YouTube, with names kept by @Keep.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

@Keep
enum class IxmeRioShortformCardType {
    NORMAL,
    YOUTUBE
}
