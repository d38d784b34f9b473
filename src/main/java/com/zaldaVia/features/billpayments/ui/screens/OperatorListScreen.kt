/*
 * Shows the operators for one recharge type as a searchable list, with an optional
 * recent-recharges section and a FAQ row above them. OperatorListScreen keeps its data in
 * remembered MutableState holders. A LiveData observer on the view model's event stream passes
 * each BillPaymentEvent to handleBillPaymentEvent, which writes those holders, shows or dismisses
 * progress dialogs, or navigates. Data is requested on every ON_RESUME, and a one-time
 * LaunchedEffect starts the event-tracking lookups. OperatorSearchTextView writes searchTxt, which
 * filters the OperatorItem rows during composition. The FAQ click, the bottom popup and navigation
 * all cast the context to DashboardActivity, so the screen must be hosted there.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.core.analytics.AnalyticsWrapper
import com.zaldaVia.features.billpayments.RechargeUtils
import com.zaldaVia.features.billpayments.model.DisplayDetails
import com.zaldaVia.features.billpayments.model.FieldInfo
import com.zaldaVia.features.billpayments.model.GetServiceProvidersResponse
import com.zaldaVia.features.billpayments.model.Recharge
import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent.FetchBillSuccess
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent.GetEventSuccess
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent.HideLoading
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent.RecentRechargeSuccess
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent.ServicesProviderSuccess
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent.ShowBottomDialogPopup
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent.ShowLoading
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel
import com.zaldaVia.features.services.view.handleError
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.filterUnselectedColor
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.theme.operatorSearchBackgroundColor
import com.zaldaVia.features.store.theme.searchBoxBorderColor
import com.zaldaVia.mobile.R
import com.zaldaVia.model.PushEventRequest
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.isValidImagePath
import java.net.URLEncoder
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * rechargeType is sent with every view-model request on this screen and also gives the fallback
 * title. onBackPressed is shared by the system back gesture and the toolbar.
 */
