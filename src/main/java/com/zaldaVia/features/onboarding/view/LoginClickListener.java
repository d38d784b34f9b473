/*
 * Routes clicks from LoginFragment views to seven static handlers on the fragment, forwarding the
 * fragment and the clicked View; classId, set when each listener is created, picks the handler, so
 * the fragment can attach one listener class to many buttons.
 */
package com.zaldaVia.features.onboarding.view;

import android.view.View;

public final class LoginClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so an instance can never switch to a different handler.
     */
    public final int classId;
    public final LoginFragment fragment;

    public LoginClickListener(LoginFragment loginFragment, int i) {
        this.classId = i;
        this.fragment = loginFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.classId;
        LoginFragment loginFragment = this.fragment;
        switch (i) {
            case 0:
                LoginFragment.setupClickListenersLambda5(loginFragment, view);
                return;
            case 1:
                LoginFragment.setupClickListenersLambda11(loginFragment, view);
                return;
            case 2:
                LoginFragment.setupClickListenersLambda13(loginFragment, view);
                return;
            case 3:
                LoginFragment.setupClickListenersLambda15(loginFragment, view);
                return;
            case 4:
                LoginFragment.setupClickListenersLambda17(loginFragment, view);
                return;
            case 5:
                LoginFragment.setupClickListenersLambda24(loginFragment, view);
                return;
            // Reached by any classId outside 0 to 5, for example 6 or -1.
            default:
                LoginFragment.setupClickListenersLambda26(loginFragment, view);
                return;
        }
    }
}
