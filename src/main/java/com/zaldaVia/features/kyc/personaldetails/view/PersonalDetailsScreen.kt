/*
 * Shows a KYC personal-details form in Compose and runs a camera-permission, selfie-activity and
 * result loop around it. PersonalDetailsScreen builds a PersonalDetailsState from Koin-resolved
 * helpers and the view model, then reacts to its flags with LaunchedEffects. When
 * requestPermission turns true, the camera permission is requested; a grant sets initSelfiKycFlow,
 * which starts TorvenorActivity with the view model's initSelfieResponse. The activity result
 * either updates selfie status by request id or stores a message in showFailureDialog, which shows
 * a retry dialog. The form views read kycResponse and write gender, email, income and mother's
 * name into the shared state, and the state's observers are removed when the screen leaves
 * composition.
 */
package com.zaldaVia.features.kyc.personaldetails.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.core.analytics.AnalyticsWrapper
import com.zaldaVia.features.card.activatephysical.view.ParcelableExtras
import com.zaldaVia.features.kyc.SelfieFailRetryDialog
import com.zaldaVia.features.kyc.commonview.KycTopHeaderView
import com.zaldaVia.features.kyc.model.TorvenorFailureModel
import com.zaldaVia.features.kyc.model.WorkFlowType
import com.zaldaVia.features.kyc.personaldetails.PersonalDetailViewModel
import com.zaldaVia.features.kyc.personaldetails.state.PersonalDetailsState
import com.zaldaVia.features.kyc.view.TorvenorActivity
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.utils.ShowCommonInfoDialog
import com.zaldaVia.features.store.utils.customTextFieldColors
import com.zaldaVia.features.transfermoney.view.sendmoney.compose.ContinueButtonTile
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import java.util.Locale
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Entry composable for the screen. It wires the view model's progress and failure signals to
 * dialogs and turns the state's boolean flags into one-shot launches of the permission request and
 * the selfie activity.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PersonalDetailsScreen(
    onBackPressed: () -> Unit,
    personalDetailViewModel: PersonalDetailViewModel = koinViewModel(),
) {
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    // Koin's get() resolves these helpers from the container during composition, so the screen
    // cannot compose unless Koin is started.
    val utils: AppUtils = get()
    val retrofitUtils: RetrofitUtils = get()
    val mixPananalLoggerInstance: AnalyticsWrapper = get()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // Built once per view model and lifecycle owner pair (see rememberPersonalDetailsState), so
    // recompositions reuse the same state and its observers.
    val state = rememberPersonalDetailsState(
        context,
        owner,
        utils,
        personalDetailViewModel,
        retrofitUtils,
        mixPananalLoggerInstance
    )

    // The initial null stands for "no signal yet", so the effect below neither shows nor dismisses
    // anything until the view model emits.
    val showProgress = personalDetailViewModel.showProgress.collectAsState(initial = null).value

    // Re-runs whenever showProgress changes: true shows a blocking progress dialog and false
    // dismisses it. The cast requires the composition's context to be an Activity.
    LaunchedEffect(showProgress) {
        val showPorgressBar = showProgress
        if (showPorgressBar != null) {
            if (showPorgressBar) {
                DialogUtils.showProgress(context as Activity, "")
            } else {
                DialogUtils.dismissProgress()
            }
        }
    }

    // Handles the result of the selfie activity. Only RESULT_OK and RESULT_CANCELED are handled;
    // any other result code is ignored.
    val torvenorKycActivity =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // initSelfieResponse is read when the result arrives, not when the activity
                // starts. If it is null, a successful result triggers no status update.
                val initSelfieStatusResponseModel = personalDetailViewModel.initSelfieResponse
                initSelfieStatusResponseModel?.let {
                    personalDetailViewModel.updateSelfieStatusByRequestId(it.requestId.orEmpty())
                }
            } else if (result.resultCode == Activity.RESULT_CANCELED) {
                // For a cancelled result, the extras may carry both a structured failure model and
                // a "message" text. Each is handled on its own, so either can be missing.
                val data = result.data
                val failureModel: TorvenorFailureModel? = data?.let { intent ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ParcelableExtras.getFailureModel(intent) as TorvenorFailureModel?
                    } else {
                        intent.getParcelableExtra<Parcelable>("failure_model") as? TorvenorFailureModel
                    }
                }

                // The failure model is tagged with the FCC workflow type before it is passed to
                // torvenorErrorLoading.
                failureModel?.let {
                    it.screenWorkFlow = WorkFlowType.FCC.type
                    personalDetailViewModel.torvenorErrorLoading(it)
                }

                // Falls back to the generic error string when no message extra is present. The
                // true in the Pair marks the failure as retryable, which gives the dialog at the
                // end of this function a Retry button.
                val errorMessage = data?.getStringExtra("message")
                    ?: context.getString(R.string.something_went_wrong)
                personalDetailViewModel.showFailureDialog.value = Pair(errorMessage, true)
            }
        }

    // Keyed on the flag itself. The flag is reset to false before launching, so the re-run caused
    // by that reset does nothing. Example: a grant sets true, the effect sets false and launches
    // once, and the next run sees false and exits. A later true starts a new session.
    LaunchedEffect(state.initSelfiKycFlow.value) {
        if (state.initSelfiKycFlow.value) {
            state.initSelfiKycFlow.value = false
            val intent = Intent(context, TorvenorActivity::class.java)
            // The selfie response object is passed to TorvenorActivity under the "API_PARAMS"
            // extra.
            intent.putExtra("API_PARAMS", personalDetailViewModel.initSelfieResponse)
            torvenorKycActivity.launch(intent)
        }
    }

    // A constant key makes this run once when the screen enters composition. onDispose runs when
    // it leaves, so observers registered by the state do not outlive the screen.
    DisposableEffect(true) {
        onDispose {
            state.removeObservers()
        }
    }

    // Confirmation dialog driven by state.showDialog, which the Continue button sets. Only the Yes
    // button acts, by calling callSubmitKycApi; Cancel and dismiss pass empty lambdas.
    ShowCommonInfoDialog(
        showDialog = state.showDialog,
        title = stringResource(id = R.string.dof_user_details_alert_title_text),
        positiveButtonText = stringResource(id = R.string.yes),
        onPositiveButtonClicked = { state.callSubmitKycApi() },
        negativeButtonText = stringResource(id = R.string.cancel),
        onNegativeButtonClicked = {},
        onDismissRequest = {}
    )

    // Declined dialog whose title comes from the state's message. Its only action returns to the
    // services screen, which requires the context to be a DashboardActivity.
    ShowCommonInfoDialog(
        showDialog = state.showErrorDeclinedDialog,
        title = state.errorDeclinedDialogMessage.value,
        positiveButtonText = stringResource(id = R.string.back_to_home),
        onPositiveButtonClicked = { (context as DashboardActivity).popBackToServices() },
        onDismissRequest = {},
    )

    // Result of the camera permission request. A grant sets initSelfiKycFlow, which fires the
    // effect that launches the selfie activity.
    val permissionLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestPermission()) {
            if (it) {
                state.initSelfiKycFlow.value = true
                // requestPermission is cleared on both outcomes so that a later true is a fresh
                // change and asks again.
                state.requestPermission.value = false
            } else {
                // On denial, the request flag is cleared, and the popup points the user to the
                // settings screen.
                state.requestPermission.value = false
                DialogUtils.showBottomPopUp(
                    context as Activity,
                    context.getString(R.string.permission_denied_please_grant_us_access_on_the_settings_screen),
                    context.getString(R.string.go_to_settings)
                )
            }
        }

    // Launches the CAMERA permission request only when the flag turns true. Clearing it in the
    // callback above re-arms this effect.
    LaunchedEffect(key1 = state.requestPermission.value) {
        if (state.requestPermission.value) {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    // Vertical layout: header, scrollable details, then the Continue button and disclaimer pinned
    // below.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.white)),
        verticalArrangement = Arrangement.Top
    ) {
        KycTopHeaderView(stringResource(id = R.string.your_personal_details)) {
            onBackPressed()
        }
        // This is the only weighted child, so with fill = true it takes all the space left after
        // the other children, whatever the 0.7 value. This keeps the button and text at the
        // bottom.
        LazyColumn(
            modifier = Modifier
                .weight(0.7f, true)
                .background(colorResource(id = R.color.white))
        ) {
            // All three sections sit in a single item, so the list scrolls them as one block
            // instead of composing them as separate items.
            item {
                UserDetailView(state, keyboardController, focusManager)
                UserDgoInfoView(state)
                UserAddressInfoView(state)
            }
        }
        // Enabled state is recomputed from isUserDetailsComplete on each recomposition. Clicking
        // hides the keyboard and opens the confirmation dialog instead of submitting directly.
        ContinueButtonTile(
            buttonText = stringResource(id = R.string.continue_btn_string),
            isButtonEnabled = state.isUserDetailsComplete(),
            modifier = Modifier.padding(
                15.dp
            ),
            onContinueClicked = {
                keyboardController?.hide()
                state.showDialog.value = true
            }
        )
        Text(
            text = stringResource(id = R.string.by_continuing_you_acknowledge_that_the_address_mentioned_above_is_correct),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 6.dp),
            style = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                color = colorResource(id = R.color.category_title),
                textAlign = TextAlign.Center,
            )
        )
    }
    // The failure dialog is shown while showFailureDialog holds a value. When the second value is
    // true, the primary button is Retry, which restarts selfie initiation with udioRefId (or ""
    // when there is no KYC response), and the secondary button is Back to home. When it is false,
    // Retry is null, so Back to home becomes the primary button and there is no secondary button.
    personalDetailViewModel.showFailureDialog.value?.let {
        val selfieSdkErrorRetry: Pair<Int, () -> Unit>? =
            it.takeIf { _ -> it.second }?.let {
                R.string.retry to {
                    personalDetailViewModel.getSelfieInitiateResponse(state.kycResponse.value?.udioRefId.orEmpty())
                }
            }
        // A bound reference to popBackToServices. The cast is evaluated during composition, so it
        // fails there if the context is not a DashboardActivity.
        val backToHomePair =
            R.string.back_to_home to (context as DashboardActivity)::popBackToServices

        val negativeAction = if (it.second) backToHomePair else null

        SelfieFailRetryDialog(
            message = it.first,
            primaryButton = selfieSdkErrorRetry
                ?: backToHomePair,
            secondaryButton = negativeAction,
        )
    }

}

