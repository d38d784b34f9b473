/*
 * Two events: a loaded list of ContactInfo, or a signal to hide loading.
 */
package com.zaldaVia.features.transfermoney.viewmodel

import com.zaldaVia.model.ContactInfo

sealed class ContactListEvent {
    data class OnContactLoadSuccess(val contactList: List<ContactInfo>) : ContactListEvent()
    object HideLoading : ContactListEvent()
}
