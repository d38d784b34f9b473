/*
 * Acts as a dialog button listener bound to one SslErrorHandler. A click goes to the proceed
 * routine for code 0 and to the cancel routine for any other code.
 */
package com.zaldaVia.ui.fragment;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslErrorClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SslErrorHandler handler;

    public SslErrorClickListener(SslErrorHandler handler, int action) {
        this.action = action;
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int action = this.action;
        SslErrorHandler sslErrorHandler = this.handler;
        switch (action) {
            case 0:
                // The dialog and the button index from the click are passed on untouched, together
                // with the stored handler.
                WebViewFragment.RaltevoWebViewClient.invokeSslProceed(sslErrorHandler, dialogInterface, i);
                return;
            default:
                WebViewFragment.RaltevoWebViewClient.invokeSslCancel(sslErrorHandler, dialogInterface, i);
                return;
        }
    }
}
