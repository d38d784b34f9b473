/*
 * Forwards clicks on the send-money alert bottom sheet to one of three static
 * SendMoneyAlertBottomFragment handlers, picked by the id stored at construction.
 */
package com.zaldaVia.features.transfermoney.view.upi;

import android.view.View;

public final class SendMoneyAlertBottomFragmentClickListener implements android.view.View.OnClickListener {
    public final int id;
    public final SendMoneyAlertBottomFragment fragment;

    public SendMoneyAlertBottomFragmentClickListener(SendMoneyAlertBottomFragment sendMoneyAlertBottomFragment, int i) {
        this.id = i;
        this.fragment = sendMoneyAlertBottomFragment;
    }

    public final void onClick(View view) {
        // 0 closes and 1 opens settings; every other id sends by UPI ID, so an unknown id leads
        // into that flow.
        switch (this.id) {
            case 0:
                SendMoneyAlertBottomFragment.handleCloseClick(this.fragment, view);
                return;
            case 1:
                SendMoneyAlertBottomFragment.handleGoToSettingsClick(this.fragment, view);
                return;
            default:
                SendMoneyAlertBottomFragment.handleSendByUpiIdClick(this.fragment, view);
                return;
        }
    }
}
