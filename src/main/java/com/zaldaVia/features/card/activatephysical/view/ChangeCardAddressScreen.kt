/*
 * Shows an editable card delivery address, validates it on Continue, and hands the result back to
 * DeliveryCardAddressInfoScreen. Every composable here reads and writes one shared
 * ChangeCardAddressState: the text fields write its values, and the error texts in its
 * addressFieldsErrorState drive the red hints under each field. Typing a sixth pin code digit
 * calls getPinCodeDetails on that state. Validation runs only when Continue is tapped; typing can
 * clear an error but never sets one. Both back paths discard edits by reopening the info screen
 * with the address this screen received.
 */
package com.zaldaVia.features.card.activatephysical.view

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.card.activatephysical.PhysicalCardViewModel
import com.zaldaVia.features.card.activatephysical.state.ChangeCardAddressState
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.ConfigResponse
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.ui.address.states.EditAddressState
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.features.store.utils.customTextFieldColors
import com.zaldaVia.mobile.R
import com.zaldaVia.model.DeliveryAddress
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import prefs.AppPrefsReader
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Entry composable. It needs the hosting Context to be a DashboardActivity, because the back
 * handler, the header and the submit callback all cast it. If it is not, the cast throws
 * ClassCastException.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ChangeCardAddressScreen(
    orderCardAmount: String,
    deliveryAddress: DeliveryAddress?,
    physicalCardViewModel: PhysicalCardViewModel = koinViewModel()
) {
    val appUtils = get<AppUtils>()
    val retrofitUtils = get<RetrofitUtils>()
    val appPrefs = get<AppPreferences>()
    val analyticsHelper = get<AnalyticsHelper>()

    val ctx = LocalContext.current
    val owner = LocalLifecycleOwner.current

    val controller = LocalSoftwareKeyboardController.current

    // Built once per view model instance, so the same state object survives recompositions while
    // the observers and effects below act on it.
    val changeCardAddressState = rememberChangeCardAddressState(
        ctx, owner, appUtils, physicalCardViewModel, retrofitUtils, appPrefs, controller,
    )

    BackHandler { (ctx as DashboardActivity).popBackStack(); AppNav.DeliveryCardAddressInfoScreen.navigate(ctx, orderCardAmount, deliveryAddress) }
    // Keyed on the lifecycle owner, so a new owner removes the old observers before registering
    // again; onDispose keeps the two calls paired.
    DisposableEffect(owner) {
        changeCardAddressState.initObserver()
        onDispose { changeCardAddressState.removeObservers() }
    }

    // Runs once on first composition. It clears only house, road and landmark; pin code, city and
    // state keep whatever the state already held.
    LaunchedEffect(Unit) {
        changeCardAddressState.addressValueHouse.value = ""
        changeCardAddressState.addressValueRoad.value = ""
        changeCardAddressState.nearbyValue.value = ""
    }

    // Once per address, after the clearing above, so a recomposition keeps what the user typed.
    LaunchedEffect(deliveryAddress) { deliveryAddress?.let { updateData(it, changeCardAddressState) } ?: resetData(changeCardAddressState.addressFieldsErrorState, changeCardAddressState) }

    val configResponse = remember { mutableStateOf<ConfigResponse?>(null) }

    LaunchedEffect(true) {
        // Prefers the config already held by the activity; otherwise parses the JSON stored under
        // the given preference key into a ConfigResponse.
        configResponse.value = (ctx as DashboardActivity).getConfigResponse() ?: run {
            Gson().fromJson(AppPrefsReader.readOtherPreference(appUtils, "key_store_config_response"), ConfigResponse::class.java)
        }
    }

    Column(modifier = Modifier.fillMaxSize().background(colorResource(R.color.store_checkout_background))) {
        StoreCommonHeader(stringResource(R.string.address_for_card_delivery)) { (ctx as DashboardActivity).popBackStack(); AppNav.DeliveryCardAddressInfoScreen.navigate(ctx, orderCardAmount, deliveryAddress) }
        Spacer(Modifier.fillMaxWidth().height(10.dp).background(colorResource(R.color.order_list_bg_color)))
        // The only weighted child of the Column, so it takes all the height left after the header,
        // spacer, snackbar, divider and button, whatever the fraction is.
        LazyColumn(modifier = Modifier.weight(0.7f).background(colorResource(R.color.store_checkout_background)), content = { item { AddressesFieldView(configResponse.value, controller, changeCardAddressState) } })
        Box(modifier = Modifier, contentAlignment = Alignment.BottomCenter) {
            SnackbarHost(hostState = changeCardAddressState.snackBarHostState.value, modifier = Modifier.align(Alignment.BottomCenter))
        }
        Divider(modifier = Modifier.fillMaxWidth(), color = colorResource(R.color.grey_border_color), thickness = 1.dp)
        Box(modifier = Modifier.background(colorResource(R.color.white)), contentAlignment = Alignment.BottomCenter) {
            // Called only after isValidateSuccess returns true.
            SubmitView(configResponse.value, changeCardAddressState.snackBarHostState, changeCardAddressState) {
                analyticsHelper.trackClickOnUpdateBtn("Success")
                // Disables Continue before navigating so a second tap cannot run this block again
                // on the same state.
                changeCardAddressState.isButtonEnabled.value = false

                (ctx as DashboardActivity).popBackStack()

                // Snapshots the current field values into a new address with the country fixed,
                // and passes it forward in place of the incoming deliveryAddress.
                val address = DeliveryAddress(
                    houseNumber = changeCardAddressState.addressValueHouse.value ,
                    streetName = changeCardAddressState.addressValueRoad.value ,
                    landmark = changeCardAddressState.nearbyValue.value,
                    pincode = changeCardAddressState.pinCodeValue.value,
                    city = changeCardAddressState.cityValue.value ,
                    state = changeCardAddressState.stateValue.value ,
                    country = "India",
                )
                AppNav.DeliveryCardAddressInfoScreen.navigate(ctx, orderCardAmount, address)
            }
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun AddressesFieldView(storeConfig: ConfigResponse?, controller: SoftwareKeyboardController?, changeCardAddressScreenState: ChangeCardAddressState) {
    Column(modifier = Modifier) {
        Column(modifier = Modifier.background(colorResource(R.color.white)).padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 15.dp)) {
            UserHouseField(storeConfig, changeCardAddressScreenState)
            TextField(
                value = changeCardAddressScreenState.addressValueRoad.value,
                onValueChange = {
                    changeCardAddressScreenState.addressValueRoad.value = it
                    if (changeCardAddressScreenState.addressValueRoad.value.isNotEmpty() && changeCardAddressScreenState.addressValueRoad.value.length >= storeConfig?.addressline2characterlimit ?: 10) {
                        changeCardAddressScreenState.addressFieldsErrorState.addressLine2ErrorText = ""
                    }
                },
                modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 5.dp, end = 20.dp, bottom = 0.dp),
                label = { Text(stringResource(R.string.address_line_2) + "*") },
                isError = changeCardAddressScreenState.addressFieldsErrorState.addressLine2ErrorText.isNotEmpty(),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                singleLine = true,
                maxLines = 1,
                colors = customTextFieldColors()
            )
            if (changeCardAddressScreenState.addressFieldsErrorState.addressLine2ErrorText.isNotEmpty()) {
                Text(
                    text = changeCardAddressScreenState.addressFieldsErrorState.addressLine2ErrorText,
                    modifier = Modifier.fillMaxWidth().padding(start = 35.dp, top = 5.dp, end = 0.dp, bottom = 0.dp),
                    color = Color.Red, fontSize = 8.sp, fontFamily = nunito600,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            PinCodeView(changeCardAddressScreenState)

            TextField(
                value = changeCardAddressScreenState.nearbyValue.value,
                onValueChange = {
                    if (it.length < 250) changeCardAddressScreenState.nearbyValue.value = it
                },
                modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 5.dp, end = 20.dp, bottom = 0.dp),
                label = { Text(stringResource(R.string.near_by_location) + " (optional)") },
                colors = customTextFieldColors(),
                isError = changeCardAddressScreenState.addressFieldsErrorState.nearByLocationErrorText.isNotEmpty(),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { controller?.hide() }),
                singleLine = true,
                maxLines = 1
            )
            // The landmark error is set only by the character check in isValidateSuccess, because
            // the field is optional.
            if (changeCardAddressScreenState.addressFieldsErrorState.nearByLocationErrorText.isNotEmpty()) {
                Text(
                    text = changeCardAddressScreenState.addressFieldsErrorState.nearByLocationErrorText,
                    modifier = Modifier.fillMaxWidth().padding(start = 35.dp, top = 5.dp, end = 0.dp, bottom = 0.dp),
                    color = Color.Red, fontSize = 8.sp, fontFamily = nunito600,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

@Composable
fun UserHouseField(configResponse: ConfigResponse?, changeCardAddressScreenState: ChangeCardAddressState) {
    TextField(
        value = changeCardAddressScreenState.addressValueHouse.value,
        onValueChange = {
            changeCardAddressScreenState.addressValueHouse.value = it
            if (changeCardAddressScreenState.addressValueHouse.value.isNotEmpty() && changeCardAddressScreenState.addressValueHouse.value.length >= configResponse?.addressline1characterlimit ?: 5) {
                // For example, with a limit of 5, "12A" keeps the error and "12A B" clears it.
                // Other characters are only checked on submit.
                changeCardAddressScreenState.addressFieldsErrorState.addressLine1ErrorText = ""
            }
        },
        modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 5.dp, end = 20.dp, bottom = 0.dp),
        label = { Text(stringResource(R.string.address_line_1) + "*") }, colors = customTextFieldColors(),
        isError = changeCardAddressScreenState.addressFieldsErrorState.addressLine1ErrorText.isNotEmpty(),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        singleLine = true,
        maxLines = 1
    )
    if (changeCardAddressScreenState.addressFieldsErrorState.addressLine1ErrorText.isNotEmpty()) {
        Text(
            text = changeCardAddressScreenState.addressFieldsErrorState.addressLine1ErrorText,
            modifier = Modifier.fillMaxWidth().padding(start = 35.dp, top = 5.dp, end = 0.dp, bottom = 0.dp),
            color = Color.Red, fontSize = 8.sp, fontFamily = nunito600,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Pin code input plus the read-only city and state fields that share its error flag.
 */
@Composable
private fun PinCodeView(changeCardAddressScreenState: ChangeCardAddressState) {
    Column(modifier = Modifier) {
        TextField(
            value = changeCardAddressScreenState.pinCodeValue.value,
            modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 5.dp, end = 20.dp, bottom = 0.dp),
            onValueChange = { pinCode ->
                if (pinCode.isNotEmpty()) changeCardAddressScreenState.addressFieldsErrorState.errorPincode = false
                if (pinCode.length <= 6) {
                    changeCardAddressScreenState.pinCodeValue.value = pinCode.filter { c -> c.isDigit() }
                    // Runs once per edit that leaves exactly six digits. Deleting back to five and
                    // retyping the sixth runs the lookup again.
                    if (changeCardAddressScreenState.pinCodeValue.value.length == 6) changeCardAddressScreenState.getPinCodeDetails(changeCardAddressScreenState.pinCodeValue.value)
                }
            },
            label = { Text(stringResource(R.string.pincode_label)) }, colors = customTextFieldColors(), isError = changeCardAddressScreenState.addressFieldsErrorState.errorPincode,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
            singleLine = true,
            maxLines = 1
        )
        // Shows whatever pinCodeErrorText currently holds whenever the flag is set. The flag is
        // also set by the empty city or state checks, which do not write this text.
        if (changeCardAddressScreenState.addressFieldsErrorState.errorPincode) Text(text = changeCardAddressScreenState.addressFieldsErrorState.pinCodeErrorText, modifier = Modifier.fillMaxWidth().padding(start = 35.dp, top = 5.dp, end = 0.dp, bottom = 0.dp), color = Color.Red, fontSize = 8.sp, fontFamily = nunito600)

        // City and state are filled from the pin code lookup and cannot be edited
        Row(modifier = Modifier) {
            // Marked in error together with the pin code field, because validation reports a
            // missing city or state through the same errorPincode flag.
            TextField(
                value = changeCardAddressScreenState.cityValue.value,
                onValueChange = { city -> changeCardAddressScreenState.cityValue.value = city },
                modifier = Modifier.weight(1f).padding(start = 20.dp, top = 5.dp, end = 10.dp, bottom = 0.dp),
                enabled = false,
                label = { Text(stringResource(R.string.city)) }, isError = changeCardAddressScreenState.addressFieldsErrorState.errorPincode,
                singleLine = true,
                maxLines = 1,
                colors = customTextFieldColors()
            )
            TextField(
                value = changeCardAddressScreenState.stateValue.value,
                onValueChange = { state -> changeCardAddressScreenState.stateValue.value = state },
                modifier = Modifier.weight(1f).padding(start = 10.dp, top = 5.dp, end = 20.dp, bottom = 0.dp),
                enabled = false,
                label = { Text(stringResource(R.string.state_)) }, isError = changeCardAddressScreenState.addressFieldsErrorState.errorPincode,
                singleLine = true,
                maxLines = 1,
                colors = customTextFieldColors()
            )
        }
    }
}

/**
 * Continue button. Its enabled state comes from isButtonEnabled, which nothing in this screen sets
 * back to true after a successful submit.
 */
@Composable
private fun SubmitView(storeConfig: ConfigResponse?, state: MutableState<SnackbarHostState>, changeCardAddressState: ChangeCardAddressState, onContinueBtnClicked: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Read during composition so the button recomposes when the flag changes.
    val enabled = changeCardAddressState.isButtonEnabled.value
    TextButton(
        onClick = {
            if (isValidateSuccess(context, storeConfig, changeCardAddressState)) onContinueBtnClicked()
            else scope.launch { state.value.showSnackbar("Please fill all the required fields") }
        },
        modifier = Modifier.fillMaxWidth().padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 10.dp)
            .clip(RoundedCornerShape(5.dp))
            .background(colorResource(R.color.store_cta)),

        enabled = enabled,

        ) { Text(text = "Continue", fontFamily = FontFamily.SansSerif, color = colorResource(R.color.white), modifier = Modifier.padding(vertical = 2.dp, horizontal = 8.dp)) }
}

// Validates every address field and sets the matching error texts
private fun isValidateSuccess(context: Context, configResponse: ConfigResponse?, changeCardAddressScreenState: ChangeCardAddressState): Boolean {
    // Every check runs even after one fails, so all invalid fields show their errors from a single
    // tap.
    var result = true
    // matches() must cover the whole string, so one character outside letters, digits, space, '/',
    // ',', '.' and '-' fails. For example, "Flat 4B #2" fails on '#'. An empty string passes this
    // check and falls to the length check.
    if (!changeCardAddressScreenState.addressValueHouse.value.matches(Regex("^[a-zA-Z0-9 /,.-]*"))) {
        changeCardAddressScreenState.addressFieldsErrorState.addressLine1ErrorText = context.getString(R.string.enter_address_in_english_language)
        result = false
    } else if (changeCardAddressScreenState.addressValueHouse.value.isEmpty() || changeCardAddressScreenState.addressValueHouse.value.length < configResponse?.addressline1characterlimit ?: 5) {
        // The minimum length is formatted into the message. With no config it reads 5.
        changeCardAddressScreenState.addressFieldsErrorState.addressLine1ErrorText = context.getString(R.string.store_error_min_char, (configResponse?.addressline1characterlimit ?: 5).toString())
        result = false
    } else changeCardAddressScreenState.addressFieldsErrorState.addressLine1ErrorText = ""

    if (!changeCardAddressScreenState.addressValueRoad.value.matches(Regex("^[a-zA-Z0-9 /,.-]*"))) {
        changeCardAddressScreenState.addressFieldsErrorState.addressLine2ErrorText = context.getString(R.string.enter_address_in_english_language)
        result = false
    } else if (changeCardAddressScreenState.addressValueRoad.value.isEmpty() || changeCardAddressScreenState.addressValueRoad.value.length < configResponse?.addressline2characterlimit ?: 10) {
        changeCardAddressScreenState.addressFieldsErrorState.addressLine2ErrorText = context.getString(R.string.store_error_min_char, (configResponse?.addressline2characterlimit ?: 10).toString())
        result = false
    } else changeCardAddressScreenState.addressFieldsErrorState.addressLine2ErrorText = ""

    // Six digits are required, and PinCodeView never stores more than six. A valid pin does not
    // clear errorPincode here; only typing or resetData clears it.
    if (changeCardAddressScreenState.pinCodeValue.value.isEmpty() || changeCardAddressScreenState.pinCodeValue.value.length < 6) {
        changeCardAddressScreenState.addressFieldsErrorState.pinCodeErrorText = context.getString(R.string.store_error_pincode)
        changeCardAddressScreenState.addressFieldsErrorState.errorPincode = true
        result = false
    }
    // An empty state or city means the lookup did not fill them, so the failure is reported on the
    // pin code flag without a separate message.
    if (changeCardAddressScreenState.stateValue.value.isEmpty()) {
        changeCardAddressScreenState.addressFieldsErrorState.errorPincode = true
        result = false
    }
    if (changeCardAddressScreenState.cityValue.value.isEmpty()) {
        changeCardAddressScreenState.addressFieldsErrorState.errorPincode = true
        result = false
    }

    // The landmark may be empty, because "*" accepts zero characters. Only its character set is
    // checked.
    if (!changeCardAddressScreenState.nearbyValue.value.matches(Regex("^[a-zA-Z0-9 /,.-]*"))) {
        changeCardAddressScreenState.addressFieldsErrorState.nearByLocationErrorText = context.getString(R.string.enter_address_in_english_language)
        result = false
    } else changeCardAddressScreenState.addressFieldsErrorState.nearByLocationErrorText = ""

    return result
}

/**
 * Keyed only on the view model. The context, lifecycle owner and keyboard controller captured here
 * are not keys, so later changes to them do not rebuild the state.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun rememberChangeCardAddressState(
    ctx: Context, owner: LifecycleOwner, utils: AppUtils, viewModel: PhysicalCardViewModel,
    retrofitUtils: RetrofitUtils,
    appPrefs: AppPreferences,
    controller: SoftwareKeyboardController?
) = remember(viewModel) {
    ChangeCardAddressState(ctx, owner, utils, viewModel, retrofitUtils, appPrefs, controller)
}

/**
 * Used when no address is passed in. It blanks all six values and clears every error. The error
 * state is passed separately, but the only call site passes the state's own
 * addressFieldsErrorState.
 */
private fun resetData(editAddressState: EditAddressState, changeCardAddressScreenState: ChangeCardAddressState) {
    changeCardAddressScreenState.addressValueHouse.value = ""
    changeCardAddressScreenState.addressValueRoad.value = ""
    changeCardAddressScreenState.nearbyValue.value = ""
    changeCardAddressScreenState.pinCodeValue.value = ""
    changeCardAddressScreenState.stateValue.value = ""
    changeCardAddressScreenState.cityValue.value = ""

    editAddressState.addressLine1ErrorText = ""
    editAddressState.addressLine2ErrorText = ""
    editAddressState.nearByLocationErrorText = ""
    editAddressState.errorPincode = false
}

/**
 * Copies only the non-null fields of the address. A null field keeps the current value, which is
 * the blank left by the first-run effect for house, road and landmark, and whatever was held
 * before for pin code, city and state.
 */
private fun updateData(deliveryAddress: DeliveryAddress?, changeCardAddressScreenState: ChangeCardAddressState) {
    deliveryAddress?.let {
        it.houseNumber?.let { houseNumber -> changeCardAddressScreenState.addressValueHouse.value = houseNumber }
        it.streetName?.let { streetName -> changeCardAddressScreenState.addressValueRoad.value = streetName }
        it.pincode?.let { pincode -> changeCardAddressScreenState.pinCodeValue.value = pincode }
        it.state?.let { state -> changeCardAddressScreenState.stateValue.value = state }
        it.city?.let { city -> changeCardAddressScreenState.cityValue.value = city }
        it.landmark?.let { landmark -> changeCardAddressScreenState.nearbyValue.value = landmark }
    }
}
