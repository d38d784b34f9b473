/*
 * A Runnable that, when run, performs one of two actions on the stored WalletNavigationActivity,
 * picked by the selector set in the constructor.
 */
package com.zaldaVia.features.services.view;

public final class WalletNavigationRunnable implements Runnable {
    // Selects which action runs on the activity
    public final int switching_field;

    public final WalletNavigationActivity activity;

    public WalletNavigationRunnable(WalletNavigationActivity walletNavigationActivity, int i) {
        this.switching_field = i;
        this.activity = walletNavigationActivity;
    }

    @Override
    public final void run() {
        switch (this.switching_field) {
            case 0:
                WalletNavigationActivity.runQueuedTask(this.activity);
                return;
            // Any selector other than 0 launches the home screen; there is no separate case for 1.
            default:
                this.activity.launchHomeScreen();
                return;
        }
    }
}
