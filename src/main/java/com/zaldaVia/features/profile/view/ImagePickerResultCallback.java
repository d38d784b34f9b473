/*
 * Receives activity results for BottomImagePickerFragment and hands them to one of two static
 * handlers; classId decides both the handler and the type that the untyped result is cast to.
 */
package com.zaldaVia.features.profile.view;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

public final class ImagePickerResultCallback implements ActivityResultCallback {
    public final int classId;
    public final BottomImagePickerFragment fragment;

    public ImagePickerResultCallback(BottomImagePickerFragment bottomImagePickerFragment, int i) {
        this.classId = i;
        this.fragment = bottomImagePickerFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        int i = this.classId;
        BottomImagePickerFragment bottomImagePickerFragment = this.fragment;
        // An instance with classId 0 must be registered for a launcher that returns a Uri, and any
        // other id for one that returns a Boolean, or the cast throws ClassCastException.
        switch (i) {
            case 0:
                BottomImagePickerFragment.takePictureLambda6(bottomImagePickerFragment, (Uri) result);
                return;
            default:
                BottomImagePickerFragment.takePictureLambda4(bottomImagePickerFragment, (Boolean) result);
                return;
        }
    }
}