@Composable
fun OperatorListScreen(
    appUtils: AppUtils = get(),
    retrofitUtils: RetrofitUtils = get(),
    billPaymentViewModel: BillPaymentViewModel = koinViewModel(),
    rechargeType: String,
    onBackPressed: () -> Unit
) {
    // Filled only by RecentRechargeSuccess; while it is empty, the recent header, the rows and the
    // divider below them are not emitted at all.
    val recentPayList = remember {
        mutableStateOf<List<Recharge>>(listOf())
    }
    // Holds the whole last providers response; the fields below are copied out of it by
    // handleBillPaymentEvent.
    val providersResponse = remember {
        mutableStateOf<GetServiceProvidersResponse?>(null)
    }

    // Null until a providers response carrying display details arrives, so every reader below has
    // a fallback: rechargeType for the title, a string resource for the hint and null for the
    // default image URL.
    val displayDetails = remember {
        mutableStateOf<DisplayDetails?>(null)
    }

    val staticFieldInfo = remember {
        mutableStateOf<List<FieldInfo>>(listOf())
    }

    // The recent recharge tapped last. FetchBillSuccess later reads its image URL, field info,
    // operator id and amount to build the navigation arguments, so it has to be set before the
    // bill fetch returns.
    val recentRechargeItem = remember {
        mutableStateOf<Recharge?>(null)
    }

    val serviceProvidersList: MutableState<List<ServiceProvider>> = remember {
        mutableStateOf(listOf())
    }

    // An empty value means the first GetEventSuccess has not been handled yet; after that it holds
    // the type-specific event name from RechargeUtils.getEventName.
    val firstEvent = remember {
        mutableStateOf("")
    }

    // Shared with OperatorSearchTextView, which writes it, and with the operator list, which
    // filters on it.
    val searchTxt = remember {
        mutableStateOf("")
    }
    val analyticsWrapper: AnalyticsWrapper = get()
    val context = LocalContext.current

    val lifecycle = LocalLifecycleOwner.current.lifecycle

    BackHandler {
        onBackPressed()
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // Until display details arrive, underscores in the recharge type become spaces, e.g.
        // "MOBILE_POSTPAID" gives the title "MOBILE POSTPAID".
        val title = displayDetails.value?.title ?: rechargeType.replace("_", " ")
        OperatorToolbar(title, onBackPressed)

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 20.dp, end = 20.dp),
        ) {

            item {
                OperatorSearchTextView(
                    searchTxt,
                    displayDetails.value?.inputHint
                )
            }

            if (recentPayList.value.isNotEmpty()) {
                item {
                    Text(
                        text = stringResource(R.string.recent_recharge),
                        modifier = Modifier
                            .padding(top = 11.dp, bottom = 10.dp)
                            .fillMaxWidth(),
                        color = colorResource(id = R.color.category_title),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fonts,
                        textAlign = TextAlign.Start
                    )
                }

                // Only the first row passes true as RecentRechargeItem's second argument.
                itemsIndexed(recentPayList.value) { index, item ->
                    RecentRechargeItem(
                        item,
                        index == 0
                    ) {
                        // The tapped item is stored before RechargeItemClick runs, because that
                        // click path and the later FetchBillSuccess branch both read it from this
                        // same state. RechargeItemClick returns a function, and the trailing ()
                        // invokes it at once.
                        recentRechargeItem.value = item
                        RechargeItemClick(rechargeType, item, context, recentRechargeItem, billPaymentViewModel)()
                    }
                }

                item {
                    Divider(
                        color = filterUnselectedColor, modifier = Modifier
                            .padding(12.dp)
                            .fillMaxWidth()
                    )
                }
            }

            item {
                // The context is read during composition, but the cast to DashboardActivity only
                // happens when the row is clicked; a click fails there if the host is any other
                // activity.
                val itemContext = LocalContext.current
                Row(modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth()
                    .clickable {
                        DialogUtils.showFAQBottomDialog(
                            itemContext as DashboardActivity,
                            displayDetails.value
                        );
                    }
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_question_mark_icon),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp),
                        contentScale = ContentScale.Inside,
                        alignment = Alignment.Center
                    )
                    Text(
                        text = stringResource(R.string.help_us_with_operator),
                        modifier = Modifier.padding(start = 5.dp),
                        color = colorResource(id = R.color.operator_why_asking_color),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = fonts,
                        textAlign = TextAlign.Start
                    )
                }
            }

            // Rows that fail the filter still get a list slot but emit nothing. An empty search
            // text matches every operator with a name, since contains("") is true, while an
            // operator with a null name is never shown.
            itemsIndexed(serviceProvidersList.value) { _, service ->
                // Only operators matching the search text are shown
                if (service.operatorName?.contains(searchTxt.value, ignoreCase = true) == true) {
                    OperatorItem(
                        item = service,
                        defaultImageUrl = displayDetails.value?.defaultImageUrl
                    ) {
                        // ServiceProviderClick returns a function, and the trailing () invokes it.
                        ServiceProviderClick(context, service, rechargeType)()
                    }
                }
            }
        }
    }

    // Keyed on Unit, so this runs once each time the screen enters composition; its
    // GetEventSuccess reply starts the two-step tracking chain in handleBillPaymentEvent.
    LaunchedEffect(key1 = Unit) {
        billPaymentViewModel.getEvent("bill_payment_tile_click")
    }

    // A new Observer is built on every recomposition, but the DisposableEffect keeps the instance
    // from its own start. That older instance still writes the right data, because every holder it
    // captures comes from remember.
    val eventObserver = Observer<BillPaymentEvent> { value ->
        handleBillPaymentEvent(
            recentPayList,
            firstEvent,
            analyticsWrapper,
            billPaymentViewModel,
            rechargeType,
            context,
            recentRechargeItem,
            providersResponse,
            displayDetails,
            staticFieldInfo,
            serviceProvidersList,
            value
        )
    }

    // observeForever is not tied to any lifecycle, so the removal in onDispose is required.
    // Without it, events would keep updating this screen's state and opening dialogs after it has
    // left composition. Keying on lifecycle re-registers both observers if the lifecycle owner
    // changes.
    DisposableEffect(key1 = lifecycle) {

        billPaymentViewModel.event.observeForever(eventObserver)

        val lifeCycleObserver = LifecycleEventObserver { source, event ->
            when (event) {
                // A lifecycle observer added while the owner is already resumed is sent the events
                // up to the current state, so this branch also runs right after addObserver. That
                // gives the first load, and it reloads on every return to the foreground.
                Lifecycle.Event.ON_RESUME -> {
                    billPaymentViewModel.getRecentRecharges(rechargeType)
                    billPaymentViewModel.getServiceProviders(rechargeType)
                }

                else -> {}
            }
        }
        lifecycle.addObserver(lifeCycleObserver)

        onDispose {
            billPaymentViewModel.event.removeObserver(eventObserver)
            lifecycle.removeObserver(lifeCycleObserver)
        }
    }

    // The LiveData's current value is read as Compose state, so a new error value recomposes this
    // screen and restarts the effect below.
    val errorEvent = billPaymentViewModel.errorEvent.observeAsState().value
    // Keyed on errorEvent, so each new error value is handled once, not on every recomposition.
    LaunchedEffect(key1 = errorEvent) {
        if (errorEvent != null) {
            handleError(errorEvent, context, appUtils, retrofitUtils)
        }
    }

}

