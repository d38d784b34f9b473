package com.zaldaVia.features.kyc.personaldetails.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.zaldaVia.features.kyc.personaldetails.state.PersonalDetailsState

/**
 * Lazy list item showing the DGO, address and user detail sections.
 */
fun personalDetailsItemContent(
    screenState: PersonalDetailsState,
    keyboardController: SoftwareKeyboardController,
    focusManager: FocusManager
): @Composable LazyItemScope.() -> Unit = {
    UserDgoInfoView(screenState)
    UserAddressInfoView(screenState)
    UserDetailView(screenState, keyboardController, focusManager)
}
