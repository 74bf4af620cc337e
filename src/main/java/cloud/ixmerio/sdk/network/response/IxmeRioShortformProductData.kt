/*
 * Carries one product's details; all fields are nullable except showPrice, which has no default.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformProductData(
    val brand: String?,
    val currency: String?,
    val description: String?,
    val discountPrice: Double?,
    val discountRate: Double?,
    val imageUrl: String?,
    val name : String?,
    val originalPrice: Double?,
    val productId: String?,
    val showPrice: Boolean,
    val sku: String?,
    val stockStatus: String?,
    val url: String?
)
