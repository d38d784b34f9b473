/*
 * Turns clicks on EnterMobileNumberFragment views into calls to its static handler methods,
 * passing the fragment and the View; because classId is final, each listener instance stays bound
 * to one of three handlers for its lifetime.
 */
package com.zaldaVia.features.onboarding.view;

import android.view.View;

public final class EnterMobileNumberClickListener implements View.OnClickListener {
    public final int classId;
    public final EnterMobileNumberFragment fragment;

    public EnterMobileNumberClickListener(EnterMobileNumberFragment enterMobileNumberFragment, int i) {
        this.classId = i;
        this.fragment = enterMobileNumberFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.classId;
        EnterMobileNumberFragment enterMobileNumberFragment = this.fragment;
        // Mapping: 0 to Lambda1, 1 to Lambda3, every other value to Lambda5.
        switch (i) {
            case 0:
                EnterMobileNumberFragment.setupClickListenersLambda1(enterMobileNumberFragment, view);
                return;
            case 1:
                EnterMobileNumberFragment.setupClickListenersLambda3(enterMobileNumberFragment, view);
                return;
            default:
                EnterMobileNumberFragment.setupClickListenersLambda5(enterMobileNumberFragment, view);
                return;
        }
    }
}
