package com.zaldaVia.features.walletStatement.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.zaldaVia.mobile.R
import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asFlow
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.core.event.PaginationEvent
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFEvent
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel
import com.zaldaVia.features.dpsummary.common.DueSummaryCommonBinding
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.ShimmerView
import com.zaldaVia.features.walletStatement.model.NewTransaction
import com.zaldaVia.features.walletStatement.viewModel.GeneralTransactionEvent
import com.zaldaVia.features.walletStatement.viewModel.GeneralWalletTransactionViewModel
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.UserPreferences
import com.zaldaVia.utils.isMinKycNeeded
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel

/**
 * Color.Unspecified turns off tinting, so the drawable keeps its own colors.
 */
val downloadStatementIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.download_statement), contentDescription = null, tint = Color.Unspecified)
}

// Called by WishListingObserver: each hands the observed value on to function.
fun paginationEventObserve(value: Any?, function: (Any?) -> Unit) = function(value)
fun observeTransactionEvent(value: Any?, function: (Any?) -> Unit) = function(value)
fun observeWalletInfo(value: Any?, function: (Any?) -> Unit) = function(value)

private fun observeEvents(data: EventsData) {
    data.transactionViewModel.event.observe(data.lifecycleOwner) {
        when (it) {
            is GeneralTransactionEvent.SendStatementSuccess -> {
                // Progress is dismissed first so a spinner from ShowLoading does not stay over the
                // popup.
                DialogUtils.dismissProgress()
                DialogUtils.showBottomPopUp(data.activity, it.genericResponse.message)
            }
            is GeneralTransactionEvent.ProfileInfoSuccess -> {
                data.appUtils.saveProfileInfoObjectInPrefs(it.genericResponse)
                data.emailId.value = it.genericResponse.email
            }
            is GeneralTransactionEvent.ShowBottomDialogPopup -> {
                DialogUtils.dismissProgress()
                // Each non-null field shows its own popup, so an event with both shows two. With
                // neither, only the progress is dismissed.
                it.message?.let {
                    DialogUtils.showBottomPopUp(data.activity, it)
                }
                it.resId?.let { res ->
                    DialogUtils.showBottomPopUp(data.activity, data.activity.getString(res))
                }
            }
            is GeneralTransactionEvent.ShowLoading -> DialogUtils.showProgress(data.activity, "")
            is GeneralTransactionEvent.HideLoading -> DialogUtils.dismissProgress()
            is GeneralTransactionEvent.ResponseError -> {
                DialogUtils.dismissProgress()
                APIErrorUtils.handleError(data.activity, it.response, data.appUtils, data.retrofitUtils)
            }
            is GeneralTransactionEvent.APIError -> {
                DialogUtils.dismissProgress()
                DialogUtils.showServerErrorPopup(data.activity)
            }
            else -> {}
        }
    }
}

private fun observeWalletEvents(walletDOFViewModel: WalletDOFViewModel, lifecycleOwner: LifecycleOwner, balance: MutableState<Double?>) {
    walletDOFViewModel.event.observe(lifecycleOwner) {
        when (it) {
            is WalletDOFEvent.UpdateWalletBalance -> {
                balance.value = it.balanceResponse.walletBalance
            }
            is WalletDOFEvent.UpdateCorporateWalletBalance -> {
                // A corporate reply uses the first entry only. An empty list leaves balance null,
                // which the header shows as 0.0.
                balance.value = it.balanceResponse.getOrNull(0)?.balance
            }
            else -> {}
        }
    }
}

