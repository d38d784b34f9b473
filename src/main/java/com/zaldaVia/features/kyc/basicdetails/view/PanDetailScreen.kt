/*
 * Builds the KYC screen where the user enters a PAN number, the name printed on the card and a
 * date of birth, then continues to PAN verification. Every value, error message and the button's
 * enabled flag live in one PanDetailsScreenState, created once and read on each recomposition.
 * Each field's change handler writes its cleaned value into that state, calls
 * shouldEnableContinueButton and clears the field's error, in that order. The Continue button
 * reads isContinueButtonEnabled and hands off to getPanCardDetails. On corporate applications a
 * terms line appears under the button.
 */
package com.zaldaVia.features.kyc.basicdetails.view

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.core.analytics.AnalyticsWrapper
import com.zaldaVia.features.dhaniplus.ui.showDatePicker
import com.zaldaVia.features.kyc.basicdetails.PanDetailsViewModel
import com.zaldaVia.features.kyc.basicdetails.state.PanDetailsScreenState
import com.zaldaVia.features.kyc.commonview.KycTopHeaderView
import com.zaldaVia.features.order.ui.orderMedicine.ContinueButtonTile
import com.zaldaVia.features.order.ui.orderMedicine.CustomDivider
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Lays out a header, a card of three inputs that takes the spare height, and a fixed bottom bar.
 * All input, validation and submission go through the remembered state object, so the composable
 * itself keeps no state of its own and only maps state values to fields and error labels.
 */
