/*
 * When Compose disposes the effect, this calls removeObservers on the held screen state, so its
 * observers do not outlive the screen.
 */
package com.zaldaVia.features.kyc.personaldetails.view

import androidx.compose.runtime.DisposableEffectResult
import com.zaldaVia.features.kyc.personaldetails.state.PersonalDetailsState

class PersonalDetailsScreenDisposable(private val screenState: PersonalDetailsState
) : DisposableEffectResult {
    override fun dispose() {
        screenState.removeObservers()
    }
}
