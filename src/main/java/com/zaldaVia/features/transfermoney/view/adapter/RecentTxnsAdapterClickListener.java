/*
 * Carries a row position and an id so one listener class can serve both click targets of a
 * recent-transactions row, passing the click and the captured position to a static
 * RecentTxnsAdapter handler.
 */
package com.zaldaVia.features.transfermoney.view.adapter;

import android.view.View;

public final class RecentTxnsAdapterClickListener implements android.view.View.OnClickListener {
    public final int id;
    public final RecentTxnsAdapter adapter;
    /**
     * Final and set at construction, so the handler gets the index given when the listener was
     * made, not one read at click time.
     */
    public final int position;

    public RecentTxnsAdapterClickListener(RecentTxnsAdapter recentTxnsAdapter, int position, int id) {
        this.id = id;
        this.adapter = recentTxnsAdapter;
        this.position = position;
    }

    public final void onClick(View view) {
        // Id 0 handles the row view; anything else triggers pay again.
        switch (this.id) {
            case 0:
                RecentTxnsAdapter.handleViewClick(this.adapter, this.position, view);
                return;
            default:
                RecentTxnsAdapter.handlePayAgainClick(this.adapter, this.position, view);
                return;
        }
    }
}
