/*
 * Sends a click on the send-money status screen to one of two SendMoneyStatusFragment handlers,
 * picked by the id stored when the listener is built.
 */
package com.zaldaVia.features.transfermoney.view;

import android.view.View;

public final class SendMoneyStatusFragmentClickListener implements android.view.View.OnClickListener {
    public final int id;
    public final SendMoneyStatusFragment fragment;

    public SendMoneyStatusFragmentClickListener(SendMoneyStatusFragment sendMoneyStatusFragment, int i) {
        this.id = i;
        this.fragment = sendMoneyStatusFragment;
    }

    public final void onClick(View view) {
        // Only id 0 reaches the done handler; any other id, not just 1, opens complaint tracking.
        switch (this.id) {
            case 0:
                SendMoneyStatusFragment.onDoneClicked(this.fragment, view);
                return;
            default:
                SendMoneyStatusFragment.onTrackComplaintClicked(this.fragment, view);
                return;
        }
    }
}