/**
 * Read-only card showing name, PAN, date of birth and employment type from kycResponse. A missing
 * response or field shows as an empty value after its label, not as a hidden row.
 */
@Composable
internal fun UserDgoInfoView(screenState: PersonalDetailsState) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 15.dp, end = 14.dp)
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = colorResource(id = R.color.services_trading_refer_tile_bg),
            border = BorderStroke(1.dp, colorResource(id = R.color.border_color)),
            elevation = 2.dp
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 18.dp, top = 15.dp, end = 14.dp, bottom = 14.dp)
            ) {
                RenderText(
                    screenState.kycResponse.value?.fullName.orEmpty(),
                    style = TextStyle(
                        color = colorResource(id = R.color.selected_filter_text_color),
                        fontSize = 14.sp,
                        fontFamily = nunito600,
                        textAlign = TextAlign.Center
                    )
                )
                MultiStyleText(
                    stringResource(id = R.string.pan_details),
                    colorResource(id = R.color.add_cart_color),
                    screenState.kycResponse.value?.panNumber.orEmpty(),
                    colorResource(id = R.color.add_cart_color)
                )
                Spacer(modifier = Modifier.height(1.dp))
                MultiStyleText(
                    stringResource(id = R.string.dob_details),
                    colorResource(id = R.color.add_cart_color),
                    screenState.kycResponse.value?.dob.orEmpty(),
                    colorResource(id = R.color.add_cart_color)
                )
                Spacer(modifier = Modifier.height(1.dp))
                MultiStyleText(
                    stringResource(id = R.string.employment_type_details),
                    colorResource(id = R.color.add_cart_color),
                    // Employment type is shown with its first letter capitalised
                    screenState.kycResponse.value?.employmentType?.replaceFirstChar {
                        // Only a lowercase first character is title-cased. Example: "salaried"
                        // becomes "Salaried", "Salaried" is unchanged, and a null employmentType
                        // shows as "".
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    }.orEmpty(),
                    colorResource(id = R.color.add_cart_color)
                )
                Spacer(modifier = Modifier.height(1.dp))
            }
        }
    }
}

