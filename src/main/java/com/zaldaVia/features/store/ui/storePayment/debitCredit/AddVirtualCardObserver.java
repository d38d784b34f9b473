/*
 * Forwards observed values with the stored Function1 to one of two static
 * AddVirtualCardScreenState handlers, picked by the selector given to the constructor.
 */
package com.zaldaVia.features.store.ui.storePayment.debitCredit;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class AddVirtualCardObserver implements Observer {
    // Selects which handler receives the observed value
    public final int switching_field;

    public final Function1 function;

    public AddVirtualCardObserver(Function1 function1, int i) {
        this.switching_field = i;
        this.function = function1;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.switching_field) {
            case 0:
                AddVirtualCardScreenState.onFirstCardStateChanged(value, this.function);
                return;
            // Every selector except 0 goes to the second handler.
            default:
                AddVirtualCardScreenState.onSecondCardStateChanged(value, this.function);
                return;
        }
    }
}
