package com.zaldaVia.features.onefreedom.dialog;

import android.view.View;

/**
 * Three buttons of this AlertDialog share one listener. classId 0 selects onCreateViewLambda1 (the
 * primary button), 1 onCreateViewLambda2 (the close icon) and any other onCreateViewLambda3 (the
 * background).
 */
public final class DofAlertDialogClickListener implements View.OnClickListener {
    public final int classId;
    public final AlertDialog dialog;

    public DofAlertDialogClickListener(AlertDialog alertDialog, int i) {
        this.classId = i;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.classId;
        AlertDialog alertDialog = this.dialog;
        switch (i) {
            case 0:
                AlertDialog.onCreateViewLambda1(alertDialog, view);
                return;
            case 1:
                AlertDialog.onCreateViewLambda2(alertDialog, view);
                return;
            // Any id other than 0 and 1 ends up here.
            default:
                AlertDialog.onCreateViewLambda3(alertDialog, view);
                return;
        }
    }
}
