/*
 * Serves as both an ActivityResultCallback and a Play services OnSuccessListener, dispatching to
 * static DashboardActivity handlers. What target holds depends on which interface is used:
 * activity results cast it to DashboardActivity, while task success casts it to Function1, so an
 * instance built for one role throws ClassCastException if called in the other.
 */
package com.zaldaVia.features.store;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class DashboardResultCallback implements ActivityResultCallback, OnSuccessListener {
    // Selects which launcher result handler is called
    public final int switching_field;

    // The dashboard activity for results, or the callback function for task success
    public final Object target;

    public DashboardResultCallback(Object target, int i) {
        this.switching_field = i;
        this.target = target;
    }

    /**
     * Selectors 0 to 5 pick the first through sixth launcher handlers, and the result is cast to
     * ActivityResult before each call.
     */
    @Override
    public final void onActivityResult(Object result) {
        switch (this.switching_field) {
            case 0:
                DashboardActivity.onFirstLauncherResult((DashboardActivity) this.target, (ActivityResult) result);
                return;
            case 1:
                DashboardActivity.onSecondLauncherResult((DashboardActivity) this.target, (ActivityResult) result);
                return;
            case 2:
                DashboardActivity.onThirdLauncherResult((DashboardActivity) this.target, (ActivityResult) result);
                return;
            case 3:
                DashboardActivity.onFourthLauncherResult((DashboardActivity) this.target, (ActivityResult) result);
                return;
            case 4:
                DashboardActivity.onFifthLauncherResult((DashboardActivity) this.target, (ActivityResult) result);
                return;
            case 5:
                DashboardActivity.onSixthLauncherResult((DashboardActivity) this.target, (ActivityResult) result);
                return;
            // Every remaining selector value, not only 6, ends here.
            default:
                DashboardActivity.onSeventhLauncherResult((DashboardActivity) this.target, (ActivityResult) result);
                return;
        }
    }

    /**
     * The selector is ignored here; every success result goes to onTaskSuccess with target cast to
     * Function1.
     */
    @Override
    public final void onSuccess(Object result) {
        DashboardActivity.onTaskSuccess(result, (Function1) this.target);
    }
}
