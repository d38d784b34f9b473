/*
 * Keeps the add/edit address form's values in file-level Compose state, fills them from a given
 * address, validates them and sends them to the edit view model as an add or update request. The
 * field states live outside any composition and outlast the screen, so the screen reloads them on
 * first composition and whenever its address changes. Typing six pin code digits asks the view
 * model for pin details, and the resulting event fills the read-only city and state. A success
 * event for an added address goes back through setAddresses, and error events show the snackbar.
 * isEditAddressValid writes each field's error into the EditAddressState that the form reads.
 */
package com.zaldaVia.features.store.ui.address

import android.content.Context
import android.util.Patterns
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.gson.Gson
import com.zaldaVia.common.getStoreViewModel
import com.zaldaVia.features.address.api.request.EPAddressRequest
import com.zaldaVia.features.address.api.request.EPUpdateAddressRequest
import com.zaldaVia.features.address.api.response.EPharmacyAddressResponse
import com.zaldaVia.features.address.event.PharmacyAddressEvent
import com.zaldaVia.features.checkout.utils.isDefaultMarkedPrefAddress
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.ConfigResponse
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.ui.address.states.EditAddressState
import com.zaldaVia.features.store.utils.customTextFieldColors
import com.zaldaVia.features.store.viewmodel.EPharmacyEditViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import prefs.AppPrefsReader

// The form's field values; one form is open at a time, and the setters below are its input handlers.
private val userNameValue = mutableStateOf("")
/**
 * Being top-level, these keep the last form's input after it closes, until the address effect
 * reloads them.
 */
private val mobileNumberValue = mutableStateOf("")
private val emailValue = mutableStateOf("")
private val houseValue = mutableStateOf("")
private val roadValue = mutableStateOf("")
private val nearbyValue = mutableStateOf("")
private val pinCodeValue = mutableStateOf("")
private val cityValue = mutableStateOf("")
private val stateValue = mutableStateOf("")

/**
 * Plain setters used as change handlers; unlike the mobile and pin code filters, they store the
 * value as given.
 */
internal fun setUserNameValue(value: String) { userNameValue.value = value }
internal fun setMobileNumberValue(value: String) { mobileNumberValue.value = value }
internal fun setNearbyValue(value: String) { nearbyValue.value = value }
internal fun setCityValue(value: String) { cityValue.value = value }
internal fun setStateValue(value: String) { stateValue.value = value }

