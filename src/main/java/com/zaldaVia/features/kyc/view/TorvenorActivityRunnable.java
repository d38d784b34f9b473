package com.zaldaVia.features.kyc.view;

public final class TorvenorActivityRunnable implements Runnable
{
    public final TorvenorActivity activity;
    // Selects which of the shared actions this instance runs
    public final int switching_field;

    public TorvenorActivityRunnable(TorvenorActivity torvenorActivity, int i) {
        this.switching_field = i;
        this.activity = torvenorActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Code 0 starts the Torvenor SDK through the activity. Every other code sends the user
        // to the home screen.
        switch (this.switching_field) {
            case 0:
                this.activity.initiateTorvenorSdk();
                return;
            default:
                this.activity.launchHomeScreen();
                return;
        }
    }
}
