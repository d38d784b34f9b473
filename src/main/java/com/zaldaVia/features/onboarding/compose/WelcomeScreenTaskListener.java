/*
 * Receives the outcome of a Play services Task and forwards it to static handlers on
 * WelcomeScreenKt$WelcomeScreen$2, with one stored value shared between both callbacks.
 */
package com.zaldaVia.features.onboarding.compose;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.Serializable;

import kotlin.jvm.functions.Function1;

public final class WelcomeScreenTaskListener implements OnSuccessListener, OnFailureListener {
    /**
     * Must be a String for an instance that gets failure callbacks and a Function1 for one that
     * gets success callbacks; the cast below throws ClassCastException on the other type.
     */
    public final Object value;

    public WelcomeScreenTaskListener(Serializable serializable) {
        this.value = serializable;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception e) {
        WelcomeScreenKt$WelcomeScreen$2.launchPhoneNumberHintLambda4((String) this.value, e);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        WelcomeScreenKt$WelcomeScreen$2.launchPhoneNumberHintLambda2(result, (Function1) this.value);
    }
}
