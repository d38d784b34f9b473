/*
 * Runs an action whose int code, set at construction, decides both how the untyped target is read
 * and what is done to it. Codes 0 and 1 hide a software keyboard; any other code turns off the
 * bottom sheet state's loader.
 */
package com.zaldaVia.features.kyc.minkyc.view;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.zaldaVia.features.kyc.minkyc.state.PrePaidOTPAuthBottomSheetState;

public final class PrePaidOtpAuthRunnable implements Runnable
{
    public final Object target;
    // Selects which of the shared actions this instance runs
    public final int switching_field;

    public PrePaidOtpAuthRunnable(Object target, int i) {
        this.switching_field = i;
        // The caller must pair the code with a matching target, or the cast in run throws. A
        // SoftwareKeyboardController goes with code 0 or 1, and a PrePaidOTPAuthBottomSheetState
        // with any other code.
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.switching_field) {
            case 0:
                ((SoftwareKeyboardController) this.target).hide();
                return;
            case 1:
                ((SoftwareKeyboardController) this.target).hide();
                return;
            default:
                ((PrePaidOTPAuthBottomSheetState) this.target).getShowLoader().setValue(false);
                return;
        }
    }
}
