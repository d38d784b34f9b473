/*
 * Holds two untyped values and an action code. On run() it casts them to the pair the chosen
 * routine needs and calls that routine.
 */
package com.zaldaVia.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.webkit.PermissionRequest;

public final class PermissionIntentRunnable implements Runnable {
    public final int action;
    public final Object first;
    public final Object second;

    public PermissionIntentRunnable(Object first, Object second, int action) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int action = this.action;
        Object second = this.second;
        Object first = this.first;
        // Code 0 treats first as a WebViewFragment and second as a PermissionRequest. Every other
        // code treats them as an Activity and an Intent, so a mismatched pair fails with
        // ClassCastException.
        switch (action) {
            case 0:
                WebViewFragment.RaltevoWebChromeClient.invokeOnPermissionRequest((WebViewFragment) first, (PermissionRequest) second);
                return;
            default:
                WebViewFragment.invokeUpdatePharmacyCart((Activity) first, (Intent) second);
                return;
        }
    }
}
