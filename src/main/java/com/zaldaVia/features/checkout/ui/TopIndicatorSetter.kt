/*
 * Copies the flag into the showTopIndicator state it holds, and composables reading it recompose.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.runtime.MutableState

class TopIndicatorSetter(
    private val showTopIndicator: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        showTopIndicator.value = flag
    }
}
