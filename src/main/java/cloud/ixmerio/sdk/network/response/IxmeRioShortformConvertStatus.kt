/*
 * Four conversion states of a short-form video, names kept by @Keep.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

@Keep
enum class IxmeRioShortformConvertStatus {
    READY,
    PROCESSING,
    COMPLETE,
    FAILED
}
