/*
 * Renders the checkout payment page in Jetpack Compose and feeds the user's choice of payment
 * method into one shared PaymentScreenState. PaymentPage creates that state and watches
 * SavedStateHandle keys written by other screens: loaded money, device binding, a validated UPI
 * address, a chosen bank, card details and wallet selection. It applies each result to the state
 * and removes the key, so each result is used once. PaymentScreenContent lists the methods above a
 * footer. The footer's continue button opens a credit bottom sheet through
 * handleCreditRedirectUrl, waits for location permission, or calls onContinueClicked.
 * PaymentOptionItem expands the sub-method whose key matches clickedPaymentOptionType and draws
 * its options with MorePaymentOptionItem or VirtualCardPreview, which report picks back through
 * callbacks.
 */
package com.zaldaVia.features.checkout.ui

import android.annotation.SuppressLint
import android.app.Activity
import com.zaldaVia.utils.DialogUtils
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode
import com.google.gson.Gson
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.checkout.model.UseCreditBottomSheetType
import com.zaldaVia.features.checkout.viewmodel.StorePaymentViewModel
import com.zaldaVia.features.order.ui.orderMedicine.CustomDivider
import com.zaldaVia.features.payment.model.PharmacyPaymentType
import com.zaldaVia.features.profile.binding.noRippleClickable
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.model.StorePaymentOptions
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.ui.referral.common.RenderText
import com.zaldaVia.features.store.utils.customTextFieldColors
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.intf.LocationPermissionCallback
import com.zaldaVia.mobile.R
import com.zaldaVia.model.LoadMoneyResponse
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.openActionUrl
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel


/**
 * Draws one selectable payment option row. Its selection is worked out from
 * selectedPaymentOptions, and it reports toggles through onPaymentOptionSelected. The trailing
 * control depends on paymentType: credit, wallet and COD rows get a radio button on a tinted
 * background. Other rows get a check image, and only when the option is backend-provided.
 * screenState is read only for the add-flow replay at the end, so it may be left null when that
 * replay is not wanted.
 */
@Composable
fun MorePaymentOptionItem(
    screenState: PaymentScreenState? = null,
    selectedPaymentOptions: StorePaymentOptions?,
    paymentType: String,
    paymentOption: StorePaymentOptions,
    isSinglePaymentOption: Boolean = true,
    topPadding: Dp = 0.dp,
    startPadding: Dp = 0.dp,
    endPadding: Dp = 0.dp,
    bottomPadding: Dp = 0.dp,
    onPaymentOptionSelected: (StorePaymentOptions, isSelected: Boolean) -> Unit,
    imagePlaceHolderId: Int = R.drawable.ic_raltevo_grey
) {
    // rememberSaveable keeps the flag across configuration changes. The assignment below
    // overwrites it on every recomposition, so the saved value only matters between a click and
    // the next recomposition.
    val isSelected = rememberSaveable {
        mutableStateOf(false)
    }
    // Selection is matched by displayTitle alone. With a selected option titled "HDFC Bank", every
    // row with that title shows as selected, whatever its paymentType. A null title on both sides
    // also counts as a match.
    isSelected.value = selectedPaymentOptions?.displayTitle == paymentOption?.displayTitle

    // Credit, wallet and COD rows get the light tinted background. Every other payment type, for
    // example online sub-options such as UPI apps or banks, stays white.
    val bgClr =
        if (paymentType.equals(PharmacyPaymentType.TYPE_CREDIT.type) || paymentType.equals(
                PharmacyPaymentType.TYPE_WALLET.type
            ) || paymentType.equals(PharmacyPaymentType.TYPE_COD.type)
        ) {
            "#E7EEFF".parseColor()
        } else {
            "#FFFFFF".parseColor()
        }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(bgClr)
            .padding(
                start = startPadding,
                top = topPadding,
                end = endPadding,
                bottom = bottomPadding
            )
            // Click handling without a ripple indication
            .composed {
                // A click flips the local flag and passes the new value to the caller. If the
                // caller does not change selectedPaymentOptions, the next recomposition restores
                // the value from the title comparison above.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    isSelected.value = !isSelected.value
                    onPaymentOptionSelected(paymentOption, isSelected.value)
                }
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A local drawable in resourceId wins. Only when it is null is the remote displayIcon
        // loaded, with the placeholder id shown while loading and on error. A null icon URL is
        // passed as an empty model.
        paymentOption.resourceId?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = "",
                modifier = Modifier.size(22.dp),
                contentScale = ContentScale.Fit
            )
        } ?: RaltevoImage(
            modifier = Modifier.size(22.dp),
            model = paymentOption.displayIcon ?: "",
            contentScale = ContentScale.Fit,
            placeholder = imagePlaceHolderId,
            error = imagePlaceHolderId
        )
        Text(
            paymentOption.displayTitle ?: "",
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
            color = "#7D7D7D".parseColor(),
            fontSize = 13.sp,
            fontFamily = nunito600,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // This is the negation of the background test above: non-credit, non-wallet, non-COD rows
        // use a check image, and the other three types use a radio button.
        if (!(paymentType.equals(PharmacyPaymentType.TYPE_CREDIT.type) || paymentType.equals(
                PharmacyPaymentType.TYPE_WALLET.type
            ) || paymentType.equals(PharmacyPaymentType.TYPE_COD.type))
        ) {
            // Entries built on the page itself, such as "Enter UPI ID", "Add new card" or "View
            // all banks", set backendPaymentOption to false, so they show no check mark at all.
            if(paymentOption?.backendPaymentOption == true) {
                Image(
                    painter = painterResource(
                        if (isSelected.value) R.drawable.ic_blue_check
                        else R.drawable.ic_uncheck
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .size(30.dp)
                        .padding(end = 15.dp)
                )
            }
        } else {
            // The radio button's onClick repeats the row's click logic, so tapping either the
            // button or the row toggles and reports the same way.
            RadioButton(
                selected = isSelected.value,
                onClick = {
                    isSelected.value = !isSelected.value
                    onPaymentOptionSelected(paymentOption, isSelected.value)
                },
                colors = RadioButtonDefaults.colors(selectedColor = colorResource(id = R.color.cancel_order))
            )
            // When this is the only option in its list, the effect runs once on entering
            // composition and selects it automatically. The key true never changes, so later
            // recompositions do not fire it again.
            if (isSinglePaymentOption)
                LaunchedEffect(key1 = true) {
                    isSelected.value = true
                    onPaymentOptionSelected(paymentOption, isSelected.value)
                }
        }
    }
    // The effect runs once per entry into composition. It replays the current selection to the
    // caller only when the row is already selected and the page has just come back from an add
    // flow, such as a validated UPI address or a chosen bank.
    LaunchedEffect(key1 = Unit) {
        if (isSelected.value) {
            if (screenState?.isComingFromAddFlow?.value == true) {
                // The outer check already requires isSelected to be true, so both branches pass
                // true to the callback.
                if (paymentOption.backendPaymentOption) {
                    onPaymentOptionSelected(paymentOption, isSelected.value)
                } else {
                    onPaymentOptionSelected(paymentOption, true)
                }
                // Clearing the flag after the first replay stops the other selected rows in this
                // composition from replaying again.
                screenState?.isComingFromAddFlow?.value = false
            }
        }
    }
}


