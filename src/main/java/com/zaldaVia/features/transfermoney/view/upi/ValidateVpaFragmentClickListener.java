/*
 * Dispatches clicks on the VPA validation screen to static ValidateVpaFragment handlers, the
 * constructor id choosing the scanner, back or continue.
 */
package com.zaldaVia.features.transfermoney.view.upi;

import android.view.View;

public final class ValidateVpaFragmentClickListener implements android.view.View.OnClickListener {
    public final int id;
    public final ValidateVpaFragment fragment;

    public ValidateVpaFragmentClickListener(ValidateVpaFragment validateVpaFragment, int i) {
        this.id = i;
        this.fragment = validateVpaFragment;
    }

    public final void onClick(View view) {
        // 0 opens the scanner and 1 goes back; every other id continues.
        switch (this.id) {
            case 0:
                ValidateVpaFragment.openUpiScanner(this.fragment, view);
                return;
            case 1:
                ValidateVpaFragment.onBackClicked(this.fragment, view);
                return;
            default:
                ValidateVpaFragment.onContinueClicked(this.fragment, view);
                return;
        }
    }
}
