/*
 * Builds the bank-details KYC screen: a form card for bank, account type, account number and IFSC
 * code, a validate button, a modal bottom sheet for picking a bank, and a verification result
 * dialog. BankDetailScreen pulls RetrofitUtils, AppPreferences and AppUtils from Koin and wraps
 * them, together with the view model, in one remembered BankDetailsScreenState that every
 * composable here reads and writes through its observable fields. Each edit goes into that state
 * and is then passed to its onValueChange, the validate button hands off to bankVerification, and
 * the state's isBankVerificationStatusBottomSheet flag brings up the result dialog. The sheet's
 * settled value is fed back into the state, and the sheet shows the bank list only while
 * isBankListBottomSheet is true.
 */
package com.zaldaVia.features.kyc.bankdetails.view

import android.annotation.SuppressLint
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.features.kyc.bankdetails.BankDetailsViewModel
import com.zaldaVia.features.kyc.bankdetails.state.BankDetailsScreenState
import com.zaldaVia.features.kyc.commonview.KycTopHeaderView
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Entry composable for the screen. It builds the shared state and the sheet state, lays the sheet
 * over the form, and overlays the verification result dialog when the state asks for it.
 * onBackPressed is used both by the header's back arrow and by the dialog's close action.
 */
@SuppressLint("LongMethod")
@Composable
fun BankDetailScreen(
    onBackPressed: () -> Unit,
    kycBankDetailViewModel: BankDetailsViewModel = koinViewModel()
) {
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    val focusManager = LocalFocusManager.current
    // This scope belongs to the composition, so the coroutines that open the sheet from the card,
    // and any that BankListingScreen starts, are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()

    // These three dependencies come from Koin at composition time and are handed to the state
    // holder only, not used directly by the UI below.
    val retrofitUtils: RetrofitUtils = get()
    val appPreferences = get<AppPreferences>()
    val appUtils = get<AppUtils>()
    // The state is remembered with the view model as its only key, so context, owner and the Koin
    // objects are captured when it is first built. A different view model instance makes a fresh
    // state and drops what the user has typed.
    val rememberKycBankDetailsScreenState =  rememberKycBankDetailsScreenState(context,owner,retrofitUtils,appPreferences,appUtils,kycBankDetailViewModel)

    val state = rememberKycBankDetailsScreenState
    // Rejecting HalfExpanded in confirmValueChange means the sheet only moves between Hidden and
    // Expanded, so a drag can never leave it parked halfway.
    val sheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = { it -> it != ModalBottomSheetValue.HalfExpanded }
        )

    // Keyed on sheetState, so the collector is started once per sheet state. snapshotFlow emits
    // the starting value and then each distinct change of currentValue, which only changes once a
    // show, hide or swipe has settled. That lets the state see Hidden after a user swipes the
    // sheet away, not only after a hide call from code.
    LaunchedEffect(sheetState) {
        snapshotFlow {
            sheetState.currentValue
        }.collect { value -> state.onSheetStatusChange(value) }
    }

    // The form is the layout's main content and the sheet slides over it. Both share sheetState,
    // so any caller of show() or hide() drives this one sheet.
    ModalBottomSheetLayout(
        sheetContent = {
            BankKycBottomSheetLayout(
                state = state,
                scope = scope,
                sheetState = sheetState
            )
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)

    ) {

        // Every argument here is the same object the sheet content receives, so the form and the
        // bank picker stay in step.
        SetupBankDetailsScreen(
            context = context,
            state = state,
            scope = scope,
            focusManager = focusManager,
            sheetState = sheetState,
            bankDetailsViewModel = kycBankDetailViewModel,
            onBackPressed = onBackPressed
        )

    }
    BackHandler(enabled = false) {
        onBackPressed()
    }
    // The dialog is composed only while the flag is true. An empty onDismissRequest means back
    // presses and outside taps leave it open, so it closes only through continue or onClose. When
    // isContinueButtonVisible is true the success icon is used, otherwise the failed icon. When
    // videoKycRequired is true the button reads as continue to video KYC, otherwise as continue to
    // UPI setup. Continue calls redirectNextKycStep first and then clears the flag.
    if (state.isBankVerificationStatusBottomSheet.value)
        Dialog(
            onDismissRequest = {},
            content = {
                KycStatusBottomSheetView(
                    isContinueButtonVisible = state.isContinueButtonVisible,
                    messageText = state.bankVerificationResponseMsg.value,
                    imageResourceId = if (state.isContinueButtonVisible) R.drawable.ic_mpin_success else R.drawable.ic_mpin_failed,
                    continueButtonResourceId = if (state.videoKycRequired.value) R.string.continue_to_video_kyc else R.string.continue_to_setup_raltevo_upi,
                    onContinueClicked = {
                        state.redirectNextKycStep(context)
                        state.isBankVerificationStatusBottomSheet.value = false
                    },
                    onClose = onBackPressed
                )
            }
        )
}

