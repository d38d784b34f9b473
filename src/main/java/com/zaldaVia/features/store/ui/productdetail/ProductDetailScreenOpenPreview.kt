/*
 * Opens the product preview screen with the product's image list, stopping the product detail
 * performance trace first.
 */
package com.zaldaVia.features.store.ui.productdetail

import androidx.navigation.NavController
import com.zaldaVia.features.store.model.PharmacyItemSource
import com.zaldaVia.utils.FirebasePerfUtils

internal class ProductDetailScreenOpenPreview(
  private val navController: NavController,
  private val fullImageArray: List<String>?,
) : () -> Unit {
  override fun invoke() {
    FirebasePerfUtils.stop(FirebasePerfUtils.TracePath.PRODUCT_DETAIL_SCREEN)
    // A null image list is passed to createRoute as an empty list.
    navController.navigate(PharmacyItemSource.ProductPreviewScreen.createRoute(fullImageArray.orEmpty()))
  }
}
