/*
 * Two singleton events a dialog can observe: loading started, change succeeded.
 */
package com.zaldaVia.features.profile.viewmodel

sealed class DataManagementDialogEvent {
    object ShowLoading : DataManagementDialogEvent()
    object ChangeSuccess : DataManagementDialogEvent()
}
