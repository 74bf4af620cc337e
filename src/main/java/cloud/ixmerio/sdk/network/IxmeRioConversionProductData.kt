/*
 * Holds one product line of a conversion event and converts it into the IxmeRioEventProduct
 * request type. Quantity and unit price default to 0 and 0.0, yet explicit nulls are still
 * accepted.
 */
package cloud.ixmerio.sdk.network

import androidx.annotation.Keep

import cloud.ixmerio.sdk.network.request.IxmeRioEventProduct

@Keep
data class IxmeRioConversionProductData(
    val productId: String? = null,
    val customerProductId: String? = null,
    val sku: String? = null,
    val url: String? = null,
    val purchaseQuantity: Int? = 0,
    val purchaseUnitPrice: Double? = 0.0
) {
    /**
     * Copies all six fields unchanged, so a null here stays null in the request.
     */
    fun toRequest(): IxmeRioEventProduct {
        return IxmeRioEventProduct(
            productId = this.productId,
            customerProductId = this.customerProductId,
            sku = this.sku,
            url = this.url,
            purchaseQuantity = this.purchaseQuantity,
            purchaseUnitPrice = this.purchaseUnitPrice
        )
    }
}
