/*
 * Callback that stores each given flag in the showTopIndicator Compose state.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.runtime.MutableState

class ShowTopIndicatorSetter(private val showTopIndicator: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        showTopIndicator.value = value
    }
}
