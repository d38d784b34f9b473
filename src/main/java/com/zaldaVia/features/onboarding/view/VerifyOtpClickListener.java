/*
 * Connects clicks on VerifyOTPFragment views to its static handlers, passing the fragment and the
 * clicked View; classId, given at construction, chooses one of four handlers for that listener
 * instance.
 */
package com.zaldaVia.features.onboarding.view;

import android.view.View;

public final class VerifyOtpClickListener implements View.OnClickListener {
    public final int classId;
    public final VerifyOTPFragment fragment;

    public VerifyOtpClickListener(VerifyOTPFragment verifyOTPFragment, int i) {
        this.classId = i;
        this.fragment = verifyOTPFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.classId;
        VerifyOTPFragment verifyOTPFragment = this.fragment;
        // Ids map in no numeric order: 0 to Lambda11, 1 to Lambda10, 2 to Lambda3, and anything
        // else to Lambda4.
        switch (i) {
            case 0:
                VerifyOTPFragment.setupClickListenersLambda11(verifyOTPFragment, view);
                return;
            case 1:
                VerifyOTPFragment.setupClickListenersLambda10(verifyOTPFragment, view);
                return;
            case 2:
                VerifyOTPFragment.setupClickListenersLambda3(verifyOTPFragment, view);
                return;
            default:
                VerifyOTPFragment.setupClickListenersLambda4(verifyOTPFragment, view);
                return;
        }
    }
}
