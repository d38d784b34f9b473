/*
 * Function object that asks the given screen model to show its progress dialog.
 */
package com.zaldaVia.features.checkout.ui

internal class ShowProgressDialogAction(private val model: OrderSummaryScreenModel) :
    () -> Unit {
    override fun invoke() = model.showProgressDialog()
}
