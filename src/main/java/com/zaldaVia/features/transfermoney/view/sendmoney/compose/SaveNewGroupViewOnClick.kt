/*
 * Switches the bottom sheet to the save-new-group view, but only while multi-selection is active
 * and at least one contact is selected; any other tap leaves the state unchanged.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import com.zaldaVia.features.transfermoney.view.sendmoney.compose.state.SendMoneyToContactBottomSheetState

class SaveNewGroupViewOnClick(
    private val bottomSheetState: SendMoneyToContactBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        if (bottomSheetState.activateMultiSelection.value &&
            bottomSheetState.selectedContactInfoList.isNotEmpty()
        ) {
            bottomSheetState.bottomSheetUIState.value =
                SendMoneyToContactBottomSheetState.Companion.CreateGroupBottomSheetViewType.SAVE_NEW_GROUP_VIEW
        }
    }
}
