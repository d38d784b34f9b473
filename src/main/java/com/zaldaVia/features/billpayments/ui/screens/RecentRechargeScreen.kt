/*
 * Shows a scrollable list of recent recharges decoded from a URL-encoded JSON argument, and sends
 * a tap on an entry either to a bill fetch through the view model or straight to a plans or
 * fetch-bill screen. While the screen is composed, onRecentRechargeEvent is registered as an
 * observer of the view model's event stream. The tapped entry is kept in a shared state holder so
 * that the success handler can build its navigation arguments from it. Loading and popup events
 * become dialogs, and error events go to handleError.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.zaldaVia.features.billpayments.RechargeUtils
import com.zaldaVia.features.billpayments.model.FetchBillRequest
import com.zaldaVia.features.billpayments.model.Recharge
import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.features.billpayments.ui.RecentlyPaidItem
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel
import com.zaldaVia.features.services.view.handleError
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import org.koin.androidx.compose.get
import org.koin.androidx.compose.navigation.koinNavViewModel
import org.koin.core.annotation.KoinExperimentalAPI

@OptIn(KoinExperimentalAPI::class)
@Composable
fun ViewAllRecentRechargeScreen(allRecentList: String, rechargeType: String, onBackPressed: () -> Unit) {
    val mViewModel: BillPaymentViewModel = koinNavViewModel()
    // A snapshot state list, so adding to it schedules a recomposition.
    val recentPayList = remember { mutableStateListOf<Recharge>() }
    val appUtils: AppUtils = get()
    val retrofitUtils: RetrofitUtils = get()
    val context = LocalContext.current
    // Holds the entry whose bill fetch is in flight. onRecentRechargeEvent reads it on
    // FetchBillSuccess, so the tap handlers set it before calling fetchBillDetail.
    val recentRechargeItem = remember { mutableStateOf<Recharge?>(null) }

    val observer = Observer<BillPaymentEvent> { event ->
        onRecentRechargeEvent(context, rechargeType, recentRechargeItem, event)
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so registration runs once per owner rather than on every
    // recomposition.
    DisposableEffect(lifecycleOwner) {
        // observeForever ignores lifecycle state, so the removal in onDispose is the only thing
        // that stops events from triggering navigation after the screen leaves composition.
        mViewModel.event.observeForever(observer)
        onDispose {
            mViewModel.event.removeObserver(observer)
        }
    }

    // getContentIfNotHandled yields the error only the first time it is read, so a later
    // recomposition does not handle the same error twice.
    mViewModel.localErrorEvent.observeAsState().value?.getContentIfNotHandled()?.let {
        handleError(it, context, appUtils, retrofitUtils)
    }

    // Runs once per entry into composition. The argument is URL-decoded before Gson parses it as
    // an array of Recharge, and an empty JSON array leaves the list empty.
    LaunchedEffect(key1 = true) {
        recentPayList.addAll(Gson().fromJson(URLDecoder.decode(allRecentList, StandardCharsets.UTF_8.name()), Array<Recharge>::class.java).toList())
    }

    BackHandler { onBackPressed() }

    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.SpaceBetween) {
        BillPaymentToolbar(stringResource(R.string.recently_paid), onBackPressed = onBackPressed)

        LazyColumn(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp)
            .weight(1f)) {

            itemsIndexed(recentPayList) { _, billUser ->
                RecentlyPaidItem(billUser, context, rechargeType, {
                    // Mobile, data card and DTH entries that need no fetch open the plans screen.
                    // Every other type opens the fetch-bill screen with billFetch set to false.
                    if (rechargeType == "MOBILE" || rechargeType == "DATACARD" || rechargeType == "DTH") {
                        // A null isFetch counts as false and takes the direct navigation path.
                        if (billUser.isFetch == true) {
                            recentRechargeItem.value = billUser
                            mViewModel.fetchBillDetail(FetchBillRequest(operatorId = billUser.operatorId, subscriptionDetails = billUser.fieldInfo))
                        } else {
                            // A missing name or account number is passed as an empty string.
                            AppNav.PrepaidPlansAndOperatorScreen.navigate(context, billUser.accountName ?: "", billUser.accountNumber ?: "", rechargeType, billUser)
                        }
                    } else {
                        // Same fetch path as above, so the success handler handles both groups of
                        // recharge types alike.
                        if (billUser.isFetch == true) {
                            recentRechargeItem.value = billUser
                            mViewModel.fetchBillDetail(FetchBillRequest(operatorId = billUser.operatorId, subscriptionDetails = billUser.fieldInfo))
                        } else {
                            (context as DashboardActivity).navigateTo(
                                AppNav.RechargeFetchBillScreen,
                                "key_provider" to URLEncoder.encode(Gson().toJson(ServiceProvider(operatorId = billUser.operatorId, additionalFieldInfo = billUser.fieldInfo, operatorName = billUser.serviceProvider, billFetch = false)), Charsets.UTF_8.name()),
                                "key_recharge_type" to rechargeType,
                                "amount" to (billUser.amount ?: 0.0).toString()
                            )
                        }
                    }
                }, 36.dp)
            }
        }
    }
}

/**
 * Maps each view model event to a UI action and ignores all other events. The casts require the
 * context to be a DashboardActivity; any other context throws ClassCastException. For
 * FetchBillSuccess every argument except the response comes from recentRechargeItem. If that
 * holder is null, the operator fields become null and the amount becomes "0.0". The
 * static_field_info argument carries only the first fieldInfo entry. When that list is null or
 * empty, Gson serialises the value to the text null, which is then URL-encoded like the other JSON
 * arguments.
 */
fun onRecentRechargeEvent(context: Context, rechargeType: String, recentRechargeItem: MutableState<Recharge?>, event: BillPaymentEvent) {
    when (event) {
        is BillPaymentEvent.FetchBillSuccess -> {
            (context as DashboardActivity).navigateTo(
                AppNav.BillPaymentDetailsScreen,
                "response" to URLEncoder.encode(Gson().toJson(event.response), Charsets.UTF_8.name()),
                "key_recharge_type" to rechargeType,
                "key_provider" to URLEncoder.encode(Gson().toJson(ServiceProvider(operatorId = recentRechargeItem.value?.operatorId, additionalFieldInfo = recentRechargeItem.value?.fieldInfo, imageUrl = recentRechargeItem.value?.imageUrl)), Charsets.UTF_8.name()),
                "amount" to (recentRechargeItem.value?.amount ?: 0.0).toString(),
                "key_mobile_number" to recentRechargeItem.value?.accountNumber,
                "name" to RechargeUtils.getContactName(recentRechargeItem.value?.accountNumber, context),
                "static_field_info" to URLEncoder.encode(Gson().toJson(recentRechargeItem.value?.fieldInfo?.getOrNull(0)), Charsets.UTF_8.name())
            )
        }

        is BillPaymentEvent.ShowLoading -> DialogUtils.showProgress(context as Activity, "")

        is BillPaymentEvent.HideLoading -> DialogUtils.dismissProgress()

        is BillPaymentEvent.ShowBottomDialogPopup -> DialogUtils.showBottomPopUp(context as DashboardActivity, event.message)

        else -> {}
    }
}
