/*
 * Builds the Compose screen for adding money to the wallet: an amount entry (or a fixed amount), a
 * list of expandable payment sections and a continue button, all driven by one AddMoneyScreenState
 * that rememberAddMoneyScreenState creates once. AddMoneyScreen takes view models and helpers from
 * Koin and passes them into that state. It takes results from other screens through
 * SavedStateHandle keys and from the activity started through addMoneyLauncher, then hands them to
 * the state for verification or polling. PaymentMethodsItem builds each section's sub-options,
 * which render as MoreOptionItem rows or as VirtualCardPreviewAddMoney card rows that ask for a
 * CVV. Screen-lock authentication runs on every resume, and a success starts the KYC check.
 */
package com.zaldaVia.features.addmoney.view

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import com.zaldaVia.core.analytics.AnalyticsWrapper
import com.zaldaVia.features.addmoney.model.RazorPayCallBackRequest
import com.zaldaVia.features.addmoney.model.WalletPaymentCallbackResponse
import com.zaldaVia.features.addmoney.viewmodel.AddMoneyViewModel
import com.zaldaVia.features.checkout.ui.DividerByThickness
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel
import com.zaldaVia.features.dpsummary.common.DueSummaryCommonBinding
import com.zaldaVia.features.transfermoney.view.sendmoney.compose.ScreenHeader
import com.zaldaVia.features.walletpayment.model.WalletPaymentOptions
import com.zaldaVia.features.walletpayment.utils.PgPaymentMode
import com.zaldaVia.features.walletpayment.utils.WalletPaymentMode
import com.zaldaVia.mobile.R
import com.zaldaVia.model.LoadMoneyResponse
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.androidx.compose.get
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.ui.referral.common.RenderText
import com.zaldaVia.features.store.utils.parseColor
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.draw.alpha
import com.zaldaVia.enums.KycLevel
import com.zaldaVia.utils.getUserKycLevel
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import com.zaldaVia.features.store.theme.getNunito600
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.features.checkout.ui.LoadingIndicator
import com.zaldaVia.features.checkout.ui.LoadingIndicatorTypes
import com.zaldaVia.features.store.DashboardActivity
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.text.input.PasswordVisualTransformation
import com.zaldaVia.features.checkout.ui.getMaskedCardNumber
import com.zaldaVia.features.store.theme.menuItemSelectedColor
import com.zaldaVia.features.store.utils.customTextFieldColors
import com.zaldaVia.common.ScreenLockAuthResults
import com.zaldaVia.utils.LogUtils

const val WEIGHT = 1.3f

/**
 * Entry composable of the screen. editable chooses between a typed amount held in inputBalance and
 * a fixed amountToAdd. enableTransactionLimit reaches the state as isNewUser, launchType and
 * callback are forwarded unchanged, and paymentFlow only reaches the per-row selection action.
 * While isProgress is true the whole body is replaced by LoadingView, so the amount view and
 * payment sections leave composition until it turns false again.
 */
