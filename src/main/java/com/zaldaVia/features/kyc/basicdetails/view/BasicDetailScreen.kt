/*
 * Builds the KYC basic-details screen, which shows the applicant's name, PAN and pincode, takes a
 * pincode if none is on file, asks for an employment type and offers a continue action. Two
 * activity-result launchers are created first and then handed to a remembered
 * BasicDetailsScreenState, which holds every mutable value the UI reads and writes. Continue
 * either starts KYC initiation through the view model or opens a confirmation dialog whose
 * positive button posts the personal application. Results from the verification and download
 * activities come back through the launchers and either refresh the KYC status through the view
 * model or raise the error dialog.
 */
package com.zaldaVia.features.kyc.basicdetails.view

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LifecycleOwner

import com.zaldaVia.core.analytics.AnalyticsWrapper
import com.zaldaVia.features.kyc.basicdetails.BasicDetailsViewModel
import com.zaldaVia.features.kyc.basicdetails.state.BasicDetailsScreenState
import com.zaldaVia.features.kyc.commonview.KycTopHeaderView
import com.zaldaVia.features.kyc.model.KycApplicationStatus
import com.zaldaVia.features.kyc.model.KycCache
import com.zaldaVia.features.onefreedom.data.network.request.InitiateKycRequest
import com.zaldaVia.features.order.ui.orderMedicine.ContinueButtonTile
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.utils.ShowCommonInfoDialog
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils

