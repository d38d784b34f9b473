/*
 * Creates fresh Compose state starting at page index zero; each call returns a separate instance.
 */
package com.zaldaVia.features.store.ui.discovery

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object SelectedPageStateProvider : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(0)
    }
}