@Composable
fun AddMoneyScreen(
    editable: Boolean = true,
    enableTransactionLimit: Boolean = true,
    purchasedAmount: String?,
    amountToAdd: String?,
    savedStateHandle: SavedStateHandle? = null,
    launchType: String,
    paymentFlow: String?,
    callback: (LoadMoneyResponse) -> Unit,
    onBackPress: () -> Unit,
) {

    // Name of the enclosing method, used as a tag
    val tag = object {}.javaClass.enclosingMethod?.name

    val retrofitUtils = get<RetrofitUtils>()
    val appUtils = get<AppUtils>()
    val context = LocalContext.current

    val addMoneyViewModel: AddMoneyViewModel = get()
    val lifecycleOwner = LocalLifecycleOwner.current

    val walletDOFViewModel = get<WalletDOFViewModel>()

    val analyticsWrapper = get<AnalyticsWrapper>()

    // Amount typed by the user, as a whole number; rememberSaveable keeps it across configuration
    // changes and process recreation. 0 means nothing entered, which keeps Continue disabled in
    // the editable flow.
    val inputBalance = rememberSaveable { mutableStateOf(0) }

    // Declared before the launcher so that its result lambda can reach the state object built
    // further down. It stays null until the .also block assigns it, which is why every use inside
    // the lambda goes through ?.
    var screenState: AddMoneyScreenState? = null

    // Handles the outcome of the activity started through this launcher. Only RESULT_OK with a
    // WalletPaymentCallbackResponse under "load_money_response" is acted on; a cancelled result or
    // a missing extra leaves the screen unchanged. isProgress is set before the status is checked,
    // so the loader replaces the screen while the state follows up.
    val addMoneyLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { activityResult: ActivityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                activityResult.data?.let { data: Intent ->
                    val response =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            data.getParcelableExtra(
                                "load_money_response",
                                WalletPaymentCallbackResponse::class.java
                            )
                        } else {
                            @Suppress("DEPRECATION") data.getParcelableExtra<Parcelable>("load_money_response") as? WalletPaymentCallbackResponse
                        }
                    response?.let { callbackResponse ->
                        screenState?.isProgress?.value = true
                        // Only these two statuses trigger a follow-up call. isProgress has already
                        // been set to true above for any status.
                        when (callbackResponse.status) {

                            "success" -> {
                                // A non-null razorPayOrderId means the order id, payment id and
                                // signature came back, so the state sends them with the
                                // transaction code for callback verification. Without it, the
                                // state polls the transaction by txnCode instead. Missing values
                                // are sent as empty strings through orEmpty().
                                if (callbackResponse.razorPayOrderId != null) {
                                    val request = RazorPayCallBackRequest(
                                        razorpay_order_id = callbackResponse.razorPayOrderId.orEmpty(),
                                        razorpay_payment_id = callbackResponse.razorPaymentId.orEmpty(),
                                        razorpay_signature = callbackResponse.razorSignature.orEmpty(),
                                    )
                                    screenState?.razorpayCallBack(
                                        callbackResponse.txnCode.orEmpty(), request
                                    )
                                } else {
                                    screenState?.pgPolling(
                                        callbackResponse.txnCode.orEmpty()
                                    )
                                }
                            }

                            "failure" -> {
                                // A failure result is resolved the same way as a success without
                                // an order id: by polling with txnCode.
                                screenState?.pgPolling(callbackResponse.txnCode.orEmpty())
                            }
                        }
                    }
                }
            }
        })

    // minimumAmount is inputBalance in the editable flow, which is 0 on first composition.
    // Otherwise it is amountToAdd parsed as Int, with 0 for null or non-integer text: "250" gives
    // 250 and "25.5" gives 0. rememberAddMoneyScreenState remembers without keys, so only the
    // first composition's arguments reach the constructor.
    val screenStateNew = rememberAddMoneyScreenState(
        context,
        addMoneyViewModel,
        walletDOFViewModel,
        appUtils,
        retrofitUtils,
        lifecycleOwner,
        enableTransactionLimit,
        launchType,
        if (editable) inputBalance.value else amountToAdd?.toIntOrNull()
            ?: 0,
        analyticsWrapper,
        addMoneyLauncher,
        callback,
    ).also {
        screenState = it
    }

    // Registers the resume-time screen-lock check for this screen. The tag is only used to log a
    // successful authentication.
    InitiateAuth(tag.orEmpty(), screenStateNew)

    // Keyed on Unit, so initialize() runs once each time AddMoneyScreen enters composition, not on
    // every recomposition. Nothing needs releasing on dispose.
    DisposableEffect(key1 = Unit) {
        screenStateNew.initialize()
        onDispose { }
    }

    // Result channel from the UPI id entry screen. is_vpa_validated and vpa_address are written
    // into this SavedStateHandle and observed here as Compose state.
    savedStateHandle?.let { stateHandle ->
        val isVpaValidated by stateHandle.getLiveData<Boolean>("is_vpa_validated")
            .observeAsState()
        val vpaAddress by stateHandle.getLiveData<String>("vpa_address")
            .observeAsState()

        // Runs whenever isVpaValidated changes, including its first null value. The progress
        // dialog is therefore dismissed on first composition as well as when a validation result
        // arrives.
        LaunchedEffect(isVpaValidated) {
            DialogUtils.dismissProgress()
            isVpaValidated?.let {
                // A validated VPA becomes the selected UPI option and is inserted first in
                // upiPaymentSupportedAppListAddMoney, so the UPI section lists it at the top.
                // isComingFromAddFlow lets the matching MoreOptionItem re-fire its selection once.
                // Both keys are then removed so the same result is not applied twice; a false
                // value only dismisses the dialog.
                if (it) {
                    val walletPaymentOptions = WalletPaymentOptions(
                        paymentType = WalletPaymentMode.MODE_UPI,
                        pgPaymentMode = PgPaymentMode.Upi.mode,
                        displayTitle = vpaAddress,
                        resourceId = R.drawable.ic_upi,
                        vpaAddress = vpaAddress,
                    )
                    screenStateNew.selectedPaymentOption.value = walletPaymentOptions
                    screenStateNew.selectedPaymentMethodType.value = WalletPaymentMode.MODE_UPI.mode
                    screenStateNew.clickedPaymentOptionType.value = WalletPaymentMode.MODE_UPI.mode
                    upiPaymentSupportedAppListAddMoney.add(0, walletPaymentOptions)
                    screenStateNew.isComingFromAddFlow.value = true
                    stateHandle.remove<String>("vpa_address")
                    stateHandle.remove<Boolean>("is_vpa_validated")
                }
            }
        }
    }
    // Result channel from the bank list screen: the chosen bank arrives as JSON under
    // select_payment_option. Gson returns null for a null string, so nothing happens until a
    // result exists. Parsing runs on every recomposition, and the effect is keyed on the parsed
    // object.
    savedStateHandle?.let {
        val result by it.getLiveData<String>("select_payment_option").observeAsState()
        val selectedBankPaymentOption =
            Gson().fromJson(result, WalletPaymentOptions::class.java)
        LaunchedEffect(selectedBankPaymentOption) {
            // The chosen bank is selected and passed to addBanksToTheList. Net banking is then
            // marked both as the selected method type and as the expanded section, so that section
            // opens with the bank checked.
            selectedBankPaymentOption?.let { option ->
                screenStateNew.selectedPaymentOption.value = option
                screenStateNew.addBanksToTheList(option)
                screenStateNew.selectedPaymentMethodType.value = WalletPaymentMode.MODE_NET_BANKING.mode
                screenStateNew.clickedPaymentOptionType.value = WalletPaymentMode.MODE_NET_BANKING.mode
                screenStateNew.isComingFromAddFlow.value = true
                it.remove<String>("select_payment_option")

            }
        }
    }

    // Result channel for a card entered on another screen, delivered as JSON under card_details.
    // Unlike the bank block, this effect is keyed on the raw string rather than the parsed object.
    savedStateHandle?.let {
        val result by it.getLiveData<String>("card_details").observeAsState()
        val selectedCardOption =
            Gson().fromJson(result, WalletPaymentOptions::class.java)
        LaunchedEffect(result) {
            // Setting clickedCard and isCardSelected to the same tokenId makes
            // VirtualCardPreviewAddMoney treat the card as expanded and already confirmed: it
            // hides the CVV entry and shows the confirmation text. debitCreditCardDetail places
            // this card first in the card section.
            selectedCardOption?.let { option ->
                screenStateNew.clickedCard.value = option.tokenId
                screenStateNew.selectedPaymentOption.value = option
                screenStateNew.debitCreditCardDetail.value = option
                screenStateNew.isCardSelected.value = option.tokenId
                screenStateNew.clickedPaymentOptionType.value = WalletPaymentMode.MODE_CREDIT_DEBIT_CARD.mode
                screenStateNew.selectedPaymentMethodType.value = WalletPaymentMode.MODE_CREDIT_DEBIT_CARD.mode
                it.remove<String>("card_details")

            }
        }
    }

    // isProgress replaces the whole screen, header included, with the loader. It is set by the
    // launcher result above and is also one of ContinueButton's enable conditions.
    if (screenStateNew.isProgress.value == true) {
        LoadingView()
    } else {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Top
        ) {

            // The header shows the wallet balance, rounded down by getLowerRoundOffAmount, only in
            // the editable flow. The fixed-amount flow passes null.
            ScreenHeader(
                if (editable) DueSummaryCommonBinding.getLowerRoundOffAmount(
                    screenStateNew.walletBalance.value.toDouble()
                ) else null,
                stringResource(id = R.string.add_money),
                Modifier.padding(0.dp),
                onBackPress,
            )

            // weight(1f) gives this scrollable middle all the height left after the header and
            // ContinueButton, which keeps the button pinned at the bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top
            ) {
                Spacer(modifier = Modifier.padding(top = 10.dp))
                AmountView(
                    inputBalance,
                    editable,
                    purchasedAmount,
                    amountToAdd,
                    screenStateNew,
                )
                if (editable) {
                    DividerByThickness(4.dp)

                }

                PaymentMethodTitleView()

                // Sections come from the view model's payment options response and are rebuilt
                // when it changes; a null response or null list shows only the title. The UPI
                // section is skipped unless showUPIOption is exactly true, so null hides it too. A
                // section is enabled only when its enabled flag is true; false or null render it
                // faded and unclickable.
                addMoneyViewModel.paymentOptionsResponse.observeAsState()
                    .value?.pgPaymentOptions?.forEach { paymentOption ->
                        if (!(paymentOption.paymentMode == WalletPaymentMode.MODE_UPI.mode && !(screenStateNew.showUPIOption.value == true))) {
                            PaymentMethodsItem(
                                paymentOption.paymentMode.orEmpty(),
                                paymentOption.displayName.orEmpty(),
                                paymentOption.icon.orEmpty(),
                                paymentFlow.orEmpty(),
                                screenStateNew,
                                paymentOption.enabled == true
                            )
                            Divider(
                                color = colorResource(id = R.color.grey_border_color),
                                thickness = 1.dp,
                            )
                        }

                    }
            }

            // Continue calls initiateAddMoney on the state, which works from the selected option
            // and amount held there. ContinueButton's enable rules decide when this click is
            // possible.
            ContinueButton(
                screenStateNew,
                editable,
                inputBalance,
                {
                    screenStateNew.initiateAddMoney()
                }
            )

        }
    }
}