/**
 * Draws one payment method group: an uppercase header with a divider, then one row per sub-method.
 * Each row has its sublabel lines and an expand arrow. Below the row sits an animated section
 * listing that sub-method's concrete options. Expansion and selection both live in screenState, so
 * the whole page follows the same clickedPaymentOptionType and selectedPaymentMethodType values.
 */
@Composable
fun PaymentOptionItem(
    screenState: PaymentScreenState,
    paymentMethod: EPCheckoutResponse.PaymentMethod
) {
    val context = LocalContext.current
    // These services come from Koin on each composition and are passed unchanged into the
    // clickable-modifier builders of the sublabel segments.
    val appUtils = get<AppUtils>()
    val retrofitUtils = get<RetrofitUtils>()
    val analyticsHelper = get<AnalyticsHelper>()
    val appPreferences = get<AppPreferences>()

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center
    ) {
        // Header row: the method header in uppercase at 8sp, followed by a divider that fills the
        // rest of the width. A null header shows as an empty label next to the divider.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                paymentMethod.header?.uppercase() ?: "",
                modifier = Modifier.padding(start = 20.dp),
                color = parseColor("#565656"),
                fontSize = 8.sp,
                fontFamily = nunito400
            )
            CustomDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .size(1.dp)
                    .padding(start = 10.dp),
            )
        }

        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // A null subPaymentMethods list renders no rows, leaving only the header. Each
            // sub-method is rendered in its own column with its row, divider and expandable
            // section.
            paymentMethod.subPaymentMethods?.let { subPaymentMethods ->
                subPaymentMethods.forEachIndexed { index, subPaymentMethod ->
                    Column(modifier = Modifier.fillMaxWidth()) {
                        val isSubPaymentEnabled = subPaymentMethod.isActive == true
                        // This value is used as an alpha: 1 for active sub-methods and 0.5 for
                        // inactive ones. It is applied to the icon and label, while the row stays
                        // clickable either way.
                        val randomColor = if (isSubPaymentEnabled) 1f else 0.5f
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 15.dp)
                                .noRippleClickable {
                                    // PaymentOptionToggleLambda is built for this sub-method and
                                    // state on every click and invoked immediately; the row itself
                                    // holds no toggle logic.
                                    PaymentOptionToggleLambda(subPaymentMethod, screenState)()
                                }
                        ) {

                            RaltevoImage(
                                modifier = Modifier
                                    .padding(start = 20.dp)
                                    .size(22.dp)
                                    .alpha(randomColor),
                                model = subPaymentMethod.iconUrl,
                                "",
                                placeholder = R.drawable.ic_raltevo_grey,
                                error = R.drawable.ic_raltevo_grey,
                            )

                            Column(modifier = Modifier.weight(1f)) {
                                Row {
                                    Text(
                                        subPaymentMethod.label ?: "",
                                        modifier = Modifier
                                            .padding(start = 10.dp)
                                            .alpha(randomColor),
                                        color = colorResource(id = R.color.category_title),
                                        fontSize = 13.sp,
                                        fontFamily = nunito600,
                                    )
                                    AnimatedVisibility(
                                        screenState.selectedPaymentMethodType.value == subPaymentMethod.key,
                                        enter = scaleIn(),
                                        exit = scaleOut()
                                    ) {
                                    }
                                }

                                FlowRow(
                                    modifier = Modifier.padding(start = 10.dp, top = 3.dp),
                                    mainAxisAlignment = MainAxisAlignment.Start,
                                    mainAxisSize = SizeMode.Expand,
                                    mainAxisSpacing = 5.dp,
                                    crossAxisSpacing = 5.dp,
                                ) {
                                    // First sublabel line. Each segment with non-null text becomes
                                    // its own Text in a FlowRow, so long lines wrap by segment.
                                    // Segments with null text are skipped.
                                    subPaymentMethod.sublabelIndent?.forEach { labelIndents ->
                                        labelIndents.text?.let {
                                            // A segment is underlined only when both
                                            // redirectTarget and redirectUrl are non-null. A
                                            // segment with only one of them stays plain.
                                            val textDecoration =
                                                if (labelIndents.redirectTarget != null && labelIndents.redirectUrl != null) {
                                                    TextDecoration.Underline
                                                } else {
                                                    TextDecoration.None
                                                }
                                            // A trailing space is appended to each first-line
                                            // segment so that adjacent segments do not touch when
                                            // they sit on one line. For example, "Save" and "₹20"
                                            // render as "Save " and "₹20 ".
                                            val text = "$it "
                                            Text(
                                                text = text,
                                                color = parseColor(
                                                    labelIndents.color ?: "#7D7D7D"
                                                ),
                                                fontSize = 11.sp,
                                                fontFamily = nunito600,
                                                modifier = PaymentOptionClickableModifier(labelIndents, screenState, paymentMethod, subPaymentMethod, context, appUtils, appPreferences, analyticsHelper, retrofitUtils).invoke(Modifier),
                                                textDecoration = textDecoration,
                                                textAlign = TextAlign.Left
                                            )
                                        }
                                    }
                                }

                                FlowRow(
                                    modifier = Modifier.padding(start = 10.dp, top = 3.dp),
                                    mainAxisAlignment = MainAxisAlignment.Start,
                                    mainAxisSize = SizeMode.Expand,
                                    mainAxisSpacing = 5.dp,
                                    crossAxisSpacing = 5.dp,
                                ) {
                                    // Second sublabel line. It uses the same underline and colour
                                    // rules but passes the segment text without a trailing space,
                                    // and it uses the second-line clickable modifier builder.
                                    subPaymentMethod.sublabelIndentLine2?.forEach { labelIndents ->
                                        labelIndents.text?.let {
                                            val textDecoration =
                                                if (labelIndents.redirectTarget != null && labelIndents.redirectUrl != null) {
                                                    TextDecoration.Underline
                                                } else {
                                                    TextDecoration.None
                                                }

                                            Text(
                                                it,
                                                color = parseColor(
                                                    labelIndents.color ?: "#7D7D7D"
                                                ),
                                                fontSize = 11.sp,
                                                fontFamily = nunito600,
                                                modifier = PaymentOptionSecondLineClickableModifier(labelIndents, screenState, paymentMethod, subPaymentMethod, context, appUtils, appPreferences, analyticsHelper, retrofitUtils).invoke(Modifier),
                                                textDecoration = textDecoration,
                                                textAlign = TextAlign.Left
                                            )
                                        }
                                    }
                                }
                            }
                            // Only active sub-methods show an arrow. It points up when this
                            // sub-method's key equals clickedPaymentOptionType and down otherwise.
                            if (isSubPaymentEnabled) {
                                Image(
                                    painter = painterResource(
                                        id = if (screenState.clickedPaymentOptionType.value == subPaymentMethod.key) {
                                            R.drawable.ic_up_arrow
                                        } else {
                                            R.drawable.ic_down_arrow
                                        }
                                    ),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .padding(end = 15.dp)
                                        .height(12.dp)
                                        .width(10.dp)
                                )
                            }
                        }

                        // A divider follows every sub-method except the last. With three
                        // sub-methods, dividers appear after the first and second rows only.
                        if (index < subPaymentMethods.size - 1)
                            CustomDivider(
                                modifier = Modifier.fillMaxWidth(),
                                thickness = 1.5.dp
                            )

                        // The options section expands when the sub-method key equals
                        // clickedPaymentOptionType, ignoring case. A null key never matches,
                        // because the safe call yields null and null is not equal to true.
                        AnimatedVisibility(
                            visible = subPaymentMethod.key?.equals(
                                screenState.clickedPaymentOptionType.value,
                                true
                            ) == true
                        ) {
                            Column(modifier = Modifier.fillMaxWidth()) {
                                // The option list is rebuilt on every recomposition of the
                                // expanded section, so it always reflects the current shared lists
                                // and saved card.
                                val paymentOptionList: MutableList<StorePaymentOptions> =
                                    mutableListOf()
                                if (paymentMethod.type == PharmacyPaymentType.TYPE_ONLINE.type) {
                                    if (subPaymentMethod.key == PharmacyPaymentType.TYPE_PAY_UPI.type) {
                                        // For UPI, every entry of the shared
                                        // upiPaymentSupportedAppList has its netPayableAmount
                                        // overwritten with this sub-method's amount. The same
                                        // objects are then listed, so the change is visible
                                        // wherever that list is read.
                                        upiPaymentSupportedAppList.forEach { storePaymentOptions ->
                                            storePaymentOptions.netPayableAmount =
                                                subPaymentMethod.netPayableAmount?.toLong()
                                            paymentOptionList.add(storePaymentOptions)
                                        }
                                        // A final "Enter UPI ID" entry always follows the UPI
                                        // apps. Its paymentType is the sub-method key and
                                        // backendPaymentOption is false, so it shows no check
                                        // mark.
                                        paymentOptionList.add(
                                            StorePaymentOptions(
                                                paymentType = subPaymentMethod.key ?: "",
                                                displayTitle = stringResource(id = R.string.enter_upi_id),
                                                netPayableAmount = subPaymentMethod.netPayableAmount?.toLong(),
                                                resourceId = R.drawable.ic_add_upi,
                                                backendPaymentOption = false
                                            )
                                        )
                                    } else if (subPaymentMethod.key == PharmacyPaymentType.TYPE_PAY_CREDIT_DEBIT_CARD.type) {
                                        // A previously entered card, if any, comes first. It has a
                                        // cardNumber, so it renders as a VirtualCardPreview; the
                                        // "Add new card" entry after it renders as a plain row.
                                        screenState.debitCreditCardDetail.value?.let { paymentOptionList.add(it) }
                                        paymentOptionList.add(
                                            StorePaymentOptions(
                                                paymentType = subPaymentMethod.key ?: "",
                                                displayTitle = stringResource(id = R.string.add_new_card),
                                                netPayableAmount = subPaymentMethod.netPayableAmount?.toLong(),
                                                resourceId = R.drawable.ic_add_card,
                                                backendPaymentOption = false
                                            )
                                        )
                                    } else if (subPaymentMethod.key == PharmacyPaymentType.TYPE_PAY_NET_BANKING.type) {
                                        // For net banking, the shared popularBankList entries get
                                        // the sub-method's amount written into them and are
                                        // listed. They are followed by a "View all banks" entry.
                                        popularBankList.forEach { storePaymentOptions ->
                                            storePaymentOptions.netPayableAmount =
                                                subPaymentMethod.netPayableAmount?.toLong()
                                            paymentOptionList.add(storePaymentOptions)
                                        }
                                        paymentOptionList.add(
                                            StorePaymentOptions(
                                                paymentType = subPaymentMethod.key ?: "",
                                                displayTitle = stringResource(id = R.string.view_all_banks),
                                                netPayableAmount = subPaymentMethod.netPayableAmount?.toLong(),
                                                resourceId = R.drawable.ic_search_blue,
                                                backendPaymentOption = false
                                            )
                                        )
                                    } else {
                                        // Online sub-methods other than UPI, card and net banking
                                        // take their options from screenState.getPaymentOptions,
                                        // built from the sub-method key and its children.
                                        paymentOptionList.addAll(
                                            screenState.getPaymentOptions(
                                                subPaymentMethod.key, subPaymentMethod.children
                                            )
                                        )
                                    }
                                } else {
                                    paymentOptionList.addAll(
                                        screenState.getPaymentOptions(
                                            subPaymentMethod.key, subPaymentMethod.children
                                        )
                                    )
                                }
                                Column(modifier = Modifier.fillMaxWidth()) {
                                    // An option with a cardNumber is shown as a card preview with
                                    // a CVV prompt, using PaymentOptionSelectionHandler as its
                                    // callback. Every other option becomes a MorePaymentOptionItem
                                    // that reports through PaymentOptionSelectedLambda.
                                    paymentOptionList.forEach { storePaymentOptions ->
                                        if (storePaymentOptions.cardNumber != null) {
                                            VirtualCardPreview(
                                                screenState,
                                                storePaymentOptions,
                                                PaymentOptionSelectionHandler(screenState, subPaymentMethod, paymentMethod)
                                            )
                                        } else {
                                            // isSinglePaymentOption is true only when the built
                                            // list has exactly one entry. MorePaymentOptionItem
                                            // acts on that flag only for credit, wallet and COD
                                            // rows, where it auto-selects the lone option.
                                            MorePaymentOptionItem(
                                                screenState = screenState,
                                                selectedPaymentOptions = screenState.selectedPaymentOption.value,
                                                paymentType = paymentMethod.type
                                                    ?: "",
                                                paymentOption = storePaymentOptions,
                                                isSinglePaymentOption = paymentOptionList.size == 1,
                                                startPadding = 10.dp,
                                                endPadding = 50.dp,
                                                bottomPadding = 10.dp,
                                                onPaymentOptionSelected = PaymentOptionSelectedLambda(screenState, subPaymentMethod, paymentMethod, context)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}


/**
 * Hosts the payment page. It builds the remembered PaymentScreenState, applies results returned
 * through savedStateHandle, starts and stops the state's observers with page visibility, and wraps
 * the content in a modal bottom sheet. A null savedStateHandle skips every returned-result block,
 * because each one starts with a safe call.
 */
@Composable
fun PaymentPage(
    currentlyVisible:Boolean,
    bundle: Bundle,
    moveToNextPageCallback: (Bundle, Boolean, Int) -> Unit,
    handleIndicatorVisibility: (Boolean) -> Unit,
    savedStateHandle: SavedStateHandle?,
    paymentViewModel: StorePaymentViewModel = getViewModel()

) {

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    val analyticsHelper: AnalyticsHelper = get()
    val retrofitUtils: RetrofitUtils = get()
    val appPreferences: AppPreferences = get()
    val appUtils: AppUtils = get()

    // assigned below; effects created before the assignment only reach it through safe calls
    var paymentScreenObject: PaymentScreenState? = null

    // Other screens write a JSON LoadMoneyResponse under this key. Observing it as state
    // recomposes the page when the value arrives.
    val loadMoneyResult = savedStateHandle?.getLiveData<String>("load_money_response")
        ?.observeAsState()

    loadMoneyResult?.let {
        // The JSON is parsed again on every recomposition. Gson returns null for a null string, so
        // before anything is written the effect below does nothing.
        val loadMoneyResponse = Gson().fromJson(
            loadMoneyResult.value,
            LoadMoneyResponse::class.java
        )
        LaunchedEffect(loadMoneyResponse) {
            // Once a response is present, the key is removed before the checkout is fetched again,
            // so the same result does not trigger another refresh.
            loadMoneyResponse?.let {
                savedStateHandle?.remove<String>("load_money_response")
                paymentScreenObject?.getUserCheckout()
            }
        }
    }

    // The device-binding screen reports its outcome as a Boolean under this key.
    val isDeviceBinded = savedStateHandle?.getLiveData<Boolean>("device_binding_result")
        ?.observeAsState()

    isDeviceBinded?.let {
        LaunchedEffect(isDeviceBinded.value) {
            // Only a true result counts. It removes the key and refreshes the checkout; false or
            // null leaves the key and the checkout as they are.
            isDeviceBinded.value?.takeIf { it }?.let {
                savedStateHandle?.remove<Boolean>("device_binding_result")
                paymentScreenObject?.getUserCheckout()
            }
        }
    }

    // The launcher is registered before the state so it can be handed to the state. Only RESULT_OK
    // continues the add-money flow; a cancelled or failed result is ignored.
    val addMoneyToWalletLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                paymentScreenObject?.launchAddMoneyFlow()
            }
        }

    // This assignment happens on every recomposition. The effects and callbacks above capture the
    // variable itself, so by the time they run they see the remembered state.
    paymentScreenObject = rememberStorePaymentScreen(
        context = context,
        bundle = bundle,
        analyticsHelper = analyticsHelper,
        handleIndicatorVisibility = handleIndicatorVisibility,
        model = paymentViewModel,
        utils = appUtils,
        appPreferences = appPreferences,
        retrofitUtils = retrofitUtils,
        lifecycleOwner = lifecycleOwner,
        addMoneyToWalletLauncher = addMoneyToWalletLauncher
    )

    // The DisposableEffect exists only while the page is visible. When currentlyVisible turns
    // false it leaves composition, and onDispose removes the observers, so init and removeObserver
    // always come in pairs.
    if (currentlyVisible) {
        DisposableEffect(currentlyVisible) {
            paymentScreenObject.init()
            onDispose {
                paymentScreenObject?.removeObserver()
            }
        }
    }

    // The sheet starts with a dummy layout and is swapped for a real one just before it is shown.
    var bottomSheetLayout by remember { mutableStateOf<BottomSheetLayout>(BottomSheetLayout.DummyLayout) }
    val bottomSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)

    // The layout is set before show() is awaited in the same coroutine, so the sheet opens with
    // its new content rather than the previous one.
    val showBottomSheetLayout: (BottomSheetLayout) -> Unit = {
        scope.launch {
            bottomSheetLayout = it
            bottomSheetState.show()
        }
    }

    val onCloseClickBottomSheet: () -> Unit = {
        scope.launch {
            bottomSheetState.hide()
        }
    }

    // apply a validated VPA passed back through the saved state as the selected UPI option
    val vpaDetailsResult =
        savedStateHandle?.getLiveData<Boolean>("is_vpa_validated")
            ?.observeAsState()
    // The address is read together with the validation flag below, but only the flag keys the
    // effect.
    val vpaAddress =
        savedStateHandle?.getLiveData<String>("vpa_address")
            ?.observeAsState()
    vpaDetailsResult?.let {
        LaunchedEffect(vpaDetailsResult.value) {
            vpaDetailsResult.value?.takeIf { it }?.let {
                // The top-level selectedPaymentMethod is copied into the screen state only when it
                // holds a value, so a null global keeps the state's current method.
                if (selectedPaymentMethod.value != null)
                    paymentScreenObject.selectedPaymentMethod.value =
                        selectedPaymentMethod.value
                // The validated address becomes both the title and the VPA of a new UPI option
                // with the UPI icon.
                var storePaymentOptions = StorePaymentOptions(
                    paymentType = PharmacyPaymentType.TYPE_UPI.type,
                    displayTitle = vpaAddress?.value,
                    vpaAddress = vpaAddress?.value,
                    resourceId = R.drawable.ic_upi
                )
                paymentScreenObject.selectedPaymentOption.value = storePaymentOptions
                paymentScreenObject.selectedPaymentMethodType.value = PharmacyPaymentType.TYPE_PAY_UPI.type
                paymentScreenObject.clickedPaymentOptionType.value =
                    PharmacyPaymentType.TYPE_PAY_UPI.type
                // The new option is inserted at the front of the shared UPI app list, so it
                // appears first in the expanded UPI section.
                upiPaymentSupportedAppList.add(0, storePaymentOptions)
                // Selecting the option and expanding the UPI section alone does not notify the row
                // callbacks. isComingFromAddFlow makes the selected MorePaymentOptionItem replay
                // the selection once it composes.
                paymentScreenObject.isComingFromAddFlow.value = true
                // Both keys are removed after use, so a later recomposition or return to the page
                // does not add the address again.
                savedStateHandle?.remove<String>("vpa_address")
                savedStateHandle?.remove<Boolean>("is_vpa_validated")

            }
        }
    }

    val selectedBankOptionsMap =
        savedStateHandle?.getLiveData<String>("select_payment_option")
            ?.observeAsState()

    selectedBankOptionsMap?.let {
        // The bank picker returns a single StorePaymentOptions as JSON under this key. It is
        // parsed on every recomposition, and the result keys the effect.
        val bankPaymentOptions = Gson().fromJson(
            selectedBankOptionsMap.value,
            StorePaymentOptions::class.java
        )
        LaunchedEffect(bankPaymentOptions) {
            bankPaymentOptions?.let {
                // The chosen bank is added through addBanksToTheList, then the net banking section
                // is both selected and expanded.
                paymentScreenObject.addBanksToTheList(bankPaymentOptions)
                paymentScreenObject.selectedPaymentMethodType.value =
                    PharmacyPaymentType.TYPE_PAY_NET_BANKING.type
                paymentScreenObject.clickedPaymentOptionType.value =
                    PharmacyPaymentType.TYPE_PAY_NET_BANKING.type
                // The add-flow flag lets the selected bank row replay its selection to the
                // callbacks, as for a validated UPI address.
                paymentScreenObject.isComingFromAddFlow.value = true
                savedStateHandle?.remove<String>("select_payment_option")
            }
        }
    }
    val cardDetails =
        savedStateHandle?.getLiveData<String>("card_details")
            ?.observeAsState()
    cardDetails?.let {
        val cardPaymentOptions = Gson().fromJson(
            cardDetails.value,
            StorePaymentOptions::class.java
        )
        // This effect is keyed on the raw JSON string instead of the parsed object, so it runs
        // again only when the string changes.
        LaunchedEffect(cardDetails.value) {
            cardPaymentOptions?.let {
                paymentScreenObject.selectedPaymentOption.value = cardPaymentOptions
                paymentScreenObject.debitCreditCardDetail.value = cardPaymentOptions
                // Marking the card as selected puts VirtualCardPreview into its confirmed state,
                // which hides the CVV field and replays the selection.
                paymentScreenObject.isCardSelected.value = true
                paymentScreenObject.clickedPaymentOptionType.value =
                    PharmacyPaymentType.TYPE_PAY_CREDIT_DEBIT_CARD.type
                savedStateHandle?.remove<String>("card_details")
            }
        }
    }

    val isRaltevoWaletSelected =
        savedStateHandle?.getLiveData<Boolean>("is_raltevo_wallet_selected")
            ?.observeAsState()
    // When the wallet flag is true, the first wallet sub-method is selected and expanded, but only
    // if it is active. The key is removed either way.
    isRaltevoWaletSelected?.let {
        LaunchedEffect(isRaltevoWaletSelected.value) {
            isRaltevoWaletSelected.value?.takeIf { it }?.let {
                paymentScreenObject.getRaltevoWallet()?.let {
                    // Only index 0 is checked. getOrNull keeps an empty or null sub-method list
                    // from throwing and simply skips the selection.
                    if (it.subPaymentMethods?.getOrNull(0)?.isActive == true) {
                        paymentScreenObject.selectedPaymentMethodType.value =
                            it.subPaymentMethods?.getOrNull(0)?.key.orEmpty()
                        paymentScreenObject.clickedPaymentOptionType.value =
                            it.subPaymentMethods?.getOrNull(0)?.key.orEmpty()
                    }
                }
                savedStateHandle?.remove<Boolean>("is_raltevo_wallet_selected")
            }
        }
    }

    // The sheet draws whatever bottomSheetLayout currently holds. The page content gets the show
    // and close lambdas, so sheets open from inside the list and the footer.
    ModalBottomSheetLayout(
        sheetContent = {
           BottomSheetContent(
               currentLayout = bottomSheetLayout,
               bundle = bundle
           )
        },
        sheetState = bottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        content = {
           PaymentScreenContent(
                bundle = bundle,
                screenState = paymentScreenObject,
                showSheet = showBottomSheetLayout,
                closeBottomSheet = onCloseClickBottomSheet,
                bottomSheetState = bottomSheetState,
                moveToNextPageCallback = moveToNextPageCallback
            )
        }
    )

}


// Payment promo banner: an offer icon beside a title and an optional subtitle.
@Composable
fun PaymentPromoBanner(
    title: String,
    subtitle: String,
    showSubtitle: Boolean = true
) {
    // IntrinsicSize.Max gives the row the height of its tallest child, so the icon column and the
    // text column share one height inside the rounded tinted box.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .padding(horizontal = 20.dp, vertical = 10.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(colorResource(R.color.store_payment_selection)),
        horizontalArrangement = Arrangement.Start
    ) {
        Column(
            modifier = Modifier
                .width(40.dp)
                .padding(start = 10.dp, top = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.ic_offer),
                contentDescription = "",
                colorFilter = ColorFilter.tint(colorResource(R.color.cancel_order))
            )
        }
        Column(
            Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            RenderText(
                text = title,
                fontWeight = FontWeight.Bold,
                color = colorResource(R.color.cancel_order),
                fontSize = 13.sp
            )
            // The subtitle shows only when showSubtitle is true and the text is non-empty. With
            // showSubtitle true and an empty subtitle, only the bold title is drawn.
            if (showSubtitle && subtitle.isNotEmpty())
                RenderText(
                    modifier = Modifier.padding(top = 5.dp),
                    text = subtitle,
                    color = colorResource(R.color.grey_text_color),
                    fontSize = 11.sp
                )
        }
    }
}



/**
 * Lays out the scrollable payment list above the checkout footer. It also decides what the
 * continue button does: credit methods with a redirect open a sheet or navigate, wallet UPI waits
 * for location permission, and everything else goes to onContinueClicked.
 */
@Composable
fun PaymentScreenContent(
    bundle: Bundle,
    screenState: PaymentScreenState,
    showSheet: (BottomSheetLayout) -> Unit,
    closeBottomSheet: () -> Unit,
    bottomSheetState: ModalBottomSheetState,
    moveToNextPageCallback: (
        inputBundle: Bundle,
        isPaymentSuccess: Boolean,
        responseCode: Int
    ) -> Unit,
) {
    // The highlight flag is shared between the checkout summary item and scrollAndHighlight. The
    // footer's details action scrolls to the summary and marks it highlighted.
    var highLight = remember { mutableStateOf(false) }
    val scrollState = rememberScrollState()
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val ctx = LocalContext.current
    val appUtils = get<AppUtils>()
    val appPreferences = get<AppPreferences>()
    val analyticsHelper = get<AnalyticsHelper>()
    val retrofitUtils = get<RetrofitUtils>()


    Column(modifier = Modifier
        .fillMaxSize()
        .verticalScroll(scrollState), verticalArrangement = Arrangement.Top) {

        LazyColumn(
            state = listState,
            modifier = Modifier
                .fillMaxSize()
                .weight(1f, true)
                .background(BACKGROUND),
        ) {
            // The title and the method groups appear only when at least one payment method is
            // available. The checkout summary shows only once a checkout response exists.
            if (screenState.availablePaymentMethods.isNotEmpty()) {
                item { PaymentOptionTitle() }
                item { PaymentScreenContentItem(screenState) }
            }
            screenState.storeCheckoutResponse.value?.let {
                item {
                    // The builder returns a lambda with the item scope as receiver; invoking it
                    // with this places its content inside this list item.
                    PaymentScreenItemContent(highLight, it, showSheet, coroutineScope, bottomSheetState).invoke(this)
                }
            }

        }

        Column(verticalArrangement = Arrangement.Bottom) {
            // A missing input bundle or missing key counts as the regular flow.
            val isCreditFlow = screenState.inputBundle?.getBoolean("from_use_credit") ?: false
            // In the credit flow the button text is the credit displayPayNow text, which may be
            // null. Otherwise it is the rupee symbol resource followed by orderTotalDisplay, so a
            // display total of "499" yields that symbol then 499.
            val buttonText = if (isCreditFlow) {
                val creditPaymentInfo =
                    screenState.storeCheckoutResponse.value?.creditDetailsData?.creditDetails?.displayPayNow
                creditPaymentInfo
            } else {
                "${stringResource(R.string.rupee_symbol)}${screenState.storeCheckoutResponse.value?.orderTotalDisplay ?: ""}"
            }
            val continueInfoMessage = stringResource(id = R.string.continue_button_info_message)
            // The button is enabled only once selectedPaymentMethodType is non-empty. The details
            // action scrolls the list and highlights the summary in a coroutine.
            CheckoutOutFooterView(
                actionBtnTxt = buttonText,
                continueBtnClickListener = {
                    val selectedPaymentMethodType =
                        screenState.selectedPaymentMethod.value?.type
                    if (selectedPaymentMethodType == PharmacyPaymentType.TYPE_CREDIT.type) {
                        // For credit, only the first child of the selected sub-method is checked
                        // for a redirect URL.
                        val selectedSubPaymentMethod =
                            screenState.selectedSubPaymentMethod.value?.children?.getOrNull(0)
                        val redirectUrl = selectedSubPaymentMethod?.redirectUrl
                        // With a non-empty redirect URL the press is handled by
                        // handleCreditRedirectUrl and ends here. A null or empty URL falls through
                        // to the regular continue call.
                        if (redirectUrl.isNullOrEmpty().not()) {
                            screenState.isContinueClicked.value = true
                            // The first lambda fills setIsPayIn3Selected and ignores its Boolean.
                            // The second fills onRaltevoMembershipAdded and shows a progress
                            // dialog, which needs the context to be an Activity.
                            handleCreditRedirectUrl(
                                ctx,
                                redirectUrl,
                                screenState,
                                screenState.storeCheckoutResponse.value,
                                appUtils,
                                appPreferences,
                                retrofitUtils,
                                analyticsHelper,
                                {
                                    // isContinueClicked makes the sheet close only once per
                                    // continue press, even if the sheet's button fires several
                                    // times.
                                    if (screenState.isContinueClicked.value) {
                                        closeBottomSheet()
                                        screenState.isContinueClicked.value = false
                                    }
                                },
                                { coroutineScope.launch { DialogUtils.showProgress(ctx as Activity, "") } },
                                showSheet,
                                closeBottomSheet
                            )
                            return@CheckoutOutFooterView
                        }
                    } else if (selectedPaymentMethodType == PharmacyPaymentType.TYPE_WALLET.type) {
                        val type = screenState.selectedSubPaymentMethod.value?.key
                        // Wallet UPI continues only after location permission is granted. If
                        // permission is denied, nothing happens and the regular continue call
                        // below is skipped too, because of the early return.
                        if (type == PharmacyPaymentType.TYPE_WALLET_UPI.type) {
                            checkLocationPermission(ctx) {
                                screenState.onContinueClicked(
                                    bundle,
                                    moveToNextPageCallback
                                )
                            }
                            return@CheckoutOutFooterView
                        }
                    }
                    screenState.onContinueClicked(bundle, moveToNextPageCallback)
                },
                isCreditFlow = isCreditFlow,
                enableContinueBtn = screenState.selectedPaymentMethodType.value.isNotEmpty(),
                continueButtonInfoMessage = continueInfoMessage,
                showTitleValueDetails = { coroutineScope.launch { scrollAndHighlight(listState, highLight) } }
            )
        }
    }
}


/**
 * Shows a saved card with its masked number and asks for a CVV before the card counts as chosen.
 * The CVV text, its validity and the selected flag live in screenState, so they survive
 * recomposition and are shared by every card preview on the page.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun VirtualCardPreview(
    screenState: PaymentScreenState,
    paymentOptions: StorePaymentOptions,
    onPaymentOptionSelected: (StorePaymentOptions, Boolean) -> Unit
) {

    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // The selected-card background appears as soon as isCardSelected is true, whether that came
    // from the Done button or from card details returned by another screen.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (screenState.isCardSelected.value) colorResource(R.color.virtual_card_list_bg) else colorResource(
                R.color.white
            )),
        horizontalArrangement = Arrangement.Start
    ) {
        Column(
            modifier = Modifier
                .padding(start = 43.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // A remote card icon is used when displayIcon is set. Otherwise a local card drawable
            // is shown.
            if (paymentOptions.displayIcon != null) {
                RaltevoImage(
                    model = paymentOptions.displayIcon,
                    modifier = Modifier.padding(top = 14.dp),
                    error = R.drawable.ic_raltevo_grey,
                    placeholder = R.drawable.ic_raltevo_grey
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
                .padding(start = 10.dp, top = 16.dp, end = 11.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier.padding(bottom = 10.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top
                ) {
                    if (!paymentOptions.displayTitle.isNullOrEmpty()) {
                        RenderText(
                            text = paymentOptions.displayTitle.toString(),
                            fontWeight = FontWeight.Bold,
                            color = colorResource(id = R.color.category_title),
                            fontSize = 12.sp
                        )
                    }

                    // cardNumber is converted with toString before masking. Callers build this
                    // preview only for options whose cardNumber is non-null.
                    RenderText(
                        text = getMaskedCardNumber(
                            paymentOptions.cardNumber.toString()
                        ),
                        color = colorResource(id = R.color.store_light_gray_text),
                        fontSize = 11.sp
                    )
                }
            }
            // The CVV field and Done button show only until the card is confirmed. After that only
            // the confirmation row below remains.
            if (!screenState.isCardSelected.value) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom,
                    modifier = Modifier,
                ) {
                    TextField(
                        value = screenState.cvvNumber.value,
                        onValueChange = { newText ->
                            // CVV holds at most 3 digits; a complete one moves focus on and marks it valid
                            if (newText.length <= 3) {
                                screenState.cvvNumber.value = newText
                                if (newText.length == 3) {
                                    focusManager.moveFocus(FocusDirection.Down)
                                    screenState.isCVVNumberValid.value = true
                                } else screenState.isCVVNumberValid.value = false
                            }
                        },
                        modifier = Modifier.weight(1.3f),
                        label = { Text(text = "CVV") },
                        isError = false,
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.NumberPassword,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = {
                            keyboardController?.hide()
                        }),
                        singleLine = true,
                        maxLines = 1,
                        colors = customTextFieldColors()
                    )


                    // Done is enabled only for a three-character CVV. Pressing it copies the CVV
                    // onto the option, marks the card selected and reports the selection with
                    // true.
                    Button(
                        onClick = {
                            paymentOptions.cvv = screenState.cvvNumber.value
                            screenState.isCardSelected.value = true
                            onPaymentOptionSelected(paymentOptions, true)
                        },
                        elevation = null,
                        border = if (screenState.isCVVNumberValid.value) BorderStroke(
                            1.dp,
                            colorResource(id = R.color.store_cta)
                        ) else BorderStroke(
                            1.dp,
                            colorResource(id = R.color.pay_now_bg_blocked_color)
                        ),
                        shape = RoundedCornerShape(8.dp), colors =
                        ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(id = R.color.white),
                            disabledBackgroundColor = colorResource(
                                id = R.color.white
                            )
                        ),
                        modifier = Modifier.padding(start = 8.dp)
                            .weight(1f)
                            .height(40.dp),
                        enabled = screenState.isCVVNumberValid.value,
                    ) {
                        Text(
                            text = stringResource(id = R.string.done),
                            color = if (screenState.isCVVNumberValid.value) colorResource(id = R.color.store_cta) else colorResource(
                                id = R.color.pay_now_bg_blocked_color
                            ),
                            fontSize = 16.sp,
                            fontFamily = nunito700,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(top = 5.dp, bottom = 20.dp),
            ) {
                // After confirmation a check icon and the entered-CVV text appear. Before it, a
                // hint asks for the CVV.
                if (screenState.isCardSelected.value) {
                    RaltevoImage(
                        modifier = Modifier
                            .padding(end = 5.dp)
                            .size(12.dp),
                        error = R.drawable.ic_min_kyc_tnc_check,
                        model = ""
                    )
                }

                Text(
                    text = if (screenState.isCardSelected.value) stringResource(R.string.you_have_entered_cvv) else stringResource(
                        R.string.payment_error_cvv_number
                    ),
                    color = if (screenState.isCardSelected.value)
                        colorResource(
                            id = R.color.category_title
                        )
                    else colorResource(id = R.color.color_text_hint),
                    fontSize = 11.sp,
                    fontFamily = nunito600
                )
            }
        }
    }
    // The effect runs once per entry into composition. It replays the selection for a card that is
    // already confirmed, for example one returned from the card entry screen, and marks its CVV
    // valid so the state stays consistent.
    LaunchedEffect(Unit) {
        if (screenState.isCardSelected.value) {
            screenState.isCVVNumberValid.value = true
            onPaymentOptionSelected(paymentOptions, true)
        }
    }
}


// Top-level helpers of the checkout payment page: the location permission check,
// card-number masking, the routing of credit redirect URLs to their bottom sheets,
// and the remembered payment screen state.
val BACKGROUND = Color(0xFFF5F5F5)

/**
 * This top-level state is created once per process and shared by every caller. The validated-VPA
 * handler copies it into the screen state when it is non-null.
 */
val selectedPaymentMethod: MutableState<EPCheckoutResponse.PaymentMethod?> = mutableStateOf(null)

/**
 * The context must be a BaseActivity, or the cast throws. The callback runs only when permission
 * is granted. Denial and dialog clicks do nothing here, so the caller's action is simply not
 * taken.
 */
fun checkLocationPermission(context: Context, callback: () -> Unit) {
    (context as BaseActivity).checkLocationPermission(object : LocationPermissionCallback {
        override fun onLocationPermissionGranted() {
            callback()
        }

        override fun onDialogClicked(type: String?) {
        }

        override fun onLocationDenied() {
        }
    })
}

/**
 * Keeps the first four and last four characters and replaces every digit in between with X. The
 * input must have at least eight characters, or substring throws.
 */
fun getMaskedCardNumber(cardNumber: String): String {
    val cardNo = cardNumber.length
    val firstPart = cardNumber.substring(0, 4)
    val midPart = cardNumber.substring(4, cardNo - 4)
    val lastPart = cardNumber.substring(cardNo - 4, cardNo)
    // Example: "4111111111111111" becomes "4111XXXXXXXX1111". Non-digit characters in the middle,
    // such as spaces, are kept.
    return firstPart + midPart.replace("[0-9]".toRegex(), "X") + lastPart
}

/**
 * Dispatches a credit redirect value to the matching bottom sheet or navigation. Every branch
 * except the last reports the click with the order total, which defaults to 0.0 when there is no
 * response. An unmatched value opens the credit line summary URL as an in-app action.
 */
@SuppressLint("SuspiciousIndentation", "CheckResult")
private fun handleCreditRedirectUrl(
    context: Context,
    redirectUrl: String?,
    screenState: PaymentScreenState,
    checkoutResponse: EPCheckoutResponse?,
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    retrofitUtils: RetrofitUtils,
    analyticsHelper: AnalyticsHelper,
    setIsPayIn3Selected: (Boolean) -> Unit,
    onRaltevoMembershipAdded: (Int) -> Unit,
    showBottomSheet: (BottomSheetLayout) -> Unit,
    closeBottomSheet: () -> Unit
) {
    // The advantage sheet is tracked as a "new" credit click. It opens only when the response
    // carries a membership, so a missing membership means no sheet.
    if (redirectUrl == UseCreditBottomSheetType.RALTEVO_PLUS_ADVANTAGE.type) {
        val orderTotal = checkoutResponse?.orderTotal ?: 0.0
        trackUserCreditClickEvent("new", orderTotal, analyticsHelper, appPreferences)
        checkoutResponse?.raltevoPlusMembership?.let {
            showBottomSheet(
                BottomSheetLayout.RaltevoPlusAdvantageSheet(
                    raltevoPlusMembership = it,
                    paymentScreenState = screenState,
                    onRaltevoMembershipAdded = onRaltevoMembershipAdded,
                    addRaltevoMembershipClicked = {
                        screenState.selectedPaymentMethodType.value = ""
                        screenState.clickedPaymentOptionType.value = ""
                        val response =
                            screenState.storeCheckoutResponse.value
                        response?.raltevoPlusMembership?.let {
                            // Adding the membership first clears the selected and expanded types,
                            // which disables continue, and then adds the product with quantity 1.
                            // A missing or unparsable productId sends 0.
                            screenState.addProductToCart(
                                it.productId?.toInt() ?: 0, 1
                            )
                        }
                        closeBottomSheet()
                    },
                    closeBottomSheet = { closeBottomSheet() }
                )
            )
        }
    } else if (redirectUrl == UseCreditBottomSheetType.PAY_LATER.type) {
        // Pay later is tracked as an "existing" credit click. It needs creditDetailsData, so
        // without it no sheet opens.
        val orderTotal = checkoutResponse?.orderTotal ?: 0.0
        trackUserCreditClickEvent("existing", orderTotal, analyticsHelper, appPreferences)
        // Opening the terms closes the sheet first and then navigates with the terms URL. The
        // context must be a DashboardActivity for that navigation.
        checkoutResponse?.creditDetailsData?.let {
            showBottomSheet(
                BottomSheetLayout.UseCreditBottomSheet(
                    creditDetailsData = it,
                    checkoutResponse = checkoutResponse,
                    useCreditTnCMessage = checkoutResponse.useCreditTncUrl ?: "",
                    onButtonClicked = {
                        setIsPayIn3Selected(true)
                    },
                    openUserCreditTnC = {
                        closeBottomSheet()
                        (context as DashboardActivity).navigateTo(
                            AppNav.DPTermsAndConditionsBottomSheetCheckout,
                            "t_n_c_url" to (checkoutResponse.useCreditTncUrl
                                ?: "")
                        )
                    },
                    closeBottomSheet = { closeBottomSheet() }
                )
            )
        }
    } else if (redirectUrl == UseCreditBottomSheetType.CREDIT_LIMIT_EXHAUSTED.type) {
        // The exhausted-limit sheet opens even without a checkout response, with an empty pay-now
        // text. Its button passes false to setIsPayIn3Selected.
        val orderTotal : Double = checkoutResponse?.orderTotal ?: 0.0
        trackUserCreditClickEvent("existing", orderTotal, analyticsHelper, appPreferences)
        val displayPayNowText =
            checkoutResponse?.creditDetailsData?.creditDetails?.displayPayNow ?: ""
        showBottomSheet(
            BottomSheetLayout.CreditLimitExhaustedBottomSheet(
                payNow = displayPayNowText,
                checkoutResponse = checkoutResponse,
                onButtonClicked = {
                    setIsPayIn3Selected(false)
                },
                closeBottomSheet = { closeBottomSheet() },
            )
        )
    } else if (redirectUrl == UseCreditBottomSheetType.SET_UP_CREDIT_LINE.type) {
        // The set-up sheet behaves like the exhausted one, and adds a set-up action that closes
        // the sheet before navigating to the activation screen.
        val orderTotal = checkoutResponse?.orderTotal ?: 0.0
        trackUserCreditClickEvent("existing", orderTotal, analyticsHelper, appPreferences)
        val displayPayNowText =
            checkoutResponse?.creditDetailsData?.creditDetails?.displayPayNow ?: ""
        showBottomSheet(
            BottomSheetLayout.SetupCreditLineBottomSheet(
                payNow = displayPayNowText,
                checkoutResponse = checkoutResponse,
                onButtonClicked = {
                    setIsPayIn3Selected(false)
                },
                onSetupCreditLineClicked = {
                    closeBottomSheet()
                    (context as DashboardActivity).navigateTo(
                        AppNav.RaltevoPlusActivated,
                    )
                },
                closeBottomSheet = { closeBottomSheet() }
            )
        )
    }  else if (redirectUrl == UseCreditBottomSheetType.APP_CREDIT.type) {
        // App credit shows no sheet. It goes through checkWalletSessionNavigate to the credit
        // screen, which requires a DashboardActivity context.
        val orderTotal = checkoutResponse?.orderTotal ?: 0.0
        trackUserCreditClickEvent("existing", orderTotal, analyticsHelper, appPreferences)
        (context as DashboardActivity).checkWalletSessionNavigate(
            AppNav.Credit,
        )
    } else {
        // Any other value is not tracked. It opens creditLineSummaryRedirectUrl as an in-app
        // action with an empty page title, and that URL is null when the response lacks credit
        // details.
        openActionUrl(
            actionType = "inapp",
            actionURL = checkoutResponse?.creditDetailsData?.creditDetails?.creditLineSummaryRedirectUrl,
            actionPageTitle = "",
            context = context,
            appUtils = appUtils,
            appPreferences = appPreferences,
            analyticsHelper = analyticsHelper,
            retrofitUtils = retrofitUtils
        )
    }

}

/**
 * Wraps the PaymentScreenState constructor in remember, so PaymentPage's recompositions reuse one
 * instance together with the observers and values it holds.
 */
@Composable
internal fun rememberStorePaymentScreen(
    context: Context,
    bundle: Bundle?,
    analyticsHelper: AnalyticsHelper,
    handleIndicatorVisibility: (Boolean) -> Unit,
    model: StorePaymentViewModel,
    utils: AppUtils,
    appPreferences: AppPreferences,
    retrofitUtils: RetrofitUtils,
    lifecycleOwner: LifecycleOwner,
    addMoneyToWalletLauncher: ActivityResultLauncher<Intent>?
): PaymentScreenState {
    // Keyed only on the handleIndicatorVisibility lambda. Changes to the other arguments are
    // ignored until that lambda instance changes, which rebuilds the state.
    return remember(
        handleIndicatorVisibility
    ) {
        PaymentScreenState(
            context,
            bundle,
            analyticsHelper,
            handleIndicatorVisibility,
            model,
            utils,
            appPreferences,
            retrofitUtils,
            lifecycleOwner,
            addMoneyToWalletLauncher
        )
    }
}
