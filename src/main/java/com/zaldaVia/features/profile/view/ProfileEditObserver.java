/*
 * Shared LiveData Observer for profile editing screens: each change passes the observed value and
 * the stored Function1 callback to a static handler on BottomEmailEditFragment,
 * BottomNameEditFragment or EditProfileActivity, chosen by the classId given at construction.
 */
package com.zaldaVia.features.profile.view;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class ProfileEditObserver implements Observer {
    public final int classId;
    public final Function1 callback;

    public ProfileEditObserver(Function1 function1, int i) {
        this.classId = i;
        this.callback = function1;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int i = this.classId;
        Function1 function1 = this.callback;
        switch (i) {
            case 0:
                BottomEmailEditFragment.forwardObservedValue(value, function1);
                return;
            case 1:
                BottomNameEditFragment.forwardObservedValue(value, function1);
                return;
            case 2:
                EditProfileActivity.profileResponseByNameLambda5(value, function1);
                return;
            // Ids 0 to 2 are matched explicitly; any other value reaches
            // emailLinkedFromResultLambda2.
            default:
                EditProfileActivity.emailLinkedFromResultLambda2(value, function1);
                return;
        }
    }
}
