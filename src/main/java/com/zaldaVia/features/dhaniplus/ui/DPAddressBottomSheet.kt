/*
 * Renders a Compose bottom sheet for editing a delivery address and checks it before handing it
 * back. AddressSelectionBottomSheet fills a shared DPAddressFormState from the screen's primary
 * address and loads the store config. It then hosts EditAddressScreen, which lays out the pincode,
 * city, state, house, road and email fields. Each field reads and writes the form state, and each
 * clears its own error flag once the input becomes acceptable. Only isValidAddress sets those
 * flags, when Save is pressed, and onSaveClicked receives the form state only when every check
 * passes.
 */
package com.zaldaVia.features.dhaniplus.ui

import com.zaldaVia.common.errorMessage
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.zaldaVia.features.dhaniplus.ui.state.DPAddressFormState
import com.zaldaVia.features.dhaniplus.ui.state.RequiredDocumentState
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.ConfigResponse
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.viewmodel.EPharmacyEditViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import prefs.AppPrefsReader
import com.zaldaVia.utils.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Hosts the address sheet. The form is reset to the primary address whenever that address changes
 * and whenever the close icon is tapped. This composable must run inside a DashboardActivity,
 * because the config load casts LocalContext to that type. The minimum address length falls back
 * to 20 when the screen state gives none.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun AddressSelectionBottomSheet(
    screenState: RequiredDocumentState,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    // Resolved through Koin; an observer bound to the context watches the view model's messages
    ePharmacyEditViewModel: EPharmacyEditViewModel = run {
        val context = LocalContext.current
        var isErrorShown = remember { false }
        // The remembered observer captures isErrorShown, so that observer shows at most one toast;
        // later non-empty messages are ignored.
        val observer = remember {
            Observer<String?> { message ->
                if (!message.isNullOrEmpty() && !isErrorShown) {
                    isErrorShown = true
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            }
        }
        val viewModel = koinViewModel<EPharmacyEditViewModel>()
        // The observer is bound to the current lifecycle owner, so LiveData stops delivering
        // messages to it once that owner is destroyed.
        viewModel.errorMessage.observe(LocalLifecycleOwner.current, observer)
        viewModel
    },
    onSaveClicked: (DPAddressFormState) -> Unit
) {


    val keyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val appUtils = get<AppUtils>()


    val onActivityStateChanged by rememberUpdatedState(lifecycleOwner)
    // The form state is built once, on first composition, with the view model and lifecycle owner
    // current at that time; later recompositions reuse the same instance.
    val formState = remember { DPAddressFormState(ePharmacyEditViewModel, onActivityStateChanged) }


    var storeConfigResponse = remember { mutableStateOf<ConfigResponse?>(null) }

    // Keyed on the primary address value, so this effect runs again whenever that address changes
    // and overwrites the form fields with it.
    LaunchedEffect(screenState.primaryAddress.value){

        screenState.primaryAddress.value?.let{

            formState.initializeValues(it)
        }

        // Prefers the config held by the activity; when that is null, it parses the JSON string
        // saved in preferences under the store config key.
        storeConfigResponse.value = (context as DashboardActivity).getConfigResponse()
            ?: Gson().fromJson(AppPrefsReader.readOtherPreference(appUtils, "key_store_config_response"), ConfigResponse::class.java)

    }


    // With enabled set to false, this handler does not intercept back presses; its body does the
    // same reset, keyboard hide and sheet hide as the close icon.
    BackHandler (enabled = false,onBack = {
        screenState.primaryAddress.value?.let{

            formState.initializeValues(it)
        }
        keyboardController?.hide()
        coroutineScope.launch {
            modalBottomSheetState.hide()
        }
    })

    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white))
            .padding(start = 25.dp, top = 0.dp, end = 15.dp, bottom = 0.dp)

    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 18.dp, end = 6.dp, bottom = 0.dp), horizontalArrangement = Arrangement.End
        ) {

            Image(painter = painterResource(id = R.drawable.ic_store_close), contentDescription = null,
                modifier = Modifier
                    .size(15.dp)
                    .clickable {
                        // Restoring the primary address first means edits made before closing are
                        // thrown away, so the next opening shows the stored address.
                        screenState.primaryAddress.value?.let{

                            formState.initializeValues(it)
                        }
                        keyboardController?.hide()
                        // ModalBottomSheetState.hide is a suspend function, so it runs in the
                        // caller's coroutine scope and not inside the click handler.
                        coroutineScope.launch {
                            modalBottomSheetState.hide()
                        }
                    })

        }

        Text(text = stringResource(id = R.string.enter_current_address), modifier = Modifier.padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 4.dp),
            color = colorResource(id = R.color.store_product_title_color),
            fontSize = 15.sp,
            fontFamily = nunito600)

        // Uses the screen's display text when it is set and otherwise shows the default
        // representative visit message.
        Text(text = screenState.displayText.value?:stringResource(id = R.string.representative_visit_message), modifier = Modifier.padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 6.dp),
            color = colorResource(id = R.color.order_summary_screen_address_text_color),
            fontSize = 12.sp,
            fontFamily = nunito400)
        EditAddressScreen(formState,keyboardController,onSaveClicked,(screenState.addressCharacterMinLimit.value?:20))
    }
}

