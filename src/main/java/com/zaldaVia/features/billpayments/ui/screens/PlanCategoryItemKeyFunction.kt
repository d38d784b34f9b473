/*
 * Builds a lazy-list key for an index by passing the index and its item to key.
 */
package com.zaldaVia.features.billpayments.ui.screens

internal class PlanCategoryItemKeyFunction(
    private val key: (Int, String?) -> Any,
    private val items: List<String?>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
