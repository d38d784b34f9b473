/*
 * Lets OrderSummaryScreenModel post two actions as a Runnable from one class. Index 0 runs the
 * continue-click handler on OrderSummaryScreenKt$ScreenContent$9, and any other index runs the
 * model's PG polling.
 */
package com.zaldaVia.features.checkout.ui;

// Runs the order summary action picked by caseIndex.
public final class OrderSummaryActionRunnable implements Runnable {
    public final int caseIndex;
    public final OrderSummaryScreenModel model;

    public OrderSummaryActionRunnable(OrderSummaryScreenModel orderSummaryScreenModel, int i) {
        this.caseIndex = i;
        this.model = orderSummaryScreenModel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.caseIndex;
        OrderSummaryScreenModel orderSummaryScreenModel = this.model;
        // Both branches take the same model, so only the index decides which action a posted
        // instance performs.
        switch (i) {
            case 0:
                OrderSummaryScreenKt$ScreenContent$9.handleContinueClick(orderSummaryScreenModel);
                return;
            default:
                OrderSummaryScreenModel.runPgPolling(orderSummaryScreenModel);
                return;
        }
    }
}
