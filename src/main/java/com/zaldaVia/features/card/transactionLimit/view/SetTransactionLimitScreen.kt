/*
 * Renders a card transaction-limit editor from the view model's limit response. There is one tab
 * and one pager page per preference group, and each page holds enable toggles and, while a toggle
 * is on, numeric limit fields checked against each entry's min and max. Toggles and fields write
 * into the shared PreferenceByType object's editedValue and report it upward, where
 * ShowSetTransactionLimitUI keeps a changed-entries list and a page-and-key error map. The confirm
 * button reads both and is enabled only when something changed and no stored error is non-empty.
 * Pressing it passes the changed list and the wallet bottom-sheet callbacks to
 * SetTransactionLimitSubmitAction.
 */
package com.zaldaVia.features.card.transactionLimit.view

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.zaldaVia.features.card.transactionLimit.viewmodel.SetTransactionLimitEvent
import com.zaldaVia.features.card.transactionLimit.viewmodel.SetTransactionLimitViewModel
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.ui.discovery.getAnnotatedString
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.features.transfermoney.view.sendmoney.compose.TransferMoneyToolbar
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.WalletBottomSheet
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.WalletBottomSheetContent
import com.zaldaVia.model.PaymentLimitPreference
import com.zaldaVia.model.PreferenceByType
import com.zaldaVia.mobile.R
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * preferenceKey of an on/off toggle entry; the switch treats the value "1" as on and anything else
 * as off.
 */
private const val TRANSACTION_ENABLED = "CT-txn-enabled"
/**
 * preferenceKey of the per-day count limit, whose min and max labels are shown as plain numbers
 * instead of through the rupee format.
 */
private const val TRANSACTION_PER_DAY_COUNT = "CT-count-day"

/**
 * Collects the view model's state and draws the editor only for LimitResponseSuccess; any other
 * event draws nothing but the back handling still applies.
 */
@Composable
fun SetTransactionLimitScreen(setLimitViewModel: SetTransactionLimitViewModel = koinViewModel(), onBackPressed: () -> Unit) {
    // The system back gesture goes to the same callback as the toolbar back arrow, so both leave
    // the screen the same way.
    BackHandler {
        onBackPressed.invoke()
    }
    when (val data = setLimitViewModel.uiState.collectAsState().value) {
        is SetTransactionLimitEvent.LimitResponseSuccess -> {
            ShowSetTransactionLimitUI(data.limitResponse, onBackPressed)
        }
        else -> {}
    }
}

