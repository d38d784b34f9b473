/*
 * Serves many screen states across card, KYC and credit-line features with one Observer class. The
 * index chosen at construction selects a static helper on the owning screen's state class, and the
 * observed value and the stored callback are passed on to it uncast. Most screens own a pair of
 * indices, one for their event stream and one for their error stream.
 */
package com.zaldaVia.features.card.mycard.state;

import androidx.lifecycle.Observer;

import com.zaldaVia.features.dhaniplus.ui.state.BankDetailsState;
import com.zaldaVia.features.dhaniplus.ui.state.DPAddressFormState;
import com.zaldaVia.features.dhaniplus.ui.state.DPLandingState;
import com.zaldaVia.features.dhaniplus.ui.state.PanDetailsState;
import com.zaldaVia.features.dhaniplus.ui.state.RequiredDocumentState;
import com.zaldaVia.features.dhaniplus.ui.state.SelfieDetailsState;
import com.zaldaVia.features.dpsummary.ui.screens.state.CreditLineSummaryState;
import com.zaldaVia.features.kyc.KycLandingScreenState;
import com.zaldaVia.features.kyc.basicdetails.state.BasicDetailsScreenState;
import com.zaldaVia.features.kyc.basicdetails.state.PanDetailsScreenState;
import com.zaldaVia.features.kyc.minkyc.state.PrePaidWalletKycState;
import com.zaldaVia.features.kyc.personaldetails.state.CaptureSelfieCameraState;
import com.zaldaVia.features.kyc.personaldetails.state.PersonalDetailsState;
import com.zaldaVia.features.kyc.videokyc.view.state.VideoKycProgressState;
import com.zaldaVia.features.kyc.videokyc.view.state.VideoKycScreenState;

import kotlin.jvm.functions.Function1;

// Routes observed values to the callback handler picked by caseIndex.
public final class MyCardStateObserver implements Observer {
    /**
     * Branches exist for 0 through 28, and the default takes every other value.
     */
    public final int caseIndex;
    /**
     * Passed unchanged to whichever helper the index selects; this class never invokes it
     * directly.
     */
    public final Function1 callback;

    public MyCardStateObserver(Function1 function1, int i) {
        this.caseIndex = i;
        this.callback = function1;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.caseIndex;
        Function1 function1 = this.callback;
        // Indices are fixed numbers written at each construction site, so renumbering a branch
        // reroutes every instance built with the old number.
        switch (i) {
            case 0:
                // Index 0 is the only one for ActionOnCardScreenState, which gets just its error
                // stream here.
                ActionOnCardScreenState.forwardErrorEvent(obj, function1);
                return;
            case 1:
                MyCardLandingScreenState.forwardCardEvent(obj, function1);
                return;
            case 2:
                MyCardLandingScreenState.forwardErrorEvent(obj, function1);
                return;
            case 3:
                BankDetailsState.dispatchRaltevoPlusEvent(obj, function1);
                return;
            case 4:
                BankDetailsState.dispatchErrorEvent(obj, function1);
                return;
            case 5:
                // DPAddressFormState has only this one index, with no separate error index.
                DPAddressFormState.dispatchEvent(obj, function1);
                return;
            case 6:
                DPLandingState.dispatchEvent(obj, function1);
                return;
            case 7:
                DPLandingState.dispatchErrorEvent(obj, function1);
                return;
            case 8:
                PanDetailsState.dispatchEvent(obj, function1);
                return;
            case 9:
                PanDetailsState.dispatchErrorEvent(obj, function1);
                return;
            case 10:
                RequiredDocumentState.invokeEventObserver(obj, function1);
                return;
            case 11:
                RequiredDocumentState.invokeErrorObserver(obj, function1);
                return;
            case 12:
                SelfieDetailsState.dispatchEvent(obj, function1);
                return;
            case 13:
                SelfieDetailsState.dispatchErrorEvent(obj, function1);
                return;
            case 14:
                // CreditLineSummaryState likewise has a single index.
                CreditLineSummaryState.forwardToObserver(obj, function1);
                return;
            case 15:
                KycLandingScreenState.dispatchKycEvent(obj, function1);
                return;
            case 16:
                KycLandingScreenState.dispatchErrorEvent(obj, function1);
                return;
            case 17:
                BasicDetailsScreenState.invokeKycObserverCallback(obj, function1);
                return;
            case 18:
                BasicDetailsScreenState.invokeObserverCallback(obj, function1);
                return;
            case 19:
                PanDetailsScreenState.forwardEvent(obj, function1);
                return;
            case 20:
                PanDetailsScreenState.forwardError(obj, function1);
                return;
            case 21:
                PrePaidWalletKycState.dispatchKycEvent(obj, function1);
                return;
            case 22:
                PrePaidWalletKycState.dispatchErrorEvent(obj, function1);
                return;
            case 23:
                CaptureSelfieCameraState.observeKycEvent(obj, function1);
                return;
            case 24:
                CaptureSelfieCameraState.observeErrorEvent(obj, function1);
                return;
            case 25:
                PersonalDetailsState.invokeObserverOne(obj, function1);
                return;
            case 26:
                PersonalDetailsState.invokeObserverTwo(obj, function1);
                return;
            case 27:
                // For VideoKycProgressState the error index 27 comes before the event index 28,
                // the reverse of the other pairs, so construction sites must not assume
                // event-then-error order.
                VideoKycProgressState.dispatchErrorEvent(obj, function1);
                return;
            case 28:
                VideoKycProgressState.dispatchKycEvent(obj, function1);
                return;
            default:
                // Any index not matched above ends here, so a mistyped index routes values to
                // VideoKycScreenState instead of raising an error.
                VideoKycScreenState.dispatchKycEvent(obj, function1);
                return;
        }
    }
}
