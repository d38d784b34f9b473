/*
 * Runs one checkout payment step. On first composition the screen reads the provider on the
 * add-money response and either opens the wallet top-up activity (razorpay) or sends a UPI view
 * intent to a named app package (rbl). Each activity result goes into the shared
 * PaymentGatewayState by turning on the loader and calling its pgPolling or razorpayCallBack. A
 * separate WebView path builds a JSON request from the Razorpay payload, attaches a Razorpay
 * instance to the WebView and submits it, and its success and error callbacks end in the same
 * state calls. The state object is remembered per view model and holds the response, the
 * visibility flags and the outcome callbacks.
 */
package com.zaldaVia.features.checkout.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.webkit.WebView
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.BackHandler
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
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
import androidx.lifecycle.LifecycleOwner
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zaldaVia.core.analytics.AnalyticsWrapper
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.addmoney.model.AddMoneyResponse
import com.zaldaVia.features.addmoney.model.RazorPayCallBackRequest
import com.zaldaVia.features.addmoney.model.RpPayload
import com.zaldaVia.features.addmoney.model.WalletPaymentCallbackResponse
import com.zaldaVia.features.addmoney.view.AddMoneyActivity
import com.zaldaVia.features.checkout.api.response.StorePgPollingResponse
import com.zaldaVia.features.payment.viewmodel.EPPaymentViewModel
import com.zaldaVia.features.store.theme.Nunito700
import com.zaldaVia.features.store.ui.referral.common.RenderText
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.razorpay.Razorpay
import org.json.JSONObject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.context.GlobalContext

/**
 * Log tag used by the Razorpay success and error callbacks below.
 */
private val TAG = LogUtils.makeLogTag("PaymentGateWayScreen")

/**
 * Places the loader and a JavaScript-enabled WebView in one Box, each shown by its own state flag.
 * The two flags are independent, so both can be visible at once.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun LoadWebView(context: Context, screenState: PaymentGatewayState) {
    Box(
        modifier = Modifier
    ) {
        AnimatedVisibility(
            visible = screenState.progressBarState.value,
            content = {
                ShowLoader()
            }
        )
        AnimatedVisibility(
            visible = screenState.webview.value,
            content = {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top
                ) {
                    // The factory builds the WebView once. The update block runs after creation
                    // and again whenever state it reads changes, and each run calls
                    // initPaymentGateway, which creates a new Razorpay instance and submits a
                    // request.
                    AndroidView(
                        factory = {
                            WebView(it).apply {
                                this.settings.apply {
                                    this.javaScriptEnabled = true
                                }
                            }
                        },
                        modifier = Modifier
                            .padding(10.dp),
                        update = { webView ->
                            initPaymentGateway(
                                webView = webView,
                                context = context,
                                screenState = screenState
                            )
                        }
                    )
                }
            }
        )
    }
}

/**
 * Entry composable for the payment step. The four outcome callbacks are passed into
 * PaymentGatewayState and are not called directly here, except onBackPressed, which the back
 * handler and the cancelled-result branches invoke.
 */