/**
 * Owns the screen-wide state shared by every page: pager position, bottom sheet, changed entries
 * and error map. The pages only receive references to the list and map and write into them.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class)
@Composable
private fun ShowSetTransactionLimitUI(paymentLimitResponse: List<PaymentLimitPreference>, onBackPressed: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val pagerState = rememberPagerState()
    // Read during composition, so each page change recomposes this function and the tab row's
    // selection follows the pager.
    val defaultPage = pagerState.currentPage
    val walletSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // Which sheet the layout shows; it is reset to Dummy whenever the sheet closes.
    var currentBottomSheet by remember { mutableStateOf<WalletBottomSheet>(WalletBottomSheet.Dummy) }
    val openWalletSheet: (WalletBottomSheet) -> Unit = { sheet ->
        scope.launch {
            // Content is swapped before show() so the sheet opens already holding the requested
            // content.
            currentBottomSheet = sheet
            walletSheetState.show()
        }
    }
    val closeWalletSheet: () -> Unit = {
        scope.launch {
            walletSheetState.hide()
            // hide() suspends until the sheet is hidden, so the content is reset only after it is
            // off screen.
            currentBottomSheet = WalletBottomSheet.Dummy
        }
    }
    // Entries the user touched, holding the same PreferenceByType objects the children mutate; it
    // drives the confirm button and is what the submit action receives.
    val changedValueList: SnapshotStateList<PreferenceByType> = remember { mutableStateListOf() }
    // Snapshot state map, so writes here recompose every reader, including the confirm button. Keys
    // pair the page index with preferenceKey because the same key can appear in several groups. An
    // empty string means valid, and a missing key means not yet validated.
    val allTransactionErrors: MutableMap<Pair<Int, String>, String> = remember { mutableStateMapOf() }
    ModalBottomSheetLayout(
        sheetContent = {
            WalletBottomSheetContent(
                currentBottomSheet,
                closeWalletSheet,
            )
        },
        sheetState = walletSheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
    ) {
        Column(Modifier.fillMaxHeight()) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                TransferMoneyToolbar(
                    stringResource(id = R.string.set_transaction_limit),
                    onBackPressed,
                )
                // With an empty response no tab row is drawn, the pager below has zero pages and
                // only the toolbar and a disabled button remain.
                if (paymentLimitResponse.isNotEmpty())
                {
                    val bgColor = colorResource(id = R.color.coupon_bg_color)
                    val modifier = Modifier
                        .padding(12.dp)
                        .background(bgColor, RoundedCornerShape(10.dp))
                        .border(1.dp, colorResource(id = R.color.popular_border_color), RoundedCornerShape(10.dp))
                    TabRow(selectedTabIndex = defaultPage,
                        modifier = modifier,
                        backgroundColor = bgColor,
                        indicator = {},
                        divider = {}
                    ) {
                        // One tab per preference group; selecting a tab scrolls the pager to it
                        paymentLimitResponse.forEachIndexed { index, item ->
                            Tab(
                                selected = defaultPage == index,
                                onClick = {
                                    scope.launch {
                                        // Tab clicks are the only way to change page, since user
                                        // swiping is disabled on the pager.
                                        pagerState.animateScrollToPage(index)
                                    }
                                },
                                text = { Text(text = item.preferenceType.orEmpty()) }
                            )
                        }
                    }

                }

                // Each page gets its index, which the children put into their error keys so one
                // group's fields never overwrite another group's entries.
                HorizontalPager(
                    count = paymentLimitResponse.size,
                    state = pagerState,
                    verticalAlignment = Alignment.Top,
                    userScrollEnabled = false
                ) { pageIdx ->
                    TransactionLimitPagerItem(
                        paymentLimitResponse[pageIdx],
                        { updatedType ->
                            changedValueList.remove(updatedType)
                            // The same mutated instance comes back on every edit; removing it
                            // before adding keeps one copy and moves it to the end of the list.
                            changedValueList.add(updatedType)
                        },
                        changedValueList,
                        pageIdx,
                        allTransactionErrors
                    )
                }
            }
            Column(
                verticalArrangement = Arrangement.Bottom
            ) {
                // Missing keys don't count, so a field that was never validated doesn't block.
                // Example: {(0,"a"):"", (1,"b"):"min message"} keeps the button disabled until
                // page 1's entry becomes "" or is removed by switching its toggle off.
                val isFormValid = changedValueList.isNotEmpty() && allTransactionErrors.values.all { it.isEmpty() }
                StoreCommonFullButton(
                    modifier = Modifier.padding(10.dp),
                    buttonText = stringResource(id = R.string.confirm_changes),
                    isButtonEnabled = isFormValid
                ) {
                    // SetTransactionLimitSubmitAction builds a handler from the changed list, the
                    // sheet callbacks, the back callback and the context, and the trailing () runs
                    // it at once on each click.
                    SetTransactionLimitSubmitAction(changedValueList, openWalletSheet, onBackPressed, closeWalletSheet, context)()
                }
            }

        }
    }
}


/**
 * Warning row shown under the contactless group: a red warning icon beside 12sp text that
 * getAnnotatedString builds from the warning message and the support-mail string with two colours.
 */
@Composable
private fun TapAndPayWarningMessage() {
    Row(Modifier.fillMaxWidth().padding(top = 40.dp), verticalAlignment = Alignment.CenterVertically) {

        Image(
            painter = painterResource(id = R.drawable.ic_warning_red), null,
            Modifier.size(26.dp)
        )
        Text(
            text = getAnnotatedString(
                stringResource(R.string.tap_and_pay_warning_message),
                stringResource(R.string.support_raltevo_mail),
                TextDecoration.None,
                colorResource(id = R.color.color_navy_blue),
                colorResource(id = R.color.warning_color)
            ),
            modifier = Modifier.padding(horizontal = 8.dp),
            fontSize = 12.sp
        )
    }
}


/**
 * One numeric limit field for a single entry. Its text lives in local state, and each accepted
 * keystroke validates it, writes this page-and-key entry in the shared error map, updates
 * type.editedValue and reports the entry through onValueChanged.
 */