private fun observePaginationEvents(data: PaginationEventsData) {
    data.transactionViewModel.paginationEvent.observe(data.lifecycleOwner) {
        when (it) {
            is PaginationEvent.Loading -> {
            }
            is PaginationEvent.Loaded -> {
                data.showShimmer.value = false
            }
            is PaginationEvent.FirstPageLoading -> {
                // A new first page clears the previous footer flags and empty message, and shows
                // the shimmer until FirstPageLoaded or Loaded arrives.
                data.transactionViewModel.setEmptyMessageGeneralWallet(null)
                data.endOfRecordsView.value = false
                data.noRecordsView.value = false
                data.showShimmer.value = true
            }
            is PaginationEvent.FirstPageLoaded -> {
                data.transactionViewModel.setEmptyMessageGeneralWallet(null)
                data.endOfRecordsView.value = false
                data.showShimmer.value = false

                // Jumps back to the top so a reloaded list does not keep the old scroll offset.
                data.coroutineScope.launch {
                    data.scrollState.scrollToItem(0)
                }
            }
            is PaginationEvent.NoMoreData -> {
                data.transactionViewModel.setEmptyMessageGeneralWallet(data.context.getString(R.string.no_more_data))
                data.endOfRecordsView.value = true
                data.showShimmer.value = false
            }
            is PaginationEvent.EmptyList -> {
                // An empty first page turns on the "no records" footer and hides the shimmer.
                data.transactionViewModel.setEmptyMessageGeneralWallet(data.context.getString(R.string.no_record_found))
                data.noRecordsView.value = true
                data.showShimmer.value = false
            }
            is PaginationEvent.Error -> {
                // Errors are logged and the shimmer is hidden; the footer keeps its current state.
                LogUtils.error(data.tag ?: "", (it.message))
                data.showShimmer.value = false
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GeneralWalletStatementScreen(isCorporateCard: Boolean = false, walletBalance: String? = null, onBackPress: () -> Unit) {
    // Routes system back through the same callback as the title arrow.
    BackHandler { onBackPress() }

    // Uses the JVM name of the enclosing method as the log tag. It can be null, hence the ""
    // fallbacks where it is used.
    val tag = object {}.javaClass.enclosingMethod?.name

    val transactionViewModel = getViewModel<GeneralWalletTransactionViewModel>()
    val walletDOFViewModel = getViewModel<WalletDOFViewModel>()
    val authUtil = get<ScreenLockAuthUtil>()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle

    val selectedCategory = rememberSaveable { mutableStateOf(context.getString(R.string.select_categories)) }
    val selectedRange = rememberSaveable { mutableStateOf(context.getString(R.string.select_range)) }
    // Seeds the balance from the passed string. Null or non-numeric text gives null, which makes
    // the effect below fetch it.
    val balance = rememberSaveable { mutableStateOf(walletBalance?.toDoubleOrNull()) }
    val endOfRecordsView = rememberSaveable { mutableStateOf(false) }
    val noRecordsView = rememberSaveable { mutableStateOf(false) }
    val saveIndex = rememberSaveable { mutableStateOf<Int?>(null) }
    val scrollState = rememberLazyListState()
    val emailId = rememberSaveable { mutableStateOf<String?>(null) }
    val appUtils = get<AppUtils>()
    val retrofitUtils = get<RetrofitUtils>()
    // Plain remember, not saveable: after recreation the shimmer shows again until a pagination
    // event hides it.
    val showShimmer = remember { mutableStateOf(true) }
    val preferences = get<UserPreferences>()

    // Bottom Sheet
    var currentBottomSheet by remember { mutableStateOf<GeneralWalletScreenBottomSheet>(GeneralWalletScreenBottomSheet.Dummy) }
    val coroutineScope = rememberCoroutineScope()
    val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // The screen must be hosted in DashboardActivity; any other context makes this cast throw
    // ClassCastException.
    val activity = context as DashboardActivity

    val openSheet: (GeneralWalletScreenBottomSheet) -> Unit = { sheet ->
        coroutineScope.launch {
            // Sets the sheet before show() so the new content is already in place while the sheet
            // animates open.
            currentBottomSheet = sheet
            bottomSheetState.show()
        }
    }

    val closeSheet: () -> Unit = {
        coroutineScope.launch {
            bottomSheetState.hide()
        }
    }

    // Keyed on lifecycle so a new owner gets a fresh observer, and onDispose removes it once the
    // screen leaves composition. Screen-lock auth runs on every ON_RESUME, including a return from
    // the background.
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                authUtil.performAuth(context as AppCompatActivity, ScreenLockAuthObserver(tag ?: "", context))
            }
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }

    LaunchedEffect(Unit) {
        // Fetches only when no usable balance was passed in; the reply reaches balance through
        // observeWalletEvents.
        if (balance.value == null) {
            if (isCorporateCard) {
                walletDOFViewModel.getCorporateWalletBalance()
            } else {
                walletDOFViewModel.getWalletBalance()
            }
        }
    }

    LaunchedEffect(Unit) {
        // The saved preference is tried first. The profile call runs only when it is missing or
        // empty, and its ProfileInfoSuccess then fills emailId.
        if (emailId.value == null) {
            emailId.value = appUtils.userPreferences.getStringFromUserPreference("email_id")
            if (emailId.value.isNullOrEmpty()) {
                transactionViewModel.getProfileInfo()
            }
        }
    }

    LaunchedEffect(lifecycleOwner) {
        observeEvents(EventsData(lifecycleOwner, transactionViewModel, activity, appUtils, retrofitUtils, emailId))
        observeWalletEvents(walletDOFViewModel, lifecycleOwner, balance)
        observePaginationEvents(PaginationEventsData(coroutineScope, scrollState, showShimmer, transactionViewModel, lifecycleOwner,
            tag, endOfRecordsView, context, noRecordsView))
    }

    // When minimum KYC is still needed, the screen leaves through onBackPress and then shows the
    // KYC popup. The early return skips paging collection and the sheet layout, so no statement is
    // drawn. The effects and observers above are already registered by this point.
    if (isMinKycNeeded(preferences)) {
        LaunchedEffect(Unit) {
            onBackPress()
            DialogUtils.showKycPopUp(context as Activity)
        }
        return
    }

    val pagingFlow = remember(isCorporateCard, transactionViewModel) {
        if (isCorporateCard) {
            transactionViewModel.corporateTransactionData.asFlow()
        } else {
            transactionViewModel.transactionData.asFlow()
        }
    }
    val pagingItems = pagingFlow.collectAsLazyPagingItems()

    // Only the top corners of the sheet are rounded, 16 dp each.
    val bottomShape = 16.dp.let { RoundedCornerShape(topStart = it, topEnd = it) }

    ModalBottomSheetLayout(sheetContent = {
        BottomSheetContent(currentBottomSheet, transactionViewModel, closeSheet)
    }, sheetState = bottomSheetState, sheetShape = bottomShape, content = {
        Column {
            ScreenTitle(stringResource(R.string.my_card_statement_details_title), Modifier, onBackPress,
                OpenRangeSheetAction(openSheet, emailId, transactionViewModel))
            // Shows 0.0 until a balance is passed in or fetched.
            BalanceHeader(balance.value ?: 0.0, isCorporateCard)
            SelectionView(selectedCategory, selectedRange,
                OpenCategoriesSheetAction(openSheet, selectedCategory, transactionViewModel),
                OpenSelectRangeSheetAction(openSheet, transactionViewModel, selectedRange))

            // The shimmer replaces the whole list while the first page loads.
            if (showShimmer.value) {
                ShimmerView()
            } else {
                TransactionHistoryView(scrollState, saveIndex, endOfRecordsView, noRecordsView, pagingItems)
            }
        }

    })

}

@Composable
fun ScreenTitle(title: String, modifier: Modifier, onBackPressed: () -> Unit, onDownLoadClicked: () -> Unit) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(62.dp)) {
            Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .background(colorResource(id = R.color.white))
                        .align(Alignment.CenterStart),
                    verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painter = painterResource(id = R.drawable.ic_arrow_back_black), contentDescription = null,
                        modifier = Modifier
                            .padding(start = 21.dp)
                            .clickable {
                                onBackPressed()
                            })

                Text(
                        text = title.uppercase(Locale.ROOT),
                        color = colorResource(id = R.color.order_summary_screen_text_color_dark),
                        modifier = Modifier
                            .padding(start = 13.dp)
                            .fillMaxWidth()
                            .weight(1f),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fonts,
                        textAlign = TextAlign.Start
                )
                IconButton(onClick = {
                    onDownLoadClicked()
                }, modifier = Modifier.padding(horizontal = 20.dp)) {
                    // Color.Unspecified draws the icon in its own drawable colours instead of a
                    // tint.
                    Icon(painterResource(id = R.drawable.ic_download), null, tint = Color.Unspecified)
                }
            }
        }
    }
}

