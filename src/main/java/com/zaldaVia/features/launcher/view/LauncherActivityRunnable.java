/*
 * Packages one of several static LauncherActivity task methods as a Runnable, so it can be handed
 * to anything that accepts one; the classId fixed at construction selects the task on every run()
 * call.
 */
package com.zaldaVia.features.launcher.view;

public final class LauncherActivityRunnable implements Runnable {
    public final int classId;
    public final LauncherActivity activity;

    public LauncherActivityRunnable(LauncherActivity launcherActivity, int i) {
        this.classId = i;
        this.activity = launcherActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.classId;
        LauncherActivity launcherActivity = this.activity;
        switch (i) {
            case 0:
                LauncherActivity.runFirstTask(launcherActivity);
                return;
            case 1:
                LauncherActivity.runSecondTask(launcherActivity);
                return;
            // Every id other than 0 and 1, negative ones included, ends up here.
            default:
                LauncherActivity.runOtherTask(launcherActivity);
                return;
        }
    }
}
