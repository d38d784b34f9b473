/*
 * Function object that opens product details only when the product has a non-null slug; otherwise
 * invoking does nothing.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import com.zaldaVia.features.store.api.response.BaseProduct

class ProductOpenLambda(
    private val product: BaseProduct,
    private val openProductDetails: (product: BaseProduct) -> Unit
) : () -> Unit {
    override fun invoke() = openIfHasSlug()
    fun openIfHasSlug() { product.slug?.let { openProductDetails(product) } }
}