import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Lays the screen out as a header, a weighted scrolling area holding the summary card and the
 * input card, and a bottom strip with an info line and the continue button, followed by the
 * confirmation and error dialogs; it needs a DashboardActivity as its context, since both the
 * progress dialog and the back-to-home action cast to it.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BasicDetailScreen(
    onBackPressed: () -> Unit,
    popBackToBasicDetails: () -> Unit,
    viewModel: BasicDetailsViewModel = koinViewModel()
) {

    // Composition locals are read here because the launcher callbacks and the state holder need
    // the context and lifecycle owner, and the keyboard controller may be null when no software
    // keyboard is available.
    val context = LocalContext.current
    val lifeCycleOwner = LocalLifecycleOwner.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // These helpers are resolved from Koin on every recomposition, but only the first set is
    // stored, because the state holder below is remembered without keys.
    val appUtils = get<AppUtils>()
    val retrofitUtils = get<RetrofitUtils>()
    val analyticsWrapper = get<AnalyticsWrapper>()

    // assigned below, once the launchers it needs exist
    var screenState: BasicDetailsScreenState? = null

    /* result of the KYC verification activity */
    val torvenorKycActivity =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A successful verification does something only if the view model already holds an
            // initiation response; the progress dialog opens with an empty message and the status
            // update is keyed by the response's requestId, or by an empty string when that is
            // null.
            if (it.resultCode == RESULT_OK) {
                viewModel.initKycResponse?.let { response ->
                    DialogUtils.showProgress(context as DashboardActivity, "")
                    viewModel.updateKycStatus(response.requestId ?: "")
                }
            } else if (it.resultCode == RESULT_CANCELED) {
                // screenState is read when the result arrives, not when the launcher is created,
                // so by then it has been assigned below; the safe call skips the update if it is
                // still null.
                screenState?.apply {
                    errorDeclinedDialogMessage.value =
                        it.data?.getStringExtra("message")
                            ?: context.getString(R.string.something_went_wrong)
                    showErrorDeclinedDialog.value = true
                }
            }
        }

    /* result of the Aadhaar zip download activity */
    val downloadKycZipAadhaarSiteActivity =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // This launcher reacts only to RESULT_OK and shows no progress dialog and no error
            // dialog on failure or cancellation.
            if (it.resultCode == RESULT_OK) {
                // The status is refreshed unless the intent carries ERROR=true: a missing intent
                // gives null, which is not true, and a missing extra defaults to false, so both
                // still lead to the update.
                if (it.data?.getBooleanExtra("ERROR", false) != true) {
                    viewModel.initKycResponse?.let { response ->
                        viewModel.updateKycStatus(response.requestId ?: "")
                    }
                }
            }
        }

    // The launchers have to exist before this call because the state holder receives them, first
    // the verification launcher and then the download launcher.
    screenState = rememberBasicDetailsScreenState(
        context,
        lifeCycleOwner,
        appUtils,
        retrofitUtils,
        viewModel,
        torvenorKycActivity,
        downloadKycZipAadhaarSiteActivity
    )

    // Keyed on the pincode length, so the effect runs again only when the length changes; going
    // from five to six characters, say "56000" to "560001", hides the keyboard, while edits that
    // keep the length at six do not.
    LaunchedEffect(screenState.pinCodeValue.value.length) {
        if (screenState.pinCodeValue.value.length == 6) {
            keyboardController?.hide()
        }
    }
    Column(
        Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // The header's back action is passed straight through, so leaving this screen is left to
        // the caller.
        KycTopHeaderView(stringResource(id = R.string.basic_details), onBackPressed = onBackPressed)

        // weight(1f) lets this area take all the height the bottom column does not use, which
        // keeps the continue strip pinned to the bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(colorResource(R.color.white))
        ) {
            Card(
                Modifier
                    .fillMaxWidth()
                    .padding(15.dp),
                border = BorderStroke(
                    1.dp,
                    Color(0x1A7D7D7D)
                ),
                shape = RoundedCornerShape(10.dp),
                elevation = 0.dp
            ) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .background(colorResource(R.color.services_trading_refer_tile_bg))
                        .padding(horizontal = 15.dp, vertical = 15.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    Row(Modifier.fillMaxWidth()) {
                        // A missing response or a missing full name shows an empty label rather
                        // than hiding the row.
                        Text(
                            text = screenState.kycApplicationResponse.value?.fullName ?: "",
                            modifier = Modifier.weight(1f),
                            color = colorResource(R.color.royal_blue),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = nunito600,
                        )
                        Text(
                            text = stringResource(id = R.string.edit),
                            modifier = Modifier.clickable {

                                // isCorporate is compared with true, so a null value counts as not
                                // corporate and no analytics event is sent.
                                if (screenState.kycArgument.isCorporate == true){
                                    analyticsWrapper.trackEvent("cc_upgrade_cashback", hashMapOf("first_name" to (screenState.kycApplicationResponse.value?.firstName ?: "")))
                                }
                                // Edit does not change any state here; it only asks the caller to
                                // navigate back to the basic-details entry.
                                popBackToBasicDetails.invoke()
                            },
                            color = colorResource(R.color.cancel_order),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = nunito600,
                            textDecoration = TextDecoration.Underline
                        )
                    }

                    // The PAN line is always shown, and the format argument is an empty string
                    // when there is no PAN.
                    Text(
                        text = stringResource(
                            id = R.string.pan_number,
                            screenState.kycApplicationResponse.value?.panNumber ?: ""
                        ),
                        color = colorResource(R.color.category_title),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = nunito600,
                    )

                    // When the server already has a pincode it is shown read-only, and the pincode
                    // input card below is hidden, since the two branches test the same value.
                    if (screenState.kycApplicationResponse.value?.pincode != null) {
                        Text(
                            text = stringResource(
                                R.string.pin_code,
                                screenState.kycApplicationResponse.value?.pincode ?: ""
                            ),
                            color = colorResource(R.color.category_title),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = nunito600,
                        )
                        // Writing the server pincode into the editable state during composition
                        // keeps pinCodeValue in step with the response, so checks that read
                        // pinCodeValue see the stored value even though no text field is shown.
                        screenState.pinCodeValue.value =
                            screenState.kycApplicationResponse.value?.pincode.orEmpty()
                    }
                }
            }

            Card(
                Modifier
                    .fillMaxWidth()
                    .padding(15.dp),
                border = BorderStroke(
                    1.dp,
                    Color(0x1A7D7D7D)
                ),
                shape = RoundedCornerShape(10.dp),
                elevation = 0.dp
            ) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .background(colorResource(R.color.white))
                        .padding(horizontal = 15.dp, vertical = 15.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    // The input appears only while the response has no pincode, which is the exact
                    // opposite of the read-only line in the summary card.
                    if (screenState.kycApplicationResponse.value?.pincode == null) {
                        TextField(value = screenState.pinCodeValue.value,
                            onValueChange = {
                                if (it.length <= 6) {
                                    screenState.pinCodeValue.value = it
                                    // The continue button's enabled state is recomputed after each
                                    // accepted pincode edit.
                                    screenState.shouldEnableContinueButton()
                                }
                            },
                            Modifier.fillMaxWidth(),

                            textStyle = TextStyle(
                                color = colorResource(R.color.category_title),
                                fontSize = 13.sp, fontWeight = FontWeight.SemiBold, fontFamily = nunito700
                            ),
                            label = {
                                Text(
                                    text = stringResource(R.string.enter_pin_code),
                                    fontSize = 13.sp,
                                    fontFamily = nunito600,
                                    fontWeight = FontWeight.SemiBold,
                                    color = colorResource(
                                        id = R.color
                                            .store_light_gray_text
                                    )
                                )
                            },
                            colors = TextFieldDefaults.textFieldColors(
                                textColor = colorResource(R.color.category_title),
                                backgroundColor = colorResource(R.color.white),
                                focusedLabelColor = colorResource(R.color.color_navy_blue),
                                focusedIndicatorColor = colorResource(R.color.color_navy_blue)
                            ),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number,
                                imeAction = ImeAction.Done
                            )
                        )
                    }

                    Column(
                        modifier = Modifier
                            .padding(top = 10.dp)
                    ) {
                        Text(
                            text = stringResource(R.string.user_details_employment_type),
                            modifier = Modifier
                                .padding(start = 15.dp),
                            color = colorResource(R.color.store_light_gray_text),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = nunito600
                        )

                        Row(
                            modifier = Modifier
                                .padding(top = 5.dp)
                        ) {
                            // The key strings stored for each employment type are "salaried" and
                            // "self_employed"; the state holder is responsible for what they mean
                            // downstream.
                            EmploymentTypeRadioButton(
                                key = "salaried",
                                text = stringResource(R.string.user_details_salaried),
                                screenState
                            )
                            EmploymentTypeRadioButton(
                                key = "self_employed",
                                text = stringResource(R.string.user_details_self_employed),
                                screenState
                            )
                        }
                    }
                }
            }
        }

        Column(
            verticalArrangement = Arrangement.Bottom
        ) {
            Text(
                text = stringResource(id = R.string.basic_details_continue_info),
                modifier = Modifier
                    .padding(horizontal = 15.dp),
                color = colorResource(R.color.store_light_gray_text),
                fontSize = 10.sp,
                fontWeight = FontWeight(500)
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.white))
            ) {
                // The button's enabled state comes entirely from the state holder, and this screen
                // only reads it.
                ContinueButtonTile(
                    stringResource(id = R.string.continue_btn_string),
                    isButtonEnabled = screenState.isContinueButtonEnabled.value,
                    modifier = Modifier.padding(10.dp)
                ) {
                    // An application still at the PERSONAL status with no validation reference in
                    // KycCache goes straight to KYC initiation using its udioRefId, or an empty
                    // string when that is null; every other case asks the user to confirm first.
                    // The reference is read from KycCache, while the corporate check above reads
                    // screenState.kycArgument.
                    if (screenState.kycApplicationResponse.value?.status == KycApplicationStatus.PERSONAL.status && KycCache.kycArgument.validationRefId == null) {
                        viewModel.getInitiateKycData("", InitiateKycRequest(screenState.kycApplicationResponse.value?.udioRefId ?: ""), true)
                    } else {
                        // Opening the dialog does not post anything by itself; the post happens
                        // only when the user taps yes.
                        screenState.showInfoDialog.value = true
                    }
                }
            }
        }
    }

    /* Basic details confirmation dialog */
    ShowCommonInfoDialog(
        showDialog = screenState.showInfoDialog,
        title = stringResource(R.string.dof_user_details_alert_title_text),
        message = "",
        positiveButtonText = stringResource(R.string.yes),
        onPositiveButtonClicked = {
            analyticsWrapper.trackEvent("cc_DOB_entered", hashMapOf("FirstName" to (screenState.kycApplicationResponse.value?.firstName ?: "")))
            screenState.postPersonalKycApplication()
        },
        negativeButtonText = stringResource(R.string.cancel),
        onNegativeButtonClicked = {

        },
        onDismissRequest = {

        }
    )

    /* Basic details error dialog */
    ShowCommonInfoDialog(
        showDialog = screenState.showErrorDeclinedDialog,
        title = screenState.errorDeclinedDialogMessage.value,
        positiveButtonText = stringResource(R.string.back_to_home),
        onPositiveButtonClicked = {
            (context as DashboardActivity).popBackToServices()
        },
        onDismissRequest = {

        }
    )
}

