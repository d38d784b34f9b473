/*
 * Connects clicks on EditProfileActivity views to its five static bindClick handlers, forwarding
 * the activity and the clicked View; each listener instance carries a classId, fixed at
 * construction, that selects one handler.
 */
package com.zaldaVia.features.profile.view;

import android.view.View;

public final class EditProfileClickListener implements View.OnClickListener {
    public final int classId;
    public final EditProfileActivity activity;

    public EditProfileClickListener(EditProfileActivity editProfileActivity, int i) {
        this.classId = i;
        this.activity = editProfileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.classId;
        EditProfileActivity editProfileActivity = this.activity;
        // Ids 0 to 3 map to the handler with the same number; every other value, such as 4 or -1,
        // goes to bindClickLambda4.
        switch (i) {
            case 0:
                EditProfileActivity.bindClickLambda0(editProfileActivity, view);
                return;
            case 1:
                EditProfileActivity.bindClickLambda1(editProfileActivity, view);
                return;
            case 2:
                EditProfileActivity.bindClickLambda2(editProfileActivity, view);
                return;
            case 3:
                EditProfileActivity.bindClickLambda3(editProfileActivity, view);
                return;
            default:
                EditProfileActivity.bindClickLambda4(editProfileActivity, view);
                return;
        }
    }
}
