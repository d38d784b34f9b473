/*
 * Forwards clicks on the UPI MPIN validation screen to static UpiValidateMPINFragment handlers,
 * the id given at construction picking submit, show or hide, or help.
 */
package com.zaldaVia.features.transfermoney.view.upi;

import android.view.View;

public final class UpiValidateMPINFragmentClickListener implements android.view.View.OnClickListener {
    public final int id;
    public final UpiValidateMPINFragment fragment;

    public UpiValidateMPINFragmentClickListener(UpiValidateMPINFragment upiValidateMPINFragment, int i) {
        this.id = i;
        this.fragment = upiValidateMPINFragment;
    }

    public final void onClick(View view) {
        // 0 submits and 1 toggles visibility; 2 and any other value open help.
        switch (this.id) {
            case 0:
                UpiValidateMPINFragment.onSubmitClick(this.fragment, view);
                return;
            case 1:
                UpiValidateMPINFragment.onShowHideClick(this.fragment, view);
                return;
            default:
                UpiValidateMPINFragment.onHelpClick(this.fragment, view);
                return;
        }
    }
}
