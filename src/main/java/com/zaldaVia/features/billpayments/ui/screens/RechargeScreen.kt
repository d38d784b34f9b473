/*
 * Renders the recharge landing screen: a prepaid/postpaid choice, a search field, recent recharges
 * and a contact list, each of which can lead to a plan, operator or bill details screen.
 * RechargeLandingScreen holds the local state (SIM type, recent list, selected recent item,
 * analytics event name) and passes it down to smaller composables; SearchTextView and
 * TypeRadioButton write changes back into it. Contacts come from ContactViewModel, which can ask
 * for the READ_CONTACTS permission by emitting an event. Recent recharges, bill fetches and
 * analytics lookups arrive from BillPaymentViewModel through one LiveData observer, registered
 * forever and removed when the screen leaves composition. Recent recharges reload on every resume.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.zaldaVia.common.encode
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.core.analytics.AnalyticsWrapper
import com.zaldaVia.features.billpayments.RechargeUtils
import com.zaldaVia.features.billpayments.model.Recharge
import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel
import com.zaldaVia.features.billpayments.viewmodel.ContactEvent
import com.zaldaVia.features.billpayments.viewmodel.ContactViewModel
import com.zaldaVia.features.services.view.handleError
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.getFilterUnselectedColor
import com.zaldaVia.features.store.theme.getFonts
import com.zaldaVia.features.store.theme.getHeadingTextColor
import com.zaldaVia.features.store.theme.getNunito600
import com.zaldaVia.features.store.theme.getOperatorSearchBackgroundColor
import com.zaldaVia.features.store.theme.getSearchBoxBorderColor
import com.zaldaVia.mobile.R
import com.zaldaVia.model.ContactInfo
import com.zaldaVia.model.PushEventRequest
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.StringUtils
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import com.zaldaVia.common.encode

/**
 * Entry composable for the recharge flow. rechargeType drives the toolbar title, the type-specific
 * analytics event, the recent recharge query and the value passed on every navigation.
 */
