/*
 * Shows the membership-activated success screen and runs the invoice download and credit-line
 * hand-off from it. A profile JSON string stored in other-preferences is read on each composition,
 * and it decides whether the credit summary card and the invoice link appear. Tapping the invoice
 * link either reuses invoice bytes that were already fetched or asks EPPaymentViewModel for the
 * invoice. The reply reaches the event observer, which decodes the bytes and sets a flag, and the
 * next composition hands them to saveInvoicePDF. Tapping the credit card calls validateToken, and
 * the observer then either opens Credit or logs the user out and sends them to login.
 */
package com.zaldaVia.features.dhaniplus.ui

import android.app.Activity
import android.util.Base64
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.getStoreViewModel
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.order.ui.order.onDownloadComplete
import com.zaldaVia.features.order.ui.order.saveInvoicePDF
import com.zaldaVia.features.payment.event.EPharmacyPaymentEvent
import com.zaldaVia.features.payment.viewmodel.EPPaymentViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.PharmacyProfileResponse
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.model.StoreScreenLaunchSource
import com.zaldaVia.features.store.theme.Nunito400
import com.zaldaVia.features.store.theme.Nunito600
import com.zaldaVia.features.store.theme.Nunito700
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.features.dhaniplus.ui.common.RaltevoWalletAndCreditCommonView
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.handleLogout
import org.koin.androidx.compose.get

