/*
 * Forwards each LiveData value to RaltevoPlusComponentKt.handleCartEvent, along with the callback
 * and context captured at construction.
 */
package com.zaldaVia.features.dhaniplus.ui;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.zaldaVia.features.checkout.event.CartEvent;

import kotlin.jvm.functions.Function1;

public final class CartEventObserver implements Observer
{
    public final Function1 callback;
    public final Context context;

    public CartEventObserver(Context context, Function1 function1) {
        this.callback = function1;
        this.context = context;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The cast assumes the observed source emits only CartEvent values; a value of any other
        // type throws ClassCastException here.
        RaltevoPlusComponentKt.handleCartEvent(this.callback, this.context, (CartEvent) obj);
    }
}
