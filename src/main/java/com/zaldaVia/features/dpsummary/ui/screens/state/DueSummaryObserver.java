/*
 * Routes LiveData values into a DueSummaryState through one of two static handlers, picked by the
 * int code set at construction. Code 0 treats the value as a DPDueSummaryEvent; every other code
 * treats it as an ErrorEvent.
 */
package com.zaldaVia.features.dpsummary.ui.screens.state;

import androidx.lifecycle.Observer;

import com.zaldaVia.core.event.ErrorEvent;
import com.zaldaVia.features.dpsummary.viewmodel.DPDueSummaryEvent;

public final class DueSummaryObserver implements Observer
{
    public final DueSummaryState state;
    // Selects which of the shared handlers this instance forwards to
    public final int switching_field;

    public DueSummaryObserver(DueSummaryState dueSummaryState, int i) {
        this.switching_field = i;
        this.state = dueSummaryState;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // Each cast must match what the observed source emits, or ClassCastException is thrown
        // before the state is touched.
        switch (this.switching_field) {
            case 0:
                DueSummaryState.handleDueSummaryEvent(this.state, (DPDueSummaryEvent) value);
                return;
            default:
                DueSummaryState.handleErrorEvent(this.state, (ErrorEvent) value);
                return;
        }
    }
}
