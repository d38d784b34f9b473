/*
 * Lets three unrelated actions be posted as a Runnable from one class. Index 0 runs
 * PaymentGatewayState.pollWithTxnCode, index 1 runs StoreCartScreenComponentKt.showSimpleDialog
 * with a Function0, and any other index runs StoreCartScreenState.clearHeaderStickyMessage.
 */
package com.zaldaVia.features.checkout.ui;

import kotlin.jvm.functions.Function0;

// Runs the action picked by caseIndex; target's type depends on it.
public final class CheckoutActionRunnable implements Runnable {
    public final int caseIndex;
    /**
     * Its runtime type must match the index's cast, or run throws ClassCastException.
     */
    public final Object target;

    public CheckoutActionRunnable(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.caseIndex;
        Object obj = this.target;
        switch (i) {
            case 0:
                PaymentGatewayState.pollWithTxnCode((PaymentGatewayState) obj);
                return;
            case 1:
                StoreCartScreenComponentKt.showSimpleDialog((Function0) obj);
                return;
            default:
                StoreCartScreenState.clearHeaderStickyMessage((StoreCartScreenState) obj);
                return;
        }
    }
}
