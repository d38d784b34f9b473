/*
 * Relays LiveData values into observers held by a PrePaidOTPAuthBottomSheetState, chosen by the
 * int code fixed at construction. Code 0 casts the value to KycEvent and sends it to the state's
 * event observer. Any other code casts it to ErrorEvent and sends it to the state's error
 * observer.
 */
package com.zaldaVia.features.kyc.minkyc.state;

import androidx.lifecycle.Observer;

import com.zaldaVia.core.event.ErrorEvent;
import com.zaldaVia.features.kyc.KycEvent;

public final class PrePaidOtpAuthObserver implements Observer
{
    public final PrePaidOTPAuthBottomSheetState state;
    // Selects which of the shared handlers this instance forwards to
    public final int switching_field;

    public PrePaidOtpAuthObserver(PrePaidOTPAuthBottomSheetState prePaidOTPAuthBottomSheetState, int i) {
        this.switching_field = i;
        this.state = prePaidOTPAuthBottomSheetState;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.switching_field) {
            case 0:
                // The getter is read on each change rather than stored in a field here.
                this.state.getEventObserver().onChanged((KycEvent) value);
                return;
            default:
                this.state.getErrorEvent().onChanged((ErrorEvent) value);
                return;
        }
    }
}
