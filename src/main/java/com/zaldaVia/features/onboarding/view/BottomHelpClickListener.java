/*
 * Forwards clicks from BottomHelpFragment views to static handlers on that fragment, together with
 * the clicked View; the classId passed in at construction selects which of three handlers every
 * click on that instance invokes.
 */
package com.zaldaVia.features.onboarding.view;

import android.view.View;

public final class BottomHelpClickListener implements View.OnClickListener {
    public final int classId;
    public final BottomHelpFragment fragment;

    public BottomHelpClickListener(BottomHelpFragment bottomHelpFragment, int i) {
        this.classId = i;
        this.fragment = bottomHelpFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.classId;
        BottomHelpFragment bottomHelpFragment = this.fragment;
        switch (i) {
            case 0:
                BottomHelpFragment.setupClickListenersLambda4(bottomHelpFragment, view);
                return;
            case 1:
                BottomHelpFragment.setupClickListenersLambda2(bottomHelpFragment, view);
                return;
            // Reached for any id except 0 and 1; note that 0 maps to Lambda4, not to the
            // lowest-numbered handler.
            default:
                BottomHelpFragment.setupClickListenersLambda6(bottomHelpFragment, view);
                return;
        }
    }
}
