package com.zaldaVia.features.store.ui.productdetail

class ProductDetailScreenItemContentType(
  private val items: List<Any?>,
) : (Int) -> Any? {
  override fun invoke(i: Int): Any? {
    // The item is looked up but every row shares the null content type.
    items[i]
    return null
  }
}
