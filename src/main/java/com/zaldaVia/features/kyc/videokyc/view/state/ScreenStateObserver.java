package com.zaldaVia.features.kyc.videokyc.view.state;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * One Observer class shared by many screens: each value goes to the callback given at
 * construction. The int is kept as the screens' constructor calls pass it; every code forwards
 * the same way, as each screen's forwarder only invoked its callback with the value.
 */
public final class ScreenStateObserver implements Observer
{
    public final Function1 callback;

    // Selects which screen's forwarder this instance stood for
    public final int switching_field;

    public ScreenStateObserver(Function1 callback, int i) {
        this.switching_field = i;
        this.callback = callback;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        this.callback.invoke(value);
    }
}