/**
 * Success screen shown after Raltevo Plus activation. It offers invoice download, Raltevo cash, an
 * optional credit summary and terms, and it reacts to payment events and errors from the view
 * model.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RaltevoPlusActivatedSuccessScreen(
    creditLimitExit: Boolean?,
    launchFrom: String,
    onBackPressed: () -> Unit,
    paymentViewModel: EPPaymentViewModel = getStoreViewModel(),
) {
    // These dependencies are resolved from Koin through get() on every composition of the screen.
    val appUtils: AppUtils = get()
    val appPreferences: AppPreferences = get()
    val retrofitUtils: RetrofitUtils = get()
    val analyticsHelper: AnalyticsHelper = get()

    val context = LocalContext.current
    // Holds the decoded invoice bytes. It is null until the first OnDPInvoiceSuccess arrives, and
    // it is remembered so that a second tap saves again without a new request.
    val file64Base: MutableState<ByteArray?> = remember { mutableStateOf(null) }
    // A one-shot flag: the composition check below consumes it and resets it to false.
    val downloadInvoice = remember {
        mutableStateOf(false)
    }
    // The file extension from the invoice response, which is passed to saveInvoicePDF together
    // with the bytes.
    val extensionType: MutableState<String?> = remember {
        mutableStateOf(null)
    }

    // System back follows the same rule as the header arrow. The launch source
    // "credit_for_summary" pops back to services on DashboardActivity, and any other source calls
    // onBackPressed. The cast throws if the context is not a DashboardActivity.
    BackHandler {
        if(launchFrom == "credit_for_summary")
            (context as DashboardActivity).popBackToServices()
        else onBackPressed()
    }

    // When the key is absent the value is null, so profileResponse is null and both free-trial
    // checks count as false.
    val profilePrefResponse = appUtils.userPreferences.appPreferences.getStringFromOtherPreference("key_pharmacy_profile_response")
    val profileResponse: PharmacyProfileResponse? =  if(profilePrefResponse != null) Gson().fromJson(profilePrefResponse, PharmacyProfileResponse::class.java) else null
    /*
    * Launcher that completes the invoice download
    * */
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {
            onDownloadComplete(context, it)
        })

    // The save runs during composition, and only when bytes exist and a download was requested.
    // The flag is reset straight after, so later recompositions do not save the same invoice
    // again.
    if(downloadInvoice.value && file64Base.value != null){
        // The launcher is passed in so that the result of the started activity reaches
        // onDownloadComplete.
        saveInvoicePDF(
            context,
            file64Base.value,
            extensionType.value,
            "raltevo_plus_invoice",
            launcher,
        )
        downloadInvoice.value = false
    }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The 50dp bottom padding keeps the last list item clear of the terms text, which is drawn
        // at the bottom of the enclosing Box.
        LazyColumn(
            modifier = Modifier
                .background(colorResource(id = R.color.white))
                .fillMaxWidth()
                .fillMaxHeight(fraction = 1f)
                .padding(bottom = 50.dp),
            content = {

                stickyHeader {
                    // The header's back action repeats the BackHandler rule, so the arrow and
                    // system back lead to the same place.
                    StoreCommonHeader(
                        stringResource(R.string.raltevo_plus_membership),
                        {
                            if(launchFrom == "credit_for_summary")
                                (context as DashboardActivity).popBackToServices()
                            else onBackPressed()
                        }
                    )
                }

                item {

                    // The raw JSON string is passed on, and the view parses it itself to decide
                    // whether to show the link. A tap with cached bytes only raises the flag.
                    // Otherwise it asks for the invoice, and the answer comes back through the
                    // event observer.
                    RaltevoPlusActivatedView(profilePrefResponse){
                        if(file64Base.value != null){
                            downloadInvoice.value = true
                        }else {
                            paymentViewModel.getOrderInvoice(true)
                        }
                    }
                }

                item {
                    Spacer(modifier = Modifier.height(20.dp))
                }

                item {
                    RaltevoWalletAndCreditCommonView(
                        painterResource(id = R.drawable.ic_wallet_cashback),
                        stringResource(id = R.string.raltevo_cash_summary),
                        "",
                        12
                    ) {
                        // Opens the cash screen through DashboardActivity's navigation, so this
                        // cast also requires that host.
                        AppNav.RaltevoCash.navigate(context as DashboardActivity)
                    }
                }

                item {
                    Spacer(modifier = Modifier.height(20.dp))
                }

                item {
                    // The credit summary card shows when creditLimitExit is true or the stored
                    // profile marks a free-trial Raltevo Plus user. Null counts as false for both.
                    if(creditLimitExit == true || profileResponse?.isFreeTrialRaltevoPlusUser == true){
                        // The card calls validateToken rather than navigating directly. Navigation
                        // to Credit happens only when the observer receives
                        // OnValidateTokenSuccess.
                        RaltevoWalletAndCreditCommonView(
                            painterResource(id = R.drawable.ic_credit_line),
                            stringResource(R.string.view_credit_summary),
                            stringResource(R.string.powered_by_raltevo),
                            17
                        ){
                            // The analytics event is recorded before the token check, so it is
                            // logged whatever the check's outcome.
                            analyticsHelper.trackEvents("store_dp_set_credit_line")
                            paymentViewModel.validateToken()
                        }
                    }
                }

            }
        )

        // The terms text sits outside the LazyColumn and is aligned to the Box's bottom, so it
        // stays fixed while the list scrolls.
        Text(
            text = stringResource(id = R.string.terms_Conditions_new),
            modifier = Modifier
                .padding(bottom = 20.dp)
                .align(Alignment.BottomCenter)
                .clickable {
                    (context as DashboardActivity).navigateTo(
                        AppNav.DPTermsAndConditionsBottomSheet, *arrayOf(
                            "t_n_c_url" to context.getString(
                                R.string.raltevo_plus_membership_terms_url
                            )
                        )
                    )
                },
            color = colorResource(id = R.color.raltevo_brand_color),
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = Nunito400
        )

    }

    // Both observers are added once for the screen's lifecycle owner and removed when the screen
    // leaves, so recompositions and returns to the screen add no more of them.
    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect is keyed on the lifecycle owner: a new owner disposes both observers and
    // registers fresh ones.
    DisposableEffect(lifecycleOwner) {
        // Handles the three payment events the screen acts on. Every other event falls through to
        // the no-op branch.
        val eventObserver = Observer<EPharmacyPaymentEvent> {

            when (it) {

                is EPharmacyPaymentEvent.OnDPInvoiceSuccess -> {
                    // The response file arrives as Base64. Setting the extension, the bytes and
                    // then the flag makes the next composition meet the save condition and write
                    // the invoice.
                    val bytes = Base64.decode(it.response.file, Base64.DEFAULT)
                    extensionType.value = it.response.extension
                    file64Base.value = bytes
                    downloadInvoice.value = true
                }

                is EPharmacyPaymentEvent.OnValidateTokenFailed -> {
                    // The Raltevo Plus activation launch source is written to other-preferences before
                    // logout and the login redirect.
                    appPreferences.putStringInOtherPreference("pharmacy_login_launch_source", StoreScreenLaunchSource.RALTEVO_PLUS_ACTIVATION.type)
                    // The session is cleared before the login redirect, and the redirect asks for
                    // re-authentication rather than a fresh login.
                    handleLogout((context as DashboardActivity), appUtils.userPreferences)
                    context.navigateUserForLogin(null, reAuthentication = true)
                }

                is EPharmacyPaymentEvent.OnValidateTokenSuccess -> {
                    // The card's visibility condition is checked again here, so a token success
                    // opens Credit only for users to whom the card was shown.
                    if(creditLimitExit == true || profileResponse?.isFreeTrialRaltevoPlusUser == true)
                        (context as DashboardActivity).checkWalletSessionNavigate(AppNav.Credit)
                }

                else ->{
                    //no-op
                }
            }
        }
        // LiveData delivers events to this observer only while the lifecycle owner is at least
        // started.
        paymentViewModel.event.observe(lifecycleOwner, eventObserver)

        // Turns view model errors into user feedback. Response errors go to the shared store
        // handler, API failures show the server error popup, and bottom-dialog errors show their
        // message.
        val errorObserver = Observer<ErrorEvent> {
            when (it) {

                is ErrorEvent.ResponseError -> {
                    // Each branch casts the context to Activity, which the dialog helpers receive.
                    APIErrorUtils.handleStoreError(context as Activity, it.response, appUtils, appPreferences, retrofitUtils)
                }

                is ErrorEvent.APIError -> {
                    DialogUtils.showServerErrorPopup(context as Activity)
                }

                is ErrorEvent.ShowBottomDialogPopUp ->  {
                    DialogUtils.showBottomPopUp(
                        context as Activity,
                        it.message,
                    )
                }

                else -> {
                    //no-op
                }

            }
        }
        paymentViewModel.errorEvent.observe(lifecycleOwner, errorObserver)
        // Removing the observers on dispose stops a screen that has left from still reacting to
        // later events.
        onDispose {
            paymentViewModel.event.removeObserver(eventObserver)
            paymentViewModel.errorEvent.removeObserver(errorObserver)
        }
    }
}

