/*
 * Wraps a Kotlin one-argument function as a LiveData Observer. Each change forwards the new value
 * and the function to one of three static routines, chosen by the action code.
 */
package com.zaldaVia.ui.fragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class ViewModelObserver implements Observer {
    public final int action;
    public final Function1 callback;

    public ViewModelObserver(Function1 callback, int action) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        int action = this.action;
        Function1 callback = this.callback;
        // Codes other than 0 and 1 fall to the default branch, so an unexpected code behaves like
        // code 2 rather than failing.
        switch (action) {
            case 0:
                WebViewViewModelObserverFragment.invokeCallback(value, callback);
                return;
            case 1:
                WebViewViewModelObserverFragment.invokeCallbackOne(value, callback);
                return;
            default:
                WebViewViewModelObserverFragment.invokeCallbackTwo(value, callback);
                return;
        }
    }
}