@Composable
fun PaymentGatewayScreen(
    addMoneyResponse: AddMoneyResponse?,
    onPaymentSuccess: (StorePgPollingResponse) -> Unit,
    onPaymentPending: (StorePgPollingResponse) -> Unit,
    onPaymentFailed: () -> Unit,
    onBackPressed: () -> Unit,
    paymentViewModel: EPPaymentViewModel = koinViewModel()
) {
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current

    // Dependencies come from the Koin root scope. Each lookup is wrapped in remember, so it runs
    // only on the first composition and later recompositions reuse the same instances.
    val scope = GlobalContext.get().scopeRegistry.rootScope
    val appUtils = remember {
        scope.get<AppUtils>()
    }
    val analyticsWrapper = remember {
        scope.get<AnalyticsWrapper>()
    }
    val retrofitUtils = remember {
        scope.get<RetrofitUtils>()
    }
    val appPreferences = remember{
        scope.get<AppPreferences>()
    }

    // Writes the call_cart_api flag before delegating, so the flag is stored by the time
    // navigation happens.
    BackHandler {
        appPreferences.putBooleanInOtherPreference(
            key = "call_cart_api",
            value = true
        )
        onBackPressed()
    }

    // The state is remembered with paymentViewModel as its only key, so a new context, lifecycle
    // owner or callback passed on a later recomposition is not picked up while the view model
    // stays the same.
    val screenState = rememberPaymentGatewayState(
        context = context,
        appUtils = appUtils,
        appPreferences = appPreferences,
        retrofitUtils = retrofitUtils,
        paymentViewModel = paymentViewModel,
        lifecycleOwner = owner,
        onPaymentSuccess = onPaymentSuccess,
        onPaymentPending = onPaymentPending,
        onPaymentFailed = onPaymentFailed,
        analyticWrapper = analyticsWrapper
    )
    // Reassigned on every recomposition, so the remembered state always holds the latest response
    // that initPaymentGateway and the SDK callbacks read.
    screenState.addMoneyResponse.value = addMoneyResponse

    // Keyed on the response. When the response changes, the old effect's onDispose
    // (removeObservers) runs before the new effect sets initPaymentUI again. Leaving composition
    // also removes the observers.
    DisposableEffect(key1 = addMoneyResponse) {
        screenState.initPaymentUI.value = true
        onDispose {
            screenState.removeObservers()
        }
    }

    // Handles the result of the top-up activity launched for the razorpay provider.
    val addMoneyLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                intent?.let { data ->
                    val response =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            data.getParcelableExtra(
                                "load_money_response",
                                WalletPaymentCallbackResponse::class.java
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            data.getParcelableExtra<Parcelable>("load_money_response") as? WalletPaymentCallbackResponse
                        }
                    // "success" with a Razorpay order id goes to the callback, "success" without
                    // one goes to polling, and "failure" also goes to polling. Any other status,
                    // or a missing intent or extra, does nothing: the loader stays off and the
                    // screen stays as it is.
                    response?.let { loadMoneyResponse ->
                        when (loadMoneyResponse.status) {
                            "success" -> {
                                if (loadMoneyResponse.razorPayOrderId != null) {
                                    screenState.progressBarState.value = true
                                    // Here orderId is the transaction code from the activity
                                    // result, not the Razorpay order id. That id travels inside
                                    // the request body.
                                    screenState.razorpayCallBack(
                                        orderId = loadMoneyResponse.txnCode ?: "",
                                        request = RazorPayCallBackRequest(
                                            razorpay_order_id = loadMoneyResponse.razorPayOrderId ?: "",
                                            razorpay_payment_id = loadMoneyResponse.razorPaymentId ?: "",
                                            razorpay_signature = loadMoneyResponse.razorSignature ?: ""
                                        ),
                                    )
                                } else {
                                    screenState.progressBarState.value = true
                                    screenState.pgPolling(loadMoneyResponse.txnCode ?: "")
                                }
                            }

                            "failure" -> {
                                screenState.progressBarState.value = true
                                screenState.pgPolling(loadMoneyResponse.txnCode ?: "")
                            }
                        }
                    }
                }
            } else {
                // Any non-OK result, including a cancel, calls onBackPressed directly, so the
                // call_cart_api flag that the back handler writes is not set on this path.
                onBackPressed()
            }
        }

    // Handles the return from the external UPI app launched for the rbl provider. An OK result
    // always starts polling with the transaction code.
    val upiIntentLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                screenState.progressBarState.value = true
                screenState.pgPolling(txnNum = addMoneyResponse?.txnCode ?: "")
            } else {
                // A non-OK result still leads to polling when the target package equals the one
                // literal compared here. For every other package the screen goes back.
                val packageName = addMoneyResponse?.rblPayload?.packageName
                if (packageName == "com.dreamplug.androidapp") {
                    screenState.progressBarState.value = true
                    screenState.pgPolling(txnNum = addMoneyResponse?.txnCode ?: "")
                } else {
                    onBackPressed()
                }
            }
        }

    // Keyed on Unit, so it runs once each time the screen enters composition and uses the response
    // captured at that time. A later different response does not relaunch anything. The provider
    // is lowercased, so "RazorPay" and "razorpay" both match. A null or unknown provider launches
    // nothing.
    LaunchedEffect(Unit) {
        val provider = addMoneyResponse?.provider?.lowercase()
        if (provider == "razorpay") {
            val intent = Intent(
                context,
                AddMoneyActivity::class.java
            )
            val launchType = LaunchType.STORE
            intent.putExtra(
                "launch_type",
                launchType
            )
            intent.putExtra(
                "key_add_money_response",
                addMoneyResponse
            )
            // Floors the amount to whole units: 1999.75 becomes 1999.0, then 1999, then "1999". A
            // missing payload or amount stores a null string extra.
            intent.putExtra(
                "amount",
                addMoneyResponse?.rpPayload?.amount?.let { Math.floor(it.toDouble()).toInt().toString() }
            )
            addMoneyLauncher.launch(intent)
        } else if (provider == "rbl") {
            // An intent is sent only when both the rbl payload and its package name are present.
            // Otherwise nothing is launched and nothing is shown.
            addMoneyResponse?.rblPayload?.let {
                it.packageName?.let { packageName ->
                    val intent = Intent().apply {
                        action = Intent.ACTION_VIEW
                        data = Uri.parse(it.upiUrl)
                        // Setting the package makes the view intent go straight to the chosen UPI
                        // app instead of showing a chooser.
                        setPackage(packageName)
                    }
                    upiIntentLauncher.launch(intent)
                }
            }
        }
    }
    // The loader appears only after one of the result handlers above sets the flag. Before that,
    // this composable draws nothing.
    if (screenState.progressBarState.value) {
        ShowLoader()
    }
}