/**
 * Trailing plus icon, drawn only for options built with showAddButton = true; in this document
 * those are the enter UPI id and add new card entries. The option title doubles as the content
 * description.
 */
@Composable
private fun AddIcon(
    paymentOption: WalletPaymentOptions,
) {
    if (paymentOption.showAddButton) {
        Image(
            modifier = Modifier.padding(
                start = 8.dp,
                end = 21.dp,
            ),
            painter = painterResource(id = R.drawable.ic_add_payment_method),
            contentDescription = paymentOption.displayTitle,
        )
    }
}

// Check mark shown only for backend payment options; checked when selected and a method type is set.
@Composable
private fun AddSelector(
    options: WalletPaymentOptions,
    isSelected: MutableState<Boolean>,
    screenState: AddMoneyScreenState
) {
    // Both the local isSelected flag and a non-empty selectedPaymentMethodType are needed for the
    // blue check. A section header click clears the method type, which turns off every check in
    // that section at once.
    if (options.backendPaymentOption) {
        val resourceId =
            if (isSelected.value && screenState.selectedPaymentMethodType.value.isNotEmpty()) {
                R.drawable.ic_blue_check
            } else {
                R.drawable.ic_uncheck
            }
        Image(
            painter = painterResource(id = resourceId),
            contentDescription = "",
            modifier = Modifier
                .size(30.dp)
                .padding(start = 0.dp, top = 0.dp, end = 15.dp, bottom = 0.dp)
        )
    }
}

/**
 * Fixed 90 by 38 dp quick-amount chip. A selected chip gets the light blue fill and others grey,
 * with the same light blue border in both states. The whole card is clickable, and the caller
 * supplies the label and the action.
 */
