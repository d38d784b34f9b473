/*
 * Contact-pick callback that closes the sheet, then stores the chosen contact and its mobile
 * number in the view model.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel
import com.zaldaVia.model.ContactInfo

internal class ContactSelectedHandler(
    private val closeSheet: () -> Unit,
    private val transferMoneyViewModel: TransferMoneyViewModel
) : (ContactInfo) -> Unit {
    override fun invoke(it: ContactInfo) {
        closeSheet()
        transferMoneyViewModel.selectedContact.value = it
        // A null mobile number leaves the recipient field empty.
        transferMoneyViewModel.recipientNumber.value = it.mobileNumber ?: ""
    }
}
