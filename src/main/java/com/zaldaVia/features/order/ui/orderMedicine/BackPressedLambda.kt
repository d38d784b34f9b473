/*
 * Function object whose invoke and onBackPressed both run the callback.
 */
package com.zaldaVia.features.order.ui.orderMedicine

class BackPressedLambda(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() = onBackPressed()
    fun onBackPressed() { callback() }
}