@Composable
fun AmountClip(text: String, isSelected: Boolean, onClick: () -> Unit) {
    Card(
        modifier = Modifier
            .wrapContentWidth()
            .clickable(onClick = onClick)
            .height(38.dp)
            .width(90.dp),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = if (isSelected) Color(0xFFDEE7FC)
        else Color(0xFFEFEFEF),
        border = BorderStroke(
            1.dp,
            Color(0xFFDEE7FC)
        ),
        elevation = 1.dp,
    ) {
        Text(
            text = text,
            modifier = Modifier.wrapContentSize(),
            color = Color(0x80323232),
            fontSize = 14.sp,
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Processing indicator shown in place of the whole screen: the progress_loader.json Lottie asset,
 * looping forever, above the we_are_processing text. The composition loads asynchronously, so the
 * 140 dp animation area stays empty until the asset has been parsed.
 */
@Composable
private fun LoadingView() {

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
            modifier = Modifier
                .size(140.dp),
            isPlaying = true,
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.Inside
        )

        RenderText(
            text = stringResource(id = R.string.we_are_processing),
            style = TextStyle(
                color = colorResource(id = R.color.black),
                fontSize = 20.sp,
                fontFamily = nunito700,
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * One sub-option row inside an expanded section. Selection is derived, not owned: isSelected is
 * overwritten on every composition by comparing displayTitle with the state's selected option, so
 * two options with the same title both appear selected. A click flips the local flag and reports
 * the new value to onPaymentOptionSelected. The next recomposition then recomputes the flag from
 * whatever the callback stored.
 */
@Composable
private fun MoreOptionItem(
    screenState: AddMoneyScreenState,
    selectedPaymentOptions: WalletPaymentOptions?,
    paymentOption: WalletPaymentOptions,
    paddingValues: PaddingValues,
    onPaymentOptionSelected: (WalletPaymentOptions, Boolean) -> Unit
) {
    val isSelected = rememberSaveable { mutableStateOf(false) }
    isSelected.value =
        selectedPaymentOptions?.displayTitle == paymentOption.displayTitle
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(parseColor("#FFFFFF"))
            .padding(paddingValues)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    isSelected.value = !isSelected.value
                    onPaymentOptionSelected(paymentOption, isSelected.value)
                },
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // A local drawable in resourceId takes precedence. Otherwise displayIcon is loaded as
            // the image model, falling back to an empty string when null, with the grey
            // placeholder shown while loading and on error.
            if (paymentOption.resourceId != null) {
                Image(
                    painter = painterResource(id = paymentOption.resourceId),
                    modifier = Modifier.size(22.dp),
                    contentDescription = "",
                    contentScale = ContentScale.Fit
                )
            } else {
                RaltevoImage(
                    modifier = Modifier.size(22.dp),
                    model = paymentOption.displayIcon ?: "",
                    placeholder = R.drawable.ic_raltevo_grey,
                    error = R.drawable.ic_raltevo_grey,
                    contentScale = ContentScale.Fit
                )
            }

            Text(
                text = paymentOption.displayTitle ?: "",
                modifier = Modifier
                    .padding(start = 12.dp)
                    .weight(1f),
                color = parseColor("#7D7D7D"),
                fontSize = 13.sp,
                fontFamily = nunito600,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            AddSelector(paymentOption, isSelected, screenState)
        }
        // AddIcon sits outside the weighted inner row, so it keeps its size and the title
        // ellipsizes first on narrow screens.
        AddIcon(paymentOption)
    }

    // Re-applies a preselected option once when returning from the add flow
    LaunchedEffect(key1 = Unit) {
        // Runs once each time the row enters composition, for example when its section is expanded
        // again. The flag is cleared after the first match, so only one row re-fires even if
        // several share the title. Both branches pass true, because isSelected is already true
        // here.
        if (isSelected.value && screenState.isComingFromAddFlow.value) {
            if (paymentOption.backendPaymentOption) {
                onPaymentOptionSelected(paymentOption, isSelected.value)
            } else {
                onPaymentOptionSelected(paymentOption, true)
            }
            screenState.isComingFromAddFlow.value = false
        }
    }
}

// Title of the payment method section, followed by the "pay online" label and a thin divider.
@Composable
internal fun PaymentMethodTitleView() {
    Column(
        modifier = Modifier.padding(start = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = stringResource(id = R.string.select_payment_method),
            modifier = Modifier.padding(top = 25.dp, bottom = 8.dp),
            color = colorResource(id = R.color.category_title),
            fontWeight = FontWeight.Bold, fontSize = 14.sp
        )
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(id = R.string.pay_online),
                modifier = Modifier.padding(end = 5.dp),
                color = parseColor("#565656"),
                fontWeight = FontWeight.Medium, fontSize = 8.sp
            )
            DividerByThickness(0.5.dp)
        }
    }
}

/**
 * One collapsible payment section. clickedPaymentOptionType holds the mode of the expanded
 * section, so only sections with that mode are open; selectedPaymentMethodType and
 * selectedPaymentOption hold what is actually chosen. The sub-option list is rebuilt from the
 * state and the shared UPI and bank lists each time the expanded content composes. Each entry
 * renders as a card row when it has a cardNumber, and as a MoreOptionItem otherwise.
 */
@Composable
private fun PaymentMethodsItem(
    paymentMode: String,
    title: String,
    imageUrl: String,
    paymentFlow: String,
    screenState: AddMoneyScreenState,
    isEnabled: Boolean = true,
) {
    val context = LocalContext.current
    val appUtils = get<AppUtils>()
    // The remembered flag and coroutine scope are not used in this function itself; they are
    // handed to PaymentMethodSelectionAction for each MoreOptionItem row.
    val itemClicked = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // A disabled section is drawn at half opacity, and clickable(enabled = isEnabled) below turns
    // its header click off.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                if (!isEnabled) Modifier.alpha(alpha = 0.5f)
                else Modifier.alpha(alpha = 1f)
            ),
        verticalArrangement = Arrangement.Top
    ) {
        val paddingVertical = 15.dp
        // A header click first clears the current method type and option, so Continue stays
        // disabled until a sub-option is picked again. It then toggles expansion: clicking the
        // open section sets the type to "" and collapses it, and clicking another section opens
        // that one and closes the previous.
        Row(
            modifier = Modifier
                .padding(vertical = paddingVertical)
                .fillMaxWidth()
                .clickable(enabled = isEnabled, onClick = {
                    screenState.selectedPaymentMethodName.value = title
                    screenState.selectedPaymentMethodType.value = ""
                    screenState.selectedPaymentOption.value = null
                    screenState.clickedPaymentOptionType.value =
                        if (screenState.clickedPaymentOptionType.value == paymentMode) "" else paymentMode
                }),
            verticalAlignment = Alignment.CenterVertically
        ) {

            RaltevoImage(
                modifier = Modifier
                    .padding(start = 20.dp)
                    .size(22.dp),
                model = imageUrl
            )

            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top
            ) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = title,
                        color = colorResource(R.color.category_title),
                        fontSize = 13.sp,
                        fontFamily = nunito600,
                        modifier = Modifier.padding(start = 10.dp)
                    )
                    AnimatedVisibility(
                        visible = paymentMode == screenState.selectedPaymentMethodType.value,
                        enter = scaleIn(),
                        exit = scaleOut()
                    ) {

                    }
                }
            }
            // An up arrow marks the expanded section. Its end padding reuses the 15 dp value
            // defined for vertical padding.
            Image(
                painter = painterResource(
                    id =
                    if (paymentMode == screenState.clickedPaymentOptionType.value)
                        R.drawable.ic_up_arrow
                    else R.drawable.ic_down_arrow
                ),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = paddingVertical)
                    .height(12.dp)
                    .width(10.dp)
            )
        }

        AnimatedVisibility(visible = paymentMode == screenState.clickedPaymentOptionType.value) {

            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top
            ) {
                val moreOptionList = arrayListOf<WalletPaymentOptions>()
                when {
                    paymentMode == WalletPaymentMode.MODE_UPI.mode -> {
                        // Upper amount limit for the UPI collect flow; stays 0 when no limit is set
                        var maxUpiCollectAmount = 0.0
                        screenState.maxAmountForUpiCollectFlow.value?.let {
                            if (!it.value.isNullOrEmpty()) {
                                maxUpiCollectAmount = it.value.toDouble()
                            }
                        }
                        // For amounts in (0, limit], only the enter UPI id entry is offered;
                        // otherwise the UPI app list is shown. With a limit of "2000", an amount
                        // of 1500 shows just the entry and 2500 shows the apps. With no limit (0)
                        // this branch can never match, because the amount would have to be above 0
                        // and at most 0.
                        if (screenState.amount.value > 0 && screenState.amount.value <= maxUpiCollectAmount) {

                            moreOptionList.add(
                                WalletPaymentOptions(
                                    paymentType = WalletPaymentMode.MODE_UPI,
                                    displayTitle = stringResource(R.string.enter_upi_id),
                                    resourceId = R.drawable.ic_add_upi,
                                    showAddButton = true,
                                    backendPaymentOption = false
                                )
                            )
                        } else {
                            moreOptionList.addAll(upiPaymentSupportedAppListAddMoney)
                            // Outside the limit, the enter UPI id entry is still appended when UPI
                            // collect is allowed and the user's KYC level string equals NO_KYC.
                            if (screenState.isUpiCollectAllowed.value && getUserKycLevel(appUtils.userPreferences) == KycLevel.NO_KYC.toString()) {
                                moreOptionList.add(
                                    WalletPaymentOptions(
                                        paymentType = WalletPaymentMode.MODE_UPI,
                                        displayTitle = stringResource(R.string.enter_upi_id),
                                        resourceId = R.drawable.ic_add_upi,
                                        showAddButton = true,
                                        backendPaymentOption = false
                                    )
                                )
                            }
                        }

                    }

                    // Card section order: first the card returned from another screen
                    // (debitCreditCardDetail), then the state's tokenized cards converted with
                    // toWalletPaymentOption, then add new card when showAddNewCard is true.
                    // Entries with a cardNumber render as card rows below.
                    paymentMode == WalletPaymentMode.MODE_CREDIT_DEBIT_CARD.mode -> {
                        screenState.debitCreditCardDetail.value?.let {
                            moreOptionList.add(it)
                        }
                        moreOptionList.addAll(screenState.tokenizedCards.map { card ->
                            card.toWalletPaymentOption()
                        })
                        if (screenState.showAddNewCard.value) {
                            moreOptionList.add(
                                WalletPaymentOptions(
                                    paymentType = WalletPaymentMode.MODE_CREDIT_DEBIT_CARD,
                                    displayTitle = stringResource(R.string.add_new_card),
                                    resourceId = R.drawable.ic_add_card,
                                    showAddButton = true,
                                    backendPaymentOption = false
                                )
                            )
                        }
                    }

                    // Net banking shows the popular banks followed by a view all banks entry, but
                    // only when popular banks exist. With an empty list, the expanded section
                    // shows nothing.
                    paymentMode == WalletPaymentMode.MODE_NET_BANKING.mode -> {
                        if (popularBankListAddMoney.isNotEmpty()) {
                            moreOptionList.addAll(popularBankListAddMoney)

                            moreOptionList.add(
                                WalletPaymentOptions(
                                    paymentType = WalletPaymentMode.MODE_NET_BANKING,
                                    displayTitle = stringResource(R.string.view_all_banks),
                                    resourceId = R.drawable.ic_search_blue,
                                    showAddButton = false
                                )
                            )
                        }
                    }

                    else -> {}
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top
                ) {
                    // Entries are split on cardNumber. Card rows confirm through a CVV and set the
                    // method type and option directly. Other rows delegate to
                    // PaymentMethodSelectionAction with this section's mode, context, click flag,
                    // scope and paymentFlow.
                    moreOptionList.forEach {
                        if (it.cardNumber != null) {
                            VirtualCardPreviewAddMoney(
                                state = screenState,
                                option = it,
                                onPaymentOptionSelected = { paymentOption, _ ->
                                    screenState.selectedPaymentMethodType.value = paymentMode
                                    screenState.selectedPaymentOption.value = paymentOption
                                }
                            )
                        } else {
                            MoreOptionItem(
                                screenState = screenState,
                                selectedPaymentOptions = screenState.selectedPaymentOption.value,
                                paymentOption = it,
                                paddingValues = PaddingValues(
                                    start = 50.dp,
                                    top = 10.dp,
                                    bottom = 10.dp
                                ),
                                onPaymentOptionSelected = PaymentMethodSelectionAction(
                                    screenState, paymentMode, context, itemClicked, scope, paymentFlow
                                )
                            )
                        }

                    }
                }
            }
        }
    }
}

