/*
 * Shows a bottom sheet where the user picks a delivery location, either by typing a six-digit pin
 * code or by choosing a saved address. PinCodeBottomDiscoverySheetScreen gets its helpers from the
 * Koin root scope and two view models, then builds one remembered state holder. The holder's
 * textPinCode and errorMessage states are shared by the text field, the submit button and the
 * child composables. A valid code goes to setDefaultPinCodeForCustomer when a store session exists
 * and to checkPinCodeForNonLoggedIn otherwise, and the holder's pinCodeSuccess flag then closes
 * the sheet. Users with a session see their saved addresses, while other users see a login prompt
 * and fixed info rows from NonLoggedInUserDiscoveryView.
 */
package com.zaldaVia.features.store.ui.pincode

import android.content.Context
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.address.api.response.EPharmacyAddressResponse
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.theme.getFonts
import com.zaldaVia.features.store.viewmodel.DiscoveryProductsViewModel
import com.zaldaVia.features.store.viewmodel.PharmacyHomeViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

/**
 * Builds the state holder inside remember keyed only on pharmacyHomeViewModel, so it is created
 * again only when that view model instance changes. The context, lifecycle owner, helpers and
 * products view model are taken when the holder is first created and are not updated on later
 * recompositions.
 */
@Composable
private fun rememberPinCodeDiscoveryBottomSheetScreenModel(context: Context,
                                                    appUtis: AppUtils, analytics: AnalyticsHelper,
                                                    prefs: AppPreferences,
                                                    retrofitUtils: RetrofitUtils,
                                                    LifecycleOwner: LifecycleOwner,
                                                    discoveryProductsViewModel: DiscoveryProductsViewModel,
                                                    pharmacyHomeViewModel: PharmacyHomeViewModel) = remember(pharmacyHomeViewModel) {
     PinCodeBottomSheetDiscoveryState(context, appUtis, analytics, prefs,
                retrofitUtils,LifecycleOwner,discoveryProductsViewModel,pharmacyHomeViewModel)
}

