/*
 * Renders an edit-profile form for a store account in Jetpack Compose, with a modal bottom sheet
 * for picking gender and occupation. ShowMyAccountScreen resolves dependencies and builds a
 * MyAccountScreenState. It loads the profile from the JSON string it is given, or asks that state
 * to fetch it, and hosts SetUpMyAccountScreen inside a ModalBottomSheetLayout. Every field reads
 * and writes mutable values held in the shared screen state. Dropdown rows call openBottomSheet,
 * which picks the sheet and then shows it, and a pick in AccountBottomSheetLayout writes back into
 * the state and hides the sheet. Saving runs isValidData to set error flags and only then asks the
 * state to update the profile; a success flag from the view model ends the screen through
 * onBackPressed.
 */
package com.zaldaVia.features.store.ui.account

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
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
import com.google.gson.Gson
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.checkout.ui.BottomSheetScreen
import com.zaldaVia.features.checkout.ui.DisplayHeaderMessage
import com.zaldaVia.features.order.ui.common.RadioOptionTile
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.order.ui.orderMedicine.ContinueButtonTile
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.PharmacyProfileResponse
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.features.store.ui.referral.common.RenderText as ComponentsRenderText
import com.zaldaVia.features.store.utils.customTextFieldColors
import com.zaldaVia.features.store.viewmodel.MyAccountViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.StringUtils
import com.zaldaVia.utils.isValidJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.compose.getViewModel
import org.koin.core.context.GlobalContext

/**
 * Sheet content chosen by currentBottomSheet; each selection writes the picked value into the
 * screen state, clears that field's error flag so the red divider and message disappear, and hides
 * the sheet on the given scope.
 */
@Composable
fun AccountBottomSheetLayout(
    context: Context, currentBottomSheet: BottomSheetScreen?, screenState: MyAccountScreenState,
    scope: CoroutineScope, modalBottomSheetState: ModalBottomSheetState,
) {
    // Gender options are fixed here; ItemSelectionList matches them to the stored value ignoring
    // case, so a stored "male" still shows "Male" as selected.
    val list = listOf("Male", "Female")
    // Occupations come from the hosting DashboardActivity's config response; when that is null the
    // list is empty and the sheet shows only its header and divider.
    val occupationList = (context as DashboardActivity).configResponse?.jobOccupation ?: listOf()
    // Emitted before the when, so the sheet content always holds at least this spacer whichever
    // branch runs.
    Spacer(modifier = Modifier.height(1.dp))
    when (currentBottomSheet) {
        is BottomSheetScreen.AccountGenderBottomSheet -> {
            ItemSelectionList(
                title = stringResource(R.string.store_sheet_gender), items = list,
                currentItem = screenState.genderState.value,
                onItemSelected = { item ->
                    screenState.genderState.value = item
                    screenState.errorGender.value = false
                    scope.launch { modalBottomSheetState.hide() }
                },
                onCancel = { scope.launch { modalBottomSheetState.hide() } }
            )
        }

        is BottomSheetScreen.AccountOccupationSheet -> {
            ItemSelectionList(
                title = stringResource(R.string.store_sheet_occupation), items = occupationList,
                currentItem = screenState.occupationState.value,
                onItemSelected = { item ->
                    screenState.occupationState.value = item
                    screenState.errorOccupation.value = false
                    scope.launch { modalBottomSheetState.hide() }
                },
                onCancel = { scope.launch { modalBottomSheetState.hide() } }
            )
        }

        else -> {
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}

/**
 * Sheet body with a title row, a close icon that calls onCancel, and one radio row per item;
 * tapping a row reports that item string through onItemSelected.
 */
@Composable
fun ItemSelectionList(
    title: String, items: List<String>, currentItem: String?, onItemSelected: ((String) -> Unit),
    onCancel: (() -> Unit)
) {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(colorResource(id = R.color.white)),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 15.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            RenderText(
                title, FontWeight.SemiBold,
                colorResource(id = R.color.category_title), 14.sp
            )
            Image(
                painter = painterResource(id = R.drawable.ic_store_close),
                contentDescription = null,
                modifier = Modifier
                    .size(14.dp)
                    .clickable { onCancel.invoke() })
        }
        Divider(modifier = Modifier.padding(bottom = 10.dp), color = colorResource(id = R.color.grey_border_color))
        items.forEach {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
            ) {
                // isSelected uses the nullable String equals with ignoreCase, so a null
                // currentItem marks no row as selected instead of failing.
                RadioOptionTile(
                    it,
                    radioActiveBg = R.drawable.ic_tick_radio,
                    radioInActiveBg = R.drawable.ic_outer_circle_bg_grey,
                    highlightSelected = true,
                    onOptionClicked = { onItemSelected.invoke(it) },
                    isSelected = currentItem.equals(it, ignoreCase = true)
                )
            }
        }
    }
}

