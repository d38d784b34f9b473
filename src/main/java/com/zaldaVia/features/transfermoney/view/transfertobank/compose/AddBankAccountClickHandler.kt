/*
 * Acts as a click callback that hides the software keyboard and then tells the screen state that
 * adding a bank account was requested.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.SoftwareKeyboardController

@OptIn(ExperimentalComposeUiApi::class)
internal class AddBankAccountClickHandler(
    private val keyboardController: SoftwareKeyboardController?,
    private val screenState: AddBankAccountScreenState,
) : () -> Unit {
    override fun invoke() {
        // The controller can be null, and then only the screen state is notified.
        keyboardController?.hide()
        screenState.onAddBankAccountClicked()
    }
}