/**
 * Each option writes its own key into the shared selectedEmploymentType value, and both the row
 * click and the radio click do the same thing, so tapping the label also selects the option. An
 * option is drawn as selected only when the stored value equals its key, so at most one of the two
 * is highlighted, and neither is while the value matches no key.
 */
@Composable
private fun EmploymentTypeRadioButton(key: String, text: String, screenState: BasicDetailsScreenState) {
    Row(
        modifier = Modifier
            .padding(end = 10.dp, bottom = 10.dp)
            .clickable {
                screenState.selectedEmploymentType.value = key
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(selected = screenState.selectedEmploymentType.value == key, onClick = {
            screenState.selectedEmploymentType.value = key
        }, colors = RadioButtonDefaults.colors(
            selectedColor = colorResource(id = R.color.follow_these_step_blue),
            unselectedColor = colorResource(id = R.color.gray)
        ))

        Text(
            text = text,
            style = TextStyle(
                color = colorResource(R.color.black_sub_heading_color),
                fontFamily = nunito700,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        )
    }
}

/**
 * Built with remember and no keys, so the state holder is created once when the screen enters
 * composition and keeps the first context, lifecycle owner, view model and launchers for the rest
 * of the screen's life, even if later recompositions pass different ones.
 */
@Composable
private fun rememberBasicDetailsScreenState(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    appUtils: AppUtils,
    retrofitUtils: RetrofitUtils,
    viewModel: BasicDetailsViewModel,
    result: ManagedActivityResultLauncher<Intent, ActivityResult>,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) =   remember { BasicDetailsScreenState(context, lifecycleOwner, appUtils, retrofitUtils, viewModel, result, launcher) }
