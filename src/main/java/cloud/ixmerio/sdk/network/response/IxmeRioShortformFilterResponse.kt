/*
 * Wraps a nullable list of filter entries as one response.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformFilterResponse(
    val results : List<IxmeRioShortformFilter>?
)
