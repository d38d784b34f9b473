/*
 * Dispatches clicks on EmailVerificationOTPFragment views to its static onFirstViewClicked,
 * onSecondViewClicked or onThirdViewClicked handlers, with the fragment and the clicked View; the
 * classId supplied at construction selects which handler each instance invokes.
 */
package com.zaldaVia.features.profile.view;

import android.view.View;

public final class EmailVerificationOtpClickListener implements View.OnClickListener {
    public final int classId;
    /**
     * Held for the listener's lifetime and passed as the first argument to every handler call.
     */
    public final EmailVerificationOTPFragment fragment;

    public EmailVerificationOtpClickListener(EmailVerificationOTPFragment emailVerificationOTPFragment, int i) {
        this.classId = i;
        this.fragment = emailVerificationOTPFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.classId;
        EmailVerificationOTPFragment emailVerificationOTPFragment = this.fragment;
        switch (i) {
            case 0:
                EmailVerificationOTPFragment.onFirstViewClicked(emailVerificationOTPFragment, view);
                return;
            case 1:
                EmailVerificationOTPFragment.onSecondViewClicked(emailVerificationOTPFragment, view);
                return;
            // Any classId other than 0 and 1 reaches onThirdViewClicked.
            default:
                EmailVerificationOTPFragment.onThirdViewClicked(emailVerificationOTPFragment, view);
                return;
        }
    }
}
