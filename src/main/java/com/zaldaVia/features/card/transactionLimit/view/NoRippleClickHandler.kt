package com.zaldaVia.features.card.transactionLimit.view

import androidx.compose.runtime.MutableState
import com.zaldaVia.model.PreferenceByType

/** Toggles the switch state and stores it as "1" or "0" in the edited value. */
class NoRippleClickHandler(
    private val preferenceByType: PreferenceByType,
    private val onStateChanged: (PreferenceByType) -> Unit,
    private val checkedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        checkedState.value = !checkedState.value
        // The shared object is changed in place: "1" when checked, "0" otherwise, before the
        // callback runs.
        preferenceByType.editedValue = if (checkedState.value) "1" else "0"
        onStateChanged(preferenceByType)
    }
}
