/*
 * Routes a click from several views on the support screen to the matching static SupportFragment
 * handler, chosen by the id fixed at construction.
 */
package com.zaldaVia.features.support.view;

import android.view.View;

public final class SupportFragmentClickListener implements android.view.View.OnClickListener {
    public final int id;
    public final SupportFragment fragment;

    public SupportFragmentClickListener(SupportFragment supportFragment, int i) {
        this.id = i;
        this.fragment = supportFragment;
    }

    public final void onClick(View view) {
        // Id 0 runs the cancel handler and 1 navigates back; every other value, such as 2 or -1,
        // falls to the notification handler.
        switch (this.id) {
            case 0:
                SupportFragment.onCancelClick(this.fragment, view);
                return;
            case 1:
                SupportFragment.onBackNavClick(this.fragment, view);
                return;
            default:
                SupportFragment.onNotificationClick(this.fragment, view);
                return;
        }
    }
}
