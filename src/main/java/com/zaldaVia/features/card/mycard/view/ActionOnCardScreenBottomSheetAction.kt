/*
 * Serves as a no-argument callback that either raises the KYC sheet on the hosting
 * DashboardActivity, when full KYC is needed, or shows the digital card activation bottom sheet.
 * Both sheet callbacks run in the given coroutine scope because hiding a ModalBottomSheetState is
 * a suspend call.
 */
package com.zaldaVia.features.card.mycard.view

import android.content.Context
import androidx.compose.material.ModalBottomSheetState
import com.zaldaVia.features.checkout.ui.BottomSheetScreen
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.isFullKycNeeded
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ActionOnCardScreenBottomSheetAction(
    private val appUtils: AppUtils,
    private val context: Context,
    private val showBottomSheet: (BottomSheetScreen) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : (() -> Unit) {
    override fun invoke() {
        // Full KYC is read from the stored user preferences; this branch only sets the activity's
        // showKycBottomSheet flag, and context must be a DashboardActivity or the cast throws.
        if (isFullKycNeeded(appUtils.userPreferences)) {
            (context as DashboardActivity).showKycBottomSheet.value = true
        } else {
            showBottomSheet(
                BottomSheetScreen.CardActivationBottomSheet(
                    "key_activate_digital_card",
                    onActionCompleted = {
                        coroutineScope.launch {
                            // Hide, pop back to services, then navigate run in one coroutine, so
                            // each step starts only after hide() has returned.
                            modalBottomSheetState.hide()
                            (context as DashboardActivity).popBackToServices()
                            AppNav.MyCardLandingScreen.navigate(context)
                        }
                    },
                    closeBottomSheet = { coroutineScope.launch { modalBottomSheetState.hide() } }
                )
            )
        }
    }
}
