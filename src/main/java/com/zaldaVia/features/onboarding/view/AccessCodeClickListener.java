/*
 * Dispatches clicks on AccessCodeFragment views to one of two static handlers, passing the
 * fragment and the clicked View through; the classId chosen at construction fixes which handler a
 * given listener instance calls.
 */
package com.zaldaVia.features.onboarding.view;

import android.view.View;

public final class AccessCodeClickListener implements View.OnClickListener {
    public final int classId;
    public final AccessCodeFragment fragment;

    public AccessCodeClickListener(AccessCodeFragment accessCodeFragment, int i) {
        this.classId = i;
        this.fragment = accessCodeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.classId;
        AccessCodeFragment accessCodeFragment = this.fragment;
        switch (i) {
            case 0:
                AccessCodeFragment.setupClickListenersLambda1(accessCodeFragment, view);
                return;
            // Every classId other than 0 lands on the Lambda3 handler.
            default:
                AccessCodeFragment.setupClickListenersLambda3(accessCodeFragment, view);
                return;
        }
    }
}
