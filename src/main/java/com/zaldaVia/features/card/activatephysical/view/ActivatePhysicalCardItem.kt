/*
 * Renders the physical card activation view and, when its action fires, opens the card activation
 * bottom sheet. The sheet is set up from the corporate flag and the entered card number. Both
 * sheet callbacks hide the modal sheet in the given coroutine scope. Completion also pops the
 * dashboard back to services and then opens the card landing screen.
 */
package com.zaldaVia.features.card.activatephysical.view

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.zaldaVia.features.card.activatephysical.state.ActivatePhysicalCardScreenState
import com.zaldaVia.features.card.model.GetCardResponse
import com.zaldaVia.features.checkout.ui.BottomSheetScreen
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ActivatePhysicalCardItem(private val cardResponse: GetCardResponse?, private val screenState: ActivatePhysicalCardScreenState, private val showBottomSheet: (BottomSheetScreen) -> Unit, private val isForCorporateCard: Boolean?, private val coroutineScope: CoroutineScope, private val context: Context, private val modalBottomSheetState : ModalBottomSheetState) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        ActivatePhysicalCardView(cardResponse, screenState) {
            // A null isForCorporateCard counts as non-corporate here and for cardType, giving the
            // plastic-card key and "raltevo".
            val sheetKey =
                if (isForCorporateCard == true) "key_activate_corporate_plastic_card" else "key_activate_plastic_card"
            val cardType = if (isForCorporateCard == true) "corporate" else "raltevo"
            // This is read when the action runs, so the sheet gets the number entered at that
            // moment rather than at composition.
            val cardNumber = screenState.enteredCardNumber.value
            // Unlike the key and type, only an explicit false gives "plastic"; true or null both
            // pass null.
            val previousScreen =
                if (isForCorporateCard == false) "plastic" else null
            // hide() is launched, not awaited, so the back-stack pop and navigation start before
            // the sheet finishes hiding. Completion requires the context to be a
            // DashboardActivity.
            showBottomSheet(
                BottomSheetScreen.CardActivationBottomSheet(
                    launchFrom = sheetKey,
                    cardNumber = cardNumber,
                    currentOrderCardType = previousScreen,
                    distributor = cardType,
                    onActionCompleted = {
                        coroutineScope.launch { modalBottomSheetState.hide() }
                        (context as DashboardActivity).popBackToServices()
                        AppNav.MyCardLandingScreen.navigate(context)
                    },
                    closeBottomSheet = {
                        coroutineScope.launch { modalBottomSheetState.hide() }

                    }

                )
            )
        }
    }
}
