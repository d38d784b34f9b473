/*
 * Creates a new Compose string state, initially empty, each time it is invoked.
 */
package com.zaldaVia.features.card.mycard.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CardStatusMessageStateFactory : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
