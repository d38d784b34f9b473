/*
 * Forwards an item's index and new selected flag to the screen state's select/unselect handler.
 */
package com.zaldaVia.features.order.ui.orderMedicine

class SelectionChangeAction(
    private val screenState: SavedPrescriptionScreenState
) : (Int, Boolean) -> Unit {
    override fun invoke(index: Int, selected: Boolean) {
        screenState.handleSelectUnselectPrescription(index, selected)
    }
}
