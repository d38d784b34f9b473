/*
 * Hands every changed LiveData value straight to the stored callback.
 */
package com.zaldaVia.features.kyc.bankdetails.state;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class BankDetailsObserver implements Observer
{
    public final Function1 callback;
    // Selects which of the shared handlers this instance forwards to
    public final int switching_field;

    public BankDetailsObserver(Function1 callback, int i) {
        this.switching_field = i;
        this.callback = callback;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // Both branches invoke the callback with the same value, so the code has no effect on
        // behavior; the value is passed uncast, leaving the callback to interpret it.
        switch (this.switching_field) {
            case 0:
                this.callback.invoke(value);
                return;
            default:
                this.callback.invoke(value);
                return;
        }
    }
}