/**
 * One labelled radio option that writes its key into the shared accountType. It counts as selected
 * when accountType equals key. For example, tapping the "current" option stores "current", and on
 * the next recomposition the "savings" option reads as unselected.
 */
@Composable
private fun AccountTypeRadioButton(accountText: String, key: String, state: BankDetailsScreenState) {
    // The whole row is clickable, so tapping the label selects the option just as tapping the
    // circle does.
    Row(modifier = Modifier
        .wrapContentWidth()
        .wrapContentHeight().clickable {
            state.accountType.value = key
        }, horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        // The selected and unselected colours are both the brand colour, so only the inner dot
        // shows which option is chosen.
        RadioButton(selected = state.accountType.value == key, onClick = {
            state.accountType.value = key
        }, colors = RadioButtonDefaults.colors(
            selectedColor = colorResource(id = R.color.raltevo_brand_color),
            unselectedColor = colorResource(id = R.color.raltevo_brand_color)
        ))
        Text(
            text = accountText,
            modifier = Modifier
                .wrapContentWidth(), style = TextStyle(
                color = colorResource(id = R.color.black_sub_heading_color), fontSize = 12.sp, fontFamily = fonts
            )
        )
    }
}

/**
 * The form card. It holds the bank picker field, the two account-type options, the account number
 * field and the IFSC field, with an error line shown under the IFSC field. Every value is read
 * from and written to the shared state, so nothing here keeps its own copy of the input.
 */
