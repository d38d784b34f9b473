/*
 * Each call creates a new Compose state holder for a nullable string that starts at null.
 */
package com.zaldaVia.features.walletStatement.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object EmailIdState : () -> MutableState<String?> {
    override fun invoke(): MutableState<String?> = mutableStateOf(null)
}
