/*
 * Creates a new Compose MutableState<Int> starting at zero on each call.
 */
package com.zaldaVia.features.addmoney.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object AmountEnteredStateFactory :
    () -> MutableState<Int> {
    override fun invoke() = mutableStateOf(0)

}
