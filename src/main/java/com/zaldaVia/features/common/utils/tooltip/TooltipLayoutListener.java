/*
 * Reuses one global-layout listener for three callbacks. The int code fixed at construction picks
 * which static handler receives the stored target on each layout pass. Codes 0 and 1 cast the
 * target to Tooltip and run its anchor or popup handler. Any other code casts it to
 * SendMoneyOtpBottomSheetFragment and adjusts its cancel margin.
 */
package com.zaldaVia.features.common.utils.tooltip;

import android.view.ViewTreeObserver;

import com.zaldaVia.features.transfermoney.view.upi.SendMoneyOtpBottomSheetFragment;

public final class TooltipLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    // Selects which of the shared layout callbacks this instance runs
    public final int switching_field;
    /**
     * The target's real type must match the code, or the cast in onGlobalLayout throws
     * ClassCastException.
     */
    public final Object target;

    public TooltipLayoutListener(Object target, int i) {
        this.switching_field = i;
        this.target = target;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int i = this.switching_field;
        Object target = this.target;
        switch (i) {
            case 0:
                Tooltip.onAnchorLayout((Tooltip) target);
                return;
            case 1:
                Tooltip.onPopupLayout((Tooltip) target);
                return;
            default:
                SendMoneyOtpBottomSheetFragment.adjustCancelMargin((SendMoneyOtpBottomSheetFragment) target);
                return;
        }
    }
}
