/*
 * Runs a wallet payment through one of two routes and then hands confirmation to the shared
 * WalletPaymentGatewayState. On first composition, initWalletPayment may return an Intent, which
 * is launched for a result. A "success" or "failure" status in the returned
 * WalletPaymentCallbackResponse then leads to razorpayCallBack or pgPolling. Separately, when the
 * state raises initPaymentUI, a WebView is composed and initPaymentGateway attaches a Razorpay
 * checkout to it, whose success and error listeners end in those same two state calls. The state's
 * progressBarState and webview flags decide whether the loader or the web view is visible, and its
 * observers are removed when the screen leaves composition or the initiate response changes.
 */
package com.zaldaVia.features.walletpayment.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zaldaVia.core.analytics.AnalyticsWrapper
import com.zaldaVia.features.addmoney.model.RazorCallbackRequest
import com.zaldaVia.features.addmoney.model.RpPayload
import com.zaldaVia.features.addmoney.model.WalletPaymentCallbackResponse
import com.zaldaVia.features.store.theme.Nunito700
import com.zaldaVia.features.store.ui.referral.common.RenderText
import com.zaldaVia.features.walletpayment.model.PaymentInitiateResponse
import com.zaldaVia.features.walletpayment.viewmodel.WalletPaymentViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.razorpay.Razorpay
import androidx.lifecycle.LifecycleOwner
import org.json.JSONObject
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Loader lambda with an AnimatedVisibilityScope receiver, so it can be passed directly as
 * AnimatedVisibility content.
 */
private val gatewayLoader: @Composable AnimatedVisibilityScope.() -> Unit = {
    ShowLoader()
}

/**
 * Log tag used by the Razorpay result listeners below.
 */
private val TAG = LogUtils.makeLogTag("WalletPaymentScreen")
/**
 * Overlays the loader and the WebView, each shown and hidden by AnimatedVisibility on its own
 * state flag. factory creates the WebView once with JavaScript enabled. update runs after creation
 * and again whenever Compose state it reads changes, calling initPaymentGateway each time with the
 * same WebView.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun LoadWebView(context: Context, screenGatewayState: WalletPaymentGatewayState) {
    Box(modifier = Modifier) {
        AnimatedVisibility(visible = screenGatewayState.progressBarState.value) {
            ShowLoader()
        }
        AnimatedVisibility(visible = screenGatewayState.webview.value) {
            Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, ) {
                AndroidView(modifier = Modifier.padding(10.dp),factory = {
                    WebView(it).apply {
                        settings.javaScriptEnabled=true
                    } },
                    update = {
                        initPaymentGateway(it,context,screenGatewayState)
                    }
                )
            }
        }
    }
}

@Composable
fun ShowLoader() {


    // Shows the progress_loader.json Lottie asset looping forever at 140dp, below a 143dp top gap,
    // with the processing message underneath. The composition is null, and nothing is drawn, until
    // the asset has loaded.
    Column(
        modifier = Modifier
            .padding(top = 143.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        val lottieComposition by rememberLottieComposition(
            LottieCompositionSpec.Asset("progress_loader.json")
        )
        LottieAnimation(
            modifier = Modifier.size(140.dp),
            composition = lottieComposition,
            isPlaying = true,
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.Inside
        )


        RenderText(
            text = stringResource(id = R.string.we_are_processing),
            style = TextStyle(
                color = colorResource(id = R.color.black),
                fontSize = 20.sp,
                fontFamily = Nunito700,
                textAlign = TextAlign.Center
            )
        )

    }

}

/**
 * The default view model is resolved through Koin with a single null parameter.
 */
