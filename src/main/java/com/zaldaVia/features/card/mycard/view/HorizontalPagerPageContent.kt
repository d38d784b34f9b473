/*
 * Renders one page of the card pager by reading that page's card details and setting-option list
 * from the shared screen state and handing them to CardViewSection. The context, analytics helper,
 * bottom sheet state, show-sheet callback and coroutine scope are passed through unchanged, so the
 * page content can open bottom sheets and launch work in the caller's scope. As a class
 * implementing the composable function type, it is constructed with these dependencies and then
 * invoked with a pager scope and page index. PagerItemContent builds one per page inside its
 * HorizontalPager.
 */
package com.zaldaVia.features.card.mycard.view

import android.content.Context
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.card.mycard.state.MyRaltevoCardScreenState
import com.zaldaVia.features.checkout.ui.BottomSheetScreen
import kotlinx.coroutines.CoroutineScope

/**
 * Both opt-ins are needed because the class works with accompanist's PagerScope and material's
 * ModalBottomSheetState.
 */
@OptIn(ExperimentalPagerApi::class, ExperimentalMaterialApi::class)
class HorizontalPagerPageContent(
    private val screenState: MyRaltevoCardScreenState,
    private val context: Context,
    private val analyticsHelper: AnalyticsHelper,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val showBottomSheet: (BottomSheetScreen) -> Unit,
    private val coroutineScope: CoroutineScope
    ) : @Composable
(PagerScope, Int) -> Unit {
    @Composable
    override fun invoke(pagerScope: PagerScope, page: Int) {
        // Page 0 is the Raltevo card and page 1 the corporate card; any other page renders blank, so
        // the pager count should stay at two or fewer.
        when (page) {
            0 -> {
                // Card details are read with .value at composition time, so the section receives
                // the value as it is during this composition.
                val raltevoCard = screenState.raltevoCardDetails.value
                val cardSettingOptionList = screenState.cardSettingOptionList
                // The leading Boolean tells the section which card it shows: true for the Raltevo
                // card, false on page 1.
                CardViewSection(
                    true,
                    context,
                    raltevoCard,
                    cardSettingOptionList,
                    screenState,
                    analyticsHelper,
                    modalBottomSheetState,
                    showBottomSheet,
                    coroutineScope
                )
            }
            1 -> {
                // The corporate details can be null, as TabRowItemContent checks; the value is
                // passed on as is, so CardViewSection must cope with null.
                val corporateCard = screenState.corporateCardDetails.value
                val corporateCardSettingOptionList =
                    screenState.corporateCardSettingOptionList
                CardViewSection(
                    false,
                    context,
                    corporateCard,
                    corporateCardSettingOptionList,
                    screenState,
                    analyticsHelper,
                    modalBottomSheetState,
                    showBottomSheet,
                    coroutineScope
                )
            }
        }
    }
}
