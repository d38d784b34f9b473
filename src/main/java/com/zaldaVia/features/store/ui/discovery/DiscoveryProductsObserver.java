/*
 * Dispatches each observed value, along with the stored Function1, to one of six static handlers
 * spread over the discovery screen classes. The selector passed to the constructor picks the
 * handler and, being final, never changes.
 */
package com.zaldaVia.features.store.ui.discovery;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class DiscoveryProductsObserver implements Observer {
    // Selects which handler receives the observed value
    public final int switching_field;

    public final Function1 function;

    public DiscoveryProductsObserver(Function1 function1, int i) {
        this.switching_field = i;
        this.function = function1;
    }

    @Override
    public final void onChanged(Object value) {
        // The value is passed through uncast, so each handler deals with its own type; selectors 1
        // and 2 share DiscoveryProductScreenState, while 3 and 4 share DiscoveryProductsScreenKt.
        switch (this.switching_field) {
            case 0:
                DiscoveryProductsScreenKt$DiscoveryFragmentContent$7.onDiscoveryContentChanged(value, this.function);
                return;
            case 1:
                DiscoveryProductScreenState.onFirstProductStateChanged(value, this.function);
                return;
            case 2:
                DiscoveryProductScreenState.onSecondProductStateChanged(value, this.function);
                return;
            case 3:
                DiscoveryProductsScreenKt.onFirstDiscoveryEvent(value, this.function);
                return;
            case 4:
                DiscoveryProductsScreenKt.onSecondDiscoveryEvent(value, this.function);
                return;
            // Selector 5 and any value outside 0 to 4 call the third discovery event handler.
            default:
                DiscoveryProductsScreenKt.onThirdDiscoveryEvent(value, this.function);
                return;
        }
    }
}
