/*
 * Dispatches clicks on the send-money OTP bottom sheet to static SendMoneyOtpBottomSheetFragment
 * handlers, the constructor id deciding which runs.
 */
package com.zaldaVia.features.transfermoney.view.upi;

import android.view.View;

public final class SendMoneyOtpBottomSheetFragmentClickListener implements android.view.View.OnClickListener {
    public final int id;
    public final SendMoneyOtpBottomSheetFragment fragment;

    public SendMoneyOtpBottomSheetFragmentClickListener(SendMoneyOtpBottomSheetFragment sendMoneyOtpBottomSheetFragment, int i) {
        this.id = i;
        this.fragment = sendMoneyOtpBottomSheetFragment;
    }

    public final void onClick(View view) {
        // 0 resends the OTP and 1 verifies; any other id runs cancel, so a mistyped id cancels
        // rather than verifying.
        switch (this.id) {
            case 0:
                SendMoneyOtpBottomSheetFragment.resendOtp(this.fragment, view);
                return;
            case 1:
                SendMoneyOtpBottomSheetFragment.onVerifyClick(this.fragment, view);
                return;
            default:
                SendMoneyOtpBottomSheetFragment.onCancelClick(this.fragment, view);
                return;
        }
    }
}
