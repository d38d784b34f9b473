/*
 * Routes a view click to one of two static handlers on the activity, chosen by an action type
 * fixed at construction.
 */
package in.torvenor.sdk.gateway;

import android.view.View;

public final class TorvenorClickListener implements View.OnClickListener {
    public final int actionType;
    public final TorvenorActivity activity;

    public TorvenorClickListener(TorvenorActivity torvenorActivity, int i) {
        this.actionType = i;
        this.activity = torvenorActivity;
    }

    @Override
    public final void onClick(View v) {
        int i = this.actionType;
        TorvenorActivity torvenorActivity = this.activity;
        // Only 0 selects the primary handler; any other value, including negatives, goes to the
        // secondary one.
        switch (i) {
            case 0:
                TorvenorActivity.onPrimaryClick(torvenorActivity, v);
                return;
            default:
                TorvenorActivity.onSecondaryClick(torvenorActivity, v);
                return;
        }
    }
}