/**
 * Thin wrapper over ButtonComponent with a corner radius of 26 and 16 dp horizontal padding. The
 * label comes from a string resource id, and enabledButton and isLoading pass straight through.
 */
@Composable
private fun ButtonAddMoneyOther(
    isLoading: Boolean,
    buttonTextRes: Int,
    enabledButton: Boolean = true,
    onClick: () -> Unit
) {
    ButtonComponent(
        onClick = onClick,
        cornerRadius = 26,
        modifier = Modifier.padding(horizontal = 16.dp),
        enabled = enabledButton,
        text = stringResource(buttonTextRes),
        isLoading = isLoading
    )
}

// Creates the screen state once and keeps it across recompositions.
@Composable
fun rememberAddMoneyScreenState(
    context: Context,
    addMoneyViewModel: AddMoneyViewModel,
    walletDOFViewModel: WalletDOFViewModel,
    appUtils: AppUtils,
    retrofitUtils: RetrofitUtils,
    lifecycleOwner: LifecycleOwner,
    isNewUser: Boolean,
    launchType: String,
    minimumAmount: Int,
    analyticWrapper: AnalyticsWrapper,
    addMoneyLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    callback: (LoadMoneyResponse) -> Unit
)
        : AddMoneyScreenState {
    // remember has no keys, so later calls return the same instance even if context,
    // lifecycleOwner, minimumAmount or callback differ; values that change afterwards have to
    // reach the state through its own fields. The constructor takes lifecycleOwner before
    // appUtils, which differs from this function's parameter order.
    return remember {
        AddMoneyScreenState(
            context,
            addMoneyViewModel,
            walletDOFViewModel,
            lifecycleOwner,
            appUtils,
            retrofitUtils,
            isNewUser,
            launchType,
            minimumAmount,
            analyticWrapper,
            addMoneyLauncher,
            callback
        )

    }
}

