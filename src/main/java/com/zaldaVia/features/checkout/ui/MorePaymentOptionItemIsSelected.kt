/*
 * Supplies a new Compose boolean state, initially false, each time the object is invoked.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object MorePaymentOptionItemIsSelected : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
