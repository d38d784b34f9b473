/*
 * Sends clicks on BottomNameEditFragment views to either onFirstViewClicked or
 * onSecondViewClicked, along with the fragment and the clicked View; classId, set at construction,
 * picks the handler.
 */
package com.zaldaVia.features.profile.view;

import android.view.View;

public final class BottomNameEditClickListener implements View.OnClickListener {
    public final int classId;
    public final BottomNameEditFragment fragment;

    public BottomNameEditClickListener(BottomNameEditFragment bottomNameEditFragment, int i) {
        this.classId = i;
        this.fragment = bottomNameEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.classId;
        BottomNameEditFragment bottomNameEditFragment = this.fragment;
        switch (i) {
            case 0:
                BottomNameEditFragment.onFirstViewClicked(bottomNameEditFragment, view);
                return;
            // Any id other than 0, negative ones included, reaches onSecondViewClicked.
            default:
                BottomNameEditFragment.onSecondViewClicked(bottomNameEditFragment, view);
                return;
        }
    }
}
