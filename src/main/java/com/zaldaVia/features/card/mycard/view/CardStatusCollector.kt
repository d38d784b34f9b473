/*
 * Collects a Boolean flow, and each false value clears the caller's shared bottom sheet and
 * message states. Before clearing, it opens the transaction limit screen if a success sheet was
 * showing and that navigation was requested.
 */
package com.zaldaVia.features.card.mycard.view

import android.content.Context
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.checkout.ui.BottomSheetScreen
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import kotlinx.coroutines.flow.FlowCollector

// Resets the bottom sheet state once the sheet stops being visible.
internal class CardStatusCollector(
    private val currentBottomSheet: MutableState<BottomSheetScreen?>,
    private val navigateToSetTransactionLimitScreen: MutableState<Boolean>,
    private val context: Context,
    private val cardStatusChangeDisplayMessage: MutableState<String>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (!value) {
            // Both conditions must hold, and the flag is reset after navigating so a later false
            // value cannot navigate twice.
            if (currentBottomSheet.value is BottomSheetScreen.CardSuccessBottomSheet && navigateToSetTransactionLimitScreen.value) {
                (context as DashboardActivity).navigateTo(AppNav.SetTransactionLimitScreen)
                navigateToSetTransactionLimitScreen.value = false
            }
            currentBottomSheet.value = null
            cardStatusChangeDisplayMessage.value = ""
        }
    }
}
