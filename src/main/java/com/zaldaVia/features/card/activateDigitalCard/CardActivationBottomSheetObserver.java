/*
 * Lets one CardActivationBottomSheetScreenState listen to two LiveData streams through a single
 * Observer class. Instances built with index 0 pass card events to its card handler, and all
 * others pass error events to its error handler. Both handlers are static and take the state as an
 * explicit argument.
 */
package com.zaldaVia.features.card.activateDigitalCard;

import androidx.lifecycle.Observer;

import com.zaldaVia.core.event.ErrorEvent;
import com.zaldaVia.features.card.CardEvent;

// Routes observed values to the state handler picked by caseIndex.
public final class CardActivationBottomSheetObserver implements Observer {
    public final int caseIndex;
    public final CardActivationBottomSheetScreenState state;

    public CardActivationBottomSheetObserver(CardActivationBottomSheetScreenState cardActivationBottomSheetScreenState, int i) {
        this.caseIndex = i;
        this.state = cardActivationBottomSheetScreenState;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.caseIndex;
        CardActivationBottomSheetScreenState cardActivationBottomSheetScreenState = this.state;
        // The cast follows the index, so an instance registered on the wrong stream throws
        // ClassCastException on its first value.
        switch (i) {
            case 0:
                CardActivationBottomSheetScreenState.handleCardEvent(cardActivationBottomSheetScreenState, (CardEvent) obj);
                return;
            default:
                CardActivationBottomSheetScreenState.handleErrorEvent(cardActivationBottomSheetScreenState, (ErrorEvent) obj);
                return;
        }
    }
}