@Composable
private fun BankDetailsCardView(
    state: BankDetailsScreenState,
    scope: CoroutineScope,
    focusManager: FocusManager,
    sheetState: ModalBottomSheetState
) {
    // The controller can be null, and the ?.hide() calls below then do nothing.
    val keyboardController = LocalSoftwareKeyboardController.current
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 20.dp, end = 14.dp, bottom = 20.dp),
        shape = RoundedCornerShape(10.dp),
        backgroundColor = colorResource(id = R.color.white),
        elevation = 8.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 18.dp, top = 18.dp, end = 16.dp, bottom = 36.dp),
            verticalArrangement = Arrangement.Top,

            ) {
           // The bank field is disabled, so it neither takes focus nor handles taps, and a tap
           // falls through to this row's clickable, which opens the bank list sheet.
           Row(modifier = Modifier
               .fillMaxWidth()
               .wrapContentHeight()
               .clickable(onClick = {
                   scope.launch {
                       // Focus is cleared first and the launch then waits half a second before
                       // showing the sheet. That pause falls between dropping focus from any text
                       // field and starting the sheet animation.
                       focusManager.clearFocus()
                       delay(500)
                       // The flag is set before show() so the sheet already holds the bank list
                       // when it expands. Setting it afterwards would animate the 1 dp
                       // placeholder.
                       state.isBankListBottomSheet.value = true
                       sheetState.show()
                   }
               })) {
               // Read-only display of the chosen bank. It shows the selected bank's name, or an
               // empty string while none is chosen. onValueChange does nothing because
               // selectedBank is changed only outside this field.
               TextField(
                   modifier = Modifier
                       .padding(top = 10.dp)
                       .wrapContentHeight()
                       .fillMaxWidth(),
                   value = state.selectedBank.value?.name.orEmpty(),
                   onValueChange = {},
                   enabled = false,
                   label = { Text(text = stringResource(R.string.bank_name)) },
                   trailingIcon = { Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = null) },
                   singleLine = true,
                   keyboardOptions = KeyboardOptions.Default.copy(
                       keyboardType = KeyboardType.Text,
                       imeAction = ImeAction.Done
                   ),
                   colors = TextFieldDefaults.textFieldColors(
                       textColor = colorResource(R.color.store_product_title_color),
                       disabledTextColor = colorResource(R.color.store_light_gray_text),
                       backgroundColor = Color.White,
                       focusedIndicatorColor = if (state.ifscTxt.value.isNotEmpty() && !state.isValidIfscCode()) MaterialTheme.colors.error else colorResource(R.color.selected_filter_text_color),
                       unfocusedIndicatorColor = colorResource(id = R.color.store_light_gray_text),
                       disabledIndicatorColor = colorResource(R.color.store_light_gray_text),
                       focusedLabelColor = colorResource(R.color.selected_filter_text_color)
                   )
               )
           }
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .padding(top = 30.dp),
                color = colorResource(id = R.color.royal_blue)
            )

            Text(
                text = stringResource(R.string.account_type),
                modifier = Modifier.padding(top = 36.dp),
                color = colorResource(id = R.color.black_sub_heading_color),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = fonts,
                textAlign = TextAlign.Start
            )

            // Both options share state.accountType, so at most one is shown as selected. If
            // accountType holds a value other than "savings" or "current", neither is selected.
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(top = 10.dp)) {

                AccountTypeRadioButton(
                    accountText = stringResource(R.string.savings),
                    key = "savings",
                    state
                )

                AccountTypeRadioButton(
                    accountText = stringResource(R.string.current),
                    key = "current",
                    state
                )
            }

            // Account number input. Each edit stores the new text before calling onValueChange, so
            // the call sees the new account number together with the current IFSC text, passed in
            // that order. KeyboardType.Number only picks the soft keyboard layout and does not
            // filter characters that are pasted in.
            TextField(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .wrapContentHeight()
                    .fillMaxWidth(),
                value = state.accountNumberTxt.value,
                onValueChange = { value ->
                    state.accountError.value = value.takeIf { it.isNotEmpty() } ?: ""
                    state.accountNumberTxt.value = value
                    state.onValueChange(state.ifscTxt.value, state.accountNumberTxt.value)
                },
                label = { Text(text = stringResource(R.string.account_number)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {

                        keyboardController?.hide()
                    }
                ),
                colors = TextFieldDefaults.textFieldColors(
                    textColor = colorResource(R.color.store_product_title_color),
                    disabledTextColor = colorResource(R.color.store_light_gray_text),
                    backgroundColor = Color.White,
                    focusedIndicatorColor = colorResource(R.color.selected_filter_text_color),
                    unfocusedIndicatorColor = colorResource(id = R.color.store_light_gray_text),
                    disabledIndicatorColor = colorResource(R.color.store_light_gray_text),
                    focusedLabelColor = colorResource(R.color.selected_filter_text_color)
                )
            )

            // An empty IFSC field is never flagged, so the red indicator and message appear only
            // after something is typed that isValidIfscCode rejects. The value is worked out once
            // per recomposition and used for both the indicator colour and the message below.
            val isErrorView = state.ifscTxt.value.isNotEmpty() && !state.isValidIfscCode()
            // IFSC input. Like the account number field, it writes its own text first and then
            // reports both current values to onValueChange, IFSC first.
            TextField(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .wrapContentHeight()
                    .fillMaxWidth(),
                value = state.ifscTxt.value,
                onValueChange = { value ->
                    state.ifscError.value = value.takeIf { it.isNotEmpty() } ?: ""
                    state.ifscTxt.value = value
                    state.onValueChange(state.ifscTxt.value, state.accountNumberTxt.value)
                },
                label = { Text(text = stringResource(R.string.ifsc_code)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                    }
                ),
                colors = TextFieldDefaults.textFieldColors(
                    textColor = colorResource(R.color.store_product_title_color),
                    disabledTextColor = colorResource(R.color.store_light_gray_text),
                    backgroundColor = Color.White,
                    focusedIndicatorColor = if (isErrorView) MaterialTheme.colors.error else colorResource(R.color.selected_filter_text_color),
                    unfocusedIndicatorColor = colorResource(id = R.color.store_light_gray_text),
                    disabledIndicatorColor = colorResource(R.color.store_light_gray_text),
                    focusedLabelColor = colorResource(R.color.selected_filter_text_color)
                )
            )
            // The message sits under the IFSC field and shares isErrorView with the indicator, so
            // the two always appear or disappear together.
            if (isErrorView) {
                Text(
                    text = stringResource(R.string.please_enter_valid_ifsc_code),
                    modifier = Modifier.padding(bottom = 24.dp),
                    color = MaterialTheme.colors.error,
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }
}

/**
 * Body of the modal sheet, chosen by the isBankListBottomSheet flag. When the flag is off, a 1 dp
 * spacer gives the sheet a body that is not empty. That is also why the card sets the flag before
 * calling show().
 */
@Composable
private fun BankKycBottomSheetLayout(
    state: BankDetailsScreenState,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState
) {
    // The keyboard controller is passed into the listing along with the same scope and sheetState
    // that opened the sheet.
    val keyboardController = LocalSoftwareKeyboardController.current
    when {
        state.isBankListBottomSheet.value -> {
            BankListingScreen(scope, sheetState, state, keyboardController)
        }
        else -> {
            Spacer(modifier = Modifier.height(1.dp))
        }
    }
}

/**
 * Page layout: the header at the top, a scrollable middle holding the card, and a footer with the
 * validate button and a hint text. weight(1f, true) gives the middle all the height left over
 * after the header and footer, so the footer stays at the bottom while only the card scrolls.
 */
@Composable
private fun SetupBankDetailsScreen(
    context: Context,
    state: BankDetailsScreenState,
    scope: CoroutineScope,
    focusManager: FocusManager,
    sheetState: ModalBottomSheetState,
    bankDetailsViewModel: BankDetailsViewModel,
    onBackPressed: () -> Unit
) {
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize(),

    ) {
        // The header's back action calls onBackPressed directly.
        KycTopHeaderView(title = stringResource(id = R.string.bank_details),onBackPressed = { onBackPressed() })

        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f, true)
                .verticalScroll(scrollState)
                .background(colorResource(id = R.color.white))
        ) {
            BankDetailsCardView(state = state, scope = scope, focusManager = focusManager, sheetState = sheetState)
        }
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(horizontal = 17.dp)

                .background(
                    color = colorResource(
                        id = R.color.white
                    )
                ),
            verticalArrangement = Arrangement.Bottom,
        ) {
            // Whether the button is enabled is read from state.buttonEnable() each time this
            // column recomposes. A tap starts bankVerification with the screen's context and view
            // model, and its result later drives the status dialog.
            StoreCommonFullButton(
                buttonText = stringResource(id = R.string.txt_validate_now),
                isButtonEnabled = state.buttonEnable(),
                onContinueClicked = {
                    state.bankVerification(context, bankDetailsViewModel)
                },
            )
            Text(
                modifier = Modifier
                    .padding(top = 14.dp, bottom = 10.dp)
                    .wrapContentWidth()
                    .align(Alignment.CenterHorizontally),
                text = stringResource(R.string.kyc_bank_detail_validation_message),
                fontFamily = fonts,
                fontWeight = FontWeight.SemiBold,
                fontSize = 12.sp,
                color = colorResource(id = R.color.black_sub_heading_color)
            )
        }
    }
}


/**
 * Builds the screen state from the ambient Android objects, the Koin dependencies and the view
 * model, and keeps it across recompositions.
 */
@Composable
private fun rememberKycBankDetailsScreenState(
    context: Context,
    owner: LifecycleOwner,
    retrofitUtils: RetrofitUtils,
    appPreferences: AppPreferences,
    appUtils: AppUtils,
    bankDetailsViewModel: BankDetailsViewModel,
): BankDetailsScreenState {
    // Only the view model is a key, so a new context or lifecycle owner on recomposition does not
    // rebuild the state. The state keeps the objects it was created with.
    return remember(bankDetailsViewModel) {
        BankDetailsScreenState(
            context = context,
            lifecycleOwner = owner,
            retrofitUtils = retrofitUtils,
            appPreferences = appPreferences,
            appUtils = appUtils,
            kycBankDetailViewModel = bankDetailsViewModel
        )
    }
}