@Composable
fun RechargeLandingScreen(
    appUtils: AppUtils = get(),
    retrofitUtils: RetrofitUtils = get(),
    billPaymentViewModel: BillPaymentViewModel = koinViewModel(),
    contactViewModel: ContactViewModel = koinViewModel(),
    rechargeType: String,
    onBackPressed: () -> Unit
) {
    // Nullable so that a null RecentRechargeSuccess response can be stored. Both null and empty
    // hide the recent section.
    val recentPayList: MutableState<List<Recharge>?> = remember { mutableStateOf(emptyList()) }
    // Holds "PREPAID" or "POSTPAID", the keys of the two radio buttons. Every navigation compares
    // it to "PREPAID" and treats any other value as postpaid.
    val simType: MutableState<String> = remember { mutableStateOf("PREPAID") }

    // Supplies the image, operator, field info and account number sent to the bill details screen
    // on FetchBillSuccess. In this file it is only passed to RechargeLandingRechargeClick, and if
    // it is still null when a bill arrives, those arguments are null.
    val recentRechargeItem = remember { mutableStateOf<Recharge?>(null) }
    // Used as the DisposableEffect key, so the resume observer and the event observer are
    // registered again if this lifecycle instance changes.
    val lifecycleOwner = LocalLifecycleOwner.current.lifecycle
    val context = LocalContext.current
    // Null or empty means the generic "bill_payment_tile_click" lookup has not been answered yet.
    // Once it is set to the type-specific name, later GetEventSuccess results are read as answers
    // for that name.
    val analyticsEventName: MutableState<String?> = remember { mutableStateOf(null) }
    val analyticsWrapper = get<AnalyticsWrapper>()
    // Starts as null, so the permission effect below does nothing until the view model emits.
    val event = contactViewModel.event.collectAsState(initial = null)
    // On grant, the search is cleared and the unfiltered list is reloaded with permission true. On
    // denial, the list is replaced so the UI shows a row that leads to settings.
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                contactViewModel.searchTxt.value = ""
                contactViewModel.getContactList("", true)
            } else {
                // Single placeholder entry marking that the contacts permission was denied
                contactViewModel.contactList.value = listOf(ContactInfo(type = ContactViewModel.TYPE_PERMISSION))
            }
        }
    // The settings screen returns no useful result, so on return the permission is checked again
    // directly and the unfiltered list is reloaded with whatever state the user left it in.
    val onOpenSettingsLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
        ) {
            contactViewModel.searchTxt.value = ""
            contactViewModel.getContactList(
                "",
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_CONTACTS
                ) == PackageManager.PERMISSION_GRANTED
            )
        }
    // Restarts whenever the collected event value changes. Only AskForPermission is acted on, by
    // opening the system permission dialog; every other event is ignored here.
    LaunchedEffect(
        key1 = event.value,
        block = {
            val contactEvent = event.value
            if (contactEvent != null) {
                when (contactEvent) {
                    ContactEvent.AskForPermission -> {
                        launcher.launch(Manifest.permission.READ_CONTACTS)
                    }
                    else -> {}
                }
            }
        }
    )

    BackHandler {
        onBackPressed.invoke()
    }
    Column(
        verticalArrangement = Arrangement.SpaceBetween,
        modifier = Modifier.fillMaxSize()
    ) {
        // The title is rechargeType with underscores turned into spaces, e.g. a type "A_B" shows
        // as "A B".
        BillPaymentToolbar(
            title = rechargeType.replace("_", " "),
            onBackPressed = onBackPressed
        )
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 20.dp, end = 20.dp)
        ) {
            item {
                Row(
                    modifier = Modifier.align(Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both buttons share simType, so selecting one deselects the other.
                    TypeRadioButton(text = "Prepaid", key = "PREPAID", simType = simType)
                    TypeRadioButton(text = "Postpaid", key = "POSTPAID", simType = simType)
                }
            }
            item {
                // Shares contactViewModel.searchTxt, which the permission and settings callbacks
                // clear, so those resets show in the field.
                SearchTextView(
                    searchTxt = contactViewModel.searchTxt,
                    contactViewModel = contactViewModel,
                    context = context,
                    simType = simType,
                    rechargeType = rechargeType
                )
            }
            // The recent header, tiles and "view all" link appear only when the list is non-null
            // and non-empty.
            if (recentPayList.value.isNullOrEmpty().not()) {
                item {
                    HeaderTitle(
                        headerTitle = stringResource(id = R.string.recent_recharges),
                        underline = true
                    )
                }
                // Falls back to an empty list only to satisfy the nullable type; the check above
                // already rules out null.
                val recentList = recentPayList.value ?: emptyList()
                // RechargeLandingRechargeClick is called while each tile is composed, and its
                // result becomes that tile's click handler. It also receives recentRechargeItem
                // and the view model, which the FetchBillSuccess branch reads later.
                itemsIndexed(recentList) { _, recent ->
                    RechargeItemRowTile(
                        recent = recent,
                        context = context,
                        rechargeType = rechargeType,
                        bgImage = R.drawable.bg_recharge_tile,
                        onTileClick = RechargeLandingRechargeClick(
                            rechargeType, recent, recentRechargeItem, billPaymentViewModel, context
                        )
                    )
                }
                item {
                    HeaderTitle(
                        underline = true,
                        headerTitle = context.getString(R.string.view_all)
                    ) {
                        // RechargeLandingViewAllClick returns a function that is invoked at once
                        // inside the click, so the handler is built on each click rather than
                        // during composition.
                        RechargeLandingViewAllClick(recentPayList, context, rechargeType)()
                    }
                }
            }
            // The contact header is always shown, even when the contact list is empty.
            item(
                content = {
                    HeaderTitle(
                        headerTitle = stringResource(id = R.string.frequent_contact),
                        underline = true
                    )
                }
            )
            val contactList = contactViewModel.contactList.value
            // Taps branch three ways. The permission placeholder opens this app's details page
            // through onOpenSettingsLauncher, so the list refreshes on return. A real contact goes
            // to the prepaid plan screen or the postpaid operator screen, depending on simType,
            // with a null name or number passed as an empty string.
            items(contactList) { info ->
                ContactItem(item = info, onContactItemClick = {
                    if (info.type == ContactViewModel.TYPE_PERMISSION) {
                        // Contacts permission was denied: let the user grant it from the app settings
                        onOpenSettingsLauncher.launch(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.packageName, null)
                            )
                        )
                    } else if (simType.value == "PREPAID") {
                        // Only the prepaid route goes through the plans-and-operator screen;
                        // postpaid goes straight to operator selection.
                        AppNav.PrepaidPlansAndOperatorScreen.navigate(
                            context,
                            info.name.orEmpty(),
                            info.mobileNumber.orEmpty(),
                            rechargeType
                        )
                    } else {
                        AppNav.PostpaidOperatorScreen.navigate(
                            context,
                            info.name.orEmpty(),
                            info.mobileNumber.orEmpty(),
                            rechargeType
                        )
                    }
                })
            }
        }
    }
    // Keyed on Unit, so it runs once when the screen enters composition and starts the analytics
    // chain handled in eventObserver.
    LaunchedEffect(
        key1 = Unit,
        block = {
            billPaymentViewModel.getEvent(
                "bill_payment_tile_click"
            )
        })

    // A new instance is created on each recomposition. Only the instance from the composition that
    // ran the DisposableEffect is registered and later removed; it still sees current values
    // because the state it reads is remembered.
    val eventObserver = Observer<BillPaymentEvent> {
        when (it) {
            is BillPaymentEvent.GetEventSuccess -> {

                // Two-stage check. The first success answers the generic "bill_payment_tile_click"
                // query: if its events list is empty, that click is tracked and saved, then the
                // type-specific name is stored and queried. The second success, with the name now
                // set, tracks and saves the type-specific event under the same empty-list rule. A
                // null events list fails the == true test, so nothing is tracked for it.
                if (analyticsEventName.value.isNullOrEmpty()) {
                    if (it.response.events?.isEmpty() == true) {
                        analyticsWrapper.trackEvent(
                            "bill_payment_tile_click",
                            HashMap()
                        )
                        val eventRequest = PushEventRequest()
                        eventRequest.eventName = "bill_payment_tile_click"
                        billPaymentViewModel.saveEvent(eventRequest)
                    }
                    // The name is stored before the second getEvent call, so the reply to that
                    // call takes the else branch below.
                    analyticsEventName.value =
                        RechargeUtils.getEventName(true, rechargeType)

                    billPaymentViewModel.getEvent(
                        analyticsEventName.value ?: ""
                    )
                } else {
                    // On an empty list, handleRechargeTilesClickEvent sends the analytics event
                    // and a PushEventRequest named analyticsEventName is saved through the view
                    // model.
                    if (it.response.events?.isEmpty() == true) {
                        if (!analyticsEventName.value.isNullOrEmpty()) {
                            RechargeUtils.handleRechargeTilesClickEvent(
                                analyticsWrapper,
                                rechargeType
                            )

                            val eventRequest = PushEventRequest()
                            eventRequest.eventName = analyticsEventName.value
                            billPaymentViewModel.saveEvent(eventRequest)
                        }
                    }
                }
            }
            is BillPaymentEvent.FetchBillSuccess -> {
                // Navigate to the bill payment details screen
                (context as DashboardActivity).navigateTo(
                    AppNav.BillPaymentDetailsScreen,
                    "response" to Gson().toJson(it.response).encode(),
                    "key_recharge_type" to rechargeType,
                    "key_provider" to Gson().toJson(
                        ServiceProvider(
                            imageUrl = recentRechargeItem.value?.imageUrl,
                            additionalFieldInfo = recentRechargeItem.value?.fieldInfo,
                            operatorId = recentRechargeItem.value?.operatorId
                        )
                    ).encode(),
                    "amount" to it.response.amount,
                    "key_mobile_number" to recentRechargeItem.value?.accountNumber,
                    "name" to RechargeUtils.getContactName(
                        recentRechargeItem.value?.accountNumber,
                        context
                    ),
                    "static_field_info" to Gson().toJson(recentRechargeItem.value?.fieldInfo?.getOrNull(0))
                        .encode()
                )
            }
            is BillPaymentEvent.HideLoading -> {
                // Dismisses the progress dialog held by DialogUtils.
                DialogUtils.dismissProgress()
            }
            is BillPaymentEvent.RecentRechargeSuccess -> {
                // Replaces the list wholesale, so each resume shows only the latest response, and
                // a null response hides the recent section.
                recentPayList.value = it.response
            }
            else -> {}
        }
    }

    DisposableEffect(key1 = lifecycleOwner) {
        // Refresh recent recharges whenever the screen resumes
        val lifecycleObserver = LifecycleEventObserver { _, lifecycleEvent ->
            if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
                billPaymentViewModel.getRecentRecharges(rechargeType)
            }
        }
        // A newly added LifecycleEventObserver is brought up to the current state. If the screen
        // is already resumed, ON_RESUME arrives at once, so the first load of recent recharges
        // also happens here, not only on return from another screen.
        lifecycleOwner.addObserver(lifecycleObserver)
        // observeForever is not tied to any lifecycle. Without the removal in onDispose, this
        // observer would keep receiving events and navigating after the screen is gone.
        billPaymentViewModel.event.observeForever(eventObserver)
        // Runs when the screen leaves composition or the lifecycle key changes, undoing both
        // registrations so neither callback fires for a disposed screen.
        onDispose {
            lifecycleOwner.removeObserver(lifecycleObserver)
            billPaymentViewModel.event.removeObserver(eventObserver)
        }
    }

    // The error is handled once each time a different non-null error value arrives.
    val errorEvent = billPaymentViewModel.errorEvent.observeAsState().value
    LaunchedEffect(key1 = errorEvent) {
        if (errorEvent != null) {
            handleError(
                errorEvent,
                context,
                appUtils,
                retrofitUtils
            )
        }
    }

}