@ExperimentalMaterialApi
@Composable
fun PinCodeBottomDiscoverySheetScreen(onClose:()->Unit,isFromHomeScreen:Boolean = false) {
    // The helpers are fetched from the global root scope rather than through a composable
    // injector, and each lookup sits in remember so it runs once while the sheet stays in
    // composition.
    val localkoin = GlobalContext.get().scopeRegistry.rootScope
    val appUtils: AppUtils = remember { localkoin.get() }
    val retrofitUtils: RetrofitUtils = remember { localkoin.get() }
    val preferences: AppPreferences = remember { localkoin.get() }
    val pharmacyHomeViewModel = koinViewModel<PharmacyHomeViewModel>(parameters = {
        parametersOf(isFromHomeScreen)
    })
    val context = LocalContext.current
    val observer = remember {
        ComposeUtils.createObserver(context)
    }
    // The observer is remembered, so each recomposition passes the same observer instance and the
    // same lifecycle owner to observe again.
    pharmacyHomeViewModel.errorEvent.observe(LocalLifecycleOwner.current, observer)

    val context1= LocalContext.current
    val productsViewModel = koinViewModel<DiscoveryProductsViewModel>()
    val productsObserver = remember {
        ComposeUtils.createObserver(context1)
    }
    // The products view model's error events get their own remembered observer, built the same way
    // as the pharmacy one.
    productsViewModel.errorEvent.observe(LocalLifecycleOwner.current, productsObserver)
    val keyboardController = LocalSoftwareKeyboardController.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val analytics: AnalyticsHelper = remember { localkoin.get() }

    // uiState is the single source for the typed pin, the error text and the success flag that the
    // composables below read and write.
    val uiState =  rememberPinCodeDiscoveryBottomSheetScreenModel(
         context1,
        appUtils,analytics, preferences, retrofitUtils, lifecycleOwner,productsViewModel,pharmacyHomeViewModel
   )

    // The key true never changes, so this effect is set up once, and onDispose runs only when the
    // sheet leaves composition, at which point the holder's removeObserver is called.
    DisposableEffect(true) {
        onDispose {
            uiState.removeObserver()
        }
    }

    // The effect restarts every time pinCodeSuccess changes but acts only when it becomes true: it
    // hides the keyboard and calls onClose. A change from true back to false does nothing.
    LaunchedEffect(uiState.pinCodeSuccess.value) {
        if (uiState.pinCodeSuccess.value) {
            CoroutineScope(Dispatchers.Main).launch {
                keyboardController?.hide()
                onClose()
            }
        }
    }
        // The outer column keeps a minimum height of 580dp, so the sheet does not shrink when the
        // address list is empty or short.
        Column(modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .wrapContentHeight().heightIn(min=580.dp)
            .padding(start = 40.dp, top = 0.dp, end = 5.dp, bottom = 0.dp)) {
            // Tapping the close area clears the typed pin, hides the keyboard, closes the sheet
            // and then records "shown_pincode_popup" as true. The pin is cleared because the
            // holder can outlive this composition while the view model stays the same.
            Column(modifier = Modifier
                .clickable {
                    uiState.textPinCode.value = ""
                    keyboardController?.hide()
                    onClose()
                    appUtils.userPreferences
                        .putBooleanInUserPreference("shown_pincode_popup", true)
                }
                .padding(20.dp)
                .height(20.dp)
                .align(Alignment.End)
                .width(20.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_close_1),
                    contentDescription = null,
                    modifier = Modifier
                        .height(14.dp)
                        .align(Alignment.CenterHorizontally)
                        .width(14.dp)
                )
            }
            Text(text = stringResource(id = R.string.pharmacy_chose_location),
                modifier = Modifier
                    .padding(start = 0.dp, top = 40.dp, end = 0.dp, bottom = 0.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = colorResource(id = R.color.black),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = getFonts())

            Row(modifier = Modifier
                .padding(start = 0.dp, top = 18.dp, end = 35.dp, bottom = 0.dp)
                .wrapContentHeight()
                .border(1.dp, colorResource(R.color.gray), RoundedCornerShape(5.dp))) {
                Column(modifier = Modifier.weight(3f)) {
                    // Edits longer than six characters are rejected as a whole and the previous
                    // value stays. Shorter edits keep only their digits, so "12a4" is stored as
                    // "124", and pasting "1234567" changes nothing. Any edit, even a rejected one,
                    // clears the error message.
                    TextField(
                        value = uiState.textPinCode.value,
                        onValueChange = {
                            if (it.length <= 6) {
                                uiState.textPinCode.value = it.filter { char -> char.isDigit() }
                            }
                            uiState.errorMessage.value = ""
                        },
                        modifier = Modifier
                            .fillMaxWidth().height(55.dp).padding(0.dp),
                        placeholder = {
                            Text("")
                        },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done,
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                keyboardController?.hide()
                            }
                        ),
                        maxLines = 1,
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = Color.Black,
                            backgroundColor = Color.White,
                            cursorColor = Color.Black,
                            focusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent
                        )
                    )
                }
                Column {
                    // The button accepts only exactly six digits. "560001" is sent on, while
                    // "56000" or an empty field sets the invalid pin code error. The isNotEmpty
                    // and isDigitsOnly checks cannot fail once the length is 6 and the field has
                    // already stripped non-digits.
                    Button(
                        onClick = {
                            if ((uiState.textPinCode.value.isNotEmpty() &&
                                        uiState.textPinCode.value.length == 6 &&
                                        TextUtils.isDigitsOnly(uiState.textPinCode.value))) {
                                // The route depends on the current store session: with a session,
                                // the pin is saved as the customer's default with the flag true;
                                // without one, it is only checked for a guest.
                                if(appUtils.isStoreSessionExists(preferences)){
                                    pharmacyHomeViewModel.setDefaultPinCodeForCustomer(uiState.textPinCode.value,true)
                                }else{
                                    pharmacyHomeViewModel.checkPinCodeForNonLoggedIn(uiState.textPinCode.value)
                                }
                            }else {
                                uiState.errorMessage.value = context1.getString(R.string.store_pincode_invalida_pincode)
                            }
                        },
                        modifier = Modifier
                            .width(90.dp)
                            .height(55.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(id = R.color.billing_change_plan_text_color)
                        )) {
                        Text("")
                    }
                }
            }

            // The error row takes up space only while errorMessage is non-empty, and the next edit
            // in the field removes it.
            if (uiState.errorMessage.value.isNotEmpty()){
                Text(text = uiState.errorMessage.value,
                    modifier = Modifier
                        .padding(start = 0.dp, top = 13.dp, end = 0.dp, bottom = 0.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                     color = colorResource(id = R.color.red_amount),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = getFonts())
            }

        // This session check runs again on every recomposition, so the sheet switches between the
        // two branches if the session state changes while it is open.
        if (appUtils.isStoreSessionExists(preferences)){
            // With the Unit key, addresses are requested once each time this branch enters
            // composition, not on every recomposition.
            LaunchedEffect(key1 = Unit , block = {
                pharmacyHomeViewModel.getCustomerAddresses()
            })
            Column(modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()) {
                Text(text = stringResource(id = R.string.store_pincode_saved_addresses),
                    modifier = Modifier
                        .padding(start = 0.dp, top = 20.dp, end = 40.dp, bottom = 20.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    color = colorResource(id = R.color.black),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = getFonts())
            }

            // The list has a single item, which renders every address of the last addresses event.
            // errorMessage is passed down so that choosing an address clears any message left from
            // the manual input.
            LazyColumn(modifier = Modifier.padding(bottom = 0.dp)) {
                item { PinCodeAddressItems(pharmacyHomeViewModel, uiState) }
            }
        }else{
            // The MutableState itself is passed down, not its value, so the login row can clear
            // the typed pin before it leaves.
            NonLoggedInUserDiscoveryView(uiState.textPinCode,appUtils,onClose)
        }
        }
}

/**
 * Renders a tappable login prompt followed by two fixed info rows. The prompt is the only
 * clickable element, and the info rows only display text and icons.
 */
