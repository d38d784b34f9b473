/*
 * Shows a Compose form for bank details, with a bank picked from a bottom-sheet list, an account
 * type, an account number and an IFSC code, and starts TorvenorActivity and handles its result.
 * BankDetailsScreen owns the sheet state and one remembered BankDetailsState; every composable
 * here reads and writes that state's flags and fields. The isSupportBottomSheet and
 * isBankBottomSheet flags choose the sheet content. needToValidateCameraPermission leads, directly
 * or through CheckCameraPermission, to startTorvenor, which launches the activity. The activity
 * result then either updates the selfie status or counts a retry, and after too many retries it
 * goes to DPSelfieScreen instead of showing the error dialog.
 */
package com.zaldaVia.features.dhaniplus.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Parcelable
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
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
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.zaldaVia.common.getStoreViewModel
import com.zaldaVia.features.dhaniplus.api.response.CommonDialogData
import com.zaldaVia.features.dhaniplus.ui.common.CheckPermission
import com.zaldaVia.features.dhaniplus.ui.common.RaltevoPlusCommonButtonTile
import com.zaldaVia.features.dhaniplus.ui.common.RaltevoPlusCommonDialogScreen
import com.zaldaVia.features.dhaniplus.ui.common.RaltevoPlusSupport
import com.zaldaVia.features.dhaniplus.ui.common.RaltevoPlusToolbar
import com.zaldaVia.features.dhaniplus.ui.state.BankDetailsState
import com.zaldaVia.features.dhaniplus.ui.utils.SimpleDialog
import com.zaldaVia.features.dhaniplus.viewmodel.RaltevoPlusViewModel
import com.zaldaVia.features.kyc.model.TorvenorFailureModel
import com.zaldaVia.features.kyc.model.WorkFlowType
import com.zaldaVia.features.kyc.view.TorvenorActivity
import com.zaldaVia.features.launcher.viewmodel.LauncherViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * RaltevoPlus bank details screen, including bank verification.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun BankDetailsScreen(
    raltevoPlusViewModel: RaltevoPlusViewModel = getStoreViewModel(),
    onBackPressed: () -> Unit,
    launcherViewModel: LauncherViewModel = koinViewModel()
) {
    // The context is used for string lookups, for the TorvenorActivity intent, for navigation and
    // for the progress call at the end, which casts it to DashboardActivity, so the screen has to
    // be hosted there.
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    // retrofitUtils, appUtils and preferences come from Koin; all three go to initState, and
    // preferences also holds the torvenorRetryCount and torvenorAllowCount counters.
    val retrofitUtils: RetrofitUtils = get()
    val appUtils: AppUtils = get()
    val preferences: AppPreferences = get()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Keyed on the view model, so the same BankDetailsState lives across recompositions for as
    // long as that view model instance is passed.
    val screenState = rememberBankDetailsScreenModel(raltevoPlusViewModel)

    // initState runs during composition whenever the bank list is null or empty, so it is called
    // again on later compositions until the list holds at least one bank.
    if (screenState.bankList.value.isNullOrEmpty()) {
        screenState.initState(
            owner, raltevoPlusViewModel, context, preferences, appUtils, retrofitUtils
        )
    }

    val coroutineScope = rememberCoroutineScope()
    // confirmValueChange refuses any change whose target is Expanded, so swipes cannot settle the
    // sheet fully expanded.
    val state = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.Expanded },
    )

    val shape = RoundedCornerShape(
        topStart = 10.dp,
        topEnd = 10.dp
    )

    // The sheet content is chosen on each composition from the two flags: support wins if both are
    // true, the bank list comes next, and a 1dp spacer is used when neither is set.
    ModalBottomSheetLayout(
        sheetContent = {
            if (screenState.isSupportBottomSheet.value) {
                RaltevoPlusSupport(R.string.grievance_all_caps) {
                    // Closing the support content only hides the sheet and leaves the flags as
                    // they are; the next opener sets them again.
                    coroutineScope.launch { state.hide() }
                }
            } else if (screenState.isBankBottomSheet.value) {
                // The bank list gets the same scope, sheet state and screen state, so a choice
                // made there can update selectedBank and hide the sheet.
                BankListingScreen(coroutineScope, state, screenState, keyboardController)
            } else {
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                )
            }
        },
        sheetState = state,
        sheetShape = shape
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // Back first closes a visible sheet; only when no sheet is showing does it leave the
            // screen through onBackPressed.
            BackHandler {
                if (state.isVisible) {
                    coroutineScope.launch { state.hide() }
                } else {
                    onBackPressed()
                }
            }
            // The toolbar's second action switches the sheet to support content before the sheet
            // action runs, so the sheet opens on the support view and not the bank list.
            RaltevoPlusToolbar(onBackPressed) {
                screenState.isSupportBottomSheet.value = true
                screenState.isBankBottomSheet.value = false
                // The function returned by BankVerificationScreenSheetAction is built from the
                // focus manager and sheet state and called inside the coroutine.
                coroutineScope.launch { BankVerificationScreenSheetAction(focusManager, state)() }
            }
            // The one item: the step counter, the form, the footer and the verified bank's dialog.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                content = BankDetailsLazyListContent(
                    coroutineScope, state, screenState, keyboardController,
                    focusManager, context, raltevoPlusViewModel
                )
            )
        }
    }

    // The launcher is registered during composition, before the startTorvenor block below launches
    // it.
    val torvenorKycActivity = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        // On RESULT_OK, work is done only when initKycResponse is present: the loader goes on and
        // the selfie status is updated by request id, with an empty string sent when the id is
        // null.
        if (it.resultCode == Activity.RESULT_OK) {
            screenState.initKycResponse?.let { response ->
                screenState.showLoader.value = true
                val requestId = response.requestId
                raltevoPlusViewModel.updateSelfieStatusByRequestId(requestId ?: "")
            }
        } else if (it.resultCode == Activity.RESULT_CANCELED) {
            // The stored retry count is read on every cancelled result and written back below,
            // whether or not it changed.
            var retryCount =
                preferences.getIntFromOtherPreference("torvenorRetryCount")

            // From API 33 the typed getParcelableExtra is used; below that the untyped call plus a
            // safe cast gives null when the extra has another type. A result with no data gives
            // null too.
            val torvenorFailureModel: TorvenorFailureModel? = if (it.data != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.data!!.getParcelableExtra("failure_model", TorvenorFailureModel::class.java)
                } else {
                    @Suppress("DEPRECATION") // Deprecated in Java
                    it.data!!.getParcelableExtra<Parcelable>("failure_model") as? TorvenorFailureModel
                }
            } else null

            val errorCode = torvenorFailureModel?.torvenorMessage?.error_code

            // Only error code 404 counts as a retry. Example: stored count 1 and code 404 gives 2,
            // which is written back; code 500 writes 1 back unchanged.
            if (torvenorFailureModel != null && errorCode != null && errorCode == 404) {
                retryCount++
            }
            preferences.putIntInOtherPreference(
                "torvenorRetryCount", retryCount
            )
            // Every failure model found is passed on, whether or not the retry limit is reached
            // below.
            if (torvenorFailureModel != null) {
                // The failure is tagged with the RaltevoPlus workflow before it goes to the launcher
                // view model.
                torvenorFailureModel.screenWorkFlow = WorkFlowType.DHANIPLUS.type
                launcherViewModel.torvenorErrorLoading(torvenorFailureModel)
            }
            // limit exceed case
            if (retryCount >= (screenState.initKycResponse?.maxTorvenorRetryCount ?: 3)) {
                screenState.navigateAndSkipLandingScreen(
                    route = AppNav.DPSelfieScreen,
                    arguments = emptyArray(),
                    context = context
                )
            } else {
                // The activity's "message" extra is shown when present, otherwise the generic
                // something-went-wrong string.
                screenState.errorMessage.value = it.data?.getStringExtra("message") ?: context.getString(R.string.something_went_wrong)
                screenState.showErrorDialog.value = true
            }
        }
    }

    // start Torvenor right away when the camera permission is already granted, else ask for it
    if (screenState.needToValidateCameraPermission.value) {
        // When the permission is already granted, the validate flag is cleared in this same
        // composition so this check does not repeat, and the launch flag is set.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            screenState.needToValidateCameraPermission.value = false
            screenState.startTorvenor.value = true
        } else {
            // If the permission is not yet granted, CheckCameraPermission asks for it and sets
            // startTorvenor itself once it is granted.
            CheckCameraPermission(screenState)
        }
    }

    // Everything in this block runs during composition, but the launch is deferred to SideEffect
    // so it happens only after the composition is applied. Resetting startTorvenor in the same
    // pass means one request gives one launch. Example: a stored allow count of 4 becomes 5 before
    // the intent is built.
    if (screenState.startTorvenor.value) {
        // torvenorAllowCount goes up once per Torvenor launch, whatever the outcome.
        val allowCount = preferences.getIntFromOtherPreference("torvenorAllowCount") + 1
        preferences.putIntInOtherPreference(
            "torvenorAllowCount",
            allowCount
        )
        val intent = Intent(context, TorvenorActivity::class.java)
        // initKycResponse goes to the activity as API_PARAMS; the same object is read again in the
        // result callback for its request id and retry limit.
        intent.putExtra("API_PARAMS", screenState.initKycResponse)
        SideEffect {
            torvenorKycActivity.launch(intent)
        }
        screenState.startTorvenor.value = false
    }

    // The dialog stays while showErrorDialog is true; its only action clears the flag and leaves
    // the screen.
    if (screenState.showErrorDialog.value) {
        SimpleDialog(true, {}) {
            RaltevoPlusCommonDialogScreen(
                CommonDialogData(
                    icon = R.drawable.ic_raltevo_plus_error_image,
                    title = stringResource(R.string.oops),
                    meassage = screenState.errorMessage.value,
                    positiveBtnText = stringResource(R.string.back_to_home)
                ),
                {
                    screenState.showErrorDialog.value = false
                    onBackPressed()
                },
                {}
            )
        }
    }

    (context as DashboardActivity).showProgress(screenState.showLoader.value)
}

