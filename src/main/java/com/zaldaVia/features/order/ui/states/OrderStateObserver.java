/*
 * Shared LiveData Observer for several order state classes: each change hands the observed value
 * and the stored Function1 callback to a static handler selected by classId, so one class serves
 * ten handlers spread across OrderListState, CancelItemState, OrderDetailState,
 * ProductReviewState, QuotationOrderDetailsState and ReturnOrPartialState.
 */
package com.zaldaVia.features.order.ui.states;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class OrderStateObserver implements Observer {
    public final int classId;
    /**
     * Passed unchanged to whichever handler runs; this class never invokes it itself.
     */
    public final Function1 callback;

    public OrderStateObserver(Function1 function1, int i) {
        this.classId = i;
        this.callback = function1;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.classId;
        Function1 function1 = this.callback;
        // Ids 0 to 8 are matched explicitly and any other value reaches
        // ReturnOrPartialState.trackViewReportLambda1, so a new handler needs a new case placed
        // before default.
        switch (i) {
            case 0:
                OrderListState$getOrderList$1$1.invokeLambda0(obj, function1);
                return;
            case 1:
                CancelItemState.trackItemCancelledLambda3(obj, function1);
                return;
            case 2:
                CancelItemState.trackItemCancelledLambda2(obj, function1);
                return;
            case 3:
                OrderDetailState.trackOrderTamperLambda5(obj, function1);
                return;
            case 4:
                OrderListState.trackCancelOrderTamperLambda3(obj, function1);
                return;
            case 5:
                ProductReviewState.trackAddStoreReviewLambda5(obj, function1);
                return;
            case 6:
                QuotationOrderDetailsState.trackQuoteNotAcceptedTamperLambda7(obj, function1);
                return;
            case 7:
                QuotationOrderDetailsState.trackQuoteNotAcceptedTamperLambda8(obj, function1);
                return;
            case 8:
                ReturnOrPartialState.trackViewReportLambda0(obj, function1);
                return;
            default:
                ReturnOrPartialState.trackViewReportLambda1(obj, function1);
                return;
        }
    }
}
