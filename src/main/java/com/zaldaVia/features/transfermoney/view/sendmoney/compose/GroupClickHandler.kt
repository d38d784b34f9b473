/*
 * Hides the software keyboard when a controller is present, then hands the tapped group to
 * sendMoneyToGroup.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import androidx.compose.ui.platform.SoftwareKeyboardController

import com.zaldaVia.model.Group

class GroupClickHandler(
    private val keyboardController: SoftwareKeyboardController?,
    private val sendMoneyToGroup: (group: Group) -> Unit,
) : (Group) -> Unit {

    override fun invoke(group: Group) {
        keyboardController?.hide()
        sendMoneyToGroup(group)
    }
}
