/*
 * Wraps the circle-sheet callback as a function object that runs it.
 */
package com.zaldaVia.features.billpayments.ui.screens

class OpenCircleSheetClick(private val openCircleBottomSheet: () -> Unit) : () -> Unit {
    override fun invoke() {
        openCircleBottomSheet()
    }
}