@Composable
private fun TransactionLimitInputView(
    type: PreferenceByType,
    onValueChanged: (PreferenceByType) -> Unit,
    pagerItemIndex: Int,
    allTransactionErrors: MutableMap<Pair<Int, String>, String>
) {
    val context = LocalContext.current
    // Seeded from editedValue, then preferenceValue, then empty, and remembered without a key, so
    // it is reseeded only when the field re-enters composition, for example after its toggle is
    // switched off and on again.
    var transactionLimit by remember { mutableStateOf(type.editedValue ?: type.preferenceValue ?: "") }
    val regexNumberPattern = remember { "^\\d+$".toRegex() }


    // Runs once when the field enters composition and validates the prefilled value, so the
    // confirm button sees an out-of-range value before any typing. With min "100" and max "5000",
    // "50" stores the min message, "6000" the max message and "2500" stores "". A null max counts
    // as 0, so any positive value gets the max message.
    LaunchedEffect(Unit) {
        val input = transactionLimit
        val key = type.preferenceKey ?: ""
        if (input.isEmpty()) {
            allTransactionErrors[Pair(pagerItemIndex, key)] = context.getString(R.string.error_message_empty_limit, type.displayName)
        } else {
            // Text that doesn't parse, such as a prefilled value too long for a Long, counts as 0
            // here.
            val value = input.toLongOrNull() ?: 0L
            val minValue = type.minValue?.toLongOrNull() ?: 0L
            when {
                value < minValue -> {
                    allTransactionErrors[Pair(pagerItemIndex, key)] = context.getString(R.string.error_messages_min_limit, type.displayName)
                }
                value > (type.maxValue?.toLongOrNull() ?: 0L) -> {
                    allTransactionErrors[Pair(pagerItemIndex, key)] = context.getString(R.string.error_message_max_limit, type.displayName)
                }
                // Reached only for an in-range value; an in-range value that isn't all digits
                // matches no branch and writes no entry.
                input.matches(regexNumberPattern) || input.isEmpty() -> {
                    allTransactionErrors[Pair(pagerItemIndex, key)] = ""
                }
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 30.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = type.displayName?:"",
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = fonts,
            color = colorResource(id = R.color.category_title),
        )
        TextField(
            value = transactionLimit,
            onValueChange = {
                if (it.length <= 10 && (it.isEmpty() || it.matches(regexNumberPattern))) {
                    transactionLimit = it
                    val input = it
                    val key = type.preferenceKey ?: ""
                    when {
                        input.isEmpty() -> {
                            allTransactionErrors[Pair(pagerItemIndex, key)] = context.getString(R.string.error_message_empty_limit, type.displayName)
                            // Clearing the field puts editedValue back to the server value, while
                            // the empty-limit error keeps the confirm button disabled.
                            type.editedValue = type.preferenceValue
                            onValueChanged(type)
                        }
                        // Elvis binds tighter than <, so this compares the parsed value with the
                        // parsed minimum, each defaulting to 0. Min is checked before max, so with
                        // min 100 and max 50 an input of 70 gets the min message.
                        input.toLongOrNull()?:0L < (type.minValue?.toLongOrNull()?:0L) -> {
                            allTransactionErrors[Pair(pagerItemIndex, key)] = context.getString(R.string.error_messages_min_limit, type.displayName)
                            // Out-of-range text is still stored and reported, so the changed list
                            // holds it while the error blocks confirming.
                            type.editedValue = input
                            onValueChanged(type)
                        }
                        input.toLongOrNull()?:0L > (type.maxValue?.toLongOrNull()?:0L) -> {
                            allTransactionErrors[Pair(pagerItemIndex, key)] = context.getString(R.string.error_message_max_limit, type.displayName)
                            type.editedValue = input
                            onValueChanged(type)
                        }
                        input.matches(regexNumberPattern) -> {
                            // The empty string marks this field valid for the confirm button's
                            // check.
                            allTransactionErrors[Pair(pagerItemIndex, key)] = ""
                            type.editedValue = input
                            onValueChanged(type)
                        }
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .border(0.8.dp, colorResource(id = R.color.store_light_gray_text), RoundedCornerShape(4.dp)),
            textStyle = TextStyle(
                color = colorResource(id = R.color.category_title),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
            ),
            isError = transactionLimit.isEmpty(),
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
            colors = TextFieldDefaults.textFieldColors(
                textColor = colorResource(id = R.color.category_title),
                backgroundColor = colorResource(id = R.color.upi_bg_color),
                errorCursorColor = colorResource(id = R.color.text_field_error_color),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                focusedLabelColor = colorResource(id = R.color.category_title),
            )
        )

        // Reads the error map; it refreshes whenever this field's entry changes.
        AnimatedVisibility(visible = allTransactionErrors[Pair(pagerItemIndex, type.preferenceKey?:"")].orEmpty().isNotEmpty()) {
            // Reads the same key again, so the text is always the message currently stored for
            // this page and key.
            Text(
            text = allTransactionErrors[Pair(pagerItemIndex, type.preferenceKey?:"")].orEmpty(),
            modifier = Modifier.padding(top = 5.dp),
            color = MaterialTheme.colors.error)
        }


        Box(modifier = Modifier
            .fillMaxWidth()) {
            // For the per-day count key the raw min is shown, defaulting to "0"; every other key
            // goes through the rupee format, with 0 when the min is missing.
            Text(
                text = stringResource(R.string.limit_min, if (type.preferenceKey == TRANSACTION_PER_DAY_COUNT) type.minValue?:"0" else stringResource(R.string.rupee_symbol_format, type.minValue?:0L)),
                modifier = Modifier
                    .padding(top = 7.dp)
                    .align(Alignment.CenterStart),
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = fonts,
                color = colorResource(id = R.color.store_light_gray_text)
            )
            // Same rule as the min label: raw number for the per-day count key, rupee format
            // otherwise.
            Text(
                text = stringResource(R.string.limit_max, if (type.preferenceKey == TRANSACTION_PER_DAY_COUNT) type.maxValue?:"0" else stringResource(R.string.rupee_symbol_format, type.maxValue?:0L)),
                modifier = Modifier
                    .padding(top = 7.dp)
                    .align(Alignment.CenterEnd),
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = fonts,
                color = colorResource(id = R.color.store_light_gray_text)
            )
        }
    }
}

/**
 * Builds one page: a switch per enable entry, then the group's limit fields while its toggle is
 * on, then the contactless warning. Whether fields show comes from the edited toggle in
 * changedValueList once the user has touched it, otherwise from the toggle's server value.
 */
@Composable
internal fun TransactionLimitPagerItem(
    preference: PaymentLimitPreference,
    onValueChanged: (PreferenceByType) -> Unit,
    changedValueList: SnapshotStateList<PreferenceByType>,
    pagerItemIndex: Int,
    allTransactionErrors: MutableMap<Pair<Int, String>, String>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) {
        // Card Toggles
        preference.preferenceByType.filter { it.preferenceKey == TRANSACTION_ENABLED }.forEach { type ->
            UpdateTransactionLimitSwitch(type) { updated ->
                if (updated.editedValue != "1") {
                    // Switching a toggle off drops every error entry of this page, so fields about
                    // to disappear can't keep the confirm button disabled; switching it back on
                    // reseeds them through each field's LaunchedEffect.
                    preference.preferenceByType.forEach { allTransactionErrors.remove(Pair(pagerItemIndex, it.preferenceKey ?: "")) }
                }
                // Reported whether turned on or off, so the toggle alone counts as a change even
                // when no limit is edited.
                onValueChanged(updated)
            }
        }
        Divider(color = Color.Transparent)

        //Preference type with Min and Max Limit
        preference.preferenceByType.forEachIndexed { index, _ ->
            val changedToggles = changedValueList.filter { it.preferenceKey == TRANSACTION_ENABLED && it.preferenceType == preference.preferenceType }
            changedToggles.forEach { pref ->
                val item = preference.preferenceByType[index]
                // The toggle entry itself is skipped; every other entry renders a field only while
                // the edited toggle value is "1".
                if(item.preferenceKey != TRANSACTION_ENABLED && pref.editedValue == "1") {
                    TransactionLimitInputView(item, onValueChanged, pagerItemIndex, allTransactionErrors)
                }
            }
            // Falls back to the server value of the group's toggles when none has been edited yet.
            if (changedToggles.isEmpty()) {
                preference.preferenceByType.filter { it.preferenceKey == TRANSACTION_ENABLED }.forEach { pref ->
                    val item = preference.preferenceByType[index]
                    if(item.preferenceKey != TRANSACTION_ENABLED && pref.preferenceValue == "1") {
                        TransactionLimitInputView(item, onValueChanged, pagerItemIndex, allTransactionErrors)
                    }
                }
            }
        }
        // Only the group whose preferenceType is "contactless" gets the tap-and-pay warning.
        if (preference.preferenceType == "contactless") {
            TapAndPayWarningMessage()
        }
    }
}

/**
 * Card with an entry's name and an on/off icon, where clicking the icon flips the entry's value
 * between "1" and "0".
 */
@Composable
private fun UpdateTransactionLimitSwitch(type: PreferenceByType, onStateChanged: (PreferenceByType) -> Unit) {
    // Starts from editedValue, falling back to preferenceValue, so a toggle edited earlier keeps
    // its edited state when the page recomposes.
    var checkedState by remember { mutableStateOf((type.editedValue ?: type.preferenceValue) == "1") }
    Card(
        modifier = Modifier.padding(top = 10.dp),
        shape = RoundedCornerShape(5.dp),
        backgroundColor = colorResource(id = R.color.white),
        elevation = 3.dp
    ) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)) {
                Text(
                    text = type.displayName?:"",
                    modifier = Modifier
                        .padding(horizontal = 12.dp, vertical = 8.dp)
                        .align(Alignment.CenterStart),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fonts,
                    color = colorResource(id = R.color.category_title)
                )

                Image(
                    painter = painterResource(id = if (checkedState) R.drawable.ic_touch_active_profile else R.drawable.ic_touch_inactive_profile),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .composed {
                            // Click without ripple indication
                            clickable(
                                indication = null,
                                interactionSource = remember { MutableInteractionSource() }
                            ) {
                                // Flips local state, writes "1" or "0" straight into the shared
                                // entry and passes that same object up, so changedValueList and
                                // the pager item see the new value.
                                checkedState = !checkedState
                                type.editedValue = if (checkedState) "1" else "0"
                                onStateChanged(type)
                            }
                        })
        }
    }
}
