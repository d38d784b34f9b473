/*
 * When the user confirms a Material date picker, passes the picked selection and the stored
 * callback to PanDetailsScreenKt.notifySelected.
 */
package com.zaldaVia.features.dhaniplus.ui;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import kotlin.jvm.functions.Function1;

public final class PanDetailsPositiveClickListener implements MaterialPickerOnPositiveButtonClickListener {
    public final Function1 callback;

    public PanDetailsPositiveClickListener(Function1 function1) {
        this.callback = function1;
    }

    @Override // com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
    public final void onPositiveButtonClick(Object obj) {
        // The selection arrives untyped as Object and is passed on without a cast, so
        // notifySelected decides how to read it.
        PanDetailsScreenKt.notifySelected(obj, this.callback);
    }
}
