/*
 * Runs a Razorpay checkout inside a WebView for adding money, then polls the backend until the
 * payment settles and either shows the result or hands it back to AddMoneyActivity. getInstance
 * packs the arguments, and init unpacks them, builds the Razorpay client and submits the payment
 * payload. Razorpay reports back through onPaymentSuccess or onPaymentError. The view model's
 * answers arrive through handleEvent and move through the callback and polling handlers, which
 * reschedule themselves while the status stays pending. Those handlers share the retry counters
 * pgCount and pgInterval, plus txnNum, amount and the latest polling response, which setStatusData
 * and the Done button read.
 */
package com.zaldaVia.features.addmoney.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.zaldaVia.common.BaseFragment
import com.zaldaVia.core.analytics.AnalyticsWrapper
import com.zaldaVia.core.extesions.observe
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.addmoney.model.AddMoneyResponse
import com.zaldaVia.features.addmoney.model.PgPollingResponse
import com.zaldaVia.features.addmoney.model.RazorPayCallBackRequest
import com.zaldaVia.features.addmoney.model.RazorPayCallBackResponse
import com.zaldaVia.features.addmoney.model.RpPayload
import com.zaldaVia.features.addmoney.viewmodel.AddMoneyEvent
import com.zaldaVia.features.addmoney.viewmodel.AddMoneyViewModel
import com.zaldaVia.features.transfermoney.injection.PayPollingInfo
import com.zaldaVia.features.transfermoney.model.UpiPayPollingResponse
import com.zaldaVia.features.transfermoney.model.UpiTextStatusResponse
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentRazorPayBinding
import com.zaldaVia.model.LoadMoneyResponse
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.ReviewUtils
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.razorpay.Razorpay
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Date
import java.util.HashMap
import java.util.Locale

private val TAG = LogUtils.makeLogTag(PaymentGatewayFragment::class.java)

/**
 * Acts as Razorpay's result listener, so submit in navigateToAddMoneyRP passes this fragment as
 * the callback target.
 */
class PaymentGatewayFragment : BaseFragment(), PaymentResultWithDataListener {
    private val viewModel: AddMoneyViewModel by viewModel()
    private lateinit var razorpay: Razorpay
    private lateinit var binding: FragmentRazorPayBinding
    // Number of polls still allowed after a pending answer. Each rescheduled poll decrements it,
    // and at zero the pending screen is shown.
    private var pgCount = 6
    // Delay between polls in seconds. It is multiplied by 1000 when it is posted to the Handler.
    private var pgInterval = 5
    // Transaction number shown on the result card. It starts as the txn code from the arguments
    // and is overwritten by each polling response.
    private var txnNum: String = ""
    private var pgPollingResponse: PgPollingResponse? = null
    private var upiPollingResponse: UpiPayPollingResponse? = null
    // Whole-rupee amount shown as the total. Polling responses truncate their Double, so 149.99
    // becomes 149.
    private var amount: Long = 0
    // Chooses between rendering the result here (ADD_MONEY) and forwarding it to AddMoneyActivity
    // (every other flow).
    private var launchType: LaunchType = LaunchType.ADD_MONEY
    private val reviewUtils by inject<ReviewUtils>()
    private val appUtils by inject<AppUtils>()
    private val retrofitUtils by inject<RetrofitUtils>()
    private val analyticWrapper by inject<AnalyticsWrapper>()
    private val payPollingInfo by inject<PayPollingInfo>()
    // Assigned only in init when the arguments carry a response. paymentEvent, the polling calls
    // and onPaymentSuccess all read it.
    private lateinit var addMoneyResponse: AddMoneyResponse

