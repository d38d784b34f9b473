/*
 * Adds a single item with empty content to the given LazyListScope on each call.
 */
package com.zaldaVia.features.store.ui.productdetail

import androidx.compose.foundation.lazy.LazyListScope

internal class ProductDetailScreenHeaderItems : (LazyListScope) -> Unit {
  override fun invoke(lazyColumn: LazyListScope) = lazyColumn.item { }
}
