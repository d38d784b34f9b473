/*
 * Connects an activity-result callback and a Play services failure listener to static handlers on
 * BaseSmsReceiverFragment, passing the stored fragment along. Activity results go to
 * handleTempSmsResult$lambda$12 when the id is 1 and to handleSmsResult$lambda$5 for any other id.
 * Failures always go to onSmsRetrieverFailure$lambda$6.
 */
package com.zaldaVia.common;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnFailureListener;

public final class SmsReceiverResultCallback implements OnFailureListener, ActivityResultCallback {
    // Selects which fragment callback an activity result is forwarded to.
    public final int lambdaId;
    public final BaseSmsReceiverFragment fragment;

    public SmsReceiverResultCallback(BaseSmsReceiverFragment baseSmsReceiverFragment, int i) {
        this.lambdaId = i;
        this.fragment = baseSmsReceiverFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        int i = this.lambdaId;
        BaseSmsReceiverFragment baseSmsReceiverFragment = this.fragment;
        switch (i) {
            case 1:
                // The result is cast to ActivityResult, so a result of another type throws before
                // the handler runs.
                BaseSmsReceiverFragment.handleTempSmsResult$lambda$12(baseSmsReceiverFragment, (ActivityResult) result);
                return;
            default:
                BaseSmsReceiverFragment.handleSmsResult$lambda$5(baseSmsReceiverFragment, (ActivityResult) result);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception it) {
        // This path ignores lambdaId, so instances built with any id report failures the same way.
        BaseSmsReceiverFragment.onSmsRetrieverFailure$lambda$6(this.fragment, it);
    }
}
