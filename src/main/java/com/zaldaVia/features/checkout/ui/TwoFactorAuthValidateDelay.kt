/*
 * Switches the bottom sheet to the MPIN validation view after the delay; if the calling coroutine
 * is cancelled during delay, the switch never happens.
 */
package com.zaldaVia.features.checkout.ui

import com.zaldaVia.features.checkout.model.WalletMpinBottomSheetViewType

import kotlinx.coroutines.delay

internal suspend fun showValidateMpinAfterDelay(bottomSheetState: TwoFactorAuthBottomSheetState) {
    delay(3000L) //Wait for 3 sec before showing MPIN View
    bottomSheetState.bottomSheetUIState.value = WalletMpinBottomSheetViewType.VALIDATE_MPIN_VIEW
}