/**
 * Full-width loader placed 143dp from the top: a 140dp Lottie asset that loops forever, with the
 * processing text below it. While the asset loads the composition is null and only the text is
 * drawn.
 */
@Composable
internal fun ShowLoader() {
    Column(
        modifier = Modifier
            .padding(top = 143.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val composition by rememberLottieComposition(
            spec = LottieCompositionSpec.Asset("progress_loader.json")
        )
        LottieAnimation(
            composition = composition,
            modifier = Modifier.size(140.dp),
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.Inside
        )
        RenderText(
            text = stringResource(id = R.string.we_are_processing),
            style =
            TextStyle(
                color = colorResource(id = R.color.black),
                fontSize = 20.sp,
                fontFamily = Nunito700,
                textAlign = TextAlign.Center,
            )
        )

    }
}

/**
 * Copies the payload into a flat JSONObject. Keys such as card[number] are literal string keys,
 * not nested objects. JSONObject.put with a null value removes that key, so null payload fields
 * are left out of the request.
 */
private fun getRazorpayRequest(rpPayload: RpPayload): JSONObject {
    val razorpayRequest = JSONObject()
    razorpayRequest.put("amount", rpPayload.amount)
    razorpayRequest.put("order_id", rpPayload.orderId)
    razorpayRequest.put("email", rpPayload.email)
    razorpayRequest.put("contact", rpPayload.contact)
    razorpayRequest.put("method", rpPayload.method)
    razorpayRequest.put("card[name]", rpPayload.cardName)
    razorpayRequest.put("card[number]", rpPayload.cardNumber)
    razorpayRequest.put("card[expiry_month]", rpPayload.cardExpiryMonth)
    razorpayRequest.put("card[expiry_year]", rpPayload.cardExpiryYear)
    razorpayRequest.put("card[cvv]", rpPayload.cardCvv)
    razorpayRequest.put("currency", rpPayload.currency)
    // Bank is added only when it is non-null and non-empty.
    if (rpPayload.bank.isNullOrEmpty().not()) {
        razorpayRequest.put("bank", rpPayload.bank)
    }
    // A UPI app id takes priority. For example, with vpaAppId "a" and vpa "b", the request gets
    // _[flow]=intent and upi_app_package_name "a", and no vpa key. When both are empty, neither
    // UPI field is sent.
    if ((rpPayload.vpaAppId ?: "").isNotEmpty()) {
        razorpayRequest.put("_[flow]", "intent")
        razorpayRequest.put("upi_app_package_name", rpPayload.vpaAppId ?: "")
    } else if (rpPayload.vpa.isNullOrEmpty().not()) {
        razorpayRequest.put("vpa", rpPayload.vpa)
    }
    return razorpayRequest
}

/**
 * Does nothing without a response. Otherwise it records txnNum, logs init_payment, and continues
 * only for a provider equal to razorpay ignoring case. A missing amount becomes 0L, and a context
 * that is not an Activity reaches Razorpay as null.
 */
private fun initPaymentGateway(webView: WebView, context: Context, screenState: PaymentGatewayState) {
    val addMoneyResponse = screenState.addMoneyResponse.value
    addMoneyResponse?.let {
        screenState.txnNum = it.txnCode ?: ""
        screenState.logPaymentEvent("init_payment", "", "", "")
        if ((it.provider ?: "").equals("razorpay", ignoreCase = true)) {
            it.rpPayload?.let { rpPayload ->
                screenState.amount = rpPayload.amount?.toLong() ?: 0L
                // The Razorpay instance is created, and the WebView attached, only when the
                // payload carries a key. Submission happens after that, on that instance only.
                rpPayload.key?.let { key ->
                    screenState.razorpay = Razorpay(context as? Activity, key)
                    screenState.razorpay.setWebView(webView)
                    initRazorpaySDK(
                        razorpayPayload = rpPayload,
                        screenState = screenState
                    )
                }
            }
        }
    }
}

/**
 * Builds the request and submits it on the instance just attached to the WebView. Both callbacks
 * hide the WebView and turn on the loader, and each then ends in a state call.
 */
private fun initRazorpaySDK(
    razorpayPayload: RpPayload,
    screenState: PaymentGatewayState
) {
    val razorpayRequest = getRazorpayRequest(razorpayPayload)
    screenState.razorpay.submit(razorpayRequest, object : PaymentResultWithDataListener {
        override fun onPaymentError(errorCode: Int, errorDescription: String?, paymentData: PaymentData?) {
            // On error the step polls with the transaction code first and logs the failure
            // afterwards. Null payment data is logged as empty strings.
            LogUtils.error(TAG, "onPaymentError $errorDescription")
            screenState.webview.value = false
            screenState.progressBarState.value = true
            screenState.pgPolling(
                txnNum = screenState.addMoneyResponse.value?.txnCode ?: ""
            )
            screenState.logPaymentEvent(
                "pg_payment_status",
                "failed",
                paymentData?.data?.toString().orEmpty(),
                paymentData?.paymentId.orEmpty()
            )
        }

        // On success the event is logged before the callback. Here toString on a null value logs
        // the text "null" rather than an empty string.
        override fun onPaymentSuccess(razorpayPaymentId: String?, paymentResult: PaymentData?) {
            LogUtils.info(TAG, "onPaymentSuccess Order Id ${paymentResult?.orderId} payment Id ${paymentResult?.paymentId}")
            screenState.webview.value = false
            screenState.progressBarState.value = true
            screenState.logPaymentEvent(
                "pg_payment_status",
                "success",
                paymentResult?.data.toString(),
                paymentResult?.paymentId.toString()
            )
            // Without payment data no callback is made, and the loader stays on with nothing
            // further happening in this file. The orderId passed here comes from the payload,
            // while the request carries the ids that the SDK returned.
            paymentResult?.let { paymentData ->
                screenState.razorpayCallBack(

                    orderId = screenState.addMoneyResponse.value?.rpPayload?.orderId
                        ?: "",
                    request = RazorPayCallBackRequest(
                        razorpay_order_id = paymentData.orderId ?: "",
                        razorpay_payment_id = paymentData.paymentId ?: "",
                        razorpay_signature = paymentData.signature ?: ""
                    ),
                )
            }
        }
    })
}

/**
 * Creates the PaymentGatewayState once per view model. Every other argument is captured only when
 * the state is first created.
 */
@Composable
fun rememberPaymentGatewayState(
    context: Context,
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    retrofitUtils: RetrofitUtils,
    paymentViewModel: EPPaymentViewModel,
    lifecycleOwner: LifecycleOwner,
    onPaymentSuccess: (StorePgPollingResponse) -> Unit,
    onPaymentPending: (StorePgPollingResponse) -> Unit,
    onPaymentFailed: () -> Unit,
    analyticWrapper: AnalyticsWrapper
) = remember(paymentViewModel) {
    PaymentGatewayState(
        context = context,
        appUtils = appUtils,
        appPreferences = appPreferences,
        retrofitUtils = retrofitUtils,
        paymentViewModel = paymentViewModel,
        lifecycleOwner = lifecycleOwner,
        onPaymentSuccess = onPaymentSuccess,
        onPaymentPending = onPaymentPending,
        onPaymentFailed = onPaymentFailed,
        analyticWrapper = analyticWrapper
    )
}
