/*
 * Connects the bill payment view model's events to the dashboard activity's UI for as long as
 * lifecycleOwner allows. A fetch success leads to the bill payment details screen, with arguments
 * built from the response and from billStripItem, which the caller must set before requesting the
 * fetch. Loading events show or hide a progress dialog, and bottom popup events show their
 * message. Events of any other type are ignored.
 */
package com.zaldaVia.features.services.view

import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.billpayments.RechargeUtils
import com.zaldaVia.features.billpayments.model.Recharge
import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.utils.DialogUtils

/**
 * Each call registers a new observer, so calling it twice for the same owner makes every event run
 * twice, for example navigating twice.
 */
fun BillPaymentViewModel.observeBillPaymentEvents(
    lifecycleOwner: LifecycleOwner,
    context: DashboardActivity,
    billStripItem: MutableState<Recharge?>
) {
    // Observing with lifecycleOwner stops delivery while it is inactive and removes the observer
    // when it is destroyed.
    this.event
        .observe(
            lifecycleOwner,
            Observer(
                { billEvent ->
                    when (billEvent) {
                        is BillPaymentEvent.FetchBillSuccess -> {
                            // JSON payloads go through encodedPair with UTF-8, while plain
                            // values are passed as they are. If billStripItem is null, mode,
                            // provider fields and account number are null, and amount becomes
                            // "0.0". If fieldInfo is null or empty, getOrNull(0) gives null, so
                            // static_field_info is the JSON text "null".
                            context.navigateTo(
                                AppNav.BillPaymentDetailsScreen,
                                ComposeUtils.encodedPair(
                                    Charsets.UTF_8, Gson().toJson(
                                        billEvent.response
                                    ), "response"
                                ),
                                "key_recharge_type" to billStripItem.value?.mode,
                                ComposeUtils.encodedPair(
                                    Charsets.UTF_8,
                                    Gson().toJson(
                                        ServiceProvider(
                                            operatorId = billStripItem.value?.operatorId,
                                            imageUrl = billStripItem.value?.imageUrl,
                                            additionalFieldInfo = billStripItem.value?.fieldInfo,
                                        )
                                    ),
                                    "key_provider"
                                ),
                                "amount" to (billStripItem.value?.amount ?: 0.0).toString(),
                                "key_mobile_number" to billStripItem.value?.accountNumber,
                                "name" to RechargeUtils.getContactName(
                                    billStripItem.value?.accountNumber,
                                    context
                                ),
                                ComposeUtils.encodedPair(
                                    Charsets.UTF_8,
                                    Gson().toJson(billStripItem.value?.fieldInfo?.getOrNull(0)),
                                    "static_field_info"
                                )
                            )
                        }
                        is BillPaymentEvent.ShowLoading -> {
                            // The activity hosts the dialog, and an empty message is passed.
                            DialogUtils.showProgress(context, "")
                        }
                        is BillPaymentEvent.HideLoading -> {
                            // Pairs with ShowLoading above; the dismiss call takes no context.
                            DialogUtils.dismissProgress()
                        }
                        is BillPaymentEvent.ShowBottomDialogPopup -> {
                            // The popup text is the event's message as it is.
                            DialogUtils.showBottomPopUp(context, billEvent.message)
                        }
                        else -> {}
                    }
                }
            )
        )
}
