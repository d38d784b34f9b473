/*
 * Returns a new Compose state that starts unselected (false) on each call, and is usable as a
 * state initializer.
 */
package com.zaldaVia.features.walletpayment.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object MorePaymentOptionLRSelectedState : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