@Composable
private fun NonLoggedInUserDiscoveryView(textPinCode: MutableState<String>,appUtis: AppUtils,onClose:()->Unit){
    val context1 = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        Row(modifier = Modifier
            .padding(start = 0.dp, top = 18.dp, end = 35.dp, bottom = 0.dp)
            .height(80.dp)
            .clickable {
                // The tap clears the pin, marks the popup as shown and closes the sheet before it
                // asks the activity to start the login flow. The host context must be a
                // DashboardActivity, or the cast throws ClassCastException.
                textPinCode.value = ""
                appUtis.userPreferences.putBooleanInUserPreference("shown_pincode_popup",true)
                onClose()
                (context1 as DashboardActivity).navigateUserForLogin()
            }
            .border(1.dp, colorResource(R.color.gray), RoundedCornerShape(5.dp)),
            verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    painter = painterResource(id = R.drawable.ic_pharmacy_home_address),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp)
                )
            }
            Column(modifier = Modifier.weight(3f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = stringResource(id = R.string.store_pincode_login_for_address),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    color = colorResource(id = R.color.pharmacy_pincode_green),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = getFonts())
            }
        }

        // The info rows clip to rounded corners before painting their background, so the fill
        // follows the 5dp corners instead of a border line.
        Row(modifier = Modifier
            .padding(start = 0.dp, top = 18.dp, end = 35.dp, bottom = 0.dp)
            .height(80.dp)
            .clip(RoundedCornerShape(5.dp))
            .background(colorResource(id = R.color.order_confirm_timer_bg)),
            verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    painter = painterResource(id = R.drawable.ic_pharmacy_scooter),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp)
                )
            }
            Column(modifier = Modifier.weight(3f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = stringResource(id = R.string.store_pincode_serving),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    color = colorResource(id = R.color.black),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = getFonts())
            }
        }

        // The bottom padding of 50dp on the last row adds space below the guest view.
        Row(modifier = Modifier
            .padding(start = 0.dp, top = 18.dp, end = 35.dp, bottom = 50.dp)
            .height(80.dp)
            .clip(RoundedCornerShape(5.dp))
            .background(colorResource(id = R.color.blue_wallet_bg)),
            verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    painter = painterResource(id = R.drawable.ic_pharmacy_shield),
                    contentDescription = null,
                    modifier = Modifier.size(50.dp)
                )
            }
            // With weights 1 and 3.3, the text column takes 3.3 of 4.3 parts, about 77 percent of
            // the row, leaving room for the larger 50dp shield icon.
            Column(modifier = Modifier.weight(3.3f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = stringResource(id = R.string.store_pincode_products_delivered),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    color = colorResource(id = R.color.black),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = getFonts())
                // The "know more" text is styled like a link but has no click handler here.
                Text(text = stringResource(id = R.string.store_pincode_know_more),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    color = colorResource(id = R.color.pharmacy_know_more_purple),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = getFonts())

            }
        }
    }
}


/**
 * Renders one saved address as a bordered card. A tap clears the given text state and saves the
 * address's pin code as the customer's default with the flag true, the same call the button makes
 * for a typed pin when a session exists.
 */
@Composable
internal fun AddressDiscoveryItem(response: EPharmacyAddressResponse,
                         model: PharmacyHomeViewModel,state: MutableState<String>){
    Column {
        Row(modifier = Modifier
            .padding(start = 0.dp, top = 0.dp, end = 40.dp, bottom = 20.dp)
            .wrapContentHeight()
            .fillMaxWidth()
                .clickable {
                    state.value = ""
                    // The pin code is turned into text with toString, so a null pin code would be
                    // sent as "null".
                    model.setDefaultPinCodeForCustomer(response.pincode.toString(),true)
                }
            .border(1.dp, colorResource(R.color.gray), RoundedCornerShape(5.dp))) {
            Column(modifier = Modifier
                .weight(1f)
                .padding(start = 15.dp, top = 15.dp)) {
                Image(
                    painter = painterResource(id = R.drawable.ic_pharmacy_home_address),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp)
                )
            }
            Column(modifier = Modifier
                .weight(3f)
                .padding(top = 10.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = stringResource(id = R.string.home),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    color = colorResource(id = R.color.black),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = getFonts())

             // A null or empty line1 becomes an empty line, so the text always has the same four
             // line breaks. For name "A", line1 null, city "X" and pincode 400001, the result is
             // "A\n\nX- 400001\n". A null name or city would be written as "null" by string
             // concatenation.
             val addressText = response.name + "\n" +
                    (if (response.line1 == null || response.line1?.length == 0) ""  else response.line1 ) +
                    "\n" + response.city + "- " + response.pincode + "\n"

                // The trailing newline in addressText leaves a blank line at the bottom of the
                // card.
                Text(text = addressText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 0.dp, top = 5.dp, end = 0.dp, bottom = 0.dp)
                        .wrapContentHeight(),
                    color = colorResource(id = R.color.black),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = getFonts())

            }
        }
    }
}
