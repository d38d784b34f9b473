/*
 * Runs one of two static ActivityHelper routines on the stored helper, chosen by the kind code set
 * at construction.
 */
package task;

import helper.ActivityHelper;

public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final ActivityHelper helper;

    public ActivityRunnable(ActivityHelper helper,
                            int kind) {
        this.kind = kind;
        this.helper = helper;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ActivityHelper.runPrimary(helper);
                break;
            // Any value other than 0 selects runSecondary.
            default:
                ActivityHelper.runSecondary(helper);
                break;
        }
    }
}
