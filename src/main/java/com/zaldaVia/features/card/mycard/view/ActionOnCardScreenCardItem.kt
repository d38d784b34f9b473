/*
 * Draws the card inside a lazy list item from the screen state's card details, putting an empty
 * string in for each field that is missing.
 */
package com.zaldaVia.features.card.mycard.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.card.mycard.state.ActionOnCardScreenState

internal class ActionOnCardScreenCardItem(private val screenState: ActionOnCardScreenState) {
    /**
     * The item scope parameter is never read, which is why the unused-receiver warning is
     * suppressed.
     */
    @Composable
    @Suppress("UnusedReceiverParameter")
    operator fun invoke(item: LazyItemScope) {
        // With no card details loaded, every text field is empty and isDummyCard is true; bgImages
        // stays null when there is no card response.
        PhysicalCardView(
            Modifier.padding(top = 15.dp),
            screenState.raltevoCardDetails.value?.cardType ?: "",
            screenState.raltevoCardDetails.value?.cardNumber ?: "",
            screenState.raltevoCardDetails.value?.expiryDate ?: "",
            screenState.raltevoCardDetails.value?.cardUid ?: "",
            screenState.raltevoCardDetails.value?.name ?: "",
            screenState.showMaskedCardDetails,
            isDummyCard = screenState.raltevoCardDetails.value == null,
            bgImages = screenState.cardResponse?.bgImages
        )
    }
}
