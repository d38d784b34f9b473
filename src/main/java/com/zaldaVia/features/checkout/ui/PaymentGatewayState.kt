/*
 * Runs the stage of checkout after the Razorpay callback. It watches the payment view model's
 * events and then polls the gateway, retries, or reports success, pending or failure through the
 * constructor lambdas. Observation starts at construction, so the view model and lifecycle owner
 * must be ready by then. Each Razorpay callback result resets the retry budget (pgCount,
 * pgInterval). Each polling result then either ends the flow or schedules another poll on the main
 * looper until the budget runs out. addMoneyResponse must be set before polling because it
 * supplies the transaction code and order id.
 */
package com.zaldaVia.features.checkout.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zaldaVia.core.analytics.AnalyticsWrapper
import com.zaldaVia.features.addmoney.model.AddMoneyResponse
import com.zaldaVia.features.addmoney.model.RazorPayCallBackRequest
import com.zaldaVia.features.addmoney.model.RazorPayCallBackResponse
import com.zaldaVia.features.checkout.api.response.StorePgPollingResponse
import com.zaldaVia.features.payment.event.EPharmacyPaymentEvent
import com.zaldaVia.features.payment.viewmodel.EPPaymentViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.utils.handleStoreApiError
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.razorpay.Razorpay

class PaymentGatewayState(
    val context: Context,
    val appUtils: AppUtils,
    private val appPreferences: AppPreferences,
    private val retrofitUtils: RetrofitUtils,
    private val paymentViewModel: EPPaymentViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val onPaymentSuccess: (response: StorePgPollingResponse) -> Unit,
    private val onPaymentPending: (response: StorePgPollingResponse) -> Unit,
    private val onPaymentFailed: () -> Unit,
    private val analyticWrapper: AnalyticsWrapper,
) : Observer<EPharmacyPaymentEvent?> {

    var amount: Long = 0
    /**
     * Remaining polling retries, overwritten by the callback's retryCount; the interval below is
     * in seconds.
     */
    var pgCount = 6
    var pgInterval = 5
    /**
     * Refreshed from addMoneyResponse's txnCode on every non-null polling response.
     */
    var txnNum = ""
    lateinit var razorpay: Razorpay

    var webview = mutableStateOf(true)
    var progressBarState = mutableStateOf(false)
    var initPaymentUI = mutableStateOf(false)


    /**
     * While this is null, polls send an empty transaction code and logPaymentEvent records
     * nothing.
     */
    var addMoneyResponse = mutableStateOf<AddMoneyResponse?>(null)

    init {
        initObservers()
    }

    // Retries polling after pgInterval seconds until pgCount runs out, then reports pending
    private fun callPgPolling(response: StorePgPollingResponse) {
        // With pgCount 2, two more polls are scheduled and the third non-success response reports
        // pending.
        if (pgCount > 0) {
            pgCount -= 1
            // Delay is pgInterval * 1000 ms, so 5 gives 5000 ms; the transaction code is read when
            // the delayed block runs, not when it is scheduled.
            Handler(Looper.getMainLooper()).postDelayed(
                { pgPolling(addMoneyResponse.value?.txnCode ?: "") }, pgInterval * 1000L
            )
        } else {
            onPaymentPendingCallBack(response)
        }
    }

    private fun initObservers() {
        paymentViewModel.event.observe(lifecycleOwner, this)
        paymentViewModel.errorEvent.observe(
            lifecycleOwner,
            Observer {
                handleStoreApiError(
                    it,
                    context,
                    appUtils,
                    appPreferences,
                    retrofitUtils
                )
            }
        )
    }

    private fun onPaymentFailedCallBack() {
        // Only failure sets call_cart_api to true; the pending and success paths set it to false.
        appPreferences.putBooleanInOtherPreference(
            "call_cart_api", true,
        )
        onPaymentFailed.invoke()
    }

    private fun onPaymentPendingCallBack(response: StorePgPollingResponse) {
        appPreferences.putBooleanInOtherPreference(
            "call_cart_api", false,
        )
        onPaymentPending.invoke(response)
    }

    private fun onPaymentSuccessCallBack(response: StorePgPollingResponse) {
        appPreferences.putBooleanInOtherPreference(
            "call_cart_api", false,
        )
        onPaymentSuccess.invoke(response)
    }

    private fun onRazorpayCallbackReceived(response: RazorPayCallBackResponse) {
        // A missing retryCount or retryDuration becomes 0. That makes the first non-success
        // polling response report pending at once, and makes each retry run with no delay.
        pgCount = response.retryCount ?: 0
        pgInterval = response.retryDuration ?: 0
        logPaymentEvent(
            eventName = "pg_payment_callback",
            status = response.status.orEmpty(),
            merchantResponse = "",
            paymentId = "",
        )
        // Matching ignores case, so "SUCCESS" and "Pending" both start polling; a null status
        // becomes empty and fails.
        when (response.status.orEmpty().lowercase()) {
            "success", "pending" -> {
                pgPolling(addMoneyResponse.value?.txnCode ?: "")
            }

            else -> {
                onPaymentFailedCallBack()
            }
        }
    }

    private fun onStorePgPollingResponse(response: StorePgPollingResponse?) {
        if (response != null) {
            txnNum = addMoneyResponse.value?.txnCode.orEmpty()
            logPaymentEvent(
                eventName = "polling_payment_status",
                status = response.placeOrderData?.paymentStatus.orEmpty(),
                merchantResponse = "",
                paymentId = "",
            )
            // A "failed" status is retried like "pending", and once the budget is spent it ends in
            // the pending callback. Only an unknown status or a null response fails at once.
            when (response.placeOrderData?.paymentStatus.orEmpty().lowercase()) {
                "success" -> {
                    onPaymentSuccessCallBack(response)
                }

                "failed", "pending" -> {
                    callPgPolling(response)
                }

                else -> {
                    onPaymentFailedCallBack()
                }
            }
        } else {
            onPaymentFailedCallBack()
        }
    }

    fun logPaymentEvent(eventName: String, status: String, merchantResponse: String, paymentId: String) {
        // Nothing is tracked until addMoneyResponse is set.
        addMoneyResponse.value?.let { data ->
            val eventProperties = HashMap<String, Any>()
            eventProperties["provider"] = data.provider.orEmpty()
            // Provider match ignores case; a missing amount is logged as an empty string rather
            // than left out.
            if (data.provider.orEmpty().equals("razorpay", true)) {
                eventProperties["order_id"] = data.rpPayload?.orderId.orEmpty()
                eventProperties["amount"] = data.rpPayload?.amount ?: ""
                eventProperties["payment_method"] = data.rpPayload?.method.orEmpty()
            }
            eventProperties["launch_from"] = "PaymentCheckout"
            // Empty optional arguments are left out of the event properties instead of being sent
            // as blanks.
            if (status.isNotEmpty()) {
                eventProperties["status"] = status
            }
            if (paymentId.isNotEmpty()) {
                eventProperties["rp_payment_id"] = paymentId
            }
            if (merchantResponse.isNotEmpty()) {
                eventProperties["merchant_response"] = merchantResponse
            }
            analyticWrapper.trackEvent(eventName, eventProperties)
        }
    }

    fun pgPolling(txnNum: String) {
        // A null or empty orderId shows a popup instead of polling. The cast needs context to be a
        // DashboardActivity, or it throws ClassCastException.
        if (addMoneyResponse.value?.orderId?.isNotEmpty() == true) {
            paymentViewModel.pgPolling(txnNum, addMoneyResponse.value?.orderId.orEmpty())
        } else {
            DialogUtils.showBottomPopUp(context as DashboardActivity, context.getString(R.string.order_id_is_missing))
        }
    }

    fun razorpayCallBack(orderId: String, request: RazorPayCallBackRequest) {
        paymentViewModel.razorpayCallBack(orderId, request)
    }

    /**
     * Both polling outcomes dismiss the progress dialog before acting; any other event, including
     * null, is ignored.
     */
    override fun onChanged(value: EPharmacyPaymentEvent?) {
        when (value) {
            is EPharmacyPaymentEvent.RazorpayCallBackSuccess -> {
                onRazorpayCallbackReceived(value.response)
            }

            is EPharmacyPaymentEvent.PgPollingSuccess -> {
                DialogUtils.dismissProgress()
                onStorePgPollingResponse(value.response)
            }

            is EPharmacyPaymentEvent.PgPollingError -> {
                DialogUtils.dismissProgress()
                onPaymentFailedCallBack()
            }

            else -> {

            }
        }
    }

    /**
     * Removes every observer of event tied to this lifecycle owner, which includes this instance.
     */
    fun removeObservers() {
        paymentViewModel.event.removeObservers(lifecycleOwner)
    }
}
