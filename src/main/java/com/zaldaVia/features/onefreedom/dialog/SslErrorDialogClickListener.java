package com.zaldaVia.features.onefreedom.dialog;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * Button listener for the SSL error prompt. It holds the SslErrorHandler that the chosen branch
 * acts on.
 */
public final class SslErrorDialogClickListener implements DialogInterface.OnClickListener {
    public final int classId;
    public final SslErrorHandler handler;

    public SslErrorDialogClickListener(SslErrorHandler sslErrorHandler, int i) {
        this.classId = i;
        this.handler = sslErrorHandler;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.classId;
        SslErrorHandler sslErrorHandler = this.handler;
        switch (i2) {
            case 0:
                DofWebViewDialog.onReceivedSslErrorLambda0(sslErrorHandler, dialogInterface, i);
                return;
            // Every id except 0 runs onReceivedSslErrorLambda1.
            default:
                DofWebViewDialog.onReceivedSslErrorLambda1(sslErrorHandler, dialogInterface, i);
                return;
        }
    }
}