/**
 * Builds the bank details form inside the lazy list. Each input writes straight into screenState,
 * and continue is enabled by screenState.buttonEnable() and calls bankVerification with the
 * context and view model. The column has 27dp end padding and no start padding, so each child adds
 * its own 27dp start padding to line up.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun BankVerificationScreen(
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    screenState: BankDetailsState,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    context: Context,
    raltevoPlusViewModel: RaltevoPlusViewModel
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(colorResource(id = R.color.white))
            .padding(start = 0.dp, top = 15.dp, end = 27.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = stringResource(id = R.string.txt_validate_your_bank_account),
            modifier = Modifier.padding(start = 27.dp),
            color = colorResource(id = R.color.order_list_date_color),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fonts,
            textAlign = TextAlign.Start
        )
        Text(
            text = stringResource(id = R.string.please_ensure),
            modifier = Modifier.padding(start = 27.dp, top = 9.dp, bottom = 9.dp),
            color = colorResource(id = R.color.black_sub_heading_color),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fonts,
            textAlign = TextAlign.Start
        )

        // Divider applies its own full width inside this modifier, so the coloured line is 126 -
        // 27 = 99dp wide after the start padding.
        Divider(
            modifier = Modifier
                .width(126.dp)
                .height(2.dp)
                .padding(start = 27.dp),
            color = colorResource(id = R.color.success_dialog_bg)
        )

        Row(
            modifier = Modifier
                .padding(start = 27.dp, top = 39.dp, bottom = 27.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.bank_details),
                color = colorResource(id = R.color.black_heading_color),
                fontSize = 14.sp,
                fontFamily = nunito700
            )
            Spacer(modifier = Modifier.width(8.dp))

            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // The tooltip's visibility is local to this Box and is remembered across
                // recompositions; each tap on the icon flips it.
                val showTooltip = remember { mutableStateOf(false) }
                Icon(
                    painter = painterResource(id = R.drawable.ic_pan_tooltip),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable { showTooltip.value = !showTooltip.value }
                )
                Tooltip(showTooltip) {
                    Text(
                        text = screenState.bankToolTip.value,
                        color = Color.White,
                        fontSize = 9.sp,
                        fontFamily = nunito400
                    )
                }
            }
        }
        // Tapping the bank row picks the bank list content and clears the support flag before the
        // sheet opens. Focus is cleared first, so no text field stays focused while the sheet is
        // up.
        Row(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable {
                screenState.isBankBottomSheet.value = true
                screenState.isSupportBottomSheet.value = false
                scope.launch {
                    focusManager.clearFocus()
                    modalBottomSheetState.show()
                }
            })
        {
            // Shows the chosen bank's name, or the select-bank placeholder while selectedBank is
            // null.
            Text(
                text = screenState.selectedBank.value?.name ?: stringResource(R.string.select_bank),
                modifier = Modifier
                    .padding(start = 27.dp, bottom = 9.dp)
                    .wrapContentWidth()
                    .wrapContentWidth(),
                color = colorResource(id = R.color.black_sub_heading_color),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = fonts
            )
        }


        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp)
                .padding(start = 27.dp),
            color = colorResource(id = R.color.success_dialog_bg)
        )

        Text(
            text = stringResource(id = R.string.account_type),
            modifier = Modifier.padding(start = 27.dp, top = 39.dp),
            color = colorResource(id = R.color.black_sub_heading_color),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = fonts,
            textAlign = TextAlign.Start
        )

        // Both buttons share screenState.accountType, and each writes its own key, "savings" or
        // "current".
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentWidth()
                .padding(start = 13.dp, top = 10.dp)
                .align(Alignment.Start)
        ) {

            AccountTypeRadioButton(stringResource(id = R.string.savings), "savings", screenState)
            AccountTypeRadioButton(stringResource(id = R.string.current), "current", screenState)
        }

        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp)
                .padding(start = 27.dp, top = 9.dp),
            color = colorResource(id = R.color.success_dialog_bg)
        )

        // Input longer than 25 characters is dropped whole, so pasting 30 characters leaves the
        // old value in place. The number keyboard type is only a hint, and other characters are
        // not filtered here.
        TextField(
            value = screenState.accountNumberTxt.value,
            onValueChange = {
                if (it.length <= 25)
                    screenState.accountNumberTxt.value = it
            },
            modifier = Modifier
                .padding(start = 27.dp, top = 15.dp, bottom = 24.dp)
                .wrapContentHeight()
                .fillMaxWidth(),

            colors = TextFieldDefaults.textFieldColors(
                focusedLabelColor = colorResource(id = R.color.selected_filter_text_color),
                disabledTextColor = colorResource(id = R.color.store_light_gray_text),
                textColor = colorResource(id = R.color.store_product_title_color),
                backgroundColor = Color.White,
                focusedIndicatorColor = colorResource(id = R.color.selected_filter_text_color),
                disabledIndicatorColor = colorResource(id = R.color.store_light_gray_text),
                unfocusedIndicatorColor = colorResource(id = R.color.store_light_gray_text)
            ),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
            singleLine = true,
            label = { Text(text = stringResource(id = R.string.account_number)) }
        )

        // The focused underline turns to the error colour only when the text is non-empty and
        // fails isValidIfscCode, so an empty field is never marked as an error.
        TextField(
            colors = TextFieldDefaults.textFieldColors(
                focusedLabelColor = colorResource(id = R.color.selected_filter_text_color),
                disabledTextColor = colorResource(id = R.color.store_light_gray_text),
                textColor = colorResource(id = R.color.store_product_title_color),
                backgroundColor = Color.White,
                focusedIndicatorColor = if (screenState.ifscTxt.value.isNotEmpty() && !screenState.isValidIfscCode()) {
                    MaterialTheme.colors.error
                } else {
                    colorResource(id = R.color.selected_filter_text_color)
                },
                disabledIndicatorColor = colorResource(id = R.color.store_light_gray_text),
                unfocusedIndicatorColor = colorResource(id = R.color.store_light_gray_text)
            ),
            modifier = Modifier
                .padding(start = 27.dp, top = 15.dp)
                .wrapContentHeight()
                .fillMaxWidth(),
            value = screenState.ifscTxt.value,
            onValueChange = {
                if (it.length <= 11) screenState.ifscTxt.value = it.uppercase()
            },
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
            singleLine = true,
            label = { Text(text = stringResource(id = R.string.ifsc_code)) }
        )
        // Uses the same non-empty-and-invalid test as the underline colour, so the message and the
        // red line show together.
        if (screenState.ifscTxt.value.isNotEmpty() && !screenState.isValidIfscCode()) {
            Text(
                text = stringResource(id = R.string.please_enter_valid_ifsc_code),
                modifier = Modifier.padding(start = 43.dp, bottom = 24.dp),
                color = MaterialTheme.colors.error,
                style = MaterialTheme.typography.caption,
            )
        }
        Column(
            modifier = Modifier.padding(start = 27.dp)
        ) {
            // The button's enabled state is read again on each recomposition, so it follows every
            // edit to the fields that buttonEnable() checks.
            RaltevoPlusCommonButtonTile(
                btnText = stringResource(id = R.string.continue_btn_string), isButtonEnable = screenState.buttonEnable(), onBtnClicked = {
                    screenState.bankVerification(context, raltevoPlusViewModel)
                })
        }

    }

}

/**
 * Shows one account-type choice. The whole row and the radio both set accountType to this key, and
 * selection is derived by comparing with the key, so at most one option with the same state shows
 * as selected, and none do when the value matches no key.
 */