    // Handles the backend's answer to the Razorpay callback. It resets the retry budget, logs the
    // status, and starts polling or shows a failure.
    private fun addMoneyCallBackResponse(response: RazorPayCallBackResponse) {
        DeviceUtils.hideKeyboard(requireContext(), binding.tvAmount)
        // CREDIT_ON_UPI keeps the counts that init copied from payPollingInfo. Other flows take
        // the server's retry values, and a null becomes 0, so the first pending poll goes straight
        // to the pending screen.
        if (launchType != LaunchType.CREDIT_ON_UPI) {
            pgCount = response.retryCount ?: 0
            pgInterval = response.retryDuration ?: 0
        }
        response.status?.let { status ->
            paymentEvent(
                "pg_payment_callback",
                status,
                "",
                ""
            )
            // Statuses are matched case-insensitively. Any other status does nothing further after
            // the analytics event.
            when (status.lowercase(Locale.ROOT)) {
                "success", "pending" -> viewModel.pgPolling(
                    addMoneyResponse.txnCode ?: "",
                    launchType
                )
                "failed" -> {
                    // The if covers only this assignment. The failure screen below runs for every
                    // flow, and for CREDIT_ON_UPI setStatusData finds this response and forwards
                    // it instead of rendering.
                    if (launchType == LaunchType.CREDIT_ON_UPI)
                        upiPollingResponse =
                            UpiPayPollingResponse(
                                status = response.status,
                                upiTextStatusResponse = UpiTextStatusResponse(
                                    statusText = response.errorDescription,
                                    "",
                                    "", ""
                                )
                            )
                    setStatusData(
                        getString(R.string.failed), "",
                        R.drawable.ic_recharge_failure,
                        false
                    )
                }
            }
        }
    }

    // Stores the polling result so that the Done button and setStatusData can build a
    // LoadMoneyResponse from it, then branches on its status.
    private fun addMoneyPgPollingResponse(response: PgPollingResponse) {
        pgPollingResponse = response
        txnNum = response.txnNum ?: ""
        // A null amount becomes 0. Any fraction is dropped by toLong.
        amount = (response.amount ?: 0.0).toLong()
        response.status?.let { status ->
            paymentEvent(
                "polling_payment_status",
                status,
                "",
                ""
            )
            when (status.lowercase(Locale.ROOT)) {
                "success" -> setStatusData(
                    title = response.message ?: "",
                    subTitle = getString(
                        R.string.add_money_success_text,
                        pgPollingResponse?.amount?.toInt()?.toString()
                    ),
                    icon = R.drawable.recharge_success,
                    isPending = false
                )
                "failed" -> setStatusData(
                    title = getString(R.string.failed),
                    subTitle = getString(
                        R.string.add_money_failed_text,
                        pgPollingResponse?.amount?.toInt()?.toString()
                    ),
                    icon = R.drawable.ic_recharge_failure,
                    isPending = false
                )
                "pending" -> {
                    // Calls the one-argument overload, which reschedules while budget remains. The
                    // no-argument callPgPolling is the immediate poll used after a Razorpay error.
                    callPgPolling(pgPollingResponse)
                }
            }
        }
    }

    // Spends one unit of the retry budget per pending answer. With pgCount 6 and pgInterval 5 this
    // gives up to six re-polls 5000 ms apart, and the seventh pending answer shows the pending
    // screen.
    private fun callPgPolling(pgPollingResponse: PgPollingResponse?) {
        if (pgCount > 0) {
            pgCount -= 1
            // Posts to the main looper so that the view model call and any resulting UI work run
            // on the main thread.
            Handler(Looper.getMainLooper()).postDelayed(
                { viewModel.pgPolling(addMoneyResponse.txnCode ?: "", launchType) },
                pgInterval * 1000L
            )
        } else {
            // orEmpty keeps the subtitle empty when there is no amount, and setStatusData then
            // hides the subtitle view.
            setStatusData(
                title = getString(R.string.pending),
                subTitle = getString(
                    R.string.add_money_pending_text, pgPollingResponse?.amount?.toInt()
                        ?.toString().orEmpty()
                ),
                icon = R.drawable.ic_add_money_pending,
                isPending = true
            )
        }
    }