/**
 * Read-only address card that shows only the locality of currentAddress. The label is upper-cased
 * with Locale.ROOT, so the result does not depend on the device language.
 */
@Composable
internal fun UserAddressInfoView(screenState: PersonalDetailsState) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 15.dp, end = 14.dp)
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = colorResource(id = R.color.services_trading_refer_tile_bg),
            border = BorderStroke(1.dp, colorResource(id = R.color.border_color)),
            elevation = 2.dp
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 18.dp, top = 13.dp, end = 13.dp, bottom = 13.dp),
                verticalArrangement = Arrangement.Center
            ) {
                MultiStyleText(
                    stringResource(id = R.string.address_text).uppercase(Locale.ROOT),
                    colorResource(id = R.color.add_cart_color),
                    screenState.kycResponse.value?.currentAddress?.locality.orEmpty(),
                    colorResource(id = R.color.add_cart_color)
                )
            }
        }
    }
}

/**
 * One Text with two spans, both 12sp: the label in the 700 weight font followed by a space, then
 * the value in the 600 weight font. Example: type "A" and value "B" render as "A B". An empty
 * value still leaves the label and trailing space.
 */
@Composable
private fun MultiStyleText(type: String, color1: Color, value: String, color2: Color) {
    Text(
        text = buildAnnotatedString {
            withStyle(SpanStyle(color = color1, fontSize = 12.sp, fontFamily = nunito700)) {
                append(type)
                append(" ")
            }
            withStyle(SpanStyle(color = color2, fontSize = 12.sp, fontFamily = nunito600)) {
                append(value)
            }
        }
    )
}