/**
 * Pincode input that accepts at most six characters, keeps only the digits and starts a lookup
 * once six digits are present.
 */
@Composable
fun DPPinCodeField(
    formState: DPAddressFormState
) {

    TextField(
        value = formState.pinCodeValue,
        onValueChange = { value ->
            // Keeps only digits; a complete six-digit code triggers the lookup
            if (value.length <= 6) {
                // The length check runs before filtering, so longer input is dropped and the field
                // keeps its old value. For example, "12a45" (5 chars) passes the check and becomes
                // "1245".
                val filtered = value.filter { it.isDigit() }
                formState.pinCodeValue = filtered
                // Because only digits remain, parseInt cannot fail here. Leading zeros are lost in
                // the number, so "012345" is looked up as 12345.
                if (formState.pinCodeValue.length == 6) {
                    formState.errorPincode = false
                    formState.fetchPinDetails(Integer.parseInt(formState.pinCodeValue))

                }

            }

        },
        modifier = Modifier
            .padding(start = 0.dp, top = 20.dp, end = 0.dp, bottom = 0.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .border(
                1.dp,
                if (formState.errorPincode) colorResource(id = R.color.order_status_red_color) else colorResource(
                    id = R.color.filter_border_color
                ),
                RoundedCornerShape(12.dp)
            ),
        label = { Text(text = "Pincode") },
        isError = formState.errorPincode,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Next
        ),
        singleLine = true,
        maxLines = 1,
        colors = dPTextFieldColors()
    )
    // The flag is set by isValidAddress, and it is also set for an empty state or city, so those
    // failures show this pincode message.
    if (formState.errorPincode) {
        Text(
            text = stringResource(id = R.string.store_error_pincode),
            modifier = Modifier
                .padding(start = 16.dp, top = 5.dp, end = 0.dp, bottom = 0.dp)
                .fillMaxWidth(),
            color = Color.Red,
            fontSize = 8.sp,
            fontFamily = nunito600
        )
    }
}

/**
 * Email input whose Done action hides the keyboard. Typing any non-empty text clears the error,
 * and the format is only checked again on Save.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DPEmailField(
    formState: DPAddressFormState,
    keyboardController: SoftwareKeyboardController?
) {
    TextField(
        value = formState.emailValue,
        onValueChange = {

            if (it.isNotEmpty()) formState.errorUserEmail =
                false
            formState.emailValue = it
        },
        modifier = Modifier
            .padding(start = 0.dp, top = 20.dp, end = 0.dp, bottom = 0.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .border(
                1.dp,
                if (formState.errorUserEmail) colorResource(
                    id = R.color.order_status_red_color
                ) else colorResource(
                    id = R.color.filter_border_color
                ),
                RoundedCornerShape(12.dp)
            ),
        label = { Text(text = "Email ID") },
        isError = formState.errorUserEmail,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = {

            keyboardController?.hide()
        }),
        singleLine = true,
        maxLines = 1,
        colors = dPTextFieldColors()
    )
    if (formState.errorUserEmail) {
        Text(
            text = stringResource(id = R.string.store_error_email),
            modifier = Modifier
                .padding(start = 16.dp, top = 5.dp, end = 0.dp, bottom = 0.dp)
                .fillMaxWidth(),
            color = Color.Red,
            fontSize = 8.sp,
            fontFamily = nunito600
        )
    }
}

/**
 * House and building input. Its error clears once the text reaches minLimit characters, but this
 * field never sets the error itself.
 */