/**
 * Turns one BillPaymentEvent into UI changes by writing the holders passed in from
 * OperatorListScreen, showing or dismissing the shared progress dialog, or navigating. Every
 * branch except GetEventSuccess dismisses progress first, so a finished request never leaves a
 * spinner on screen. Event types not listed here are ignored.
 */
fun handleBillPaymentEvent(
    recentPayList: MutableState<List<Recharge>>,
    firstEvent: MutableState<String>,
    analyticsWrapper: AnalyticsWrapper,
    viewModel: BillPaymentViewModel,
    rechargeType: String,
    context: Context,
    recentRechargeItem: MutableState<Recharge?>,
    providersResponse: MutableState<GetServiceProvidersResponse?>,
    displayDetails: MutableState<DisplayDetails?>,
    staticFieldInfo: MutableState<List<FieldInfo>>,
    serviceProvidersList: MutableState<List<ServiceProvider>>,
    event: BillPaymentEvent
) {
    when (event) {
        is ShowLoading -> {
            // Dismissing before showing keeps at most one progress dialog open when two
            // ShowLoading events arrive back to back.
            DialogUtils.dismissProgress()
            DialogUtils.showProgress(context as Activity?, "")
        }

        is HideLoading -> {
            DialogUtils.dismissProgress()
        }

        is ServicesProviderSuccess -> {
            DialogUtils.dismissProgress()
            providersResponse.value = event.response
            // Each field is copied only when the response carries it; a null field leaves the
            // earlier value in place and does not clear it.
            providersResponse.value?.displayDetails?.let {
                displayDetails.value = it
            }

            providersResponse.value?.staticFieldInfo?.let {
                staticFieldInfo.value = it
            }

            providersResponse.value?.serviceProviders?.let {
                serviceProvidersList.value = it
            }
        }

        is FetchBillSuccess -> {
            // The bill response and a provider built from the tapped recent recharge are
            // serialized to JSON and URL-encoded with UTF-8, so they can travel as navigation
            // arguments. The provider carries only the image URL, field info and operator id. If
            // no recent recharge was stored, those are null and amount becomes the text "null",
            // because toString on a null receiver returns "null".
            DialogUtils.dismissProgress()

            (context as DashboardActivity).navigateTo(
                AppNav.BillPaymentDetailsScreen,
                "response" to URLEncoder.encode(Gson().toJson(event.response), Charsets.UTF_8.name()),
                "key_recharge_type" to rechargeType,
                "key_provider" to URLEncoder.encode(
                    Gson().toJson(
                        ServiceProvider(
                            imageUrl = recentRechargeItem.value?.imageUrl,
                            additionalFieldInfo = recentRechargeItem.value?.fieldInfo,
                            operatorId = recentRechargeItem.value?.operatorId
                        )
                    ), Charsets.UTF_8.name()
                ),
                "amount" to recentRechargeItem.value?.amount.toString()
            )
        }

        is ShowBottomDialogPopup -> {
            DialogUtils.dismissProgress()
            // Requires a DashboardActivity context, like the navigation branch above.
            DialogUtils.showBottomPopUp(context as DashboardActivity, event.message)
        }

        is GetEventSuccess -> {

            // Two-step chain. The first reply answers the "bill_payment_tile_click" lookup started
            // by the LaunchedEffect: if its events list is empty, that event is tracked and saved.
            // firstEvent is then set to the type-specific name and looked up in turn. Any later
            // reply takes the else branch and tracks and saves that name when its list is empty. A
            // null events list tracks nothing, because the == true test fails.
            if (firstEvent.value.isEmpty()) {
                if (event.response.events?.isEmpty() == true) {
                    analyticsWrapper.trackEvent(
                        "bill_payment_tile_click",
                        HashMap()
                    )
                    viewModel.saveEvent(PushEventRequest().apply {
                        eventName = "bill_payment_tile_click"
                    })
                }

                firstEvent.value = RechargeUtils.getEventName(true, rechargeType)
                viewModel.getEvent(firstEvent.value)
            } else {
                if (event.response.events?.isEmpty() == true && firstEvent.value.isNotEmpty()) {
                    RechargeUtils.handleRechargeTilesClickEvent(analyticsWrapper, rechargeType)
                    viewModel.saveEvent(PushEventRequest().apply {
                        eventName = firstEvent.value
                    })
                }
            }
        }

        is RecentRechargeSuccess -> {
            DialogUtils.dismissProgress()
            // The list is replaced whole, not merged, so an empty response hides the recent
            // section.
            recentPayList.value = event.response
        }

        else -> {
            // ignore
        }
    }
}

