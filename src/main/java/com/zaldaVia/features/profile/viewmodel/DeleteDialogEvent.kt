/*
 * Events the delete-account dialog reacts to: loading started, and deletion succeeded.
 */
package com.zaldaVia.features.profile.viewmodel

sealed class DeleteDialogEvent {
    object ShowLoading : DeleteDialogEvent()
    object ChangeSuccess : DeleteDialogEvent()

}
