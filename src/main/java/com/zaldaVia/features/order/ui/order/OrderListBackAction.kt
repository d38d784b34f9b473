package com.zaldaVia.features.order.ui.order

/**
 * OrderListBackAction - Order list back button click event.
 *
 * @param onBackPressed
 */
class OrderListBackAction(
    private val onBackPressed: () -> Unit
) : () -> Unit {

    /**
     * Forwards to the host-supplied back callback and holds no state of its own.
     */
    override fun invoke() {
        onBackPressed()
    }
}
