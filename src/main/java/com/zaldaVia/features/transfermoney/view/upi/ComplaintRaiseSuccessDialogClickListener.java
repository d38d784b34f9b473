/*
 * Forwards clicks in the complaint-raised success dialog to one of two static
 * ComplaintRaiseSuccessDialog handlers, chosen by the id given at construction.
 */
package com.zaldaVia.features.transfermoney.view.upi;

import android.view.View;

public final class ComplaintRaiseSuccessDialogClickListener implements android.view.View.OnClickListener {
    public final int id;
    public final ComplaintRaiseSuccessDialog dialog;

    public ComplaintRaiseSuccessDialogClickListener(ComplaintRaiseSuccessDialog complaintRaiseSuccessDialog, int i) {
        this.id = i;
        this.dialog = complaintRaiseSuccessDialog;
    }

    public final void onClick(View view) {
        // Id 0 is done; every other id copies the ticket, so an unexpected id acts as a copy
        // click.
        switch (this.id) {
            case 0:
                ComplaintRaiseSuccessDialog.onDoneClick(this.dialog, view);
                return;
            default:
                ComplaintRaiseSuccessDialog.onCopyTicketClick(this.dialog, view);
                return;
        }
    }
}
