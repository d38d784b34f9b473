/*
 * Serves three handlers from one LiveData observer class, chosen by the int code given at
 * construction; each value is passed on uncast with the stored callback. Code 0 goes to
 * ActivateMembershipButton's dispatchEvent, code 1 to forwardErrorEvent, and any other code to
 * forwardEvent.
 */
package com.zaldaVia.features.dhaniplus.ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class RaltevoPlusActivatedObserver implements Observer
{
    public final Function1 callback;
    // Selects which of the shared handlers this instance forwards to
    public final int switching_field;

    public RaltevoPlusActivatedObserver(Function1 function1, int i) {
        this.switching_field = i;
        this.callback = function1;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Any code other than 0 and 1, negative values included, falls to the default branch; for
        // example code 5 runs forwardEvent.
        switch (this.switching_field) {
            case 0:
                RaltevoPlusComponentKt$ActivateMembershipButton$1.dispatchEvent(obj, this.callback);
                return;
            case 1:
                RaltevoPlusActivatedScreenKt.forwardErrorEvent(obj, this.callback);
                return;
            default:
                RaltevoPlusActivatedScreenKt.forwardEvent(obj, this.callback);
                return;
        }
    }
}
