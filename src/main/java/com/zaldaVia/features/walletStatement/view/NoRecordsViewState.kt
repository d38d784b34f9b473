/*
 * Each call makes its own Compose boolean state initialised to false; separate calls produce
 * unrelated holders.
 */
package com.zaldaVia.features.walletStatement.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object NoRecordsViewState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
