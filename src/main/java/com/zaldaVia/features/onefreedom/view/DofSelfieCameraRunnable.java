/*
 * Wraps one of two DofSelfieCameraActivity actions as a Runnable: classId 0 requests camera
 * permission through a static helper, and any other id calls launchHomeScreen directly on the
 * activity instance.
 */
package com.zaldaVia.features.onefreedom.view;

public final class DofSelfieCameraRunnable implements Runnable {
    public final int classId;
    public final DofSelfieCameraActivity activity;

    public DofSelfieCameraRunnable(DofSelfieCameraActivity dofSelfieCameraActivity, int i) {
        this.classId = i;
        this.activity = dofSelfieCameraActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                DofSelfieCameraActivity.requestCameraPermission(this.activity);
                return;
            default:
                this.activity.launchHomeScreen();
                return;
        }
    }
}