/**
 * Draws the check mark, the activated title, a bullet for each membership benefit from the remote
 * config, and optionally the invoice link. The stored profile JSON decides the link, and
 * onDownloadInvoice supplies its tap action.
 */
@Composable
fun RaltevoPlusActivatedView(profilePrefResponse: String?,
                           onDownloadInvoice: (() -> Unit)? = null) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(colorResource(id = R.color.white)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth().padding(top = 61.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painter = painterResource(id = R.drawable.ic_raltevo_plus_check), contentDescription = "")

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 23.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painter = painterResource(id = R.drawable.ic_raltevo_plus), contentDescription = null,)
                Text(
                    text = stringResource(R.string.membership_activated),
                    modifier = Modifier
                        .padding(start = 5.dp),
                    color = colorResource(id = R.color.order_list_date_color),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fonts
                )
            }

            (context as DashboardActivity).getConfigResponse()?.dpMembershipBenefits?.let {
                // Each benefit text has two resource-defined tokens replaced by their symbol
                // strings before display. If the config or its benefit list is null, no benefits
                // are drawn.
                it.forEach {
                    RaltevoPlusBenefits(it
                        .replace(stringResource(R.string.percent_slash),
                        stringResource(R.string.percentage_symbol))
                        .replace(stringResource(R.string.rs_dot), stringResource(R.string.rupee_symbol_)))
                }
            }

            // An empty or null string skips parsing entirely. Otherwise the JSON is parsed here
            // again, and a null isDpInvoiceAvailable hides the link just as false does.
            if(!profilePrefResponse.isNullOrEmpty() &&
                Gson().fromJson(
                    profilePrefResponse, PharmacyProfileResponse::class.java
                ).isDpInvoiceAvailable == true){
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 19.dp, end = 22.dp),
                    horizontalArrangement = Arrangement.End
                ) {
                    Text(
                        text = stringResource(R.string.download_invoice_subscription),
                        modifier = Modifier
                            .clickable {
                                // onDownloadInvoice defaults to null, and then a tap on the link
                                // does nothing.
                                onDownloadInvoice?.invoke()
                            },
                        color = colorResource(R.color.follow_these_step_blue),
                        fontSize = 14.sp,
                        fontFamily = Nunito700,
                        textDecoration = TextDecoration.Underline
                    )
                }
            }
        }

    }
}

/**
 * One benefit line: a small grey dot followed by the text, inset 40dp on both sides.
 */
@Composable
fun RaltevoPlusBenefits(displayText: String){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 40.dp,
                top = 10.dp,
                end = 40.dp
            )
        , horizontalArrangement = Arrangement.Start) {

        // A 15dp row centres the 5dp circle, so the dot lines up with the first line of the text
        // beside it.
        Row(modifier = Modifier
            .size(15.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center) {
            Box(modifier = Modifier
                .background(
                    parseColor("#7D7D7D"), CircleShape
                )
                .size(5.dp)
            )
        }
        Text(
            text = displayText,
            modifier = Modifier
                .padding(start = 10.dp),
            color = colorResource(id = R.color.store_light_gray_text),
            fontSize = 14.sp,
            fontFamily = Nunito600
        )
    }
}
