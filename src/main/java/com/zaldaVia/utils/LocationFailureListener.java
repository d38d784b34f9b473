/*
 * Turns a failed Play services task into a call on LocationUtils, passing along the activity and
 * the exception.
 */
package com.zaldaVia.utils;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;

public final class LocationFailureListener implements OnFailureListener {
    public final int action;
    public final Activity activity;

    public LocationFailureListener(Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception exc) {
        int action = this.action;
        Activity activity = this.activity;
        // Code 0 sends the failure to handleGpsSettingsFailure and every other code goes to
        // handleSettingsFailure. The code must therefore be chosen when the listener is created.
        switch (action) {
            case 0:
                LocationUtils.handleGpsSettingsFailure(activity, exc);
                return;
            default:
                LocationUtils.handleSettingsFailure(activity, exc);
                return;
        }
    }
}
