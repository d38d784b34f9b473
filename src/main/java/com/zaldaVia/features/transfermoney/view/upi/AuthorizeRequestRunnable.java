/*
 * Defers work for AuthorizeRequestFragment as a Runnable, the id picking which of three static
 * fragment methods runs once the runnable is executed by whatever posts it.
 */
package com.zaldaVia.features.transfermoney.view.upi;

public final class AuthorizeRequestRunnable implements java.lang.Runnable {
    public final int id;
    public final AuthorizeRequestFragment fragment;

    public AuthorizeRequestRunnable(AuthorizeRequestFragment authorizeRequestFragment, int i) {
        this.id = i;
        this.fragment = authorizeRequestFragment;
    }

    public final void run() {
        // Ids 0 and 1 are explicit; any other value runs the on-resume device registration.
        switch (this.id) {
            case 0:
                AuthorizeRequestFragment.registerDeviceAfterSmsDelay(this.fragment);
                return;
            case 1:
                AuthorizeRequestFragment.triggerEventBack(this.fragment);
                return;
            default:
                AuthorizeRequestFragment.registerDeviceOnResume(this.fragment);
                return;
        }
    }
}