@Composable
fun SelectionView(selectedCategory: MutableState<String>, selectedRange: MutableState<String>, onCategoryViewClicked: () -> Unit,
                  onRangeViewClicked: () -> Unit) {
    Row(modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 5.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        // After the 16 dp spacer, the two boxes split the row width 1 : 0.8, about 56% for
        // category and 44% for range.
        DropDownView(this@Row, 1f, selectedCategory) {
            onCategoryViewClicked()
        }
        Spacer(Modifier.width(16.dp))
        DropDownView(this@Row, 0.8f, selectedRange) {
            onRangeViewClicked()
        }
    }
}

@Composable
private fun DropDownView(rowScope: RowScope, weight: Float, selection: MutableState<String>, onClick: () -> Unit) {

    // Bordered box showing the current selection
    Surface(modifier = rowScope.run {
        // The parent RowScope is passed in explicitly because weight() is only available inside a
        // RowScope.
        Modifier.padding(top = 13.dp).fillMaxWidth().weight(weight)
    }, shape = RoundedCornerShape(5.dp), border = BorderStroke(1.dp, colorResource(id = R.color.popular_border_color))) {
        // IntrinsicSize.Min sizes the row to its text, so the divider's fillMaxHeight matches the
        // text height.
        Row(modifier = Modifier.height(IntrinsicSize.Min).clickable {
            onClick()
        }, horizontalArrangement = Arrangement.SpaceBetween) {
            Text(selection.value, modifier = Modifier.padding(start = 11.dp, top = 9.dp, bottom = 9.dp), color = colorResource(id = R.color.black_heading_color),
                    fontSize = 12.sp, fontWeight = FontWeight.SemiBold)

            Row(horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                Divider(modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp))

                Icon(painterResource(id = R.drawable.ic_down_arrow), null, modifier = Modifier.padding(horizontal = 10.dp).size(10.dp))
            }
        }
    }
}

