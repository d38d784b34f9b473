/*
 * Sends clicks from BlockedUserDialog views to its static handlers, forwarding the dialog and the
 * clicked View; one class covers four handlers, chosen by the classId supplied when each instance
 * is created.
 */
package com.zaldaVia.features.onboarding.view;

import android.view.View;

public final class BlockedUserClickListener implements View.OnClickListener {
    public final int classId;
    public final BlockedUserDialog dialog;

    public BlockedUserClickListener(BlockedUserDialog blockedUserDialog, int i) {
        this.classId = i;
        this.dialog = blockedUserDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.classId;
        BlockedUserDialog blockedUserDialog = this.dialog;
        // Ids map to handlers in descending order: 0 to Lambda5, 1 to Lambda4, 2 to Lambda3, and
        // anything else, including 3, to Lambda1.
        switch (i) {
            case 0:
                BlockedUserDialog.setupClickListenersLambda5(blockedUserDialog, view);
                return;
            case 1:
                BlockedUserDialog.setupClickListenersLambda4(blockedUserDialog, view);
                return;
            case 2:
                BlockedUserDialog.setupClickListenersLambda3(blockedUserDialog, view);
                return;
            default:
                BlockedUserDialog.setupClickListenersLambda1(blockedUserDialog, view);
                return;
        }
    }
}
