/*
 * Turns an index-and-item key function into an index-only key lookup over items.
 */
package com.zaldaVia.features.store.ui.productdetail

class ProductDetailScreenItemKey(
  private val key: (index: Int, item: Any?) -> Any,
  private val items: List<Any?>,
) : (Int) -> Any {
  override fun invoke(i: Int): Any = key(i, items[i])
}
