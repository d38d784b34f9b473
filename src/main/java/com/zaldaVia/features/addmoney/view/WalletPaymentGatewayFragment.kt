/*
 * Sends an add-money order either to Razorpay, whose checkout renders in this fragment's web view,
 * or to a PhonePe app through an implicit intent, and returns the outcome to the hosting
 * AddMoneyActivity. Arguments written by getInstance are read in init once the view exists. init
 * builds the Razorpay client when the payload carries a key, tracks an event, then picks the
 * gateway by provider. Razorpay results come through the listener callbacks and PhonePe results
 * through the activity-result launcher. Both build a WalletPaymentCallbackResponse stamped with
 * the stored transaction code and pass it to handleCallBack.
 */
package com.zaldaVia.features.addmoney.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.zaldaVia.common.BaseFragment
import com.zaldaVia.core.analytics.AnalyticsWrapper
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.addmoney.model.AddMoneyResponse
import com.zaldaVia.features.addmoney.model.RpPayload
import com.zaldaVia.features.addmoney.model.WalletPaymentCallbackResponse
import com.zaldaVia.injection.GlobalKoinBridge
import com.zaldaVia.mobile.databinding.FragmentRazorPayBinding
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.LogUtils
import com.phonepe.intent.sdk.api.B2BPGRequestBuilder
import com.phonepe.intent.sdk.api.PhonePe
import com.phonepe.intent.sdk.api.models.PhonePeEnvironment
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.razorpay.Razorpay
import org.json.JSONObject
import org.koin.android.ext.android.inject

private val TAG = LogUtils.makeLogTag(PaymentGatewayFragment::class.java)