@Composable
fun BalanceHeader(balance: Double, isCorporateCard: Boolean) {
    val tenDp = 10.dp
    // Card and Surface share one shape, so the shadow and the border both follow the rounded
    // bottom corners. The top corners stay square.
    Card(shape = RoundedCornerShape(0.dp, 0.dp, tenDp, tenDp), elevation = 4.dp) {
        Surface(shape = RoundedCornerShape(0.dp, 0.dp, tenDp, tenDp), color = colorResource(id = R.color.special_offer_bg_color),
                border = BorderStroke(.5.dp, colorResource(id = R.color.bill_payment_wallet))) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(DueSummaryCommonBinding.getLowerRoundOffAmount(balance), color = colorResource(id = R.color.black_heading_color))
            }
        }
    }
}

@Composable
fun TransactionHistoryView(scrollState: LazyListState, saveIndex: MutableState<Int?>,
                           endOfRecordsView: MutableState<Boolean>, noRecordsView: MutableState<Boolean>,
                           pagingData: LazyPagingItems<NewTransaction>) {
    val context = LocalContext.current
    // Restores the list position saved when "view details" was tapped. The 200 ms delay gives the
    // list time to lay out its items first. The index is cleared after scrolling, so the restore
    // happens once. This runs on first composition and whenever the pagingData instance changes.
    LaunchedEffect(pagingData) {
        delay(200)
        saveIndex.value?.let {
            scrollState.animateScrollToItem(it)
            saveIndex.value = null
        }
    }

    LazyColumn(modifier = Modifier.padding(horizontal = 18.dp, vertical = 13.dp), state = scrollState) {
        items(count = pagingData.itemCount) { index ->
            // A date header row or a transaction row, whose details save the first visible index
            // so TransactionHistoryView can scroll back to it.
            TransactionHistoryItemContent(context, saveIndex, scrollState)(pagingData[index])
        }
        // The footer comes after all items. When both flags are set, the "no more data" text wins.
        if (endOfRecordsView.value || noRecordsView.value) {
            item {
                Text(
                        text = stringResource(if (endOfRecordsView.value) R.string.no_more_data else R.string.no_record_found),
                        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                        color = colorResource(id = R.color.black_sub_heading_color),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center
                )
            }
        }
    }
}

