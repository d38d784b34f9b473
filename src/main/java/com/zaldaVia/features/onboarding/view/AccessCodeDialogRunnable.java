/*
 * Captures an AccessCodeFragment and a DialogFragment so that a static fragment handler needing
 * both can run later as a Runnable; classId, fixed at construction, picks one of three handlers.
 */
package com.zaldaVia.features.onboarding.view;

import androidx.fragment.app.DialogFragment;

public final class AccessCodeDialogRunnable implements Runnable {
    public final int classId;
    public final AccessCodeFragment fragment;
    /**
     * Stored alongside the fragment and passed as the second argument to whichever handler runs.
     */
    public final DialogFragment dialog;

    public AccessCodeDialogRunnable(AccessCodeFragment accessCodeFragment, DialogFragment dialogFragment, int i) {
        this.classId = i;
        this.fragment = accessCodeFragment;
        this.dialog = dialogFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.classId;
        DialogFragment dialogFragment = this.dialog;
        AccessCodeFragment accessCodeFragment = this.fragment;
        switch (i) {
            case 0:
                AccessCodeFragment.inviteCodeVerifiedLambda13(accessCodeFragment, dialogFragment);
                return;
            case 1:
                AccessCodeFragment.getVerifyInviteCodeObserverLambda7(accessCodeFragment, dialogFragment);
                return;
            // Ids other than 0 and 1 reach blockedUserSubmiitedLambda10.
            default:
                AccessCodeFragment.blockedUserSubmiitedLambda10(accessCodeFragment, dialogFragment);
                return;
        }
    }
}
