/*
 * Lets one MyRaltevoCardScreenState observe its card and error LiveData streams through one
 * Observer class. Index 0 sends card events to onCardEvent, and every other index sends error
 * events to onErrorEvent. Both are static helpers that take the state explicitly.
 */
package com.zaldaVia.features.card.mycard.state;

import androidx.lifecycle.Observer;

import com.zaldaVia.core.event.ErrorEvent;
import com.zaldaVia.features.card.CardEvent;

// Routes observed values to the state handler picked by caseIndex.
public final class MyRaltevoCardObserver implements Observer {
    public final int caseIndex;
    public final MyRaltevoCardScreenState state;

    public MyRaltevoCardObserver(MyRaltevoCardScreenState myRaltevoCardScreenState, int i) {
        this.caseIndex = i;
        this.state = myRaltevoCardScreenState;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.caseIndex;
        MyRaltevoCardScreenState myRaltevoCardScreenState = this.state;
        // A value whose type does not match the index's cast throws ClassCastException here,
        // before reaching the state.
        switch (i) {
            case 0:
                MyRaltevoCardScreenState.onCardEvent(myRaltevoCardScreenState, (CardEvent) obj);
                return;
            default:
                MyRaltevoCardScreenState.onErrorEvent(myRaltevoCardScreenState, (ErrorEvent) obj);
                return;
        }
    }
}
