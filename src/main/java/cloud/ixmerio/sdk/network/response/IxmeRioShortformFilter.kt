/*
 * One filter entry with nullable type, title and content values.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformFilter(
    val type : IxmeRioShortformFilterType?,
    val title : String?,
    val content : String?
)
