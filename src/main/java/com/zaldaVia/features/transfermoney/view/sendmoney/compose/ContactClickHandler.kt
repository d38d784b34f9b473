/*
 * Handles a tap on a contact. A contact with a null or empty mobile number only shows a short
 * invalid-number toast. In multi-selection mode the tap toggles the contact in the shared
 * selection list, whose size is capped by maxGroupMemberSize. Otherwise it hides the keyboard and
 * passes the contact to sendToContact.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import android.content.Context
import android.widget.Toast

import androidx.compose.ui.platform.SoftwareKeyboardController

import com.zaldaVia.features.transfermoney.view.sendmoney.compose.state.SendMoneyToContactBottomSheetState
import com.zaldaVia.model.ContactInfo
import com.zaldaVia.mobile.R

class ContactClickHandler(
    private val bottomSheetState: SendMoneyToContactBottomSheetState,
    private val maxGroupMemberSize: Int,
    private val keyboardController: SoftwareKeyboardController?,
    private val sendToContact: (contactInfo: ContactInfo) -> Unit,
    private val context: Context,
) : (ContactInfo) -> Unit {
    override fun invoke(contactInfo: ContactInfo) {
        if (contactInfo.mobileNumber.isNullOrEmpty()) {
            Toast.makeText(context, R.string.invalid_mobile_number, Toast.LENGTH_SHORT).show()
            return
        }

        if (bottomSheetState.activateMultiSelection.value) {
            val index = bottomSheetState.isContactPresent(contactInfo)
            // isContactPresent yields the contact's list index, or -1 when absent, so tapping a
            // selected contact again removes it.
            if (index > -1) {
                bottomSheetState.selectedContactInfoList.removeAt(index)
            } else if (bottomSheetState.selectedContactInfoList.size < maxGroupMemberSize) {
                bottomSheetState.selectedContactInfoList.add(contactInfo)
            }
        } else {
            keyboardController?.hide()
            sendToContact(contactInfo)
        }
    }
}