@Composable
fun DPUserHouseField(
    formState: DPAddressFormState,
    minLimit : Int
) {
    TextField(
        value = formState.addressValueHouse,
        onValueChange = {
            formState.addressValueHouse = it
            if (formState.addressValueHouse.isNotEmpty() && formState.addressValueHouse.length >= minLimit) {
                formState.errorAddressValueHouse = false
            }


        },
        modifier = Modifier
            .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 0.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .border(
                1.dp,
                if (formState.errorAddressValueHouse) colorResource(
                    id = R.color.order_status_red_color
                ) else colorResource(
                    id = R.color.filter_border_color
                ),
                RoundedCornerShape(12.dp)
            ),
        label = { Text(text = "House No., Building Name") },
        isError = formState.errorAddressValueHouse,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        singleLine = true,
        maxLines = 1,
        colors = dPTextFieldColors()
    )
    if (formState.errorAddressValueHouse) {
        // The message is formatted with minLimit, so it states the same threshold that the check
        // uses.
        Text(
            text = stringResource(id = R.string.dp_error_address_min_char_limit,minLimit),
            modifier = Modifier
                .padding(start = 16.dp, top = 5.dp, end = 0.dp, bottom = 0.dp)
                .fillMaxWidth(),
            color = Color.Red,
            fontSize = 8.sp,
            fontFamily = nunito600
        )
    }
}

/**
 * Road and area input with the same rules as the house field: its error clears once the text
 * reaches minLimit characters.
 */
