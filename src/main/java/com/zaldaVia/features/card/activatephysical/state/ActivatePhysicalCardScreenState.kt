/*
 * Holds the Compose state for typing a card number to activate a physical card. The Continue
 * button turns on only when the entered number is exactly twelve characters long.
 */
package com.zaldaVia.features.card.activatephysical.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.zaldaVia.features.card.model.GetCardResponse
import com.zaldaVia.model.RaltevoCard

class ActivatePhysicalCardScreenState(
    udioCardResponse: GetCardResponse?
) {
    val isContinueButtonEnabled = mutableStateOf(false)
    val enteredCardNumber = mutableStateOf("")
    val cardNumberErrorMessage = mutableStateOf("")
    private val raltevoCardDetails: MutableState<RaltevoCard?> = mutableStateOf(null)

    companion object {
        const val CARD_NUMBER_LENGTH_12 = 12
    }

    init {
        // With one to three cards, keep the first one whose status is "active"
        val cards = udioCardResponse?.raltevoCards
        // A null response or card list gives a null size, and zero cards or more than three match
        // no branch, so the details stay null.
        when (cards?.size) {
            1, 2, 3 -> {
                raltevoCardDetails.value =
                    cards?.firstOrNull { it.status.equals("active", true) }
            }
        }
    }

    fun shouldEnableContinueButton() {
        // This does not recompute on its own, so call it after each edit. For example, eleven or
        // thirteen characters disable the button. The content is not checked for digits.
        isContinueButtonEnabled.value = enteredCardNumber.value.length == CARD_NUMBER_LENGTH_12
    }
}
