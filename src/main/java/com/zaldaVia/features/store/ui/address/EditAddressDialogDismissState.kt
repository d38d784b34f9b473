/*
 * Creates a fresh Boolean state starting at false on each call, so callers never share one
 * instance.
 */
package com.zaldaVia.features.store.ui.address

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object EditAddressDialogDismissState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }

}
