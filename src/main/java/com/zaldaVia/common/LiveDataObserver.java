/*
 * Routes LiveData changes to one of many static handler methods across the app. Each instance
 * stores a Function1 and an int id; onChanged uses the id to pick which helper receives the new
 * value together with that function. Ids 0 to 28 each have a fixed helper. Any other id, including
 * 29 and negatives, goes to KycCongratulationScreenKt.onObservedValue. Both fields are final, so
 * an instance forwards to the same helper for its whole life.
 */
package com.zaldaVia.common;

import androidx.lifecycle.Observer;

import com.zaldaVia.core.extesions.ActivityExtensionsKt;
import com.zaldaVia.core.extesions.FragmentExtensionsKt;
import com.zaldaVia.core.extesions.ObserverKt;
import com.zaldaVia.core.livedata.SingleLiveData;
import com.zaldaVia.features.addmoney.dialog.NetBankingBottomSheetDialogFragment;
import com.zaldaVia.features.addmoney.view.AddMoneyScreenState;
import com.zaldaVia.features.addmoney.view.BottomAddCardsFragment;
import com.zaldaVia.features.billpayments.ui.screens.PrepaidPlansAndOperatorScreenKt;
import com.zaldaVia.features.billpayments.ui.screens.state.BillPaymentDetailState;
import com.zaldaVia.features.billpayments.ui.screens.state.BillPaymentStatusScreenState;
import com.zaldaVia.features.billpayments.ui.screens.state.RechargeFetchBillState;
import com.zaldaVia.features.card.activateCorporateCard.state.CorporateCardBenefitScreenState;
import com.zaldaVia.features.card.activatephysical.state.ChangeCardAddressState;
import com.zaldaVia.features.card.activatephysical.state.DeliveryCardAddressInfoState;
import com.zaldaVia.features.card.activatephysical.state.StandardCardBenefitScreenState;
import com.zaldaVia.features.card.activatephysical.view.EditAddressFragment;
import com.zaldaVia.features.card.activatephysical.view.KycCongratulationScreenKt;
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFEvent;

import kotlin.jvm.functions.Function1;

/**
 * Implements the raw Observer type, so the value arrives as Object and most helpers receive it
 * uncast.
 */
public final class LiveDataObserver implements Observer {
    // Selects which observer body the changed value is forwarded to.
    public final int lambdaId;
    /**
     * Passed unchanged to whichever helper the id selects. Only that helper decides what to do
     * with it.
     */
    public final Function1 function;

    /**
     * The arguments come in the order function, then id, while the fields are declared id first;
     * callers must not swap them.
     */
    public LiveDataObserver(Function1 function1, int i) {
        this.lambdaId = i;
        this.function = function1;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int i = this.lambdaId;
        Function1 function1 = this.function;
        // For example, id 7 calls SingleLiveData.observe$lambda$0(value, function), and id 3 goes
        // to ActivityExtensionsKt.
        switch (i) {
            case 0:
                BaseSmsReceiverFragment.oneTimeObserveLiveData$lambda$13$lambda$11(value, function1);
                return;
            case 1:
                BaseViewModel.setupStateChangeObservers$lambda$10(value, function1);
                return;
            case 2:
                BaseViewModel.setupStateChangeObservers$lambda$11(value, function1);
                return;
            case 3:
                ActivityExtensionsKt.oneTimeObserveLiveData$lambda$2(value, function1);
                return;
            case 4:
                FragmentExtensionsKt.oneTimeObserveLiveData$lambda$3(value, function1);
                return;
            case 5:
                FragmentExtensionsKt.oneTimeObserveLiveData$lambda$5(value, function1);
                return;
            case 6:
                ObserverKt.observeOnce$lambda$1(value, function1);
                return;
            case 7:
                SingleLiveData.observe$lambda$0(value, function1);
                return;
            case 8:
                NetBankingBottomSheetDialogFragment.onObservedValue(value, function1);
                return;
            case 9:
                AddMoneyScreenState.processBankListResponse$lambda$23$lambda$22(value, function1);
                return;
            case 10:
                AddMoneyScreenState.setupWalletEventListener$lambda$19$lambda$18(value, function1);
                return;
            case 11:
                AddMoneyScreenState.setupWalletEventListener$lambda$20$lambda$19(value, function1);
                return;
            case 12:
                AddMoneyScreenState.setupAddMoneyOptionEventListener$lambda$27$lambda$26(value, function1);
                return;
            case 13:
                BottomAddCardsFragment.oneTimeObserveLiveData$lambda$96(value, function1);
                return;
            case 14:
                // Only this case casts the value, to WalletDOFEvent, and passes the function
                // first. A value of any other type throws ClassCastException before the helper
                // runs.
                PrepaidPlansAndOperatorScreenKt.setupWalletEventListener$lambda$34(function1, (WalletDOFEvent) value);
                return;
            case 15:
                // Ids 15 to 18 all go to BillPaymentDetailState, each to a different method, so
                // renumbering them changes which method runs.
                BillPaymentDetailState.relayObservedValue(value, function1);
                return;
            case 16:
                BillPaymentDetailState.forwardObservedValue(value, function1);
                return;
            case 17:
                BillPaymentDetailState.deliverObservedValue(value, function1);
                return;
            case 18:
                BillPaymentDetailState.dispatchObservedValue(value, function1);
                return;
            case 19:
                // Ids 19 and 20 both target BillPaymentStatusScreenState, differing only in the
                // helper called.
                BillPaymentStatusScreenState.processResponseEvent$lambda$9$lambda$8(value, function1);
                return;
            case 20:
                BillPaymentStatusScreenState.processResponseEvent$lambda$9$lambda$9(value, function1);
                return;
            case 21:
                RechargeFetchBillState.observeSubUiActionEvents$lambda$10$lambda$9(value, function1);
                return;
            case 22:
                CorporateCardBenefitScreenState.processResponseEvent$lambda$4$lambda$2(value, function1);
                return;
            case 23:
                CorporateCardBenefitScreenState.processResponseEvent$lambda$4$lambda$3(value, function1);
                return;
            case 24:
                ChangeCardAddressState.processResponseEvent$lambda$5$lambda$3(value, function1);
                return;
            case 25:
                ChangeCardAddressState.processResponseEvent$lambda$5$lambda$4(value, function1);
                return;
            case 26:
                DeliveryCardAddressInfoState.processDgEvent$lambda$5$lambda$3(value, function1);
                return;
            case 27:
                StandardCardBenefitScreenState.processResponseEvent$lambda$3(value, function1);
                return;
            case 28:
                EditAddressFragment.processResponseEvent$lambda$11$lambda$10(value, function1);
                return;
            // Default catches every id not listed above. A newly added helper needs its own case
            // before this line, or its id would reach the KYC handler instead.
            default:
                KycCongratulationScreenKt.onObservedValue(value, function1);
                return;
        }
    }
}
