/*
 * A Runnable that runs one of two DashboardActivity tasks against the stored activity, chosen by
 * the selector fixed at construction.
 */
package com.zaldaVia.features.store;

public final class DashboardRunnable implements Runnable {
    // Selects which action runs on the activity
    public final int switching_field;

    public final DashboardActivity activity;

    public DashboardRunnable(DashboardActivity dashboardActivity, int i) {
        this.switching_field = i;
        this.activity = dashboardActivity;
    }

    @Override
    public final void run() {
        switch (this.switching_field) {
            case 0:
                DashboardActivity$onCreate$1$5$1$1.runOnCreateTask(this.activity);
                return;
            // Every selector except 0 runs the scheduled task.
            default:
                DashboardActivity.runScheduledTask(this.activity);
                return;
        }
    }
}
