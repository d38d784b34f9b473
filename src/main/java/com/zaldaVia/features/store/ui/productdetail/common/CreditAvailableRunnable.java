/*
 * A Runnable carrying a Context that, when run, hands it to one of two static credit actions,
 * chosen by the selector set in the constructor.
 */
package com.zaldaVia.features.store.ui.productdetail.common;

import android.content.Context;

public final class CreditAvailableRunnable implements Runnable {
    // Selects which action runs with the context
    public final int switching_field;

    public final Context context;

    public CreditAvailableRunnable(Context context, int i) {
        this.switching_field = i;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.switching_field) {
            case 0:
                CreditAvailableBottomSheetKt$CreditAvailableBottomSheet$2$1$3$1.runFirstCreditAction(this.context);
                return;
            // Any selector other than 0 runs the second action, so only 0 reaches the first.
            default:
                CreditAvailableBottomSheetKt$CreditAvailableBottomSheet$2$1$3$2.runSecondCreditAction(this.context);
                return;
        }
    }
}
