/*
 * Wraps a given Modifier in a click handler for a switch. Each click flips the shared checked
 * state, stores the new state in the preference's edited value and reports that preference through
 * the callback.
 */
package com.zaldaVia.features.card.transactionLimit.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.zaldaVia.model.PreferenceByType

/** Makes the switch clickable without a ripple indication. */
class NoRippleClickableModifier(
    private val preferenceByType: PreferenceByType,
    private val onStateChanged: (PreferenceByType) -> Unit,
    private val checkedState: MutableState<Boolean>
) : @Composable (Modifier) -> Modifier {
    @Composable
    override fun invoke(modifier: Modifier): Modifier {
        // Remembered so the same interaction source survives recomposition instead of being
        // recreated each time.
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null
        ) {
            checkedState.value = !checkedState.value
            preferenceByType.editedValue = if (checkedState.value) "1" else "0"
            // Called after editedValue is written, so the callback sees the new value.
            onStateChanged(preferenceByType)
        }
    }
}