@Composable
internal fun TransactionDetailView(transaction: NewTransaction, onViewDetailsClicked: () -> Unit) {
    val isClicked = rememberSaveable { mutableStateOf(false) }
    // Collapsed rests at 360 degrees, which looks the same as 0. Expanding moves to 180, so each
    // tap turns the arrow half a turn over 200 ms at constant speed.
    val angle by animateFloatAsState(if (isClicked.value) 180f else 360f, animationSpec = tween(
            durationMillis = 200,
            easing = LinearEasing,
    ))

    Surface(modifier = Modifier.padding(top = 13.dp),
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(1.dp, colorResource(id = R.color.popular_border_color))) {

        Column(modifier = Modifier.fillMaxWidth()) {

            Row(modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 9.dp, bottom = 10.dp),
                    verticalAlignment = Alignment.Top) {
                Row(modifier = Modifier.fillMaxWidth().weight(1f), horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically) {
                    RaltevoImage(Modifier.size(36.dp), getIconResourceId(transaction))

                    Column(modifier = Modifier.padding(start = 12.dp), verticalArrangement = Arrangement.Center) {
                        Text(text = transaction.transactionType, fontWeight = FontWeight.Bold, fontSize = 16.sp,
                                color = colorResource(id = R.color.black_heading_color), overflow = TextOverflow.Ellipsis,
                                maxLines = 2)

                        // Title and time share one text separated by a space, wrapping to at most
                        // three lines.
                        Text(text = transaction.title + " " + transaction.displayTimeString,
                                fontWeight = FontWeight.Medium, fontSize = 10.sp,
                                color = colorResource(id = R.color.black_sub_heading_color), overflow = TextOverflow.Ellipsis,
                                maxLines = 3)
                    }
                }

                Row(modifier = Modifier.padding(start = 15.dp, end = 9.dp), horizontalArrangement = Arrangement.End) {
                    Text(getDisplayableAmount(transaction), fontWeight = FontWeight.Bold, fontSize = 16.sp,
                            color = if (transaction.txnMode == "cr") colorResource(id = R.color.plus_green) else
                                colorResource(id = R.color.raltevo_brand_color), overflow = TextOverflow.Ellipsis,
                            maxLines = 1)

                    // The expand arrow, and so the detail row below, is offered only for entries
                    // whose mode is not exactly "cr".
                    if (transaction.txnMode != "cr") {
                        IconButton(onClick = {
                            isClicked.value = !isClicked.value
                        }, modifier = Modifier.padding(start = 10.dp).size(24.dp)) {
                            Icon(painterResource(id = R.drawable.ic_down_arrow), null, modifier = Modifier.rotate(angle), tint = Color.Unspecified)
                        }
                    }
                }
            }

            Row(modifier = Modifier.padding(start = 18.dp, top = 4.dp, end = 9.dp, bottom = 12.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween) {
                Text(getClosingBalance(transaction), fontSize = 12.sp, fontWeight = FontWeight.SemiBold, color = colorResource(id = R.color.black_heading_color))

                if(transaction.isViewDetailEnable) {
                    Text(text = stringResource(R.string.view_details), color = colorResource(id = R.color.cancel_order),
                            modifier = Modifier.padding(end = 16.dp).clickable {
                                onViewDetailsClicked()
                            }, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                }
            }

            AnimatedVisibility(visible = isClicked.value) {
                Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 11.dp).fillMaxWidth()) {
                    Text(text = transaction.transactionType,
                            fontSize = 12.sp, fontWeight = FontWeight.Bold, color = colorResource(id = R.color.black_heading_color),
                            overflow = TextOverflow.Ellipsis)
                }
            }
        }

    }
}

@Composable
private fun getClosingBalance(transaction: NewTransaction): String {
    // Raltevo cash entries show the cash closing balance; all others show the wallet closing
    // balance.
    val balance = if(transaction.isRaltevoCashTransaction) {
        transaction.raltevoCashClosingBalance
    } else {
        transaction.raltevoWalletClosingBalance
    }

    return "${stringResource(id = R.string.my_card_updated_balance_label)} ${DueSummaryCommonBinding.getLowerRoundOffAmount(balance)}"
}

private fun getDisplayableAmount(transaction: NewTransaction): String {
    // Only the exact lowercase "dr" gets a minus; every other mode, including "cr" and "DR", gets
    // a plus. Example: an amount of 250 with mode "dr" reads "- " followed by the formatted 250.
    val prefix = if (transaction.txnMode == "dr") "-" else "+"
    return "$prefix ${DueSummaryCommonBinding.getLowerRoundOffAmount(transaction.amount)}"
}

private fun getIconResourceId(transaction: NewTransaction): Int {

    // The three UPI type codes share one icon whatever the direction, and matching ignores case.
    // Other entries get the debit icon only for "dr" in any case, and the credit icon for
    // everything else.
    return if (transaction.txnTypeCode.equals("UPI_PAY", true) ||
            transaction.txnTypeCode.equals("UPI_CRE", true) ||
            transaction.txnTypeCode.equals("UPI_CLCT", true)) {
        R.drawable.ic_upi_transaction
    } else {
        if (transaction.txnMode.equals("dr", true)) {
            R.drawable.ic_debit_transaction
        } else {
            R.drawable.ic_credit_transaction
        }
    }

}
