package com.zaldaVia.features.walletpayment.ui

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.core.analytics.AnalyticsWrapper
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.utils.handleWalletApiError
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.addmoney.model.AddMoneyResponse
import com.zaldaVia.features.addmoney.model.RazorCallbackRequest
import com.zaldaVia.features.addmoney.model.RazorPayCallBackResponse
import com.zaldaVia.features.addmoney.view.AddMoneyActivity
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.walletpayment.model.PaymentInitiateResponse
import com.zaldaVia.features.walletpayment.model.PaymentStatusResponse
import com.zaldaVia.features.walletpayment.viewmodel.WalletPaymentEvent
import com.zaldaVia.features.walletpayment.viewmodel.WalletPaymentViewModel
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.razorpay.Razorpay

/**
 * Polling results navigate through a cast of context to DashboardActivity, so this state must be
 * created with that activity or the cast throws ClassCastException.
 */
class WalletPaymentGatewayState(
    val context: Context,
    val appUtils: AppUtils,
    private val retrofitUtils: RetrofitUtils,
    private val paymentViewModel: WalletPaymentViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val analyticWrapper: AnalyticsWrapper
) : Observer<WalletPaymentEvent?> {
    lateinit var razorpay: Razorpay
    var txnNum = ""
    var webview = mutableStateOf(true)
    var progressBarState = mutableStateOf(false)
    var initPaymentUI = mutableStateOf(false)
    var paymentInitiateResponse = mutableStateOf<PaymentInitiateResponse?>(null)
    var pgCount = 6
    var pgInterval = 5
    var amount: Long = 0

    init {
        initObservers()
    }

    private fun initObservers() {
        paymentViewModel.event.observe(lifecycleOwner, this)
        paymentViewModel.errorEvent.observe(lifecycleOwner) { event: ErrorEvent ->
            handleWalletApiError(event, context, appUtils, retrofitUtils)
        }
    }

    private fun onPollingResponseReceived(response: PaymentStatusResponse?) {
        if (response != null) {
            txnNum = paymentInitiateResponse.value?.txnCode.orEmpty()
            logPaymentEvent("polling_payment_status", response.status.orEmpty(), "", "")
            // Only "pending", in any letter case, polls again. Any other status, or a null
            // response, falls through and opens the status screen. A null response is serialized
            // by Gson as "null".
            when (response.status.orEmpty().lowercase()) {
                "pending" -> {
                    callPgPolling(response)
                    return
                }
                else -> {}
            }
        }
        (context as DashboardActivity).navigateTo(
            AppNav.WalletPaymentStatus,
            *arrayOf(ComposeUtils.encodedPair(Charsets.UTF_8, Gson().toJson(response), "response"))
        )
    }

    private fun callPgPolling(data: PaymentStatusResponse) {
        if (pgCount > 0) {
            // The count drops before each post, so 6 allows exactly six follow-up polls after the
            // first one.
            pgCount -= 1
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    // The transaction code is read when the post runs, not when it is scheduled.
                    pgPolling(paymentInitiateResponse.value?.txnCode ?: "")
                },
                pgInterval * 1000L
            )
        } else {
            (context as DashboardActivity).navigateToWithPop(
                AppNav.WalletPaymentStatus,
                *arrayOf(ComposeUtils.encodedPair(Charsets.UTF_8, Gson().toJson(data), "response")),
                popToDestination = AppNav.Dashboard
            )
        }
    }

    private fun onRazorpayCallbackReceived(data: RazorPayCallBackResponse) {
        // Server-supplied retry settings replace the defaults of 6 tries at 5 seconds, which allow
        // about 30 seconds of polling. A null count becomes 0, so a "pending" result goes straight
        // to the status screen. A null duration becomes 0, so polls are posted with no delay.
        pgCount = data.retryCount ?: 0
        pgInterval = data.retryDuration ?: 0
        logPaymentEvent("pg_payment_callback", data.status.orEmpty(), "", "")
        pgPolling(paymentInitiateResponse.value?.txnCode ?: "")
    }

    fun initWalletPayment(): Intent? {
        // Without an initiate response there is nothing to pay, so the caller gets null instead of
        // an intent.
        val paymentData: PaymentInitiateResponse = paymentInitiateResponse.value ?: return null
        val intent = Intent(context, AddMoneyActivity::class.java)
        intent.putExtra("launch_type", LaunchType.LOAN_REPAYMENT)
        intent.putExtra(
            "key_add_money_response",
            AddMoneyResponse(
                provider = paymentData.provider,
                txnCode = paymentData.txnCode,
                rpPayload = paymentData.razorpayPayload
            )
        )
        intent.putExtra("amount", Math.floor(amount.toDouble()).toInt().toString())

        return intent
    }

    override fun onChanged(value: WalletPaymentEvent?) {
        when (value) {
            is WalletPaymentEvent.RazorpayCallBackSuccess -> {
                onRazorpayCallbackReceived(value.response)
            }

            is WalletPaymentEvent.PgPollingSuccess -> {
                // The progress dialog closes on every result, including results that only schedule
                // another poll.
                DialogUtils.dismissProgress()
                onPollingResponseReceived(value.response)
            }

            else -> {}
        }
    }

    fun logPaymentEvent(eventName: String, status: String, merchantResponse: String, paymentId: String) {
        // Events are not logged until an initiate response exists.
        val paymentData: PaymentInitiateResponse = paymentInitiateResponse.value ?: return
        val items = hashMapOf<String, Any>()
        items["provider"] = paymentData.provider ?: ""
        if (paymentData.provider.orEmpty().equals("razorpay", true)) {
            items["order_id"] = paymentData.razorpayPayload?.orderId ?: ""
            items["amount"] = paymentData.razorpayPayload?.amount ?: ""
            items["payment_method"] =
                paymentData.razorpayPayload?.method ?: ""
        }
        items["launch_from"] = "PaymentCheckout"
        // Empty strings are left out of the event instead of being sent as blank values.
        if (status != "") {
            items["status"] = status
        }
        if (paymentId != "") {
            items["rp_payment_id"] = paymentId
        }
        if (merchantResponse != "") {
            items["merchant_response"] = merchantResponse
        }
        analyticWrapper.trackEvent(eventName, items)
    }

    fun pgPolling(txnNum: String) {
        paymentViewModel.pgPolling(txnNum)
    }

    fun removeObservers() {
        // This removes every observer of event tied to lifecycleOwner. The errorEvent observer
        // stays registered until the lifecycle ends.
        paymentViewModel.event.removeObservers(lifecycleOwner)
    }

    fun razorpayCallBack(orderId: String, request: RazorCallbackRequest) {
        paymentViewModel.razorpayCallBack(orderId, request)
    }

    // Called by WishListingObserver: hands the observed value on to function.
    companion object {
        @JvmStatic fun onGatewayStateChanged(value: Any?, function: (Any?) -> Unit) = function(value)
    }
}