/**
 * Tappable form row that shows a label, the current value when there is one, and a down arrow; the
 * whole row calls openBottomSheet.
 */
@Composable
fun RenderDropDownRow(
    @StringRes rowTitle: Int,
    rowValue: String,
    openBottomSheet: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = if (rowValue.isEmpty()) 32.dp else 19.dp)
            .clickable { openBottomSheet.invoke() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                stringResource(id = rowTitle),
                modifier = Modifier.padding(start = 35.dp),
                color = colorResource(id = R.color.black_sub_heading_color),
                fontSize = 11.sp,
                fontFamily = nunito600
            )
            // The value line is drawn only when non-empty, which also keeps rowValue[0] below from
            // being read on an empty string.
            if (rowValue.isNotEmpty()) {
                // Only the first character is upper-cased and the rest is kept, e.g. "teacher"
                // shows as "Teacher" and "iT staff" as "IT staff".
                ComponentsRenderText(
                    modifier = Modifier.padding(start = 35.dp, top = 2.dp),
                    text = rowValue[0].uppercaseChar() + rowValue.substring(1),
                    fontWeight = FontWeight.Bold,
                    color = colorResource(id = R.color.category_title),
                    fontSize = 13.sp
                )
            }
        }
        Row(
            modifier = Modifier
                .padding(end = 25.dp)
                .fillMaxHeight()
                .align(Alignment.CenterVertically),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_store_down_arrow),
                contentDescription = null
            )
        }
    }
}

/**
 * Page layout: a weighted top column holds the header, optional sticky message and scrolling form,
 * and a bottom column holds the consent checkbox and the save button.
 */
@ExperimentalComposeUiApi
@Composable
fun SetUpMyAccountScreen(
    screenState: MyAccountScreenState, onBackPressed: ((Boolean, Boolean) -> Unit)?,
    popToStore: Boolean, openBottomSheet: (BottomSheetScreen) -> Unit
) {
    val scrollState = rememberScrollState()
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.white)),
        verticalArrangement = Arrangement.Top
    ) {
        // weight(1f) makes this column take all height left over by the bottom column, so the
        // consent row and save button stay pinned at the bottom while the form scrolls.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f, fill = true), verticalArrangement = Arrangement.Top
        ) {
            // The header's back action and the system back in ShowMyAccountScreen both pass false
            // plus popToStore to the same callback.
            StoreCommonHeader(
                title = stringResource(id = R.string.ep_my_account_edit_profile_info),
                onBackPressed = { onBackPressed?.invoke(false, popToStore) }
            )
            // The sticky message is shown only while the screen state holds a non-empty string.
            if (screenState.headerStickyMessage.value.isNotEmpty()) {
                DisplayHeaderMessage(screenState.headerStickyMessage.value)
            }
            Column(
                modifier = Modifier
                    .background(colorResource(id = R.color.white))
                    .verticalScroll(scrollState)
                    .weight(1f, fill = true)
                    .padding(bottom = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Form fields appear only once a profile response is held in the state; until then
                // the scrolling area stays empty.
                screenState.storeProfileResponse.value?.let {
                    ShowUserProfileInfo(screenState, openBottomSheet)
                }
            }
        }
        Column(verticalArrangement = Arrangement.Bottom) {
            Column(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .background(colorResource(id = R.color.white)),
                verticalArrangement = Arrangement.Top
            ) {
                Row(
                    modifier = Modifier
                        .padding(start = 27.dp, top = 10.dp, end = 20.dp)
                        .clickable {
                            // Tapping anywhere on the row flips the consent flag, and the checkbox
                            // image follows it on recomposition.
                            screenState.consentStatus.value = !screenState.consentStatus.value
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(painter = painterResource(id = if (screenState.consentStatus.value) R.drawable.recharge_checkbox_checked else R.drawable.recharge_checkbox_unchecked),
                        contentDescription = null, modifier = Modifier
                            .size(12.dp, 12.dp)
                            .align(Alignment.CenterVertically))
                    Text(
                        stringResource(id = R.string.ep_whatsapp_consent_text),
                        modifier = Modifier
                            .padding(start = 10.dp, end = 20.dp)
                            .align(Alignment.CenterVertically),
                        fontSize = 10.sp, fontFamily = fonts,
                        fontWeight = FontWeight.SemiBold
                    )
                }
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    color = colorResource(id = R.color.grey_border_color),
                    thickness = 1.dp
                )
            }
            // Save button; its click lambda is the trailing block below.
            ContinueButtonTile(stringResource(id = R.string.ep_save), true,
                Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 20.dp)
            ) {
                // The keyboard is hidden first so any error messages set by validation are not
                // covered by it.
                keyboardController?.hide()
                // isValidData both sets the error flags that make messages show and returns the
                // result; the update request is sent only when it returns true.
                if (isValidData(screenState)) {
                    screenState.updateStoreProfileDetails()
                }
            }
        }
    }
}

