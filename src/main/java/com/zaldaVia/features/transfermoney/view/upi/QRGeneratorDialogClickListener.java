/*
 * Sends clicks on the QR generator dialog's copy, share, download and close controls to static
 * QRGeneratorDialog handlers, using the id fixed at construction to choose.
 */
package com.zaldaVia.features.transfermoney.view.upi;

import android.view.View;

public final class QRGeneratorDialogClickListener implements android.view.View.OnClickListener {
    public final int id;
    public final QRGeneratorDialog dialog;

    public QRGeneratorDialogClickListener(QRGeneratorDialog qRGeneratorDialog, int i) {
        this.id = i;
        this.dialog = qRGeneratorDialog;
    }

    public final void onClick(View view) {
        // 0 copies, 1 shares and 2 downloads; 3 and any other value close the dialog, so an
        // unknown id closes it.
        switch (this.id) {
            case 0:
                QRGeneratorDialog.onCopyClick(this.dialog, view);
                return;
            case 1:
                QRGeneratorDialog.onShareClick(this.dialog, view);
                return;
            case 2:
                QRGeneratorDialog.onDownloadClick(this.dialog, view);
                return;
            default:
                QRGeneratorDialog.onCloseClick(this.dialog, view);
                return;
        }
    }
}
