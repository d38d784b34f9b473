/*
 * Routes clicks on the UPI OTP verification screen to one of four static UpiVerifyOTPFragment
 * handlers, selected by the id stored when the listener is made.
 */
package com.zaldaVia.features.transfermoney.view.upi;

import android.view.View;

public final class UpiVerifyOTPFragmentClickListener implements android.view.View.OnClickListener {
    public final int id;
    public final UpiVerifyOTPFragment fragment;

    public UpiVerifyOTPFragmentClickListener(UpiVerifyOTPFragment upiVerifyOTPFragment, int i) {
        this.id = i;
        this.fragment = upiVerifyOTPFragment;
    }

    public final void onClick(View view) {
        // 0 verifies, 1 resends and 2 goes back; 3 and any other id open help, so an unknown id
        // never triggers verification.
        switch (this.id) {
            case 0:
                UpiVerifyOTPFragment.onVerifyClick(this.fragment, view);
                return;
            case 1:
                UpiVerifyOTPFragment.onResendClick(this.fragment, view);
                return;
            case 2:
                UpiVerifyOTPFragment.onBackClick(this.fragment, view);
                return;
            default:
                UpiVerifyOTPFragment.onHelpClick(this.fragment, view);
                return;
        }
    }
}