/**
 * The opt-in is needed for LocalSoftwareKeyboardController, which this Compose version marks
 * experimental.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OperatorSearchTextView(searchTxt: MutableState<String>, hint: String?) {
    // The controller can be null, so the search action below calls hide through a safe call.
    val focusManager = LocalSoftwareKeyboardController.current

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 18.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = searchBoxBorderColor,
                    shape = RoundedCornerShape(6.dp)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Every keystroke writes searchTxt, which recomposes the parent list and re-runs its
            // filter at once, with no debounce. The Search key therefore only hides the keyboard.
            TextField(
                searchTxt.value,
                modifier = Modifier.fillMaxWidth(),
                onValueChange = { searchTxt.value = it },
                textStyle = LocalTextStyle.current.copy(
                    color = colorResource(R.color.order_list_date_color),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fonts,
                    textAlign = TextAlign.Start
                ),
                placeholder = {
                    Text(
                        text = hint ?: stringResource(R.string.enter_operator_name),
                        color = colorResource(R.color.order_list_search_txt_color),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = fonts,
                        textAlign = TextAlign.Start,
                        maxLines = 1
                    )
                },
                leadingIcon = {
                    Icon(
                        imageVector = Icons.Filled.Search,
                        contentDescription = null
                    )
                },
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = operatorSearchBackgroundColor,
                    cursorColor = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        focusManager?.hide()
                    }
                ),
                singleLine = true,
                maxLines = 1,
                shape = RoundedCornerShape(4.dp)
            )
        }
    }
}

/**
 * One operator row: the whole row is clickable, and a one-pixel-high separator sits under the
 * name.
 */
@Composable
fun OperatorItem(item: ServiceProvider, defaultImageUrl: String?, onOperatorItemClick: () -> Unit) {
    Column(
        modifier = Modifier
            .padding(top = 11.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = {
                    onOperatorItemClick()
                }),
            verticalAlignment = Alignment.CenterVertically
        ) {
            var imageUrl = item.imageUrl
            // An item image path that fails isValidImagePath is replaced by the screen-wide
            // default URL. RaltevoImage then uses ic_default_raltevo as its other fallback image.
            if (!isValidImagePath(imageUrl)) {
                imageUrl = defaultImageUrl
            }

            RaltevoImage(
                Modifier
                    .height(22.dp)
                    .width(22.dp)
                    .clip(CircleShape),
                imageUrl,
                "",
                ContentScale.Inside,
                R.drawable.ic_default_raltevo,
                R.drawable.ic_default_raltevo
            )

            Column(
                modifier = Modifier.padding(start = 12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // A null operator name shows as empty text, though the parent's filter never emits
                // such a row.
                Text(
                    text = item.operatorName ?: "",
                    modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
                    color = colorResource(id = R.color.category_title),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fonts,
                )
                // The 1 dp background-filled Spacer is the row separator; the 10 dp top padding
                // sets its distance from the name.
                Spacer(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(filterUnselectedColor)
                )
            }
        }
    }
}
