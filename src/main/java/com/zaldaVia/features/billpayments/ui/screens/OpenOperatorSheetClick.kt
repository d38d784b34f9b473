/*
 * Wraps the operator-sheet callback as a function object that runs it.
 */
package com.zaldaVia.features.billpayments.ui.screens

class OpenOperatorSheetClick(private val openOperatorBottomSheet: () -> Unit): () -> Unit {
    override fun invoke() {
        openOperatorBottomSheet()
    }
}
