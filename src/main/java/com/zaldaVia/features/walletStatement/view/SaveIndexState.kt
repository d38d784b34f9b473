/*
 * Each call returns a new Compose state for a nullable integer, starting at null.
 */
package com.zaldaVia.features.walletStatement.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object SaveIndexState : () -> MutableState<Int?> {
    override fun invoke(): MutableState<Int?> = mutableStateOf(null)
}
