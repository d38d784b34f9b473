/*
 * Forwards each value this Observer receives, together with the stored Function1, to one of three
 * static handlers chosen by the int fixed at construction.
 */
package com.zaldaVia.features.services.view;

import androidx.lifecycle.Observer;

import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFEvent;

import kotlin.jvm.functions.Function1;

public final class ServicesFunctionObserver implements Observer {
    // Selects which handler receives the observed value
    public final int switching_field;

    public final Function1 function;

    public ServicesFunctionObserver(Function1 function1, int i) {
        this.switching_field = i;
        this.function = function1;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.switching_field) {
            case 0:
                ServicesScreenKt$ServicesScreen$4.onFirstServicesObserverChanged(value, this.function);
                return;
            case 1:
                ServicesScreenKt$ServicesScreen$5.onSecondServicesObserverChanged(value, this.function);
                return;
            // Any selector other than 0 or 1, negatives included, lands here, and the value is
            // cast to WalletDOFEvent, so a value of another type throws ClassCastException before
            // the handler runs.
            default:
                BillPaymentScreenKt.onWalletDofEvent(this.function, (WalletDOFEvent) value);
                return;
        }
    }
}
