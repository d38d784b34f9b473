/*
 * Routes each observed value and the stored Function1 to one of four static handlers on the cash
 * screen and transaction state classes, selected by the int fixed at construction.
 */
package com.zaldaVia.features.store.ui.raltevoCash;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class RaltevoCashObserver implements Observer {
    // Selects which handler receives the observed value
    public final int switching_field;

    public final Function1 function;

    public RaltevoCashObserver(Function1 function1, int i) {
        this.switching_field = i;
        this.function = function1;
    }

    @Override
    public final void onChanged(Object value) {
        // Values pass through uncast; 0 goes to the transaction list handler, and 1 and 2 go to
        // the two screen state handlers.
        switch (this.switching_field) {
            case 0:
                RaltevoCashTransactionScreenState$getRaltevoCashTransactionList$1$1.onTransactionListChanged(value, this.function);
                return;
            case 1:
                RaltevoCashScreenState.onFirstCashStateChanged(value, this.function);
                return;
            case 2:
                RaltevoCashScreenState.onSecondCashStateChanged(value, this.function);
                return;
            // Selector 3 and any other unmatched value, such as -1, reach the transaction state
            // handler.
            default:
                RaltevoCashTransactionScreenState.onTransactionStateChanged(value, this.function);
                return;
        }
    }
}