/**
 * Editable part of the form. Every keystroke or radio click writes straight into the shared state,
 * and no validation happens here; completeness is judged by isUserDetailsComplete on the screen.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun UserDetailView(
    screenState: PersonalDetailsState,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 15.dp, end = 14.dp)
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = colorResource(id = R.color.white),
            border = BorderStroke(1.dp, colorResource(id = R.color.border_color)),
            elevation = 2.dp
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp, bottom = 25.dp)
            ) {
                RenderText(
                    stringResource(id = R.string.gender),
                    startPadding = 18.dp,
                    style = TextStyle(
                        color = colorResource(id = R.color.store_light_gray_text),
                        fontSize = 12.sp,
                        fontFamily = nunito700
                    )
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 15.dp)
                ) {
                    // The gender key is the first letter of the label
                    GenderRadioButton(
                        stringResource(id = R.string.txt_gender_male),
                        stringResource(id = R.string.txt_gender_male)[0].toString(),
                        screenState
                    ) {
                        // Stores the key rather than the label. For a label such as "Male", the
                        // key is "M". The two labels must start with different letters, otherwise
                        // both buttons would show as selected at once. An empty label would fail
                        // on the [0] index.
                        screenState.gender.value = it
                    }
                    Spacer(modifier = Modifier.width(30.dp))
                    GenderRadioButton(
                        stringResource(id = R.string.txt_gender_female),
                        stringResource(id = R.string.txt_gender_female)[0].toString(),
                        screenState
                    ) {
                        screenState.gender.value = it
                    }
                }
                // The email text is stored as typed; the email keyboard type only affects which
                // soft keyboard is offered.
                TextField(
                    value = screenState.email.value,
                    onValueChange = { screenState.email.value = it },
                    modifier = Modifier
                        .padding(start = 17.dp, top = 5.dp, end = 17.dp)
                        .fillMaxWidth(),
                    textStyle = TextStyle(
                        color = colorResource(id = R.color.category_title),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = nunito700
                    ),
                    label = { Text(text = "Email") },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next
                    ),
                    singleLine = true,
                    maxLines = 1,
                    colors = customTextFieldColors()
                )
                // KeyboardType.Number only asks for a numeric keyboard. The value stays a raw
                // string, so any character that reaches onValueChange is kept as is.
                TextField(
                    value = screenState.monthlyIncome.value,
                    onValueChange = { screenState.monthlyIncome.value = it },
                    modifier = Modifier
                        .padding(start = 17.dp, top = 5.dp, end = 17.dp)
                        .fillMaxWidth(),
                    textStyle = TextStyle(
                        color = colorResource(id = R.color.category_title),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = nunito700
                    ),
                    label = { Text(text = "Monthly Income") },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next
                    ),
                    singleLine = true,
                    maxLines = 1,
                    colors = customTextFieldColors()
                )
                // Last field of the form, so its IME action is Done rather than Next.
                TextField(
                    value = screenState.mothersName.value,
                    onValueChange = { screenState.mothersName.value = it },
                    modifier = Modifier
                        .padding(start = 17.dp, top = 5.dp, end = 17.dp)
                        .fillMaxWidth(),
                    textStyle = TextStyle(
                        color = colorResource(id = R.color.category_title),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = nunito700
                    ),
                    label = { Text(text = "Mother's Name") },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    ),
                    singleLine = true,
                    maxLines = 1,
                    colors = customTextFieldColors()
                )
            }
        }
    }
}

/**
 * Stateless radio option: selection is derived by comparing the state's gender with this key. Both
 * the whole row and the radio itself report the same key, so tapping the label also selects.
 */
