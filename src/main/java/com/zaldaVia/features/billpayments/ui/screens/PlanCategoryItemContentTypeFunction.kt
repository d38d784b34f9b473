package com.zaldaVia.features.billpayments.ui.screens

/**
 * Indexes items the same way as the key function, so both fail alike on a bad index.
 */
internal class PlanCategoryItemContentTypeFunction(
    private val items: List<String?>
) : (Int) -> Any? {

    // Items have no distinct content type; the lookup only validates the index.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }

}