/**
 * Adds a store address (address null) or edits the given one. A saved address comes back through
 * setAddresses. With both validation flags, an address opened for editing is checked at once, so
 * its missing fields show their errors.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun EditAddressScreen(
    autoValidationEnabled: Boolean,
    editAddressValidationEnabled: Boolean,
    address: EPharmacyAddressResponse?,
    setAddresses: (EPharmacyAddressResponse) -> Unit
) {
    val context = LocalContext.current
    val appUtils: AppUtils = get()
    val appPreferences: AppPreferences = get()
    val viewModel = getStoreViewModel<EPharmacyEditViewModel>()
    val keyboardController = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()
    // Holds the error flags and texts that isEditAddressValid writes and the form reads,
    // remembered once per screen.
    val screenState = remember { EditAddressState() }
    val storeConfigResponse = remember { mutableStateOf<ConfigResponse?>(null) }
    val snackBarHostState = remember { mutableStateOf(SnackbarHostState()) }

    // The activity's config first, else the cached JSON; without either the limits fall back to 5
    // and 10.
    LaunchedEffect(true) {
        storeConfigResponse.value = (context as? DashboardActivity)?.getConfigResponse()
            ?: Gson().fromJson(AppPrefsReader.readOtherPreference(appUtils, "key_store_config_response"), ConfigResponse::class.java)
    }
    // Runs on first composition and whenever address changes. Values come from the address, or are
    // empty strings for a new address or a missing value, so a new form doesn't show the previous
    // one's input.
    LaunchedEffect(address) {
        UserNameSetter(address?.name.orEmpty())()
        MobileNumberSetter(address?.mobile.orEmpty())()
        emailValue.value = address?.email.orEmpty()
        houseValue.value = address?.line1.orEmpty()
        roadValue.value = address?.line2.orEmpty()
        setNearbyValue(address?.nearbyLocation.orEmpty())
        // The pin code is an Int on the address, so its text parses back with toInt on submit.
        pinCodeValue.value = address?.pincode?.toString().orEmpty()
        PinCodeCitySetter(address?.city.orEmpty())
        PinCodeStateSetter(address?.state.orEmpty())
        // Validation here only marks errors, and its result is ignored; it reads whatever config
        // has been set by then.
        if (autoValidationEnabled && editAddressValidationEnabled && address != null) {
            isEditAddressValid(context, storeConfigResponse.value, screenState)
        }
    }
    // The view model's last event from before this form opened (an address saved then) is not this form's.
    val staleEvent = remember { viewModel.event.value }
    // Compared by identity, so only an event object other than the one present at opening gets
    // through. The stale one becomes null and falls to the else branch.
    val event = viewModel.event.observeAsState().value.takeUnless { it === staleEvent }
    // Keyed on the event, so each new event is handled once.
    LaunchedEffect(event) {
        when (event) {
            is PharmacyAddressEvent.AddAddressResponseSuccess -> event.ePharmacyAddressResponse?.let(setAddresses)
            is PharmacyAddressEvent.FetchPinDetailsResponseSuccess -> event.ePharmacyPinDetailsResponse?.let {
                // A pin lookup fills the read-only city and state and clears the pin code error at
                // once, without waiting for the next validation.
                PinCodeCitySetter(it.city)
                PinCodeStateSetter(it.state)
                screenState.errorPincode = false
            }
            is PharmacyAddressEvent.ResponseError, is PharmacyAddressEvent.APIError -> showSubmitSnackbar(snackBarHostState)
            else -> Unit
        }
    }

    Column(modifier = Modifier.fillMaxSize().background(colorResource(R.color.store_checkout_background))) {
        LazyColumn(modifier = Modifier.weight(1f)) {
            item { EditAddressScreenItemContent(screenState, storeConfigResponse, keyboardController, viewModel).invoke(this) }
        }
        SnackbarHost(hostState = snackBarHostState.value, snackbar = EditAddressSnackbarLambda.content)
        // Nothing is sent unless every field passes. A new address is added; an existing one is
        // updated under its id.
        TextButton(
            onClick = {
                if (!isEditAddressValid(context, storeConfigResponse.value, screenState)) {
                    // onClick is not a coroutine, so the snackbar is shown from the remembered
                    // scope.
                    coroutineScope.launch { showSubmitSnackbar(snackBarHostState) }
                } else if (address == null) {
                    // Validation requires at least six pin code characters, and the field stores
                    // only digits or an Int's text, so toInt gets a number.
                    viewModel.addUserAddress(
                        EPAddressRequest(
                            city = cityValue.value, email = emailValue.value, line1 = houseValue.value,
                            line2 = roadValue.value, nearby_location = nearbyValue.value, mobile = mobileNumberValue.value,
                            name = userNameValue.value, pincode = pinCodeValue.value.toInt(), state = stateValue.value
                        )
                    )
                } else {
                    // make_default keeps the address's current default flag. Whether it is the
                    // default-marked address in preferences, and the updater for that preference,
                    // go alongside.
                    viewModel.updateUserAddress(
                        EPUpdateAddressRequest(
                            id = address.id, city = cityValue.value, email = emailValue.value, line1 = houseValue.value,
                            line2 = roadValue.value, nearby_location = nearbyValue.value, make_default = address.isDefault,
                            mobile = mobileNumberValue.value, name = userNameValue.value,
                            pincode = pinCodeValue.value.toInt(), state = stateValue.value
                        ),
                        isDefaultMarkedPrefAddress(address.id, appPreferences),
                        SubmitDefaultAddressUpdater(appPreferences)
                    )
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp)
                .clip(RoundedCornerShape(5.dp))
                .background(colorResource(R.color.store_cta)),
            content = EditAddressSaveButtonLambda.content
        )
    }
}

/**
 * The form: name, mobile, e-mail, house, road, pin code (a full 6-digit pin code looks up its city
 * and state, which are not editable) and the optional nearby location.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AddressesFieldView(
    screenState: EditAddressState,
    storeConfig: ConfigResponse?,
    keyboardController: SoftwareKeyboardController?,
    storeEditViewModel: EPharmacyEditViewModel
) {
    Column(modifier = Modifier.background(colorResource(R.color.white)).padding(top = 10.dp, bottom = 15.dp)) {
        AddressTextField(userNameValue.value, ::setUserNameValue, EditAddressNameLabelLambda.content, screenState.nameErrorText.isNotEmpty())
        FieldError(screenState.nameErrorText)
        // The length guard checks the raw input, so a change that makes it longer than 10
        // characters is ignored whole; non-digits are then dropped. Example: pasting 98765-4321
        // (10 characters) stores 987654321, which fails the exactly-10 check.
        AddressTextField(mobileNumberValue.value, { if (it.length <= 10) setMobileNumberValue(it.filter(Char::isDigit)) },
            EditAddressMobileLabelLambda.content, screenState.errorMobileNumber, KeyboardType.Phone)
        FieldError(if (screenState.errorMobileNumber) stringResource(R.string.store_error_mobile) else "")
        // Email is optional; it is only checked when not empty.
        AddressTextField(emailValue.value, { emailValue.value = it }, EditAddressEmailLabelLambda.content, screenState.errorUserEmail, KeyboardType.Email)
        FieldError(if (screenState.errorUserEmail) stringResource(R.string.store_error_email) else "")
        AddressTextField(houseValue.value, { houseValue.value = it }, EditAddressHouseLabelLambda.content, screenState.addressLine1ErrorText.isNotEmpty())
        FieldError(screenState.addressLine1ErrorText)
        AddressTextField(roadValue.value, { roadValue.value = it }, EditAddressRoadLabelLambda.content, screenState.addressLine2ErrorText.isNotEmpty())
        FieldError(screenState.addressLine2ErrorText)
        // Raw input over 6 characters is ignored, and the rest keeps only its digits. When that
        // changes the pin code, city and state are cleared so an old lookup can't pass validation.
        // Example: typing the sixth digit of 560001 clears them and calls fetchPinDetails(560001);
        // the success event then fills them back in.
        AddressTextField(pinCodeValue.value, { pinCode ->
            if (pinCode.length <= 6) {
                val digits = pinCode.filter(Char::isDigit)
                if (digits != pinCodeValue.value) {
                    setCityValue("")
                    setStateValue("")
                }
                pinCodeValue.value = digits
                if (pinCodeValue.value.length == 6) storeEditViewModel.fetchPinDetails(pinCodeValue.value.toInt())
            }
        }, EditAddressPostcodeLabelLambda.content, screenState.errorPincode, KeyboardType.Number)
        // pinCodeErrorText is set on every validation, so whether it shows depends only on the
        // errorPincode flag.
        FieldError(if (screenState.errorPincode) screenState.pinCodeErrorText else "")
        Row {
            // Both fields are disabled, so they change only through the lookup. They turn red with
            // the pin code error, because a missing city or state counts as a pin code error.
            AddressTextField(cityValue.value, PinCodeCitySetter, EditAddressCityLabelLambda.content, screenState.errorPincode,
                enabled = false, modifier = Modifier.weight(1f).padding(start = 20.dp, top = 5.dp, end = 10.dp))
            AddressTextField(stateValue.value, PinCodeStateSetter, EditAddressStateLabelLambda.content, screenState.errorPincode,
                enabled = false, modifier = Modifier.weight(1f).padding(start = 10.dp, top = 5.dp, end = 20.dp))
        }
        // The last field uses Done instead of Next, and Done hides the keyboard.
        TextField(
            value = nearbyValue.value,
            onValueChange = AddressesFieldNearbyValueSetter,
            modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 5.dp, end = 20.dp),
            label = EditAddressNearbyLabelLambda.content,
            isError = screenState.nearByLocationErrorText.isNotEmpty(),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
            singleLine = true,
            colors = customTextFieldColors()
        )
        FieldError(screenState.nearByLocationErrorText)
    }
}

/**
 * Shared single-line field with the Next action. The default modifier gives full width with 20dp
 * sides, which the city and state fields replace so they can sit side by side.
 */