// When editable, shows the amount entry field, its error message and the quick-add buttons;
// otherwise shows the amount to add, derived from the purchase amount and wallet balance.
@Composable
private fun AmountView(
    amountEntered: MutableState<Int>,
    editable: Boolean,
    purchasedAmount: String?,
    amountToAdd: String?,
    screenState: AddMoneyScreenState
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .padding(
                start = 20.dp,
                end = 15.dp
            ),
        horizontalAlignment = Alignment.CenterHorizontally,


        ) {
        if (editable) {

            Spacer(modifier = Modifier.padding(top = 18.dp))
            Row(
                Modifier.align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Start
            ) {

                Text(
                    modifier = Modifier.padding(end = 10.dp),
                    text = stringResource(id = R.string.add_money_to_wallet),
                    style = TextStyle(
                        color = Color(0xFF004899),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W500,
                    )
                )

                Spacer(modifier = Modifier.height(4.dp))
            }

            // The field text is rebuilt from amountEntered on each composition, for example 250
            // formatted through rupee_symbol_format, or "₹0" for zero. The typed text itself is
            // never stored, so rejected input simply renders the previous value again.
            val text = if (amountEntered.value != 0) context.getString(
                R.string.rupee_symbol_format,
                amountEntered.value.toString()
            ) else "₹0"
            // A fresh TextFieldValue with the selection collapsed at the end keeps the cursor
            // after the last digit on every recomposition.
            var amountFieldValue = TextFieldValue(
                text,
                TextRange(text.length)
            )

            // take(9) caps the raw text, symbol included, at nine characters, so at most nine
            // digits reach toInt; 999,999,999 is below Int.MAX_VALUE, so parsing cannot overflow.
            // After the rupee symbol is stripped, text that is not an integer is ignored unless it
            // is empty, which resets the amount to 0. For "₹12a" the amount keeps its previous
            // value. validate runs after every edit to refresh amountError and its message.
            TextField(
                value = amountFieldValue,
                onValueChange = {

                    val amount = it.text.take(9)
                    val stringAmount =
                        amount.replace(context.getString(R.string.rupee_symbol), "")
                    if (stringAmount.toIntOrNull() == null) {
                        if (stringAmount.isEmpty()) {
                            amountEntered.value = 0
                        }
                    } else {
                        amountEntered.value = stringAmount.toInt()
                    }


                    screenState.validate(amountEntered.value)

                },
                modifier = Modifier
                    .fillMaxWidth(),
                textStyle = TextStyle(
                    fontSize = 40.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                ),
                trailingIcon = {
                    if (screenState.amountError.value) Icon(
                        painterResource(id = R.drawable.ic_error),
                        null,
                        tint = MaterialTheme.colors.error
                    )
                },
                isError = screenState.amountError.value,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {

                    focusManager.clearFocus(force = false)
                    keyboardController?.hide()

                }),
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = colorResource(R.color.category_title),
                    backgroundColor = Color.White,
                    cursorColor = colorResource(R.color.category_title),
                    focusedIndicatorColor = Color(0x33004899),
                    unfocusedIndicatorColor = Color(0x33004899),
                    disabledIndicatorColor = Color.Transparent,
                    errorIndicatorColor = Color.Red
                )
            )


            // Shown while validate has flagged the amount. The keyboard is hidden each time the
            // message composes, separately from the Done action above.
            AnimatedVisibility(visible = screenState.amountError.value) {
                if (screenState.amountError.value) {
                    val keyboardController = LocalSoftwareKeyboardController.current
                    keyboardController?.hide()


                    Text(
                        modifier = Modifier
                            .padding(start = 10.dp, top = 5.dp)
                            .fillMaxWidth(),
                        text = screenState.amountErrorMessage.value,
                        color = Color.Red,
                        fontSize = 8.sp,
                        fontFamily = getNunito600(),
                        textAlign = TextAlign.Start,
                    )
                }
            }



            // Quick-add chips add to the current amount rather than replacing it: from 200,
            // tapping 500 gives 700. selectedAmount only records the last chip tapped. validate
            // runs after each tap, before that record is updated.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 14.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.Center
            ) {

                AmountClip(
                    stringResource(R.string.txt_new_100),
                    screenState.selectedAmount.value == 100
                ) {


                    amountEntered.value = amountEntered.value + 100



                    screenState.validate(amountEntered.value)

                    screenState.selectedAmount.value = 100
                }

                Spacer(
                    modifier = Modifier
                        .padding(start = 17.dp)
                )



                AmountClip(
                    stringResource(R.string.txt_new_500), screenState.selectedAmount.value == 500
                ) {


                    amountEntered.value = amountEntered.value + 500


                    screenState.validate(amountEntered.value)

                    screenState.selectedAmount.value = 500
                }
                Spacer(
                    modifier = Modifier
                        .padding(start = 17.dp)
                )

                AmountClip(
                    stringResource(R.string.txt_new_1000),
                    screenState.selectedAmount.value == 1000
                ) {


                    amountEntered.value = amountEntered.value + 1000

                    screenState.validate(amountEntered.value)


                    screenState.selectedAmount.value = 1000
                }

            }
        } else {


            // Fixed-amount flow: when no amountToAdd is given, the amount is the purchase amount
            // minus the wallet balance. For example, "1200" with a balance of 300 gives 900, and a
            // null or non-integer purchase gives 0. This write happens during composition. When
            // amountToAdd is present, amount keeps whatever the state already holds.
            if (amountToAdd.isNullOrEmpty()) {
                screenState.amount.value = purchasedAmount?.toIntOrNull()
                    ?.let { it - screenState.walletBalance.value } ?: 0
            }

            val rechargeAmount =
                stringResource(R.string.amount) +
                        " " + stringResource(
                    R.string.rupee_symbol_format,
                    screenState.amount.value
                )
            Text(
                rechargeAmount,
                Modifier.padding(
                    top = 10.dp,
                    bottom = 6.dp
                ),
                color = colorResource(R.color.color_navy_blue),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )


            // The purchase and balance breakdown line appears only when a purchase amount was
            // passed.
            if (!purchasedAmount.isNullOrEmpty()) {
                Text(
                    stringResource(
                        R.string.purchase_amt_and_wallet_balance,
                        purchasedAmount,
                        screenState.walletBalance.value.toString()
                    ),
                    Modifier.padding(
                        bottom = 10.dp
                    ),
                    color = colorResource(R.color.store_light_gray_text),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }

    }

}

