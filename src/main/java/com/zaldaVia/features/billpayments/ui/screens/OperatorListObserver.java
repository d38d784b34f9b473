package com.zaldaVia.features.billpayments.ui.screens;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Observer;

import com.zaldaVia.core.analytics.AnalyticsWrapper;
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent;
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel;

/**
 * Forwards every BillPaymentEvent to OperatorListScreenKt.a with the captured states. It keeps
 * references to the MutableState objects, not their values, so the handler reads current state.
 */
public final class OperatorListObserver implements Observer {
	public final MutableState firstState;
	public final MutableState secondState;
	public final AnalyticsWrapper analyticsWrapper;
	public final BillPaymentViewModel billPaymentViewModel;
	public final String text;
	public final Context context;
	public final MutableState thirdState;
	public final MutableState fourthState;
	public final MutableState fifthState;
	public final MutableState sixthState;
	public final MutableState seventhState;

	/**
	 * Arguments go on in exactly this order. The seven MutableState parameters share one type, so
	 * swapping any two compiles but mixes up screen state.
	 */
	public OperatorListObserver(MutableState firstState, MutableState secondState, AnalyticsWrapper analyticsWrapper, BillPaymentViewModel billPaymentViewModel, String text, Context context, MutableState thirdState, MutableState fourthState, MutableState fifthState, MutableState sixthState, MutableState seventhState) {
		this.firstState = firstState;
		this.secondState = secondState;
		this.analyticsWrapper = analyticsWrapper;
		this.billPaymentViewModel = billPaymentViewModel;
		this.text = text;
		this.context = context;
		this.thirdState = thirdState;
		this.fourthState = fourthState;
		this.fifthState = fifthState;
		this.sixthState = sixthState;
		this.seventhState = seventhState;
	}

	@Override
	public final void onChanged(Object obj) {
		// Any value that is not a BillPaymentEvent throws ClassCastException here.
		OperatorListScreenKt.handleBillPaymentEvent(this.firstState, this.secondState, this.analyticsWrapper, this.billPaymentViewModel, this.text, this.context, this.thirdState, this.fourthState, this.fifthState, this.sixthState, this.seventhState, (BillPaymentEvent) obj);
	}
}