@Composable
fun WalletPaymentGatewayScreen(
    paymentInitiateResponse:PaymentInitiateResponse?,
    onBackPressed: () -> Unit,
    paymentViewModel: WalletPaymentViewModel = koinViewModel(parameters = { parametersOf(null) })
    ) {

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val appUtils: AppUtils = get()
    val analyticWrapper: AnalyticsWrapper = get()
    val retrofitUtils: RetrofitUtils = get()
    val appPreferences: AppPreferences = get()

    // Before leaving, stores true under "call_cart_api" through putBooleanInOtherPreference, then
    // runs the caller's back action.
    BackHandler(enabled = true, onBack = {
        appPreferences.putBooleanInOtherPreference("call_cart_api",true)
        onBackPressed()
    })

    // Assigned once the state is remembered below; read from the launcher callback
    var paymentGateWayScreenState : WalletPaymentGatewayState? = null
    // rememberLauncherForActivityResult always invokes the latest callback lambda. So although
    // paymentGateWayScreenState is still null when this lambda is created, it has been assigned
    // below by the time a result arrives. Only RESULT_OK with non-null data is handled; any other
    // result changes nothing.
    val addMoneyResultContract =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                paymentGateWayScreenState?.progressBarState?.value = true
                val data: Intent? =
                    result.data
                if (data != null) {
                    // Android 13 (TIRAMISU) and above use the typed getParcelableExtra. Older
                    // versions read an untyped Parcelable and safe-cast it, so a missing or
                    // differently typed extra yields null and the result is ignored.
                    val walletPaymentCallbackResponse: WalletPaymentCallbackResponse? =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            data.getParcelableExtra("load_money_response",WalletPaymentCallbackResponse::class.java)
                        } else {
                            data.getParcelableExtra<Parcelable>("load_money_response") as? WalletPaymentCallbackResponse
                        }

                    walletPaymentCallbackResponse?.let {
                        paymentGateWayScreenState?.progressBarState?.value = true
                        // Status matching is exact and case-sensitive. "success" with a Razorpay
                        // order id goes to razorpayCallBack keyed by txnCode, while "success"
                        // without one and "failure" both go to pgPolling with txnCode or "". Any
                        // other status leaves the loader on with no further call.
                        when (walletPaymentCallbackResponse.status) {
                            "success" -> {
                                paymentGateWayScreenState?.run {
                                    if(walletPaymentCallbackResponse.razorPayOrderId != null){
                                        razorpayCallBack(walletPaymentCallbackResponse.txnCode.orEmpty(),
                                            RazorCallbackRequest(walletPaymentCallbackResponse.razorPayOrderId.orEmpty()
                                                ,walletPaymentCallbackResponse.razorPaymentId.orEmpty()
                                                ,walletPaymentCallbackResponse.razorSignature.orEmpty()))
                                    }else{
                                        pgPolling(walletPaymentCallbackResponse.txnCode ?: "")
                                    }

                                }
                            }
                            "failure" -> {
                                paymentGateWayScreenState?.run {
                                    pgPolling(walletPaymentCallbackResponse.txnCode ?: "")
                                }
                            }
                        }
                    }


                }
            }
        }

     // Assigned on every composition, but rememberPaymentGateWayScreenState returns the same
     // instance while the view model is unchanged.
     paymentGateWayScreenState =  rememberPaymentGateWayScreenState(context, appUtils, retrofitUtils, paymentViewModel, lifecycleOwner, analyticWrapper)

    // Copied into the state on each recomposition so the gateway code reads the latest response.
    paymentGateWayScreenState.paymentInitiateResponse.value = paymentInitiateResponse

    // Keyed on the response, so observers are removed both when the screen leaves composition and
    // when a different response object is passed in.
    DisposableEffect(paymentInitiateResponse) {
        onDispose {
            paymentGateWayScreenState.removeObservers()
        }
    }

    // Latches once the payment UI has been shown, so the WebView stays composed after the state's
    // initPaymentUI flag is reset.
    val paymentUIShown = remember { mutableStateOf(false) }
    Box(modifier = Modifier) {
        if (paymentGateWayScreenState.initPaymentUI.value || paymentUIShown.value) {
            LoadWebView(context, paymentGateWayScreenState)
            // SideEffect runs after this composition is applied. It latches paymentUIShown and
            // clears initPaymentUI, so the state's flag starts from false again.
            SideEffect {
                paymentUIShown.value = true
                paymentGateWayScreenState.initPaymentUI.value = false
            }
        }
        // The loader is placed in the Box after the web view content, so it draws on top of it.
        if (paymentGateWayScreenState.progressBarState.value) {
            ShowLoader()
        }
        // Keyed on Unit, so initWalletPayment runs once per entry into composition. A null result
        // means no external activity is launched.
        LaunchedEffect(Unit) {
            paymentGateWayScreenState.initWalletPayment()?.let { addMoneyResultContract.launch(it) }
        }

    }
}

/**
 * Builds the flat JSON request for Razorpay's submit call, using bracketed keys such as
 * "card[number]" for card fields. Android's JSONObject.put with a null value stores nothing, so
 * absent card fields are left out. bank is added only when non-empty. A non-empty vpaAppId selects
 * the intent flow with that package name and ignores vpa; otherwise vpa is added when non-empty.
 * For example, vpaAppId "" with vpa "name@bank" adds only a "vpa" key.
 */
