/*
 * Bundles a VerifyOTPFragment with a DialogFragment so that a static fragment handler needing both
 * can run later as a Runnable; the classId chosen at construction selects between two handlers.
 */
package com.zaldaVia.features.onboarding.view;

import androidx.fragment.app.DialogFragment;

public final class VerifyOtpDialogRunnable implements Runnable {
    public final int classId;
    public final VerifyOTPFragment fragment;
    /**
     * Passed unchanged as the second argument to the selected handler.
     */
    public final DialogFragment dialog;

    public VerifyOtpDialogRunnable(VerifyOTPFragment verifyOTPFragment, DialogFragment dialogFragment, int i) {
        this.classId = i;
        this.fragment = verifyOTPFragment;
        this.dialog = dialogFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.classId;
        DialogFragment dialogFragment = this.dialog;
        VerifyOTPFragment verifyOTPFragment = this.fragment;
        switch (i) {
            case 0:
                VerifyOTPFragment.getVerifyMobileLoginO1ObserverLambda15(verifyOTPFragment, dialogFragment);
                return;
            // Any classId other than 0 runs getDecryptPinObserverLambda26.
            default:
                VerifyOTPFragment.getDecryptPinObserverLambda26(verifyOTPFragment, dialogFragment);
                return;
        }
    }
}