@Composable
fun PanDetailScreen(
    onBackPressed: () -> Unit,
    viewModel: PanDetailsViewModel = koinViewModel()

) {

    // Context, lifecycle owner and the injected helpers below are captured here only to be handed
    // to the state constructor; the date picker also uses this context.
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val appUtils: AppUtils = get()
    val retrofitUtils: RetrofitUtils = get()
    val analytics: AnalyticsWrapper = get()
    // remember has no keys, so the state is built on the first composition only; a new viewModel,
    // context or owner passed on a later recomposition is not seen by the existing state.
    val state = rememberPanDetailsScreenState(
        context = context,
        owner = owner,
        utils = appUtils,
        analytics = analytics,
        retrofitUtils = retrofitUtils,
        model = viewModel
    )
    // The inner content column is weighted, so the bottom bar is measured first at its natural
    // height and stays pinned at the bottom while the card area takes what is left.
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
        KycTopHeaderView(
            title = stringResource(R.string.pan_detils_header),
            onBackPressed = onBackPressed
        )
        // weight(1f) gives this column all height left after the header and the bottom bar, which
        // keeps the Continue button visible without scrolling.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(colorResource(R.color.white)),
            verticalArrangement = Arrangement.Top
        ) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(15.dp),
                shape = RoundedCornerShape(10.dp),
                border = BorderStroke(1.dp, Color(0x1A7D7D7D)),
                elevation = 0.dp
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(R.color.white))
                        .padding(horizontal = 10.dp, vertical = 15.dp)
                ) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Text(
                            text = stringResource(R.string.exact_name_and_date_of_birth),
                            modifier = Modifier
                                .align(Alignment.Start)
                                .padding(start = 12.dp),
                            color = Color.Black,
                            fontSize = 12.sp,
                            fontFamily = FontFamily(Font(R.font.roboto_bold)),
                        )

                        // The three values below are read from state during composition, so any
                        // write to them in a handler triggers a recomposition with the new text,
                        // lock and error look.
                        Spacer(modifier = Modifier.height(16.dp))
                        val panCardNumber = state.panCardNumber.value
                        // The PAN field is locked only when a KYC application response exists and
                        // its panEditable flag is explicitly false; a missing response or a null
                        // flag leaves the field editable.
                        val isPANNoEditable = state.kycArgument.kycApplicationResponse?.panEditable == false
                        // Error styling is driven purely by a non-empty message, so clearing the
                        // message string is enough to drop the red indicator.
                        val isErrorForPAN = state.panCardErrorMessage.value.isNotEmpty()
                        TextField(
                            value = panCardNumber,
                            onValueChange = { panNumber ->
                                if (panNumber.length <= PanDetailsScreenState.PAN_CARD_LENGTH) {
                                    // An edit longer than PAN_CARD_LENGTH is rejected as a whole
                                    // rather than cut down, so pasting an over-long string leaves
                                    // the previous value unchanged. Uppercasing with Locale.ROOT
                                    // keeps the result independent of the device language, so a
                                    // lowercase i always becomes I.
                                    state.panCardNumber.value = panNumber.uppercase(Locale.ROOT)
                                    // Runs after the new value is stored so the enablement check
                                    // sees the updated PAN; calling it earlier would judge the
                                    // previous text.
                                    state.shouldEnableContinueButton()
                                    // Any accepted keystroke removes the server or validation
                                    // error, so a stale message never sits under text the user has
                                    // already changed.
                                    state.panCardErrorMessage.value = ""
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            readOnly = isPANNoEditable,
                            textStyle = TextStyle(
                                color = colorResource(R.color.category_title),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = nunito700
                            ),
                            label = {
                                Text(
                                    text = "PAN Number",
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.W600
                                )
                            },
                            colors = TextFieldDefaults.textFieldColors(
                                textColor = colorResource(R.color.category_title),
                                backgroundColor = colorResource(R.color.white),
                                focusedLabelColor = colorResource(R.color.color_navy_blue),
                                focusedIndicatorColor = colorResource(R.color.color_navy_blue),
                                errorLabelColor = colorResource(id = R.color.text_field_error_color),
                                errorIndicatorColor = colorResource(R.color.text_field_error_color),
                                errorCursorColor = colorResource(id = R.color.text_field_error_color),
                            ),
                            isError = isErrorForPAN,
                            keyboardOptions = KeyboardOptions(
                                capitalization = KeyboardCapitalization.Characters,
                                imeAction = ImeAction.Next
                            ),
                            keyboardActions = KeyboardActions(onNext = {
                                focusManager.moveFocus(FocusDirection.Next)
                            })
                        )
                        // The message text is read again inside the animation so the label shows
                        // the current error while it fades in.
                        AnimatedVisibility(visible = state.panCardErrorMessage.value.isNotEmpty()) {
                            Text(
                                text = state.panCardErrorMessage.value,
                                modifier = Modifier.padding(top = 3.dp),
                                color = colorResource(id = R.color.text_field_error_color),
                                fontSize = 10.sp,
                                fontFamily = nunito600
                            )
                        }
                        // Spacer between the PAN block and the name field; the date field adds its
                        // own top padding instead.
                        Spacer(modifier = Modifier.height(28.dp))

                        // The name's error look follows the same rule as the PAN field: red only
                        // while nameErrorMessage holds text.
                        val isNameError = state.nameErrorMessage.value.isNotEmpty()
                        // Unlike the PAN field there is no length cap, and bad characters are
                        // dropped instead of the whole edit being refused. Character.isLetter also
                        // accepts non-Latin letters. For example, typing "Ram 2 k." stores "RAM
                        // K", keeping both spaces around the removed digit. The label text comes
                        // from panCardFullNameHint in state rather than a fixed string.
                        TextField(
                            value = state.panCardFullName.value,
                            onValueChange = { nameOnPanCard ->
                                //Text Field Accepts only Alphabets and White Space not Numbers And Special Characters
                                val firstNameText =
                                    nameOnPanCard.filter { Character.isLetter(it) || it.isWhitespace() }
                                        .uppercase(
                                            Locale.ROOT
                                        )
                                state.panCardFullName.value = firstNameText
                                state.shouldEnableContinueButton()
                                state.nameErrorMessage.value = ""
                            },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = TextStyle(
                                color = colorResource(R.color.category_title),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = nunito700
                            ),
                            label = {
                                Text(
                                    text = state.panCardFullNameHint.value,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.W600
                                )
                            },
                            colors = TextFieldDefaults.textFieldColors(
                                textColor = colorResource(R.color.category_title),
                                backgroundColor = colorResource(R.color.white),
                                focusedLabelColor = colorResource(R.color.color_navy_blue),
                                focusedIndicatorColor = colorResource(R.color.color_navy_blue),
                                errorLabelColor = colorResource(id = R.color.text_field_error_color),
                                errorIndicatorColor = colorResource(R.color.text_field_error_color),
                                errorCursorColor = colorResource(id = R.color.text_field_error_color),
                            ),
                            isError = isNameError,
                            keyboardOptions = KeyboardOptions(
                                capitalization = KeyboardCapitalization.Characters,
                                imeAction = ImeAction.Next
                            ),
                            keyboardActions = KeyboardActions(onNext = {
                                focusManager.moveFocus(FocusDirection.Next)
                            })
                        )
                        // Same pattern as the PAN error: visible only while the message is
                        // non-empty and cleared by any name edit.
                        AnimatedVisibility(visible = state.nameErrorMessage.value.isNotEmpty()) {
                            Text(
                                text = state.nameErrorMessage.value,
                                modifier = Modifier.padding(top = 3.dp),
                                color = colorResource(id = R.color.text_field_error_color),
                                fontSize = 10.sp,
                                fontFamily = nunito600
                            )
                        }
                        // Date field is read-only, so its text changes only through the picker
                        // callback that writes state.dob; onValueChange here only clears the
                        // error.
                        val isDateError = state.dobErrorMessage.value.isNotEmpty()
                        // The date is chosen through a date picker shown when the field gains focus
                        TextField(
                            value = state.dob.value,
                            onValueChange = {
                                state.dobErrorMessage.value = ""
                            },
                            modifier = Modifier
                                .onFocusChanged {
                                    // The picker opens on each gain of focus, not on taps. If the
                                    // field kept focus, no new focus change would fire and a
                                    // second tap would not reopen it, which is why a lambda that
                                    // clears focus is handed to the picker.
                                    if (it.isFocused) {
                                        // selectedDate is used as epoch milliseconds for
                                        // java.util.Date, and both strings below are formatted
                                        // from that same instant.
                                        showDatePicker(context = context, clearFocus = {
                                            focusManager.clearFocus()
                                        }) { selectedDate ->
                                            state.dob.value =
                                                SimpleDateFormat(
                                                    "dd/MM/yyyy",
                                                    Locale.getDefault()
                                                ).format(
                                                    Date(
                                                        selectedDate
                                                    )
                                                )
                                            // Two formats are kept: dob is the dd/MM/yyyy text
                                            // shown in the field, in the device locale, while
                                            // dobRequest is yyyy-MM-dd in Locale.ROOT for sending.
                                            // For 5 March 1990 they are "05/03/1990" and
                                            // "1990-03-05". Both formatters use the device's
                                            // default time zone, so the day written depends on
                                            // that zone for a given millisecond value.
                                            state.dobRequest.value =
                                                SimpleDateFormat(
                                                    "yyyy-MM-dd",
                                                    Locale.ROOT
                                                ).format(
                                                    Date(
                                                        selectedDate
                                                    )
                                                )
                                            // Called only after both date strings are set, so the
                                            // enablement check sees a complete date of birth.
                                            state.shouldEnableContinueButton()
                                            // A new pick clears any earlier date error, matching
                                            // how the typed fields clear theirs.
                                            state.dobErrorMessage.value = ""
                                        }
                                    }
                                }
                                .padding(top = 28.dp, bottom = 4.dp)
                                .wrapContentHeight()
                                .fillMaxWidth(),
                            readOnly = true,
                            label = {
                                Text(
                                    text = "Date of Birth",
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.W600
                                )
                            },
                            trailingIcon = {
                                Icon(
                                    imageVector = Icons.Filled.DateRange,
                                    contentDescription = null
                                )
                            },
                            isError = isDateError,
                            keyboardOptions = KeyboardOptions.Default.copy(
                                capitalization = KeyboardCapitalization.Sentences,
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions(onDone = {
                                keyboardController?.hide()
                            }),
                            singleLine = true,
                            colors = TextFieldDefaults.textFieldColors(
                                textColor = colorResource(R.color.store_product_title_color),
                                disabledIndicatorColor = colorResource(R.color.store_light_gray_text),
                                disabledTextColor = colorResource(R.color.store_light_gray_text),
                                focusedIndicatorColor = colorResource(R.color.selected_filter_text_color),
                                backgroundColor = Color.White,
                                unfocusedIndicatorColor = colorResource(R.color.store_light_gray_text),
                                focusedLabelColor = colorResource(R.color.selected_filter_text_color)
                            )
                        )
                        // Shown only while dobErrorMessage is non-empty. It is cleared through
                        // onValueChange and when a date is picked.
                        AnimatedVisibility(visible = state.dobErrorMessage.value.isNotEmpty()) {
                            // Error label styled like the other two so all three fields report
                            // problems the same way under their input.
                            Text(
                                text = state.dobErrorMessage.value,
                                modifier = Modifier.padding(top = 3.dp),
                                color = colorResource(id = R.color.text_field_error_color),
                                fontSize = 10.sp,
                                fontFamily = nunito600
                            )
                        }
                    }
                }
            }
        }
        // This bottom column has no weight, so it keeps its natural height and sits below the
        // weighted content column.
        Column(
            verticalArrangement = Arrangement.Bottom
        ) {
            // Thin divider separating the scrolling-free input area from the action bar.
            CustomDivider(Modifier.fillMaxWidth(), 1.dp)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.white)),
                horizontalArrangement = Arrangement.Start
            ) {

                // Enabled state comes from isContinueButtonEnabled, which is refreshed by every
                // shouldEnableContinueButton call in the field handlers above. A click first logs
                // the "cpc_pan_entered" event and then starts the PAN lookup through the state.
                ContinueButtonTile(buttonText = stringResource(R.string.continue_btn_string),
                    isButtonEnabled = state.isContinueButtonEnabled.value,
                    modifier = Modifier.padding(10.dp),
                    onContinueClicked = {
                        analytics.trackEvent("cpc_pan_entered")
                        state.getPanCardDetails()
                    })
            }
            // Comparing with true treats a null isCorporate the same as false, so the terms line
            // appears only for corporate applications that are explicitly flagged.
            if (state.kycArgument.isCorporate == true) {
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp),
                    horizontalArrangement = Arrangement.Center) {
                    // The lead-in sentence and the link-styled terms label are two Text items in
                    // one centered row, separated by a small spacer.
                    Text(text = stringResource(id = R.string.by_continuing_you_agree_to_raltevo_corporate),
                        color = colorResource(id = R.color.store_light_gray_text),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = fonts)
                    // A 2dp gap keeps the two texts from touching without a space character in
                    // either string.
                    Spacer(modifier = Modifier.width(2.dp))
                    // Drawn in a different color from the lead-in so the terms label stands out.
                    Text(text = stringResource(id = R.string.t_amp_c),
                        color = colorResource(id = R.color.cancel_order),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = fonts)
                }
            }
        }
    }
}


/**
 * Wraps construction in remember so the same PanDetailsScreenState, with its text values, errors
 * and button flag, survives recompositions of PanDetailScreen instead of being reset each frame.
 */
@Composable
private fun rememberPanDetailsScreenState(
    context: Context,
    owner: LifecycleOwner,
    utils: AppUtils,
    analytics: AnalyticsWrapper,
    retrofitUtils: RetrofitUtils,
    model: PanDetailsViewModel,
) = remember {
    // Arguments are passed positionally, so their order must match the PanDetailsScreenState
    // constructor: context, owner, utils, analytics, retrofitUtils, then the view model.
    PanDetailsScreenState(context, owner, utils, analytics, retrofitUtils, model)
}
