/*
 * Hides the card bottom sheet, then pops back to services and opens the card landing screen.
 */
package com.zaldaVia.features.card.mycard.view

import android.content.Context
import androidx.compose.material.ModalBottomSheetState
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CardViewHideAndNavigate(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // hide suspends until the sheet animation finishes, so popping and navigating run only
            // after the sheet is closed.
            modalBottomSheetState.hide()
            (context as DashboardActivity).popBackToServices()
            AppNav.MyCardLandingScreen.navigate(context)
        }
    }
}
