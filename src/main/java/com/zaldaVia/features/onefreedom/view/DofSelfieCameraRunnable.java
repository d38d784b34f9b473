package com.zaldaVia.features.onefreedom.view;

/**
 * Deferred task for the selfie camera screen. classId chooses between two actions on the same
 * activity.
 */
public final class DofSelfieCameraRunnable implements Runnable {
    public final int classId;
    public final DofSelfieCameraActivity activity;

    public DofSelfieCameraRunnable(DofSelfieCameraActivity dofSelfieCameraActivity, int i) {
        this.classId = i;
        this.activity = dofSelfieCameraActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.classId;
        DofSelfieCameraActivity dofSelfieCameraActivity = this.activity;
        switch (i) {
            case 0:
                DofSelfieCameraActivity.requestCameraPermission(dofSelfieCameraActivity);
                return;
            // Calls the activity's own launchHomeScreen, and any id except 0 runs it.
            default:
                dofSelfieCameraActivity.launchHomeScreen();
                return;
        }
    }
}
