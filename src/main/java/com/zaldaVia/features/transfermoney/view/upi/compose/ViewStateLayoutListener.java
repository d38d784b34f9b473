/*
 * Relays global layout callbacks from a view tree to one of two static handlers, passing the
 * Compose state and view held since construction; the caller picks the handler with the variant
 * argument.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.compose.runtime.MutableState;

public final class ViewStateLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /** 0: send and request landing screen, otherwise: send money UPI screen. */
    public final int variant;

    public final MutableState state;

    public final View view;

    public ViewStateLayoutListener(MutableState mutableState, View view, int i) {
        this.variant = i;
        this.state = mutableState;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        int i = this.variant;
        View view = this.view;
        MutableState mutableState = this.state;
        // 0 selects the landing-screen handler and every other value selects the UPI-screen
        // handler; this runs on each layout pass, so it can fire many times.
        switch (i) {
            case 0:
                SendAndRequestMoneyLandingScreenKt$SendAndRequestLandingScreen$2.handleGlobalLayout(mutableState, view);
                return;
            default:
                SendMoneyUpiScreenKt$SendMoneyUpiScreen$10$1$1$1.handleGlobalLayout(mutableState, view);
                return;
        }
    }
}
