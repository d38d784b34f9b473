/*
 * Function object that opens the store cart screen from the held Context when invoked.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import android.content.Context
import com.zaldaVia.features.store.utils.navigateToStoreCartScreen

class CartNavigationLambda(
    private val context: Context
) : () -> Unit {
    override fun invoke() = navigateToCart()
    fun navigateToCart() = context.navigateToStoreCartScreen()
}
