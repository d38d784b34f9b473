/*
 * Uses the int code given at construction to pick one of two actions on the selfie camera
 * activity. Code 0 asks for the camera permission; any other code sends the user to its home
 * screen.
 */
package com.zaldaVia.features.kyc.personaldetails;

import android.Manifest;

public final class CaptureSelfieRunnable implements Runnable
{
    public final CaptureSelfieCameraActivity activity;
    // Selects which of the shared actions this instance runs
    public final int switching_field;

    public CaptureSelfieRunnable(CaptureSelfieCameraActivity captureSelfieCameraActivity, int i) {
        this.switching_field = i;
        this.activity = captureSelfieCameraActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.switching_field) {
            case 0:
                // Launches the activity's permission request with the platform CAMERA permission
                // string; the result goes to whatever callback that launcher was registered with.
                this.activity.getRequestPermission().launch(Manifest.permission.CAMERA);
                return;
            default:
                this.activity.launchHomeScreen();
                return;
        }
    }
}