/**
 * One clickable contact row: a 22 dp circular image with a grey drawable fallback, then the name,
 * number and a 1 dp divider. A null name or number renders as empty text.
 */
@Composable
fun ContactItem(
    item: ContactInfo,
    onContactItemClick: () -> Unit
) {
    Column(modifier = Modifier.padding(top = 15.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onContactItemClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            RaltevoImage(
                Modifier
                    .height(22.dp)
                    .width(22.dp)
                    .clip(CircleShape),
                item.profilePicURL,
                "",
                ContentScale.Inside,
                R.drawable.ic_raltevo_grey,
                R.drawable.ic_raltevo_grey
            )
            Column(
                modifier = Modifier.padding(start = 12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = item.name ?: "",
                    color = colorResource(id = R.color.category_title),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = getFonts()
                )
                Text(
                    text = item.mobileNumber ?: "",
                    modifier = Modifier.padding(top = 5.dp),
                    color = colorResource(id = R.color.store_light_gray_text),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = getFonts()
                )
                // The divider sits inside the text column, so it starts after the image rather
                // than spanning the whole row.
                Spacer(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(getFilterUnselectedColor())
                )
            }
        }
    }
}

/**
 * Search box where each edit does two things. If the text passes StringUtils.isValidMobileNumber,
 * it hides the keyboard and navigates to the prepaid or postpaid screen with an empty name. In all
 * cases it queries contacts filtered by the typed text, using the current permission state.
 * Navigation can therefore happen mid-typing, as soon as the text first passes validation.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SearchTextView(
    searchTxt: MutableState<String>,
    contactViewModel: ContactViewModel,
    context: Context,
    simType: MutableState<String>,
    rechargeType: String
) {
    // Null when no software keyboard controller is available, hence the safe calls on hide.
    val keyboardController = LocalSoftwareKeyboardController.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 18.dp)
            .border(
                width = 1.dp,
                color = getSearchBoxBorderColor(),
                shape = RoundedCornerShape(6.dp)
            )
    ) {
        TextField(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            value = searchTxt.value,
            textStyle = LocalTextStyle.current.copy(
                color = colorResource(id = R.color.order_list_date_color),
                textAlign = TextAlign.Start,
                fontFamily = getFonts(),
                fontWeight = FontWeight.Bold,
                fontSize = 12.sp
            ),
            leadingIcon = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_search_new),
                    contentDescription = ""
                )
            },
            onValueChange = { typedText: String ->
                searchTxt.value = typedText
                if (StringUtils.isValidMobileNumber(searchTxt.value)) {
                    keyboardController?.hide()
                    if (simType.value == "PREPAID") {
                        // The name is empty because a typed number is not matched to a contact
                        // here.
                        AppNav.PrepaidPlansAndOperatorScreen.navigate(
                            context,
                            "",
                            searchTxt.value,
                            rechargeType
                        )
                    } else {
                        AppNav.PostpaidOperatorScreen.navigate(
                            context,
                            "",
                            searchTxt.value,
                            rechargeType
                        )
                    }
                }
                searchTxt.value = typedText
                contactViewModel.getContactList(
                    typedText,
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_CONTACTS
                    ) == PackageManager.PERMISSION_GRANTED
                )
            },
            placeholder = {
                Text(
                    text = "Enter mobile number /name",
                    fontSize = 13.sp,
                    textAlign = TextAlign.Start
                )
            },
            singleLine = true,
            maxLines = 1,
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = getOperatorSearchBackgroundColor(),
                cursorColor = LocalContentColor.current.copy(
                    alpha = LocalContentAlpha.current
                ),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            ),
            shape = RoundedCornerShape(4.dp)
        )
    }
}

/**
 * Radio option that writes key into the shared simType. Both the whole row and the radio set it,
 * so tapping the label also selects. It shows as selected while simType equals key, so any number
 * of these options sharing one state stay mutually exclusive.
 */
@Composable
fun TypeRadioButton(
    text: String,
    key: String,
    simType: MutableState<String>
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.clickable {
            // The row and the radio set the same value, so a tap on either gives the same result.
            simType.value = key
        }
    ) {
        RadioButton(
            selected = simType.value == key,
            colors = RadioButtonDefaults.colors(
                selectedColor = colorResource(id = R.color.raltevo_brand_color),
                unselectedColor = colorResource(id = R.color.black_heading_color)
            ),
            onClick = {
                simType.value = key
            },
            modifier = Modifier.size(20.dp)
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = text,
            style = TextStyle(
                color = getHeadingTextColor(),
                fontFamily = getNunito600(),
                fontSize = 14.sp
            )
        )
    }
}