/**
 * Enabled only when all five conditions hold: an option is selected, the local loading flag is
 * off, the amount is non-zero in the editable flow (the fixed flow skips this check), there is no
 * amount error, and isProgress is false. For example, in the editable flow an amount of 0 keeps
 * the button disabled even with a payment option selected.
 */
@Composable
private fun ContinueButton(
    state: AddMoneyScreenState,
    editable: Boolean,
    amountEntered: MutableState<Int>,
    onButtonClick: () -> Unit
) {
    val isContinueProgressShowing = remember {
        mutableStateOf(false)
    }

    val enabled = state.selectedPaymentOption.value != null
            && !(isContinueProgressShowing.value)
            && (!editable || amountEntered.value != 0)
            && !state.amountError.value
            && !state.isProgress.value

    val rowModifier =
        Modifier
            .fillMaxWidth()
            .background(color = Color.White)
            .padding(horizontal = 12.dp, vertical = 10.dp)
    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val buttonColors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(R.color.store_cta),
            disabledBackgroundColor = colorResource(R.color.pay_now_bg_blocked_color)
        )
        Button(
            onClick = {
                onButtonClick()
            },
            modifier = ComposeUtils.clipRounded(
                10f,
                ComposeUtils.heightFillMaxWidth(52f, Modifier, 0f, 1)
            ),
            enabled = enabled,
            colors = buttonColors
        ) {
            if (isContinueProgressShowing.value) {
                LoadingIndicator(
                    type = LoadingIndicatorTypes.Bouncing,
                    color = colorResource(id = R.color.black)
                )
            } else {
                Text(
                    textAlign = TextAlign.Center,
                    fontSize = 16.sp,
                    text = stringResource(id = R.string.store_continue),
                    color = colorResource(R.color.black),
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

/**
 * Adds a lifecycle observer that calls performAuth on every ON_RESUME, which includes the first
 * resume and each return from another activity, such as the one started for payment.
 * ScreenLockAuthUtil is fetched from the Koin root scope once per composition through remember.
 * The host context is cast to DashboardActivity, so the screen has to be hosted there or the cast
 * throws. The observer is removed when the effect is disposed or the lifecycle changes.
 */
@Composable
private fun InitiateAuth(tag: String, state: AddMoneyScreenState) {
    val context = androidx.compose.ui.platform.LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val graph: Scope = GlobalContext.get().scopeRegistry.rootScope
    val authUtil = remember { graph.get<ScreenLockAuthUtil>() }

    DisposableEffect(lifecycle) {
        val lifecycleEventObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                authUtil.performAuth(
                    context as DashboardActivity,
                    InitiateAuthResultsCallback(state, tag, context)
                )
            }
        }
        lifecycle.addObserver(lifecycleEventObserver)
        onDispose {
            lifecycle.removeObserver(lifecycleEventObserver)
        }
    }
}

/**
 * Card row with two levels of choice kept in the state. clickedCard is the card whose row is
 * expanded for CVV entry, shown by the radio button. isCardSelected is the card whose CVV was
 * confirmed, shown by the highlighted background and the check text. Only the Done button, with a
 * three-character CVV, reports the card through onPaymentOptionSelected.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun VirtualCardPreviewAddMoney(
    state: AddMoneyScreenState,
    option: WalletPaymentOptions,
    onPaymentOptionSelected: (option: WalletPaymentOptions, shouldEnableCTA: Boolean) -> Unit,

    ) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val cardModifier = Modifier
        .fillMaxWidth()
        .clickable(
            onClick = {
                state.clickedCard.value = option.tokenId
                state.onPaymentOptionUnselect()
            }
        )
    val bgColor =
        if (option.tokenId == state.isCardSelected.value) colorResource(R.color.virtual_card_list_bg) else colorResource(
            R.color.white
        )

    Row(
        modifier = cardModifier.background(bgColor),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Column(
            modifier = Modifier.padding(start = 43.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (option.displayIcon != null) {
                RaltevoImage(
                    model = option.displayIcon
                        ?: "",
                    placeholder = R.drawable.ic_raltevo_grey,
                    error = R.drawable.ic_raltevo_grey,
                    modifier = Modifier
                        .padding(top = 14.dp)
                        .size(32.dp)
                )
            } else {
                Image(
                    painter = painterResource(id = R.drawable.ic_crditdebit_icon),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 14.dp)
                )
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 11.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 10.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {

                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    option.displayTitle?.let {
                        if (it.isNotEmpty()) {
                            RenderText(
                                text = it.toString(),
                                color = colorResource(id = R.color.category_title),
                                fontWeight = FontWeight.Bold,
                                fontSize = 12.sp
                            )
                        }
                    }
                    // String concatenation turns the value into a String before masking. This row
                    // is only built for options whose cardNumber is non-null.
                    val maskedCardNumber = getMaskedCardNumber("" + option.cardNumber)

                    RenderText(
                        text = maskedCardNumber,
                        color = colorResource(id = R.color.store_light_gray_text),
                        fontSize = 11.sp
                    )
                }

                // onClick is null, so the radio only reflects clickedCard. Taps land on the row's
                // clickable instead, which expands this card and calls onPaymentOptionUnselect on
                // the state.
                RadioButton(
                    selected = option.tokenId == state.clickedCard.value,
                    onClick = null,
                    modifier = Modifier
                        .padding(end = 4.dp),
                    colors = RadioButtonDefaults.colors(selectedColor = menuItemSelectedColor)
                )
            }

            // CVV entry shows only for the expanded card that is not yet confirmed. Once the card
            // is confirmed, this block disappears and the status line below changes to the
            // confirmation message.
            if (state.isCardSelected.value != option.tokenId && state.clickedCard.value == option.tokenId) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom,
                ) {
                    // CVVs are stored per tokenId in cvvNumber, with "" as the key for a null
                    // tokenId, so each card keeps its own typed value when switching cards. An
                    // edit that would exceed three characters is rejected whole. isCVVNumberValid,
                    // a single flag shared by all cards, is true only at exactly three characters.
                    TextField(
                        modifier = Modifier.weight(1.3f),
                        value = state.cvvNumber.getOrDefault(option.tokenId ?: "", ""),
                        onValueChange = {
                            if (it.length <= 3) {
                                state.cvvNumber[(option.tokenId ?: "")] = it
                                state.isCVVNumberValid.value = it.length == 3
                            }
                        },
                        label = { Text(text = "CVV") },
                        colors = customTextFieldColors(),
                        visualTransformation = PasswordVisualTransformation(),
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.NumberPassword,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = {
                            keyboardController?.hide()
                        })
                    )
                    // Done is enabled only when this card's CVV has three characters. It marks the
                    // card as confirmed and reports a copy of the option carrying the CVV, with
                    // shouldEnableCTA set to true.
                    Button(
                        onClick = {
                            if ((state.cvvNumber[option.tokenId ?: ""]
                                    ?: "").length == 3
                            ) {
                                state.isCardSelected.value = option.tokenId
                                onPaymentOptionSelected.invoke(
                                    option.copy(
                                        cvv = state.cvvNumber[option.tokenId ?: ""]
                                    ), true
                                )
                            }

                        },
                        enabled = (state.cvvNumber[option.tokenId ?: ""]
                            ?: "").length == 3,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .weight(1f)
                            .height(40.dp),
                        elevation = null,
                        shape = RoundedCornerShape(8.dp),
                        border = if (state.isCVVNumberValid.value) BorderStroke(
                            1.dp,
                            color = colorResource(id = R.color.store_cta)
                        ) else BorderStroke(
                            1.dp,
                            color = colorResource(id = R.color.pay_now_bg_blocked_color)
                        ),

                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = if (state.isCVVNumberValid.value) colorResource(
                                id = R.color.card_cvv_button_background
                            ) else colorResource(
                                id = R.color.white
                            ),
                            disabledBackgroundColor = colorResource(id = R.color.white)
                        )
                    ) {
                        Text(
                            text = stringResource(id = R.string.done),
                            fontFamily = nunito700,
                            color = if ((state.cvvNumber[option.tokenId ?: ""]
                                    ?: "").length == 3
                            ) Color.Black else colorResource(
                                id =
                                R.color.pay_now_bg_blocked_color
                            ),
                            textAlign = TextAlign.Center,
                            fontSize = 16.sp,
                        )

                    }
                }
            }

            // Status line under the expanded card: a check icon and the entered message after
            // confirmation, otherwise the CVV prompt text in the hint colour.
            if (state.clickedCard.value == option.tokenId) {
                Row(
                    modifier = Modifier
                        .padding(top = 5.dp, bottom = 20.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    if (state.isCardSelected.value == option.tokenId) {
                        RaltevoImage(
                            Modifier
                                .padding(end = 5.dp)
                                .size(12.dp), model = R.drawable.ic_min_kyc_tnc_check
                        )
                    }

                    Text(
                        text = if (state.isCardSelected.value == option.tokenId) stringResource(id = R.string.you_have_entered_cvv) else stringResource(
                            id = R.string.payment_error_cvv_number
                        ),
                        color = if (state.isCardSelected.value == option.tokenId) colorResource(id = R.color.category_title) else colorResource(
                            id = R.color.color_text_hint
                        ),
                        fontFamily = nunito600, fontSize = 11.sp
                    )
                }
            }
        }
    }

    // Runs once each time the row enters composition. A card that is already confirmed, for
    // example after the section is collapsed and reopened or after returning from card entry, is
    // reported again and its CVV flag is set valid. Selection therefore survives the header click
    // that cleared it. The option passed here is the list entry itself, not a copy with a CVV
    // added.
    LaunchedEffect(key1 = Unit) {
        if (option.tokenId == state.isCardSelected.value) {
            state.isCVVNumberValid.value = true
            onPaymentOptionSelected.invoke(option, true)
        }
    }
}

/**
 * Carries the screen-lock result back to the screen. Success starts the KYC check on the state and
 * then logs under the screen's tag. Failure casts the context to DashboardActivity and pops back
 * to the store, leaving this screen.
 */
private class InitiateAuthResultsCallback(
    private val screenState: AddMoneyScreenState,
    private val TAG: String,
    private val context: Context
) : ScreenLockAuthResults {
    override fun onAuthSuccess() {
        screenState.checkKYC()
        LogUtils.info(TAG, "onAuthSuccess")
    }

    override fun onAuthFailure() {
        (context as DashboardActivity).popBackToStore()
    }

}
