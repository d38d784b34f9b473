/*
 * Builds the activate-physical-card lazy list by adding a sticky header, a card image item, the
 * card details item and the activation steps item, in that order. The class itself is the list's
 * content function. Its constructor gathers every dependency the items need, and invoke only
 * forwards them. The order of the calls sets the order on screen.
 */
package com.zaldaVia.features.card.activatephysical.view

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import com.zaldaVia.features.card.activatephysical.state.ActivatePhysicalCardScreenState
import com.zaldaVia.features.card.model.GetCardResponse
import com.zaldaVia.features.checkout.ui.BottomSheetScreen
import kotlinx.coroutines.CoroutineScope

/** Content of the activate-physical-card list: sticky header, intro, card details and footer. */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
class ActivatePhysicalCardLazyContent(private val onBackPressed: () -> Unit, private val cardResponse: GetCardResponse?, private val screenState: ActivatePhysicalCardScreenState, private val showBottomSheet: (BottomSheetScreen) -> Unit, private val isForCorporateCard: Boolean?, private val coroutineScope: CoroutineScope, private val context: Context, private val modalBottomSheetState: ModalBottomSheetState) : (LazyListScope) -> Unit {
  override operator fun invoke(lazyColumnScope: LazyListScope) {
    // The header stays pinned while the other items scroll, and it receives only the back
    // callback.
    lazyColumnScope.stickyHeader { ActivateCardStickyHeader(onBackPressed)(this) }
    // The content is a shared lambda held in ComposableSingletonsActivatePhysicalCardScreenKt, so
    // this item uses none of the constructor dependencies.
    lazyColumnScope.item(content = ComposableSingletonsActivatePhysicalCardScreenKt.cardImageItem)
    lazyColumnScope.item {
        // Receives the sheet state, the coroutine scope and the show callback so the item can open
        // bottom sheets itself; isForCorporateCard may be null.
        ActivatePhysicalCardItem(cardResponse, screenState, showBottomSheet, isForCorporateCard,
                coroutineScope, context, modalBottomSheetState)(this)
    }
    lazyColumnScope.item { ActivateCardStepsItem(context)(this) }
  }
}
