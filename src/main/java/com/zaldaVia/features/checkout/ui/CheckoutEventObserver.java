/*
 * Lets three different screen objects observe event streams through a single Observer class. Index
 * 0 feeds payment events to OrderSummaryScreenModel, index 1 feeds cart events to
 * StoreCartScreenState, and any other index feeds error events to TwoFactorAuthBottomSheetState.
 * Both the target and the observed value are cast according to the index.
 */
package com.zaldaVia.features.checkout.ui;

import androidx.lifecycle.Observer;

import com.zaldaVia.core.event.ErrorEvent;
import com.zaldaVia.features.checkout.event.CartEvent;
import com.zaldaVia.features.payment.event.EPharmacyPaymentEvent;

// Routes observed values to the handler picked by caseIndex; target's type depends on it.
public final class CheckoutEventObserver implements Observer {
    public final int caseIndex;
    public final Object target;

    public CheckoutEventObserver(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.caseIndex;
        Object obj2 = this.target;
        // A target or stream that disagrees with the index throws ClassCastException on the first
        // change.
        switch (i) {
            case 0:
                OrderSummaryScreenModel.handlePaymentEvent((OrderSummaryScreenModel) obj2, (EPharmacyPaymentEvent) obj);
                return;
            case 1:
                StoreCartScreenState.handleCartEvent((StoreCartScreenState) obj2, (CartEvent) obj);
                return;
            default:
                TwoFactorAuthBottomSheetState.handleErrorEvent((TwoFactorAuthBottomSheetState) obj2, (ErrorEvent) obj);
                return;
        }
    }
}