    // Uses the same counters and the same pgPolling call as callPgPolling. Only the response used
    // for the pending subtitle differs.
    private fun callUpiPolling(upiPollingResponse: UpiPayPollingResponse?) {
        if (pgCount > 0) {
            pgCount -= 1
            Handler(Looper.getMainLooper()).postDelayed(
                { viewModel.pgPolling(addMoneyResponse.txnCode ?: "", launchType) },
                pgInterval * 1000L
            )
        } else {
            setStatusData(
                title = getString(R.string.pending),
                subTitle = getString(
                    R.string.add_money_pending_text, upiPollingResponse?.amount?.toInt()
                        .toString()
                ),
                icon = R.drawable.ic_add_money_pending,
                isPending = true
            )
        }
    }

    // Routes view model events to the handlers. Event types not listed here are ignored.
    private fun handleEvent(event: AddMoneyEvent) {
        when (event) {
            is AddMoneyEvent.HideLoading -> DialogUtils.dismissProgress()
            is AddMoneyEvent.APIError -> {
                // The progress dialog is dismissed before the error popup so the two do not stack.
                DialogUtils.dismissProgress()
                DialogUtils.showServerErrorPopup(requireActivity())
            }
            is AddMoneyEvent.ResponseError -> {
                DialogUtils.dismissProgress()
                APIErrorUtils.handleError(
                    activity = requireActivity(),
                    response = event.response,
                    appUtils = appUtils,
                    retrofitUtils = retrofitUtils
                )
            }
            is AddMoneyEvent.ShowBottomDialogPopup -> DialogUtils.showBottomPopUp(
                requireActivity(),
                event.message
            )
            is AddMoneyEvent.RazorpayCallBackSuccess -> {
                addMoneyCallBackResponse(event.response)
            }
            is AddMoneyEvent.PgPollingSuccess -> {
                addMoneyPgPollingResponse(event.response)
            }
            is AddMoneyEvent.UpiPollingSuccess -> {
                upiPollingResponse(event.response)
            }
            else -> {}
        }
    }