private fun getRazorpayRequest(rpPayload: RpPayload): JSONObject {
    val req = JSONObject()
    with(req) {
        put("amount", rpPayload.amount)
        put("order_id", rpPayload.orderId)
        put("email", rpPayload.email)
        put("contact", rpPayload.contact)
        put("method", rpPayload.method)

        put("card[name]", rpPayload.cardName)
        put("card[number]", rpPayload.cardNumber)
        put("card[expiry_month]", rpPayload.cardExpiryMonth)
        put("card[expiry_year]", rpPayload.cardExpiryYear)
        put("card[cvv]", rpPayload.cardCvv)
        put("currency", rpPayload.currency)
        if (rpPayload.bank.isNullOrEmpty().not()) {
            put("bank", rpPayload.bank)
        }
        if (rpPayload.vpaAppId.isNullOrEmpty().not()) {
            put("_[flow]", "intent")
            put("upi_app_package_name", rpPayload.vpaAppId ?: "")

        } else {
            if (rpPayload.vpa.isNullOrEmpty().not()) {
                put("vpa", rpPayload.vpa)
            }
        }
    }
    return req
}



/**
 * Does nothing unless the state holds an initiate response. On each run it records txnNum and logs
 * init_payment. It configures Razorpay only when the provider equals "razorpay" in any letter case
 * and a payload with a key is present. The context must be an Activity, since it is cast for the
 * Razorpay constructor.
 */
fun initPaymentGateway(wv: WebView,context: Context,screenGatewayState: WalletPaymentGatewayState) {
   screenGatewayState.paymentInitiateResponse.value?.let {payment->
       screenGatewayState.txnNum = payment.txnCode.orEmpty()
       screenGatewayState.logPaymentEvent(
           "init_payment",
           "",
           "",
           ""
       )

       if ((payment.provider ?: "").equals("razorpay", true)) {
           val payload = payment.razorpayPayload
           if (payload != null) {
               // The amount goes through Double and then Long, dropping any fraction: 150.75
               // becomes 150, and a null amount gives 0.
               screenGatewayState.amount = payload.amount?.toDouble()?.toLong() ?: 0L
               payload.key?.let {
                   screenGatewayState.razorpay = Razorpay(
                       context as Activity, it)
                   // The composed WebView is attached to the Razorpay instance before submit is
                   // called.
                   screenGatewayState.razorpay.setWebView(wv)
                   initRazorpaySDK(payload,screenGatewayState)
               }
           }
       }

   }

}

/**
 * Submits the built request, and both outcomes first hide the web view and show the loader. On
 * success, razorpayCallBack runs only when payment data is present. It receives the initiate
 * payload's order id as the first argument and the returned order id, payment id and signature in
 * the request, with missing values as "". On error, pgPolling starts with the transaction code and
 * the failure is logged.
 */
private fun initRazorpaySDK(rpPayload: RpPayload,screenGatewayState: WalletPaymentGatewayState) {
    val request = getRazorpayRequest(rpPayload)
    screenGatewayState.razorpay.submit(request, object : PaymentResultWithDataListener {
        override fun onPaymentSuccess(paymentId: String?, data: PaymentData?) {
            LogUtils.info(TAG, "onPaymentSuccess Order Id " + data?.orderId + " payment Id " + data?.paymentId)
            screenGatewayState.webview.value = false
            screenGatewayState.progressBarState.value = true
            screenGatewayState.logPaymentEvent(
                "pg_payment_status",
                "success",
                data?.data.toString(),
                data?.paymentId.toString()
            )
            data?.let {
                val orderId = screenGatewayState.paymentInitiateResponse.value?.razorpayPayload?.orderId ?: ""
                val paymentId = data.paymentId ?: ""
                val signature = data.signature ?: ""
                screenGatewayState.razorpayCallBack(orderId,RazorCallbackRequest(data.orderId.orEmpty(),paymentId,signature))
            }
        }

        override fun onPaymentError(reason: Int, message: String?, data: PaymentData?) {
            LogUtils.info(TAG, "onPaymentError $message")
            screenGatewayState.webview.value = false
            screenGatewayState.progressBarState.value = true
            screenGatewayState.pgPolling(screenGatewayState.paymentInitiateResponse.value?.txnCode ?: "")
            screenGatewayState.logPaymentEvent(
                "pg_payment_status",
                "failed",
                data?.data?.toString().orEmpty(),
                data?.paymentId.orEmpty()
            )
        }
    })
}

/**
 * remember is keyed on the view model only. A new state is built when a different view model
 * instance arrives, while a change to the context, utilities, lifecycle owner or analytics alone
 * keeps the existing state.
 */
@Composable
fun rememberPaymentGateWayScreenState(context: Context,appUtils: AppUtils,
                                   retrofitUtils: RetrofitUtils, paymentViewModel: WalletPaymentViewModel, lifecycleOwner: LifecycleOwner,analyticWrapper: AnalyticsWrapper): WalletPaymentGatewayState {

    return remember(paymentViewModel) {
        WalletPaymentGatewayState(context,appUtils,retrofitUtils, paymentViewModel, lifecycleOwner, analyticWrapper)
    }
}
