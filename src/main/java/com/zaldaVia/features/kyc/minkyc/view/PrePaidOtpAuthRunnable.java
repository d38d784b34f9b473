package com.zaldaVia.features.kyc.minkyc.view;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.zaldaVia.features.kyc.minkyc.state.PrePaidOTPAuthBottomSheetState;

/**
 * The type target must have depends on the code: a SoftwareKeyboardController for 0 and 1, and a
 * PrePaidOTPAuthBottomSheetState otherwise. A mismatch throws ClassCastException only when run,
 * not when constructed.
 */
public final class PrePaidOtpAuthRunnable implements Runnable
{
    public final Object target;
    // Selects which of the shared actions this instance runs
    public final int switching_field;

    public PrePaidOtpAuthRunnable(Object obj, int i) {
        this.switching_field = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.switching_field;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((SoftwareKeyboardController) obj).hide();
                return;
            case 1:
                ((SoftwareKeyboardController) obj).hide();
                return;
            default:
                ((PrePaidOTPAuthBottomSheetState) obj).getShowLoader().setValue(false);
                return;
        }
    }
}
