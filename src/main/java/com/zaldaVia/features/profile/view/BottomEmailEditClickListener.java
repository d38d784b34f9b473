/*
 * Forwards clicks on BottomEmailEditFragment views to its static onFirstViewClicked,
 * onSecondViewClicked or onThirdViewClicked handlers, along with the fragment and the clicked
 * View; the classId given at construction decides which one an instance calls.
 */
package com.zaldaVia.features.profile.view;

import android.view.View;

public final class BottomEmailEditClickListener implements View.OnClickListener {
    public final int classId;
    public final BottomEmailEditFragment fragment;

    public BottomEmailEditClickListener(BottomEmailEditFragment bottomEmailEditFragment, int i) {
        this.classId = i;
        this.fragment = bottomEmailEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.classId;
        BottomEmailEditFragment bottomEmailEditFragment = this.fragment;
        switch (i) {
            case 0:
                BottomEmailEditFragment.onFirstViewClicked(bottomEmailEditFragment, view);
                return;
            case 1:
                BottomEmailEditFragment.onSecondViewClicked(bottomEmailEditFragment, view);
                return;
            // Any classId besides 0 and 1, including out-of-range values, reaches
            // onThirdViewClicked.
            default:
                BottomEmailEditFragment.onThirdViewClicked(bottomEmailEditFragment, view);
                return;
        }
    }
}
