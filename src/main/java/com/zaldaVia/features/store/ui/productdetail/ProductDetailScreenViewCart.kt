/*
 * Invoking it switches the hosting DashboardActivity to the cart destination. The only state it
 * holds is the context it was built with.
 */
package com.zaldaVia.features.store.ui.productdetail

import android.content.Context
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav

internal class ProductDetailScreenViewCart(
  private val context: Context,
) : () -> Unit {
  /**
   * Throws ClassCastException unless the context is a DashboardActivity.
   */
  override fun invoke() = (context as DashboardActivity).navigateTo(AppNav.Cart)
}
