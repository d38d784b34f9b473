/*
 * Writes each Boolean it is invoked with into the Compose state flag that shows continue progress.
 */
package com.zaldaVia.features.walletpayment.ui

import androidx.compose.runtime.MutableState

private class ContinueProgressSetter(private val showContinueProgress: MutableState<Boolean>) :
    Function1<Boolean, Unit> {
    override fun invoke(status: Boolean) {
        showContinueProgress.value = status
    }
}
