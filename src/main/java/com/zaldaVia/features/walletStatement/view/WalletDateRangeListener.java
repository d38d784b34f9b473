/*
 * Passes the date picker's positive-button selection, untyped, to a static handler together with
 * the stored callback, which decides what to do with it.
 */
package com.zaldaVia.features.walletStatement.view;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import kotlin.jvm.functions.Function1;

public final class WalletDateRangeListener implements MaterialPickerOnPositiveButtonClickListener {

    public final Function1 callback;

    public WalletDateRangeListener(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final void onPositiveButtonClick(Object obj) {
        GeneralWalletScreenBottomSheetKt.handlePositiveButtonClick(obj, this.callback);
    }
}
