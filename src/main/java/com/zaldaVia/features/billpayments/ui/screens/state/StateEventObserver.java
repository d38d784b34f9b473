/*
 * Adapts one RechargeFetchBillState to a LiveData Observer for two streams: instances built with
 * index 0 forward bill payment events, and every other index forwards wallet events. The index is
 * fixed at construction and must match the stream the instance is registered on.
 */
package com.zaldaVia.features.billpayments.ui.screens.state;

import androidx.lifecycle.Observer;

import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent;
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFEvent;

// Routes observed values to the state handler picked by caseIndex.
public final class StateEventObserver implements Observer {
    public final int caseIndex;
    public final RechargeFetchBillState state;

    public StateEventObserver(RechargeFetchBillState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.caseIndex) {
            case 0:
                // The handler is fetched from the state on every change rather than stored at
                // construction.
                this.state.getObserver().onChanged((BillPaymentEvent) value);
                return;
            default:
                this.state.getEventObserver().onChanged((WalletDOFEvent) value);
                return;
        }
    }
}
