/*
 * Routes clicks from BottomImagePickerFragment views to one of two static onCreateView handlers,
 * passing the fragment and the clicked View; classId, fixed when the listener is built, chooses
 * the handler.
 */
package com.zaldaVia.features.profile.view;

import android.view.View;

public final class BottomImagePickerClickListener implements View.OnClickListener {
    /**
     * Read on every click, so the choice of handler is fixed for the listener's lifetime.
     */
    public final int classId;
    public final BottomImagePickerFragment fragment;

    public BottomImagePickerClickListener(BottomImagePickerFragment bottomImagePickerFragment, int i) {
        this.classId = i;
        this.fragment = bottomImagePickerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.classId;
        BottomImagePickerFragment bottomImagePickerFragment = this.fragment;
        switch (i) {
            case 0:
                BottomImagePickerFragment.onCreateViewLambda1(bottomImagePickerFragment, view);
                return;
            // Every id except 0 runs onCreateViewLambda3.
            default:
                BottomImagePickerFragment.onCreateViewLambda3(bottomImagePickerFragment, view);
                return;
        }
    }
}
