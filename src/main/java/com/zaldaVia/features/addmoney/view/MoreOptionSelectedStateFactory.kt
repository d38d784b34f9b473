/*
 * Creates a new Compose MutableState<Boolean> starting at false on each call.
 */
package com.zaldaVia.features.addmoney.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object MoreOptionSelectedStateFactory :
    () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)

}
