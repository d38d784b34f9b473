/*
 * Sealed one-shot events from ContactViewModel, collected by the UI.
 */
package com.zaldaVia.features.billpayments.viewmodel

sealed class ContactEvent {
    object AskForPermission : ContactEvent()
}