class WalletPaymentGatewayFragment : BaseFragment(),
    PaymentResultWithDataListener {

    /** The PhonePe flow is always reported as successful once control returns to the app. */
    private val phonePeContract = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        paymentEvent(
            "pg_payment_status",
            "success",
            result.data.toString(),
            ""
        )
        // Unlike the Razorpay success path, this response carries no gateway payment id, order id
        // or signature, only the transaction code and status.
        val response = WalletPaymentCallbackResponse().apply {
            txnCode = txnNum
            status = "success"
        }
        handleCallBack(response)
    }

    // Assigned only in init and only when the payload has a key, so onActivityResult checks
    // isInitialized before using it.
    private lateinit var razorpay: Razorpay
    private lateinit var binding: FragmentRazorPayBinding

    private var amount: Long = 0
    // paymentEvent reads this without a check, so it must be assigned in init before any event is
    // tracked.
    private lateinit var addMoneyResponse: AddMoneyResponse
    // Copied from the response's txnCode, or empty when absent, and stamped on every callback
    // response.
    private var txnNum: String = ""
    private var launchType: LaunchType = LaunchType.ADD_MONEY
    private val appUtils: AppUtils by inject()
    private val analyticWrapper: AnalyticsWrapper by inject()

    companion object {

        // The bundle keys must match the ones init reads. A null request is stored as is, and init
        // then stops before any gateway opens.
        fun getInstance(
            request: AddMoneyResponse?,
            launchType: LaunchType,
            amount: Long
        ): WalletPaymentGatewayFragment {
            return WalletPaymentGatewayFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        "key_add_money_response",
                        request
                    )
                    putSerializable("launch_type", launchType)
                    putLong("amount", amount)
                }
            }
        }
    }

    private fun handleCallBack(response: WalletPaymentCallbackResponse) {
        // The callback is delivered only while the fragment is attached and its activity is alive.
        // The cast requires the host to be AddMoneyActivity.
        if (isFragmentAttached() && !requireActivity().isDestroyed) {
            (requireActivity() as AddMoneyActivity).handleWalletPaymentCallBack(response)
        }
    }

    private fun init() {
        // With no arguments nothing is launched and the inflated layout stays as it is.
        val arguments = arguments ?: return

        // On Tiramisu and above the typed overload is used; older versions cast with as?. A
        // missing or mistyped value gives null either way.
        val type = when {
            android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU ->
                arguments.getSerializable(
                    "launch_type",
                    LaunchType::class.java
                )

            else -> arguments.getSerializable("launch_type") as? LaunchType
        }
        // A missing launch type falls back to ADD_MONEY.
        launchType = type ?: LaunchType.ADD_MONEY

        amount = arguments.getLong("amount", 0)

        val response = when {
            android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU ->
                arguments.getParcelable(
                    "key_add_money_response",
                    AddMoneyResponse::class.java
                )

            else -> arguments.getParcelable("key_add_money_response") as? AddMoneyResponse
        }

        response?.let {
            addMoneyResponse = it
            txnNum = it.txnCode ?: ""

            // binding must already be inflated here, which holds because init runs from
            // onViewCreated.
            it.rpPayload?.key?.let { key ->
                razorpay = Razorpay(requireActivity(), key)
                razorpay.setWebView(binding.webview)
            }

            // Status, response and id are empty, so paymentEvent adds none of its optional keys to
            // this event.
            paymentEvent("init_payment", "", "", "")

            openPaymentGatewayScreen(it)
        }
    }

    private fun openPaymentGatewayScreen(response: AddMoneyResponse) {
        // Matching ignores case, so "RazorPay" opens Razorpay. A null or any other provider
        // matches neither branch and nothing is launched.
        when {
            ((response.provider
                ?: "").equals("razorpay", true)) -> navigateToAddMoneyRP(response)

            ((response.provider
                ?: "").equals("phonepe", true)) -> navigateToAddMoneyPhonePe(response)
        }
    }

    private fun navigateToAddMoneyRP(response: AddMoneyResponse) {
        response.rpPayload?.let {
            razorpay.submit(razorpayRequest(it), this)
        }
    }

    private fun navigateToAddMoneyPhonePe(response: AddMoneyResponse) {
        val environment = if (GlobalKoinBridge.isAppProduction()) {
            PhonePeEnvironment.RELEASE
        } else {
            PhonePeEnvironment.SANDBOX
        }
        // PhonePe is initialised even without a payload, with the merchant id falling back to an
        // empty string. The let below then does nothing.
        PhonePe.init(requireContext(), environment, response.phonePePayload?.mid ?: "", "")
        response.phonePePayload?.let { payload ->

            val b2BPGRequest = B2BPGRequestBuilder()
                .setData(payload.base64Body ?: "")
                .setChecksum(payload.checksum ?: "")
                .setUrl(payload.apiEndPoint ?: "")
                .build()

            // phonePeContract is registered as a property initialiser because
            // registerForActivityResult has to be called before the fragment is started.
            phonePeContract.launch(
                PhonePe.getImplicitIntent(
                    requireContext(),
                    b2BPGRequest,
                    payload.vpaAppId
                )
            )
        }
    }

    private fun paymentEvent(
        eventName: String,
        status: String,
        merchantResponse: String,
        paymentId: String,
    ) {
        // Every event gets provider and transaction_number. Then, for "razorpay" or "phonepe", it
        // also gets order_id, amount and payment_method from that provider's payload, each
        // defaulting to an empty string.
        val data = addMoneyResponse
        val params = hashMapOf<String, Any>()
        params["provider"] = data.provider ?: ""
        params["transaction_number"] = data.txnCode ?: ""

        when {
            ((data.provider ?: "").equals("razorpay", true)) -> {
                val rpPayload = data.rpPayload
                params["order_id"] = rpPayload?.orderId ?: ""
                params["amount"] = rpPayload?.amount ?: ""
                params["payment_method"] = rpPayload?.method ?: ""
            }

            ((data.provider ?: "").equals("phonepe", true)) -> {
                val phonePePayload = data.phonePePayload
                params["order_id"] = phonePePayload?.merchantTransactionId ?: ""
                params["amount"] = phonePePayload?.amount ?: ""
                params["payment_method"] = phonePePayload?.method ?: ""
            }
        }

        // Uses the lower-cased toString of launchType.
        params["launch_from"] = launchType.toString().lowercase()

        // Each optional key is added only when its argument is non-empty.
        if (status.isNotEmpty()) {
            params["status"] = status
        }
        if (paymentId.isNotEmpty()) {
            params["rp_payment_id"] = paymentId
        }
        if (merchantResponse.isNotEmpty()) {
            params["merchant_response"] = merchantResponse
        }

        analyticWrapper.trackEvent(eventName, params)
    }

    // Builds the Razorpay submit options from the payload. org.json's put removes the mapping when
    // the value is null, so any null field adds no entry.
    private fun razorpayRequest(it: RpPayload): JSONObject {
        val options = JSONObject()
        options.put("amount", it.amount)
        options.put("order_id", it.orderId)
        options.put("email", it.email)
        options.put("contact", it.contact)
        options.put("method", it.method)
        // Without a card token, the raw card fields and the save flag are sent, with save sent as
        // 1 only when it is true. With a token, only the token is sent. The CVV is sent in both
        // cases.
        if (it.cardToken.isNullOrEmpty()) {
            options.put("save", if (it.save == true) 1 else 0)
            options.put("card[name]", it.cardName)
            options.put("card[number]", it.cardNumber)
            options.put("card[expiry_month]", it.cardExpiryMonth)
            options.put("card[expiry_year]", it.cardExpiryYear)
        } else options.put("token", it.cardToken)
        options.put("card[cvv]", it.cardCvv)
        options.put("bank", it.bank)
        options.put("currency", it.currency)
        options.put("customer_id", it.customerId)
        // A non-empty vpaAppId selects the UPI intent flow for that app package. Otherwise the
        // payer's vpa is sent.
        if (!it.vpaAppId.isNullOrEmpty()) {
            options.put("_[flow]", "intent")
            options.put("upi_app_package_name", it.vpaAppId ?: "")
        } else {
            options.put("vpa", it.vpa)
        }
        return options
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to Razorpay only when a client exists; it does not exist for PhonePe or
        // when no key was given.
        if (this::razorpay.isInitialized) {
            razorpay.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated before onViewCreated, where init uses binding.webview.
        binding = FragmentRazorPayBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Suppress("KotlinConstantConditions")
    override fun onPaymentError(errorCode: Int, errorDescription: String?, paymentData: PaymentData?) {
        // A failure is reported to the activity before the analytics event is tracked.
        val response = WalletPaymentCallbackResponse().apply {
            txnCode = txnNum
            status = "failure"
        }
        handleCallBack(response)


        // orEmpty turns missing payment data into empty strings, so merchant_response and
        // rp_payment_id are then left out.
        paymentEvent("pg_payment_status", "failed", paymentData?.data?.toString().orEmpty(), paymentData?.paymentId.orEmpty())
        LogUtils.error(TAG, "onPaymentError$errorDescription")
    }

    override fun onPaymentSuccess(paymentId: String?, paymentData: PaymentData?) {
        // Swaps the checkout views for the progress view before the result is handed to the
        // activity.
        binding.webview.visibility = View.GONE
        binding.constProgress.visibility = View.VISIBLE
        binding.constraintParent.visibility = View.GONE
        // toString on a null value gives the text "null" here. So merchant_response and
        // rp_payment_id are added even when paymentData is absent.
        paymentEvent("pg_payment_status", "success", paymentData?.data.toString(), paymentData?.paymentId.toString())

        val response = WalletPaymentCallbackResponse()
        // Gateway ids are copied only when paymentData exists. The transaction code and status are
        // set in every case.
        paymentData?.let {
            response.apply {
                razorPaymentId = it.paymentId
                razorSignature = it.signature
                razorPayOrderId = it.orderId
            }
        }
        response.txnCode = txnNum
        response.status = "success"
        handleCallBack(response)

        LogUtils.info(
            TAG,
            "onPaymentSuccess Payment ID: ${paymentData?.paymentId} Payment Order ID ${paymentData?.orderId} Signature ${paymentData?.signature}"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs each time the view is created, after onCreateView has set binding.
        init()
        DeviceUtils.hideKeyboard(requireContext(), binding.tvAmount)
    }
}
