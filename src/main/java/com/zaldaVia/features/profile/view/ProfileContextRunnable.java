/*
 * Runs one of two deferred profile actions on a stored Context: classId 0 passes it to
 * ProfileScreenKt$ProfileScreen$11$1$1$2$1.invokeLambda0, and any other id first casts it to
 * EditProfileActivity.
 */
package com.zaldaVia.features.profile.view;

import android.content.Context;

public final class ProfileContextRunnable implements Runnable {
    public final int classId;
    public final Context context;

    public ProfileContextRunnable(Context context, int i) {
        this.classId = i;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.classId;
        Context context = this.context;
        switch (i) {
            case 0:
                ProfileScreenKt$ProfileScreen$11$1$1$2$1.invokeLambda0(context);
                return;
            // Here the stored Context must be an EditProfileActivity, otherwise the cast throws
            // ClassCastException.
            default:
                EditProfileActivity.onEmailDialogDelayedLambda0((EditProfileActivity) context);
                return;
        }
    }
}
