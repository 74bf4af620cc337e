/*
 * Groups an item's brand, text, tags and products, and productCount is a separate non-null value
 * not computed from products.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformDetailData(
    val brand: IxmeRioShortformBrand?,
    val description: String?,
    val productBanner: IxmeRioShortformProductBanner?,
    val productCount: Long,
    val products: List<IxmeRioShortformProductData>?,
    val tags: List<String>?,
    val title: String?,
)