@Composable
private fun GenderRadioButton(
    text: String,
    key: String,
    screenState: PersonalDetailsState,
    onRadioButtonClicked: (String) -> Unit
) {
    Row(
        modifier = Modifier.clickable { onRadioButtonClicked(key) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = screenState.gender.value == key,
            onClick = { onRadioButtonClicked(key) },
            colors = RadioButtonDefaults.colors(
                selectedColor = colorResource(id = R.color.raltevo_brand_color),
                unselectedColor = colorResource(id = R.color.raltevo_brand_color)
            )
        )
        RenderText(
            text,
            style = TextStyle(
                color = colorResource(id = R.color.store_light_gray_text),
                fontSize = 12.sp,
                fontFamily = nunito700
            )
        )
    }
}

/**
 * remember is keyed only on the view model and lifecycle owner. A change in context or in the
 * injected helpers does not rebuild the state, which keeps the context it was created with.
 */
@Composable
private fun rememberPersonalDetailsState(
    context: Context,
    owner: LifecycleOwner,
    utils: AppUtils,
    model: PersonalDetailViewModel,
    retrofitUtils: RetrofitUtils,
    analyticsWrapper: AnalyticsWrapper
): PersonalDetailsState = remember(model, owner) {
    PersonalDetailsState(context, owner, utils, retrofitUtils, analyticsWrapper, model)
}

/**
 * Preview of the full screen. Its default koinViewModel and get() calls resolve through Koin, so
 * the preview renders only where Koin is started.
 */
@Preview
@Composable
fun Prev_PersonalDetailScreen() {
    PersonalDetailsScreen(onBackPressed = {})
}
