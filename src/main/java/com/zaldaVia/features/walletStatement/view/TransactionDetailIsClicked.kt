/*
 * Returns a new MutableState<Boolean> that starts at false on every invocation.
 */
package com.zaldaVia.features.walletStatement.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object TransactionDetailIsClicked : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
