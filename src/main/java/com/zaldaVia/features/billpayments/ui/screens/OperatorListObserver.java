/*
 * Bundles the operator list screen's captured states, analytics wrapper, view model, recharge type
 * and context into an androidx.lifecycle Observer. A stream of BillPaymentEvent values can then
 * drive OperatorListScreenKt.handleBillPaymentEvent, which is a static function.
 */
package com.zaldaVia.features.billpayments.ui.screens;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Observer;

import com.zaldaVia.core.analytics.AnalyticsWrapper;
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent;
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel;

/**
 * Forwards every BillPaymentEvent to OperatorListScreenKt.handleBillPaymentEvent with the captured
 * states. It keeps references to the MutableState objects, not their values, so the handler reads
 * current state.
 */
public final class OperatorListObserver implements Observer {
	public final MutableState recentPayList;
	public final MutableState firstEvent;
	public final AnalyticsWrapper analyticsWrapper;
	public final BillPaymentViewModel billPaymentViewModel;
	/**
	 * Fixed at construction, so the same value goes with every event and one observer serves a
	 * single recharge type.
	 */
	public final String rechargeType;
	/**
	 * Held for the observer's whole lifetime, so as long as the observer stays registered this
	 * context remains reachable.
	 */
	public final Context context;
	public final MutableState recentRechargeItem;
	public final MutableState providersResponse;
	public final MutableState displayDetails;
	public final MutableState staticFieldInfo;
	public final MutableState serviceProvidersList;

	/**
	 * Parameter order matches the first eleven arguments of handleBillPaymentEvent, and onChanged
	 * passes the fields straight through in that order. Because the MutableState parameters share
	 * one raw type, swapping two of them here or in the call still compiles but hands the handler
	 * the wrong state.
	 */
	public OperatorListObserver(MutableState recentPayList, MutableState firstEvent, AnalyticsWrapper analyticsWrapper, BillPaymentViewModel billPaymentViewModel, String rechargeType, Context context, MutableState recentRechargeItem, MutableState providersResponse, MutableState displayDetails, MutableState staticFieldInfo, MutableState serviceProvidersList) {
		this.recentPayList = recentPayList;
		this.firstEvent = firstEvent;
		this.analyticsWrapper = analyticsWrapper;
		this.billPaymentViewModel = billPaymentViewModel;
		this.rechargeType = rechargeType;
		this.context = context;
		this.recentRechargeItem = recentRechargeItem;
		this.providersResponse = providersResponse;
		this.displayDetails = displayDetails;
		this.staticFieldInfo = staticFieldInfo;
		this.serviceProvidersList = serviceProvidersList;
	}

	@Override
	public final void onChanged(Object obj) {
		OperatorListScreenKt.handleBillPaymentEvent(this.recentPayList, this.firstEvent, this.analyticsWrapper, this.billPaymentViewModel, this.rechargeType, this.context, this.recentRechargeItem, this.providersResponse, this.displayDetails, this.staticFieldInfo, this.serviceProvidersList, (BillPaymentEvent) obj);
	}
}
