/*
 * Sends clicks on the UPI decline dialog to a static UpiDeclineDialog handler, choosing decline or
 * block by the stored id.
 */
package com.zaldaVia.features.transfermoney.view.upi;

import android.view.View;

public final class UpiDeclineDialogClickListener implements android.view.View.OnClickListener {
    public final int id;
    public final UpiDeclineDialog dialog;

    public UpiDeclineDialogClickListener(UpiDeclineDialog upiDeclineDialog, int i) {
        this.id = i;
        this.dialog = upiDeclineDialog;
    }

    public final void onClick(View view) {
        // Only id 0 declines; any other id blocks.
        switch (this.id) {
            case 0:
                UpiDeclineDialog.onDeclineClicked(this.dialog, view);
                return;
            default:
                UpiDeclineDialog.onBlockClicked(this.dialog, view);
                return;
        }
    }
}
