/*
 * Click handler that inverts a shared boolean state on each call, turning false into true and
 * back.
 */
package com.zaldaVia.features.walletStatement.view

import androidx.compose.runtime.MutableState

class ToggleClickedAction(private val isClicked: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isClicked.value = !isClicked.value
    }
}