/**
 * Shared red helper text under a field, drawn only when isShow is true.
 */
@Composable
fun ShowErrorMessage(isShow: Boolean, @StringRes messageId: Int) {
    if (isShow) {
        Text(
            text = stringResource(id = messageId),
            modifier = Modifier
                .padding(start = 35.dp, top = 5.dp)
                .fillMaxWidth(),
            color = Color.Red,
            fontSize = 10.sp,
            fontFamily = nunito600
        )
    }
}

/**
 * Entry composable: profileResponse is an optional JSON copy of the profile, isPopToStore is
 * passed through to back handling, and onBackPressed receives two booleans whose values depend on
 * how the screen is left.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ShowMyAccountScreen(
    profileResponse: String, isPopToStore: Boolean, onBackPressed: ((Boolean, Boolean) -> Unit)? = null,
    viewModel: MyAccountViewModel = getViewModel()
) {
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    // Koin lookups are wrapped in remember so each dependency is resolved once and not on every
    // recomposition.
    val appUtils = remember { GlobalContext.get().get<AppUtils>() }
    val appPreferences = remember { GlobalContext.get().get<AppPreferences>() }
    val retrofitUtils = remember { GlobalContext.get().get<RetrofitUtils>() }
    val analyticsHelper = remember { GlobalContext.get().get<AnalyticsHelper>() }
    // Starts on the gender sheet; the value only matters once openBottomSheet replaces it.
    var currentBottomSheet by
        remember { mutableStateOf<BottomSheetScreen>(BottomSheetScreen.AccountGenderBottomSheet) }
    val modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // The sheet type is set before show() inside the same coroutine, so the sheet opens with the
    // matching content.
    val openBottomSheet: (BottomSheetScreen) -> Unit = { sheet ->
        coroutineScope.launch {
            currentBottomSheet = sheet
            modalBottomSheetState.show()
        }
    }
    // The screen state is remembered against the listed keys, so it survives recomposition;
    // clearHomePageCache is passed as a no-op here.
    val screenState = rememberMyAccountScreenState(
        viewModel,
        appUtils,
        appPreferences,
        retrofitUtils,
        analyticsHelper,
        context,
        owner,
        clearHomePageCache = {}
    )
    // Keyed on profileResponse, so it runs on first composition and again only if the string
    // changes; an empty or invalid JSON string makes the state load the profile itself.
    LaunchedEffect(profileResponse) {
        if (profileResponse.isNotEmpty() && isValidJson(profileResponse)) {
            val gson = Gson()
            // Gson maps the JSON onto PharmacyProfileResponse, and the result is handed to the
            // state in place of a fetch.
            val response = gson.fromJson(
                withContext(Dispatchers.IO) { profileResponse },
                PharmacyProfileResponse::class.java
            )
            screenState.onStoreProfileResponseReceived(response)
        } else {
            screenState.getStoreUserProfileInfo()
        }
    }
    // Hidden sheet whose content follows currentBottomSheet; the top corners are rounded 10dp and
    // the bottom corners are square.
    ModalBottomSheetLayout(sheetContent = {
        AccountBottomSheetLayout(
            context, currentBottomSheet, screenState, coroutineScope,
            modalBottomSheetState
        )
    }, sheetState = modalBottomSheetState, sheetShape = RoundedCornerShape(10.dp, 10.dp, 0.dp, 0.dp)) {
        SetUpMyAccountScreen(screenState, onBackPressed, isPopToStore, openBottomSheet)
    }
    // Intercepts system back so it takes the same path as the header back arrow.
    BackHandler {
        onBackPressed?.invoke(false, isPopToStore)
    }
    // Keyed on the success flag's current value, so the effect re-runs when it changes; only a
    // true value leaves the screen, calling back with true and false.
    LaunchedEffect(viewModel.getOnProfileUpdateSuccessfully().value) {
        if (viewModel.getOnProfileUpdateSuccessfully().value) {
            onBackPressed?.invoke(true, false)
        }
    }
}

/**
 * Form body: profile image, text fields for first name, last name, mobile and email, then gender
 * and occupation dropdown rows, each followed by its error display.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ShowUserProfileInfo(screenState: MyAccountScreenState, openBottomSheet: (BottomSheetScreen) -> Unit) {
    val keyboardController = LocalSoftwareKeyboardController.current
    Image(
        painter = painterResource(id = R.drawable.ic_store_profile),
        contentDescription = "",
        modifier = Modifier.padding(start = 20.dp, top = 22.dp, end = 20.dp)
    )
    // The state update runs inside the callback passed to StringUtils.isAlphaNumeric, so whether a
    // keystroke is kept depends on that helper; the error flag clears only on non-empty text.
    TextField(value = screenState.firstNameState.value, onValueChange = { text ->
        StringUtils.isAlphaNumeric(text) {
            screenState.firstNameState.value = text
            if (text.isNotEmpty()) screenState.errorFirstName.value = false
        }
    }, modifier = Modifier
        .padding(start = 20.dp, top = 5.dp, end = 20.dp)
        .fillMaxWidth(),
        label = { Text(stringResource(id = R.string.ep_first_name)) },
        isError = screenState.errorFirstName.value,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        singleLine = true, maxLines = 1, colors = customTextFieldColors())
    // Inline copy of the ShowErrorMessage styling, driven by the flag that isValidData sets.
    if (screenState.errorFirstName.value) {
        Text(
            text = stringResource(id = R.string.store_error_first_name),
            modifier = Modifier
                .padding(start = 35.dp, top = 5.dp)
                .fillMaxWidth(),
            color = Color.Red,
            fontSize = 10.sp,
            fontFamily = nunito600
        )
    }
    TextField(value = screenState.lastNameState.value, onValueChange = { text ->
        StringUtils.isAlphaNumeric(text) {
            screenState.lastNameState.value = text
            if (text.isNotEmpty()) screenState.errorLastName.value = false
        }
    }, modifier = Modifier
        .padding(start = 20.dp, top = 5.dp, end = 20.dp)
        .fillMaxWidth(),
        label = { Text(stringResource(id = R.string.ep_last_name)) },
        isError = screenState.errorLastName.value,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        singleLine = true, maxLines = 1, colors = customTextFieldColors())
    if (screenState.errorLastName.value) {
        Text(
            text = stringResource(id = R.string.store_error_last_name),
            modifier = Modifier
                .padding(start = 35.dp, top = 5.dp)
                .fillMaxWidth(),
            color = Color.Red,
            fontSize = 10.sp,
            fontFamily = nunito600
        )
    }
    // The mobile field is disabled, so it only shows the loaded number and its error; its
    // onValueChange is not reached by typing.
    TextField(value = screenState.mobileNumberState.value, onValueChange = { text ->
        screenState.mobileNumberState.value = text
        if (text.isNotEmpty()) screenState.errorMobile.value = false
    }, modifier = Modifier
        .padding(start = 20.dp, top = 5.dp, end = 20.dp)
        .fillMaxWidth(),
        enabled = false,
        label = { Text(stringResource(id = R.string.ep_mobile_number)) },
        isError = screenState.errorMobile.value,
        singleLine = true, maxLines = 1, colors = customTextFieldColors())
    if (screenState.errorMobile.value) {
        Text(
            text = stringResource(id = R.string.store_error_mobile),
            modifier = Modifier
                .padding(start = 35.dp, top = 5.dp)
                .fillMaxWidth(),
            color = Color.Red,
            fontSize = 10.sp,
            fontFamily = nunito600
        )
    }
    // Email edits go through StringUtils.isAllowedEmailCharacters; any accepted edit clears the
    // email error, even an empty one, and full format checking happens only on save.
    TextField(value = screenState.emailAddressState.value, onValueChange = { text ->
        StringUtils.isAllowedEmailCharacters(text) {
            screenState.emailAddressState.value = text
            screenState.errorEmail.value = false
        }
    }, modifier = Modifier
        .padding(start = 20.dp, top = 5.dp, end = 20.dp)
        .fillMaxWidth(),
        label = { Text(stringResource(id = R.string.ep_email)) },
        isError = screenState.errorEmail.value,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = {
            keyboardController?.hide()
        }),
        singleLine = true, maxLines = 1, colors = customTextFieldColors())
    if (screenState.errorEmail.value) {
        Text(
            text = stringResource(id = R.string.store_error_email),
            modifier = Modifier
                .padding(start = 35.dp, top = 5.dp)
                .fillMaxWidth(),
            color = Color.Red,
            fontSize = 10.sp,
            fontFamily = nunito600
        )
    }
    // Opens the gender sheet; a pick there updates genderState and this row recomposes with the
    // new value.
    RenderDropDownRow(
        R.string.ep_gender,
        screenState.genderState.value
    ) {
        openBottomSheet.invoke(BottomSheetScreen.AccountGenderBottomSheet)
    }
    // The divider turns red while the gender error is set, and its top gap shrinks from 14 to 7
    // once a value line is shown.
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 20.dp,
                top = if (screenState.genderState.value.isEmpty()) 14.dp else 7.dp,
                end = 20.dp
            ),
        color = if (screenState.errorGender.value) colorResource(id = R.color.red_amount) else colorResource(id = R.color.grey_border),
        thickness = 1.5.dp
    )
    ShowErrorMessage(screenState.errorGender.value, R.string.store_error_gender)
    RenderDropDownRow(
        R.string.ep_occupation,
        screenState.occupationState.value
    ) {
        openBottomSheet.invoke(BottomSheetScreen.AccountOccupationSheet)
    }
    // Same error color and spacing rule as the gender divider, driven by the occupation state.
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 20.dp,
                top = if (screenState.occupationState.value.isEmpty()) 14.dp else 7.dp,
                end = 20.dp
            ),
        color = if (screenState.errorOccupation.value) colorResource(id = R.color.red_amount) else colorResource(id = R.color.grey_border),
        thickness = 1.5.dp
    )
    ShowErrorMessage(screenState.errorOccupation.value, R.string.store_error_occupation)
    Spacer(modifier = Modifier.padding(top = 20.dp))
}

/**
 * Checks every field and sets error flags to true but never resets them; flags clear only through
 * the edit and sheet handlers. It returns true only when none of the first-name, last-name, email,
 * occupation or gender flags is set.
 */
