/*
 * What a short-form filter works on: tag, brand or campaign, kept by @Keep.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

@Keep
enum class IxmeRioShortformFilterType {
    TAG,
    BRAND,
    CAMPAIGN
}
