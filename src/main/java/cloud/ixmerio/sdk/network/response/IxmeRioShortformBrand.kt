/*
 * Describes a shortform brand; only id is required, other fields are nullable.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformBrand(
    val id: Int,
    val identifier: String?,
    val imageUrl: String?,
    val name: String?,
    val traceId: String?,
)