@Composable
fun DPUserRoadField(
    formState: DPAddressFormState,
    minLimit : Int
) {
    TextField(
        value = formState.addressValueRoad,
        onValueChange = {
            formState.addressValueRoad = it
            if (formState.addressValueRoad.isNotEmpty() && formState.addressValueRoad.length >= minLimit) {
                formState.errorAddressValueRoad = false
            }


        },
        modifier = Modifier
            .padding(start = 0.dp, top = 20.dp, end = 0.dp, bottom = 0.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .border(
                1.dp,
                if (formState.errorAddressValueRoad) colorResource(
                    id = R.color.order_status_red_color
                ) else colorResource(
                    id = R.color.filter_border_color
                ),
                RoundedCornerShape(12.dp)
            ),
        label = { Text(text = "Road Name, Area, Colony") },
        isError = formState.errorAddressValueRoad,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        singleLine = true,
        maxLines = 1,
        colors = dPTextFieldColors()
    )
    if (formState.errorAddressValueRoad) {
        Text(
            text = stringResource(id = R.string.dp_error_address_min_char_limit,minLimit),
            modifier = Modifier
                .padding(start = 16.dp, top = 5.dp, end = 0.dp, bottom = 0.dp)
                .fillMaxWidth(),
            color = Color.Red,
            fontSize = 8.sp,
            fontFamily = nunito600
        )
    }
}

/**
 * Read-only state display. Because the field is disabled, the user cannot type in it, and its
 * value changes only when stateValue is written on the form state.
 */
@Composable
fun DPStateField(
    formState: DPAddressFormState,
    modifier: Modifier
) {
    TextField(
        value = formState.stateValue,
         onValueChange = { formState.stateValue = it },
        modifier = modifier
            .padding(start = 0.dp, top = 0.dp, end = 10.dp, bottom = 0.dp)
            .wrapContentHeight()
            .border(
                1.dp,
                colorResource(
                    id = R.color.filter_border_color
                ),
                RoundedCornerShape(12.dp)
            ),
        enabled = false,
        label = { Text(text = "State") },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        singleLine = true,
        maxLines = 1,
        colors = dPTextFieldColors()
    )
}

/**
 * Read-only city display. It is disabled like the state field and shows cityValue from the form
 * state.
 */
@Composable
fun DPCityField(
    formState: DPAddressFormState,
    modifier: Modifier
) {
    TextField(
        value = formState.cityValue,
         onValueChange = { formState.cityValue = it },
        modifier = modifier
            .padding(start = 10.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
            .wrapContentHeight()
            .border(
                1.dp,
                colorResource(id = R.color.filter_border_color),
                RoundedCornerShape(12.dp)
            ),
        enabled = false,
        label = { Text(text = "City") },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        singleLine = true,
        maxLines = 1,
        colors = dPTextFieldColors()
    )

}
/**
 * Lays out every form field and a Save button. Save hides the keyboard, runs isValidAddress and
 * calls onSaveClicked only when that returns true; it does not close the sheet.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun EditAddressScreen(
    formState: DPAddressFormState,
    keyboardController: SoftwareKeyboardController?,
    onSaveClicked: (DPAddressFormState) -> Unit,
    minLimit : Int
) {

    LazyColumn(
        modifier = Modifier
            .background(colorResource(id = R.color.white))
            .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 15.dp)
    ) {
        // All six fields share one lazy item, so they are composed and scrolled as a single block.
        item {
            DPPinCodeField(formState)
            // An empty Modifier is passed, so city and state take no width constraint beyond their
            // own padding.
            DPCityField(formState, Modifier)
            DPStateField(formState, Modifier)
            DPUserHouseField(formState, minLimit)
            DPUserRoadField(formState, minLimit)
            DPEmailField(formState, keyboardController)
        }
        item {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {

                Button(onClick = {
                    keyboardController?.hide()
                    if (isValidAddress(formState, minLimit)) {
                        onSaveClicked(formState)
                    }
                }) {
                    Text(text = "Save")
                }
            }
        }
    }
}


/**
 * Shared text field colors. Every indicator line is transparent, so the border modifier on each
 * field is its only outline, and errors show through the border and label colors.
 */
@Composable
fun dPTextFieldColors() = TextFieldDefaults.textFieldColors(
    textColor = colorResource(id = R.color.black),
    backgroundColor = Color.White,
    cursorColor = colorResource(id = R.color.color_navy_blue),
    errorCursorColor = Color.Red,
    focusedIndicatorColor = colorResource(id = R.color.transparent),
    unfocusedIndicatorColor = colorResource(id = R.color.transparent),
    disabledIndicatorColor = colorResource(id = R.color.transparent),
    errorIndicatorColor = colorResource(id = R.color.transparent),
    focusedLabelColor = colorResource(id = R.color.color_navy_blue),
    errorLabelColor = Color.Red
)

/**
 * Checks every field and sets the matching error flag for each failure. It returns true only if
 * all checks pass. It never clears a flag, because clearing happens in each field's onValueChange.
 */
fun isValidAddress(dpAddressFormState: DPAddressFormState,minLimit:Int): Boolean {


    // The checks do not return early, so one Save press flags every invalid field at once and not
    // only the first.
    var valid = true

    if (dpAddressFormState.addressValueHouse.isEmpty() || dpAddressFormState.addressValueHouse.length < minLimit) {
        dpAddressFormState.errorAddressValueHouse = true
        valid = false
    }
    if (dpAddressFormState.addressValueRoad.isEmpty() || dpAddressFormState.addressValueRoad.length < minLimit) {
        dpAddressFormState.errorAddressValueRoad = true
        valid = false
    }

    // The pincode field caps input at six digits, so in practice this accepts only a full
    // six-digit code.
    if (dpAddressFormState.pinCodeValue.isEmpty() || dpAddressFormState.pinCodeValue.length < 6) {
        dpAddressFormState.errorPincode = true
        valid = false
    }

    // An empty state or city is reported through the pincode error flag, so the message appears
    // under the pincode field.
    if (dpAddressFormState.stateValue.isEmpty()) {
        dpAddressFormState.errorPincode = true
        valid = false
    }

    if (dpAddressFormState.cityValue.isEmpty()) {
        dpAddressFormState.errorPincode = true
        valid = false
    }

    // The format check uses StringUtils.isValidEmail, and an empty value fails before that call is
    // reached.
    if (dpAddressFormState.emailValue.isEmpty() || !StringUtils.isValidEmail(
            dpAddressFormState.emailValue
        )
    ) {
        dpAddressFormState.errorUserEmail = true
        valid = false
    }
    return valid
}
