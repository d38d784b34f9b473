/*
 * Routes clicks from the send-money UPI screen to four static SendMoneyUpiFragment handlers, with
 * one instance per control holding its own id.
 */
package com.zaldaVia.features.transfermoney.view.upi;

import android.view.View;

public final class SendMoneyUpiFragmentClickListener implements android.view.View.OnClickListener {
    public final int id;
    public final SendMoneyUpiFragment fragment;

    public SendMoneyUpiFragmentClickListener(SendMoneyUpiFragment sendMoneyUpiFragment, int i) {
        this.id = i;
        this.fragment = sendMoneyUpiFragment;
    }

    public final void onClick(View view) {
        // 0 scans, 1 sends and 2 submits; 3 and all other ids continue, so an unknown id acts as
        // continue.
        switch (this.id) {
            case 0:
                SendMoneyUpiFragment.onScanClick(this.fragment, view);
                return;
            case 1:
                SendMoneyUpiFragment.onSendClick(this.fragment, view);
                return;
            case 2:
                SendMoneyUpiFragment.onSubmitClick(this.fragment, view);
                return;
            default:
                SendMoneyUpiFragment.onContinueClick(this.fragment, view);
                return;
        }
    }
}