@Composable
private fun AddressTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: @Composable () -> Unit,
    isError: Boolean,
    keyboardType: KeyboardType = KeyboardType.Text,
    enabled: Boolean = true,
    modifier: Modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 5.dp, end = 20.dp)
) {
    TextField(
        value = value, onValueChange = onValueChange, modifier = modifier, enabled = enabled, label = label,
        isError = isError, keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Next),
        singleLine = true, colors = customTextFieldColors()
    )
}

/**
 * An empty text composes nothing, so callers pass an empty string to mean no error.
 */
@Composable
private fun FieldError(text: String) {
    if (text.isNotEmpty()) {
        Text(text, Modifier.fillMaxWidth().padding(start = 35.dp, top = 5.dp), color = Color.Red, fontSize = 8.sp,
            fontFamily = nunito600, maxLines = 1)
    }
}

/**
 * Checks every field and sets its error; the address lines take letters, digits, space and / , . -
 * only, with the config's minimum lengths (5 and 10 without a config); the nearby location may be
 * empty.
 */
private fun isEditAddressValid(context: Context, config: ConfigResponse?, screenState: EditAddressState): Boolean {
    // matches needs the whole string to fit, and the star lets an empty string through. So an
    // empty nearby location is valid, while empty address lines fail on length instead.
    val allowed = Regex("^[a-zA-Z0-9 /,.-]*")
    // The character check comes first, so text with any other character gets the English-language
    // error whatever its length. Example with limit 10: Flat 4B (7 characters) gets the
    // minimum-length error; 12 MG Road, Pune passes.
    fun lineError(value: String, limit: Int) = when {
        !value.matches(allowed) -> context.getString(R.string.enter_address_in_english_language)
        value.length < limit -> context.getString(R.string.store_error_min_char, limit.toString())
        else -> ""
    }
    // A name made only of spaces counts as missing.
    screenState.nameErrorText = if (userNameValue.value.isBlank()) context.getString(R.string.store_error_first_name) else ""
    // Typing can't go past 10 digits, so in practice this catches numbers that are too short.
    screenState.errorMobileNumber = mobileNumberValue.value.length != 10
    screenState.errorUserEmail = emailValue.value.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(emailValue.value).matches()
    screenState.addressLine1ErrorText = lineError(houseValue.value, config?.addressline1characterlimit ?: 5)
    screenState.addressLine2ErrorText = lineError(roadValue.value, config?.addressline2characterlimit ?: 10)
    screenState.nearByLocationErrorText =
        if (nearbyValue.value.matches(allowed)) "" else context.getString(R.string.enter_address_in_english_language)
    screenState.pinCodeErrorText = context.getString(R.string.store_error_pincode)
    // Example: 56000 fails on length, and 560001 whose lookup hasn't come back yet fails because
    // city is still empty.
    screenState.errorPincode = pinCodeValue.value.length < 6 || cityValue.value.isEmpty() || stateValue.value.isEmpty()
    // True only when every error text is empty and every error flag is false.
    return screenState.nameErrorText.isEmpty() && !screenState.errorMobileNumber && !screenState.errorUserEmail &&
        screenState.addressLine1ErrorText.isEmpty() && screenState.addressLine2ErrorText.isEmpty() &&
        screenState.nearByLocationErrorText.isEmpty() && !screenState.errorPincode
}
