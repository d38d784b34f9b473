/*
 * Holds Compose state for a bill payment status screen and fills it from the LiveData events of
 * BillPaymentViewModel. The constructor registers both observers at once, tied to the given
 * lifecycle owner. A successful transaction details event clears the shimmer and publishes the
 * response. Error events are passed on to the shared handleError routine.
 */
package com.zaldaVia.features.billpayments.ui.screens.state

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.billpayments.model.TransactionStatus
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel
import com.zaldaVia.features.services.view.handleError
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils

class BillPaymentStatusScreenState(
    private val context: Context,
    private val appUtils: AppUtils,
    private val billPaymentViewModel: BillPaymentViewModel,
    private val retrofitUtils: RetrofitUtils,
    lifecycleOwner: LifecycleOwner
) {

    var transactionStatus: MutableState<TransactionStatus?> = mutableStateOf(null)
    var showShimmer: MutableState<Boolean> = mutableStateOf(false)

    init {
        initObserver(lifecycleOwner)
    }

    private fun initObserver(it: LifecycleOwner) {
        // Callbacks are delivered only while the lifecycle owner is at least started, and are
        // removed when it is destroyed.
        billPaymentViewModel.event.observe(it) { event -> forwardEvent(event) }
        billPaymentViewModel.errorEvent.observe(it) { errorEvent -> forwardErrorEvent(errorEvent) }
    }


    private fun forwardEvent(event: BillPaymentEvent?) {
        // Any progress dialog is closed for every event, including those the when below ignores,
        // before the event is dispatched.
        DialogUtils.dismissProgress()

        // ShowBottomDialogPopup casts the context to Activity, so a non-Activity context throws
        // ClassCastException here.
        when (event) {
            is BillPaymentEvent.TransactionDetailsSuccess -> {
                showShimmer.value = false
                transactionStatus.value = event.response
            }

            is BillPaymentEvent.HideLoading -> DialogUtils.dismissProgress()

            is BillPaymentEvent.ShowBottomDialogPopup -> DialogUtils.showBottomPopUp(
                context as Activity,
                event.message
            )

            else -> Unit
        }
    }

    private fun forwardErrorEvent(event: ErrorEvent) {
        handleError(event, context, appUtils, retrofitUtils)
    }
}
