/*
 * Adapts a LiveData Observer onto static LauncherActivity handlers: each change hands the observed
 * value and the stored Function1 callback to the handler chosen by classId, so one class serves
 * two observer registrations.
 */
package com.zaldaVia.features.launcher.view;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class LauncherObserver implements Observer {
    public final int classId;
    public final Function1 callback;

    public LauncherObserver(Function1 function1, int i) {
        this.classId = i;
        this.callback = function1;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int i = this.classId;
        Function1 function1 = this.callback;
        switch (i) {
            case 0:
                LauncherActivity.setupInitializationObserverLambda20(value, function1);
                return;
            // Any classId except 0 routes here.
            default:
                LauncherActivity.setupLauncherViewModelObserverLambda18(value, function1);
                return;
        }
    }
}
