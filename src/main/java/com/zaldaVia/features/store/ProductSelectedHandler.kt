/*
 * Converts a picked product into a product details response and has the activity open its detail
 * screen.
 */
package com.zaldaVia.features.store

import com.zaldaVia.features.store.api.response.BaseProduct

class ProductSelectedHandler(
    private val activity: DashboardActivity
) : (BaseProduct) -> Unit {
    override fun invoke(product: BaseProduct) {
        activity.openProductDetail(product.toProductDetailsResponse())
    }

}
