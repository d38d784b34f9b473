/*
 * Bridges checkout screens' LiveData streams to Function1 callbacks with one Observer class. The
 * index picks a static helper on the class that owns the stream, and the helper receives the raw
 * value and the callback. Indices 0 to 9 have explicit branches, and every other value falls to
 * the cart error helper.
 */
package com.zaldaVia.features.checkout.ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

// Routes observed values to the callback handler picked by caseIndex.
public final class CheckoutStateObserver implements Observer {
    public final int caseIndex;
    public final Function1 callback;

    public CheckoutStateObserver(Function1 function1, int i) {
        this.caseIndex = i;
        this.callback = function1;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.caseIndex;
        Function1 function1 = this.callback;
        switch (i) {
            // Index 0 is the only branch whose helper lives on
            // StoreCouponScreenKt$StoreCouponScreen$2 rather than on a state or model class.
            case 0:
                StoreCouponScreenKt$StoreCouponScreen$2.invokeObserver(obj, function1);
                return;
            case 1:
                EnterUPIIdScreenState.forwardEventToHandler(obj, function1);
                return;
            case 2:
                EnterUPIIdScreenState.forwardErrorToHandler(obj, function1);
                return;
            case 3:
                // OrderSummaryScreenModel uses three indices, 3 to 5, for its place-order,
                // scratch-card and error streams, each with its own helper.
                OrderSummaryScreenModel.dispatchToPlaceOrderHandler(obj, function1);
                return;
            case 4:
                OrderSummaryScreenModel.dispatchToScratchCardHandler(obj, function1);
                return;
            case 5:
                OrderSummaryScreenModel.dispatchToErrorHandler(obj, function1);
                return;
            case 6:
                // PaymentGatewayState has a single index.
                PaymentGatewayState.invokeCallback(obj, function1);
                return;
            case 7:
                PaymentScreenState.forwardEventToHandler(obj, function1);
                return;
            case 8:
                PaymentScreenState.forwardErrorToHandler(obj, function1);
                return;
            case 9:
                StoreCartScreenState.invokeEventCallback(obj, function1);
                return;
            default:
                StoreCartScreenState.invokeErrorEventCallback(obj, function1);
                return;
        }
    }
}
