package com.zaldaVia.features.billpayments.ui.screens.state;

import androidx.lifecycle.Observer;

import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent;
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFEvent;

// Routes observed values to the state handler picked by caseIndex.
public final class StateEventObserver implements Observer {
    /**
     * Fixed at construction; it decides which value type this observer accepts for its whole life.
     */
    public final int caseIndex;
    public final RechargeFetchBillState state;

    public StateEventObserver(RechargeFetchBillState rechargeFetchBillState, int i) {
        this.caseIndex = i;
        this.state = rechargeFetchBillState;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.caseIndex;
        RechargeFetchBillState rechargeFetchBillState = this.state;
        // Index 0 expects a BillPaymentEvent. Every other index, negative ones included, takes the
        // wallet path and casts to WalletDOFEvent, so a value of the wrong type throws
        // ClassCastException.
        switch (i) {
            case 0:
                rechargeFetchBillState.getObserver().onChanged((BillPaymentEvent) obj);
                return;
            default:
                rechargeFetchBillState.getEventObserver().onChanged((WalletDOFEvent) obj);
                return;
        }
    }
}
