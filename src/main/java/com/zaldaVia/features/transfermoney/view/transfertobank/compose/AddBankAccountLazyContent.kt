/*
 * Builds the add-bank-account form as lazy list content. It shows a sticky title header with the
 * caller's back action, a row of two account-type radio buttons, and a card with four input
 * fields. Every button and field gets the same screen state, and each field also gets its matching
 * value from that state. Because the class is a function taking a LazyListScope, an instance can
 * be passed straight to a lazy list as its content.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Card
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.transfermoney.view.sendmoney.compose.ScreenHeader
import com.zaldaVia.mobile.R

internal class AddBankAccountLazyContent(
    private val onBackPressed: () -> Unit,
    private val screenState: AddBankAccountScreenState,
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
    override fun invoke(scope: LazyListScope) {
        scope.apply {
            // A sticky header stays pinned at the top while the items below it scroll.
            stickyHeader {
                ScreenHeader(title = stringResource(id = R.string.add_a_new_bank_account_title), onBackPressed = onBackPressed)
            }
            item {
                Row(Modifier.padding(horizontal = 16.dp)) {
                    // Each button gets a fixed type key and a localized label, and both buttons
                    // share the screen state.
                    AccountTypeRadioButton("savings", stringResource(R.string.savings), screenState)
                    AccountTypeRadioButton("current", stringResource(R.string.current), screenState)
                }
            }
            item {
                Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                    Column(Modifier.fillMaxWidth().padding(horizontal = 15.dp)) {
                        // The leading number identifies which field of the form is being edited
                        BankAccountField(1, stringResource(R.string.enter_acc_holder_name), screenState.accountHolderName, addBankAccountScreenState = screenState)
                        // The account number field gets a length cap of 18 and a number keyboard.
                        BankAccountField(
                            2,
                            stringResource(R.string.acc_no),
                            screenState.accountNumber,
                            addBankAccountScreenState = screenState,
                            maxLength = 18,
                            keyboardType = KeyboardType.Number
                        )
                        // IFSC codes are 11 characters long, so that is the cap here, and the
                        // uppercase flag is set for this field.
                        BankAccountField(
                            3,
                            stringResource(R.string.ifsc_code),
                            screenState.ifscCode,
                            addBankAccountScreenState = screenState,
                            maxLength = 11,
                            uppercase = true
                        )
                        // Only this field passes readOnly = false explicitly; the other three use
                        // the parameter's default.
                        BankAccountField(4, stringResource(R.string.branch_name), screenState.branchName, addBankAccountScreenState = screenState, readOnly = false)
                        // Leaves 20 dp of space below the last field inside the card.
                        Spacer(Modifier.size(20.dp))
                    }
                }
            }
        }
    }
}
