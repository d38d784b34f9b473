/*
 * Writes the given flag into the wrapped showTopIndicator state, so readers of it recompose.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.runtime.MutableState

class TopIndicatorFlagSetter(
    private val showTopIndicator: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        showTopIndicator.value = flag
    }
}
