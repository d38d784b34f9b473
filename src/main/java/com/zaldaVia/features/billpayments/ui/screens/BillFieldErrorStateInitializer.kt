/*
 * Singleton factory that gives each bill field its own Compose error-flag state, starting as
 * false.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object BillFieldErrorStateInitializer : () -> MutableState<Boolean> {

    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
