/*
 * Callback that AlertDialog invokes after dismissing, with the click type that closed it.
 */
package com.zaldaVia.features.onefreedom.dialog

interface AlertDialogListener {
    fun onItemClicked(type: AlertDialogItemClickType)
}
