/*
 * AND or OR for joining tags in a short-form search, kept whole by @Keep.
 */
package cloud.ixmerio.sdk.network.request

import androidx.annotation.Keep

@Keep
enum class IxmeRioShortformTagSearchOperator {
    AND,
    OR
}