    // Reads the arguments, starts the payment, wires the Done button and, for CREDIT_ON_UPI,
    // replaces the default retry budget. It runs from onViewCreated, after binding exists.
    private fun init() {
        arguments?.let {
            // API 33 and later use the typed getSerializable. A missing or mismatched value falls
            // back to ADD_MONEY.
            launchType =
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable(
                    "launch_type", LaunchType::class.java
                ) else it.getSerializable("launch_type")) as? LaunchType ?: LaunchType.ADD_MONEY
            amount = it.getLong("amount", 0)
            // Uses the typed getParcelable on API 33 and later, and otherwise a safe cast. A wrong
            // type yields null and skips the payment setup below.
            val mAddMoneyResponse =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable(
                    "key_add_money_response", AddMoneyResponse::class.java
                ) else it.getParcelable<Parcelable>(
                    "key_add_money_response"
                ) as? AddMoneyResponse
            mAddMoneyResponse?.let { addMoneyResponse ->
                this.addMoneyResponse = addMoneyResponse
                txnNum = addMoneyResponse.txnCode ?: ""
                // The Razorpay client is created only when the payload has a key. Otherwise
                // razorpay stays uninitialized and the isInitialized checks skip submit and
                // onActivityResult.
                addMoneyResponse.rpPayload?.key?.let { key ->
                    razorpay = Razorpay(requireActivity(), key)
                    razorpay.setWebView(binding.webview)
                }
                paymentEvent(
                    "init_payment",
                    "",
                    "",
                    ""
                )
                // Submission comes after setWebView so that the checkout renders in this
                // fragment's WebView.
                openPaymentGatewayScreen(addMoneyResponse)
            }
        }
        onClickListener()
        // Runs after the arguments are read, so it overrides the defaults of 6 and 5 for
        // CREDIT_ON_UPI only.
        if (launchType == LaunchType.CREDIT_ON_UPI) {
            pgCount = payPollingInfo.payCount
            // Converts milliseconds to whole seconds with integer division, so a payDelay of 2500
            // gives 2.
            pgInterval = (payPollingInfo.payDelay / 1000).toInt()
        }
    }

    // Submits only for the "razorpay" provider (case-insensitive), when a payload exists and the
    // client was created. Otherwise nothing happens.
    private fun navigateToAddMoneyRP(response: AddMoneyResponse) {
        if (response.provider.orEmpty()
                .equals("razorpay", ignoreCase = true)
        ) {
            response.rpPayload?.takeIf { ::razorpay.isInitialized }?.let {
                razorpay.submit(razorpayRequest(it), this)
            }
        }
    }

    private fun openPaymentGatewayScreen(response: AddMoneyResponse) {
        if (response.provider.orEmpty().equals("razorpay", ignoreCase = true))
            navigateToAddMoneyRP(response)
    }

    // Builds one analytics event. Provider and launch source are always sent, order fields only
    // for Razorpay, and status, payment id and merchant response only when they are non-empty.
    private fun paymentEvent(
        eventName: String,
        paymentStatus: String,
        merchantResponse: String,
        paymentId: String
    ) {
        // Reads the lateinit field, so this must only run after init has assigned it.
        val addMoneyResponse = addMoneyResponse
        val map: MutableMap<String, Any> = HashMap()
        map["provider"] = addMoneyResponse.provider ?: ""
        if (addMoneyResponse.provider.orEmpty()
                .equals("razorpay", ignoreCase = true)
        ) {
            map["order_id"] = addMoneyResponse.rpPayload?.orderId ?: ""
            map["amount"] = addMoneyResponse.rpPayload?.amount ?: ""
            map["payment_method"] = addMoneyResponse.rpPayload?.method ?: ""
        }
        map["launch_from"] = launchType.toString().lowercase(Locale.ROOT)
        if (paymentStatus.isNotEmpty())
            map["status"] = paymentStatus
        if (paymentId.isNotEmpty())
            map["rp_payment_id"] = paymentId
        if (merchantResponse.isNotEmpty())
            map["merchant_response"] = merchantResponse
        analyticWrapper.trackEvent(eventName, map)
    }

    // Builds the options JSON for Razorpay's submit from the backend payload, choosing between a
    // saved card and raw card fields, and between a UPI app intent and a VPA.
    private fun razorpayRequest(response: RpPayload): JSONObject {
        val payload = JSONObject()
        payload.put("amount", response.amount)
        payload.put("order_id", response.orderId)
        payload.put("email", response.email)
        payload.put("contact", response.contact)
        payload.put("method", response.method)
        // With no card token, raw card details and the save flag (1 or 0) are sent. Otherwise only
        // the token is sent, while the CVV below is sent in both cases.
        if (response.cardToken.isNullOrEmpty()) {
            payload.put("save", if (response.save == true) 1 else 0)
            payload.put("card[name]", response.cardName)
            payload.put("card[number]", response.cardNumber)
            payload.put("card[expiry_month]", response.cardExpiryMonth)
            payload.put("card[expiry_year]", response.cardExpiryYear)
        } else payload.put("token", response.cardToken)
        payload.put("card[cvv]", response.cardCvv)
        payload.put("bank", response.bank)
        payload.put("currency", response.currency)
        payload.put("customer_id", response.customerId)
        // A non-empty UPI app id selects the intent flow with that package name. Otherwise the VPA
        // is sent.
        if (response.vpaAppId.orEmpty().isNotEmpty()) {
            payload.put("_[flow]", "intent")
            payload.put("upi_app_package_name", response.vpaAppId ?: "")
        } else {
            payload.put("vpa", response.vpa)
        }
        return payload
    }

    // Either forwards the stored result to AddMoneyActivity or fills the result card in place. The
    // isPending flag also reveals the pending request message.
    private fun setStatusData(title: String, subTitle: String, icon: Int, isPending: Boolean) {
        // Flows other than add money hand a known result back to the activity instead of showing it here
        if (launchType == LaunchType.CREDIT_ON_UPI) {
            // When no UPI response is stored yet, execution falls through and the result card is
            // rendered here instead.
            upiPollingResponse?.let {
                if (isFragmentAttached() && !requireActivity().isDestroyed)
                    (requireActivity() as AddMoneyActivity).handleCallBack(it)
                // Returning skips the local rendering once the result has been handed to the
                // activity.
                return
            }
        } else if (launchType != LaunchType.ADD_MONEY) {
            pgPollingResponse?.let {
                val response = LoadMoneyResponse(
                    status = it.status,
                    txnNum = it.txnNum,
                    amount = it.amount ?: 0.0
                )
                if (isFragmentAttached() && !requireActivity().isDestroyed)
                    (requireActivity() as AddMoneyActivity).handleCallBack(response)
                return
            }
        }
        // Swaps the progress and WebView for the result card. Both message views are hidden first,
        // then re-shown only as needed.
        binding.constProgress.visibility = View.GONE
        binding.constraintParent.visibility = View.VISIBLE
        binding.webview.visibility = View.GONE
        binding.imgSuccessAndFailed.setImageResource(icon)
        binding.tvAddMoneyRaltevoWalletRequestMsg.visibility = View.GONE
        binding.tvAddMoneyRaltevoWalletMsg.visibility = View.GONE
        binding.tvSuccessAndFailedMsg.text = title
        if (subTitle.isNotEmpty()) {
            binding.tvAddMoneyRaltevoWalletMsg.visibility = View.VISIBLE
            binding.tvAddMoneyRaltevoWalletMsg.text = subTitle
        }
        // Shows the device's current date at display time, not a date taken from the transaction.
        binding.tvDateOfTransaction.text =
            DateFormat.format("dd-MMM-yyyy ", Date().time).toString()
        binding.tvTotalBalance.text = getString(R.string.rupee_symbol_format, amount.toString())
        binding.tvTransactionNumber.text = txnNum
        // Decides by the title text. Only the failed title gets Retry, while success and pending
        // open the review prompt and show OK.
        if (title == getString(R.string.failed))
            binding.tvDone.text = getString(R.string.retry)
        else {
            reviewUtils.openFeedbackDialog(requireActivity())
            binding.tvDone.text = getString(R.string.ok_text)
        }
        if (isPending)
            binding.tvAddMoneyRaltevoWalletRequestMsg.visibility = View.VISIBLE
    }

    // Mirrors addMoneyPgPollingResponse for the UPI polling result. It takes the title from the
    // UPI status text and stores the response for the forwarding in setStatusData and the Done
    // button.
    private fun upiPollingResponse(response: UpiPayPollingResponse) {
        upiPollingResponse = response
        txnNum = response.txnCode ?: ""
        amount = (response.amount ?: 0.0).toLong()
        response.status?.let { status ->
            paymentEvent(
                "polling_payment_status",
                status,
                "",
                ""
            )
            when (status.lowercase(Locale.ROOT)) {
                "success" -> setStatusData(
                    title = response.upiTextStatusResponse?.statusText.orEmpty(),
                    subTitle = getString(
                        R.string.add_money_success_text,
                        upiPollingResponse?.amount?.toInt()?.toString()
                    ),
                    icon = R.drawable.recharge_success,
                    isPending = false
                )
                "failed" -> setStatusData(
                    title = getString(R.string.failed),
                    subTitle = getString(
                        R.string.add_money_failed_text,
                        upiPollingResponse?.amount?.toInt()?.toString()
                    ),
                    icon = R.drawable.ic_recharge_failure,
                    isPending = false
                )
                "pending" -> {
                    callUpiPolling(upiPollingResponse)
                }
            }
        }
    }

    // Passes activity results to Razorpay once it exists, which the checkout needs to finish flows
    // handled outside the WebView.
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (::razorpay.isInitialized)
            razorpay.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRazorPayBinding.inflate(inflater, container, false)
        // Observes before init runs, so events triggered by the submission are not missed.
        observe(viewModel.event, ::handleEvent)
        return binding.root
    }

    // A Razorpay error does not show a failure directly. It polls the backend immediately and lets
    // the polling result decide what is shown.
    override fun onPaymentError(code: Int, response: String?, paymentData: PaymentData?) {
        callPgPolling()
        paymentEvent(
            "pg_payment_status",
            "failed",
            paymentData?.data?.toString().orEmpty(),
            paymentData?.paymentId.orEmpty(),
        )
        LogUtils.error(TAG, "onPaymentError $response")
    }

    // Switches to the progress view and asks the backend to verify the payment with Razorpay's
    // order id, payment id and signature.
    override fun onPaymentSuccess(paymentId: String?, paymentData: PaymentData?) {
        binding.webview.visibility = View.GONE
        binding.constProgress.visibility = View.VISIBLE
        binding.constraintParent.visibility = View.GONE
        paymentEvent(
            "pg_payment_status",
            "success",
            paymentData?.data.toString(),
            paymentData?.paymentId.toString()
        )
        // With no payment data, no callback is sent and the progress view stays visible.
        paymentData?.let { data ->
            viewModel.razorpayCallBack(
                addMoneyResponse.rpPayload?.orderId ?: "",
                RazorPayCallBackRequest(data.orderId, data.paymentId, data.signature),
                launchType
            )
        }
        LogUtils.info(
            TAG,
            "onPaymentSuccess Payment ID: ${paymentData?.paymentId} Payment Order ID " +
                    "${paymentData?.orderId} Signature ${paymentData?.signature}"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init reads binding, which onCreateView has already inflated.
        init()
        DeviceUtils.hideKeyboard(requireContext(), binding.tvAmount)
    }

    // Shows the progress view and polls once without touching the retry budget. Later pending
    // answers then go through the budgeted overload.
    private fun callPgPolling() {
        binding.webview.visibility = View.GONE
        binding.constProgress.visibility = View.VISIBLE
        binding.constraintParent.visibility = View.GONE
        viewModel.pgPolling(addMoneyResponse.txnCode ?: "", launchType)
    }

    // Wires the Done button, whose action depends on the title currently displayed and on the
    // launch type.
    private fun onClickListener() = with(binding) {
        tvDone.setOnClickListener {
            // A failed result goes back. Otherwise the stored UPI or gateway result is forwarded
            // to the activity, or nothing happens if none was stored.
            if (tvSuccessAndFailedMsg.text.toString() == getString(R.string.failed)) {
                requireActivity().onBackPressed()
            } else if (launchType == LaunchType.CREDIT_ON_UPI) {
                upiPollingResponse?.let {
                    if (isFragmentAttached() && !requireActivity().isDestroyed)
                        (requireActivity() as AddMoneyActivity).handleCallBack(it)
                }
            } else {
                pgPollingResponse?.let {
                    val response = LoadMoneyResponse(
                        status = it.status,
                        txnNum = it.txnNum,
                        amount = it.amount ?: 0.0
                    )
                    if (isFragmentAttached() && !requireActivity().isDestroyed)
                        (requireActivity() as AddMoneyActivity).handleCallBack(response)
                }
            }
        }
    }

    companion object {
        /**
         * Packs the arguments under the same keys that init reads. A null request leaves the
         * fragment without a payment to start.
         */
        fun getInstance(
            request: AddMoneyResponse?,
            launchType: LaunchType,
            amount: Long
        ): PaymentGatewayFragment {
            return PaymentGatewayFragment().apply {
                this.arguments = bundleOf(
                    "key_add_money_response" to request,
                    "launch_type" to launchType,
                    "amount" to amount
                )
            }
        }
    }
}