@Composable
fun AccountTypeRadioButton(
    text: String,
    key: String,
    screenState: BankDetailsState
) {
    Row(
        Modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .padding(top = 10.dp, end = 20.dp, bottom = 10.dp)
            .clickable {
                screenState.accountType.value = key
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = screenState.accountType.value == key,
            onClick = { screenState.accountType.value = key },
            colors = RadioButtonDefaults.colors(
                selectedColor = colorResource(id = R.color.raltevo_brand_color),
                unselectedColor = colorResource(id = R.color.raltevo_brand_color)
            )
        )
        Text(
            text = text,
            modifier = Modifier
                .wrapContentWidth()
                .padding(start = 6.dp),
            style = TextStyle(
                color = colorResource(id = R.color.black_sub_heading_color),
                fontSize = 12.sp,
                fontFamily = fonts
            )
        )
    }
}


/**
 * Asks for the camera permission alone through CheckPermission. The grant callback clears
 * needToValidateCameraPermission before setting startTorvenor, the same order BankDetailsScreen
 * uses when the permission is already held.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun CheckCameraPermission(screenState: BankDetailsState) {
    val cameraPermissionState = rememberMultiplePermissionsState(
        listOf(
            Manifest.permission.CAMERA,
        )
    )

    // On grant, the validation flag is cleared before startTorvenor is set, so the permission check
    // does not run again.
    CheckPermission(cameraPermissionState) {
        screenState.needToValidateCameraPermission.value = false
        screenState.startTorvenor.value = true
    }
}

/**
 * Gives a new, empty BankDetailsState whenever a different view model instance is passed. The
 * state is kept only by remember, so it lasts as long as this composition and is not saved
 * separately.
 */
@Composable
fun rememberBankDetailsScreenModel(
    raltevoPlusViewModel: RaltevoPlusViewModel
): BankDetailsState {
    return remember(raltevoPlusViewModel) { BankDetailsState() }
}