fun isValidData(screenState: MyAccountScreenState): Boolean {
    if (screenState.firstNameState.value.isEmpty()) {
        screenState.errorFirstName.value = true
    }
    if (screenState.lastNameState.value.isEmpty()) {
        screenState.errorLastName.value = true
    }
    // An empty email or one that StringUtils.isValidEmail rejects sets the email error.
    if (screenState.emailAddressState.value.isEmpty() || !StringUtils.isValidEmail(screenState.emailAddressState.value)) {
        screenState.errorEmail.value = true
    }
    // Mobile must be at least 10 characters; e.g. "98765" (length 5) sets the error, while a
    // 10-digit number passes.
    if (screenState.mobileNumberState.value.isEmpty() || (screenState.mobileNumberState.value.length < 10)) {
        screenState.errorMobile.value = true
    }
    if (screenState.genderState.value.isEmpty()) {
        screenState.errorGender.value = true
    }
    if (screenState.occupationState.value.isEmpty()) {
        screenState.errorOccupation.value = true
    }
    return !(screenState.errorFirstName.value || screenState.errorLastName.value ||
            screenState.errorEmail.value || screenState.errorOccupation.value || screenState.errorGender.value)
}

/**
 * Builds the state once per key set; a new viewModel, context or lifecycle owner creates a fresh
 * MyAccountScreenState. clearHomePageCache is not a key, so a new lambda alone keeps the old
 * state.
 */
@Composable
fun rememberMyAccountScreenState(
    viewModel: MyAccountViewModel, appUtils: AppUtils,
    appPreferences: AppPreferences, retrofitUtils: RetrofitUtils,
    analyticsHelper: AnalyticsHelper, context: Context,
    lifecycleOwner: LifecycleOwner, clearHomePageCache: () -> Unit
) = remember(
    viewModel, appUtils, appPreferences, retrofitUtils, analyticsHelper, context, lifecycleOwner
) {
    MyAccountScreenState(viewModel, appUtils, appPreferences, retrofitUtils, analyticsHelper, context, lifecycleOwner, clearHomePageCache)
}
