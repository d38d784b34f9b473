/*
 * Adapts a back handler that takes the launch source into a no-argument callback.
 */
package com.zaldaVia.features.order.ui.orderMedicine

class BackPressedAction(
    private val onBackPressed: (String?) -> Unit,
    private val launchFrom: String?
) : () -> Unit {
    override fun invoke() {
        onBackPressed(launchFrom)
    }
}
