/*
 * Copies each Boolean it is invoked with into the Compose state flag passed in when it is built.
 */
package com.zaldaVia.features.walletpayment.ui

import androidx.compose.runtime.MutableState

private class PinResultProgressSetter(private val showContinueProgress: MutableState<Boolean>) :
    Function1<Boolean, Unit> {
    override fun invoke(status: Boolean) {
        showContinueProgress.value = status
    }
}
