/*
 * Draws the credit line summary and wires up its actions. CreditLineSummaryScreen builds one
 * remembered CreditLineSummaryState per view model, lifecycle owner and context. It hosts a modal
 * bottom sheet whose content is chosen by the DPSummaryBottomSheet last passed to openSheet, and
 * it shows either the lazy list or a header with a shimmer, plus every dialog whose flag is set in
 * that state. The header, the membership card and the graph button read the state's responses, and
 * they open further sheets through the same openSheet. A repayment ends in the MPIN screen, whose
 * result becomes a dueNowPayment built from the state's paidAmount. DownloadDocument turns each
 * document response from the view model into a progress dialog, a PDF download or a failure toast.
 */
package com.zaldaVia.features.dpsummary.ui.screens

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.enums.CreditLaunchType
import com.zaldaVia.features.dhaniplus.ui.utils.SimpleDialog
import com.zaldaVia.features.dpsummary.common.DPCancelRaltevoCreditDialog
import com.zaldaVia.features.dpsummary.common.DPCommonDialog
import com.zaldaVia.features.dpsummary.common.DPHowItWorksDialog
import com.zaldaVia.features.dpsummary.common.DPPayNowDialog
import com.zaldaVia.features.dpsummary.ui.UserType
import com.zaldaVia.features.dpsummary.ui.screens.common.ActivateNowBottomSheetItem
import com.zaldaVia.features.dpsummary.ui.screens.common.BalanceTiles
import com.zaldaVia.features.dpsummary.ui.screens.common.BalanceTilesData
import com.zaldaVia.features.dpsummary.ui.screens.common.DPBottomSheetContent
import com.zaldaVia.features.dpsummary.ui.screens.common.DPSummaryBottomSheet
import com.zaldaVia.features.dpsummary.ui.screens.state.CreditLineSummaryState
import com.zaldaVia.features.dpsummary.ui.screens.state.CreditLineSummaryStateData
import com.zaldaVia.features.dpsummary.viewmodel.CreditLineSummaryViewModel
import com.zaldaVia.features.onefreedomcard.model.PayNowRequest
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito800
import com.zaldaVia.features.store.ui.account.ShimmerView
import com.zaldaVia.features.store.utils.Event
import com.zaldaVia.features.transfermoney.view.upi.WalletMpinActivity
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.downloadPdfFile
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * The credit line summary (AppNav.Credit): the header with the wallet and due-now tiles, the credit
 * graph, the dues overview and, where the membership fee is due, the membership card. launchType
 * (CreditLaunchType) opens the settings sheet or the loan details statement once the summary shows.
 */
@Composable
fun CreditLineSummaryScreen(
    launchType: String,
    onBackPress: () -> Unit,
    creditLineSummaryViewModel: CreditLineSummaryViewModel = koinViewModel()
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val appUtils: AppUtils = get()
    val retrofitUtils: RetrofitUtils = get()
    val analyticsHelper: AnalyticsHelper = get()
    val appPreferences: AppPreferences = get()
    val authUtil: ScreenLockAuthUtil = get()
    // A plain holder, made fresh on each composition, that lets the launcher callback and the item
    // and dialog classes reach the state; element is set just below and must not be read before
    // that.
    val screenState = Ref.ObjectRef<CreditLineSummaryState>()

    // A repayment confirmed with the MPIN; a wrong one comes back through retryMPin.
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val mpin = result.data?.getStringExtra("key_mpin")
            // A cancelled MPIN screen, or a result without key_mpin, makes no payment.
            if (result.resultCode == Activity.RESULT_OK && mpin != null) {
                // The amount is rounded up to whole rupees: a paidAmount of 1249.2 is sent as
                // 1250.
                creditLineSummaryViewModel.dueNowPayment(
                    PayNowRequest(ceil(screenState.element.paidAmount.value).toInt(), mpin)
                )
            }
        }
    // Uses the same launcher, so a retried MPIN comes back through the callback above.
    val retryMPin = { message: String ->
        launcher.launch(Intent(context, WalletMpinActivity::class.java).putExtra("retry_message", message))
    }
    // The keys decide when the state is rebuilt: a new view model, lifecycle owner or context
    // gives a fresh state, while any other recomposition keeps the same one, along with the
    // retryMPin it captured.
    screenState.element = remember(creditLineSummaryViewModel, lifecycleOwner, context) {
        CreditLineSummaryState(
            CreditLineSummaryStateData(
                creditLineSummaryViewModel, context, appUtils, retrofitUtils,
                authUtil = authUtil, retryMPin = retryMPin, lifecycleOwner = lifecycleOwner
            )
        )
    }
    // initialize() runs once for each state instance; the result returned here is disposed when
    // that state is replaced or when the screen leaves composition.
    DisposableEffect(screenState.element) {
        screenState.element.initialize()
        CreditLineSummaryStateDisposable(screenState)
    }
    val lifecycle = lifecycleOwner.lifecycle
    DisposableEffect(lifecycle, effect = CreditLineSummaryLifecycleEffect(lifecycle, authUtil, context, creditLineSummaryViewModel))

    // The sheet starts on Dummy, whose content asks the host to close the sheet whenever it is
    // composed.
    val sheetOpened = remember { mutableStateOf<DPSummaryBottomSheet>(DPSummaryBottomSheet.Dummy) }
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Opening and closing animate the sheet, so they run in this screen's coroutine scope, which
    // is cancelled if the screen leaves composition.
    val openSheet: (DPSummaryBottomSheet) -> Unit = { scope.launch { openBottomSheet(it, sheetState, sheetOpened) } }
    val closeSheet: () -> Unit = { scope.launch { closeBottomSheet(sheetState) } }

    ModalBottomSheetLayout(
        sheetContent = { DPBottomSheetContent(sheetOpened.value, closeSheet) },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)
    ) {
        // Until the state marks the screen visible, only the title bar shows, with a shimmer while
        // showShimmer is true.
        if (screenState.element.isScreenVisible.value) {
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                content = CreditLineSummaryListContent(
                    screenState, launchType, openSheet, closeSheet, creditLineSummaryViewModel,
                    appUtils, onBackPress, 0, analyticsHelper, appPreferences, context
                )
            )
        } else {
            Column {
                DueSummaryHeader(R.string.raltevo_credit, onBackPress)
                if (screenState.element.showShimmer.value) {
                    ShimmerView(Modifier.fillMaxWidth().height(200.dp).padding(20.dp), 10.dp)
                }
            }
        }
    }

    val state = screenState.element
    // The dialogs are composed after the sheet layout, each one driven by its own flag in the
    // state.
    if (state.isShowDialog.value) {
        // With the flag set but no commonDialogData, nothing shows.
        state.commonDialogData.value?.let {
            SimpleDialog(true, {}) { DPCommonDialog(it, HideDialogCallback(screenState), HideDialogCallback(screenState)) }
        }
    }
    if (state.howItWorksClick.value) {
        // A missing response or an empty howItWorks list passes null for both video URLs.
        val howItWorks = state.applicationResponse.value?.howItWorks?.firstOrNull()
        SimpleDialog(true, {}) {
            DPHowItWorksDialog(
                context, howItWorks?.englishVideoUrl, howItWorks?.hindiVideoUrl,
                CreditLineSummaryHowItWorksDismiss(screenState)
            )
        }
    }
    if (state.showCancelCreditDialog.value) {
        SimpleDialog(true, {}) {
            DPCancelRaltevoCreditDialog(
                stringResource(R.string.cancel_raltevo_credit_message),
                CreditLineSummaryCancelConfirm(screenState, context, creditLineSummaryViewModel),
                CreditLineSummaryCancelDismiss(screenState)
            )
        }
    }
    if (state.showPayNowDialog.value) {
        SimpleDialog(true, {}) {
            DPPayNowDialog(
                stringResource(R.string.clear_dues_to_cancel_credit),
                ShowPayNowSheetAction(screenState, openSheet, context),
                HidePayNowDialogAction(screenState)
            )
        }
    }
    // This is separate from showPayNowDialog, and only the message and the two actions differ.
    if (state.nocPayNowValue.value) {
        SimpleDialog(true, {}) {
            DPPayNowDialog(
                stringResource(R.string.clear_dues_for_noc),
                CreditLineSummaryPayNowConfirm(screenState, openSheet, context),
                CreditLineSummaryPayNowDismiss(screenState)
            )
        }
    }
}

/**
 * The summary's top: the title bar with the settings sheet, the wallet balance tile (add money,
 * statement) and the due-now tile (pay now, due summary). Downloads the documents the settings
 * sheet asks for.
 */
@Composable
fun CLSummaryHeader(
    launchType: String,
    screenState: CreditLineSummaryState,
    openSheet: (DPSummaryBottomSheet) -> Unit,
    closeSheet: () -> Unit,
    viewModel: CreditLineSummaryViewModel,
    appUtils: AppUtils,
    onBackPress: () -> Unit
) {
    val context = LocalContext.current
    // Shared by the Settings text and the settings launch type, so both open the same sheet with
    // the same click listener.
    val openSettings = {
        openSheet(
            DPSummaryBottomSheet.SettingsBottomSheet(
                CreditLineSettingsItemClickListener(screenState, openSheet, closeSheet, viewModel, context),
                screenState
            )
        )
    }
    // A launch from a notification or link opens its part once, when the summary first shows (saved
    // with the item, so scrolling the header back into view doesn't open it again).
    var launched by rememberSaveable { mutableStateOf(false) }
    // The flag is set before the launch type is checked, so an unmatched launch type also uses up
    // the one-time launch, and a later launchType does not open anything.
    LaunchedEffect(launchType) {
        if (launched) return@LaunchedEffect
        launched = true
        when (launchType) {
            CreditLaunchType.SETTINGS.name -> openSettings()
            CreditLaunchType.STATEMENT.name -> screenState.loanDetailsStatement()
        }
    }
    // Each document has its own LiveData and its own DownloadDocument; the string resource is used
    // as the downloaded file's title.
    DownloadDocument(viewModel.losInfo, R.string.loan_details_statement) { it.lds }
    DownloadDocument(viewModel.nocInfo, R.string.noc) { it.noc }
    DownloadDocument(viewModel.applicationInfo, R.string.application_info) { it.applicationInfo }

    Column(modifier = Modifier.background(colorResource(id = R.color.raltevo_brand_color))) {
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Image(
                painter = painterResource(id = R.drawable.ct_ic_arrow_back_white_24dp),
                contentDescription = null,
                modifier = Modifier.clickable { onBackPress() }
            )
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = stringResource(R.string.raltevo_credit),
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.white),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = nunito800
            )
            Text(
                text = stringResource(R.string.settings),
                modifier = Modifier.clickable { openSettings() },
                color = colorResource(R.color.white),
                fontSize = 14.sp,
                fontFamily = nunito600
            )
        }
        Row(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Column(modifier = Modifier.weight(1f)) {
                BalanceTiles(
                    screenState,
                    BalanceTilesData(
                        stringResource(R.string.rupee_symbol_format, (screenState.balanceResponse.value?.walletBalance ?: 0.0).toInt()),
                        stringResource(R.string.wallet_balance),
                        stringResource(R.string.add_money),
                        isWallet = true
                    ),
                    onBtnClicked = screenState::launchAddMoney,
                    onArrowClicked = { screenState.launchGeneralStatement(context) }
                )
            }
            Column(modifier = Modifier.weight(1f)) {
                // Rounded up to whole rupees, as the due summary shows it.
                val dueNow = ceil(screenState.curativeTileResponse.value?.amount ?: 0.0).toInt()
                BalanceTiles(
                    screenState,
                    BalanceTilesData(
                        stringResource(R.string.rupee_symbol_format, dueNow),
                        stringResource(R.string.due_now),
                        stringResource(R.string.pay_now),
                        isWallet = false,
                        isEnableButton = dueNow > 0
                    ),
                    onBtnClicked = { openPayNowSheet(screenState, openSheet, context) },
                    onArrowClicked = screenState::launchDueSummary
                )
            }
        }
    }
}

/** Starts the download of the document a settings action asked for, once its link arrives. */
@Composable
private fun <T> DownloadDocument(info: LiveData<Event<ApiResult<T>>>, name: Int, link: (T) -> String?) {
    val context = LocalContext.current
    // Stays null until the LiveData holds a value; a new Event object restarts the effect below.
    val event = info.observeAsState().value
    LaunchedEffect(event) {
        // Only Loading and Finished act, and a null content does nothing. The progress dialog
        // needs an Activity, so this must be composed with an Activity context.
        when (val result = event?.getContentIfNotHandled()) {
            is ApiResult.Loading -> DialogUtils.showProgress(context as Activity, "")
            is ApiResult.Finished -> {
                DialogUtils.dismissProgress()
                // A Finished result with no value, or a link that is null or empty, shows the
                // download-failed toast.
                val url = result.value?.let(link)
                if (url.isNullOrEmpty()) Toast.makeText(context, R.string.download_failed, Toast.LENGTH_SHORT).show()
                else downloadPdfFile(url, context.getString(name), context)
            }
            null -> {}
        }
    }
}

/**
 * The membership card, shown while the yearly membership fee is due: its picture, what it gives,
 * the consent to its terms and the button that pays the fee.
 */
@Composable
fun MonthSubscriptionScreen(
    screenState: CreditLineSummaryState,
    imageUrl: String,
    closeSheet: () -> Unit,
    context: Context,
    openSheet: (DPSummaryBottomSheet) -> Unit
) {
    // Without dofMembership, the detail and fee-hint texts are left out, while the picture, the
    // consent and the button still show.
    val membership = screenState.curativeTileResponse.value?.dofMembership
    Column(modifier = Modifier.padding(20.dp)) {
        GlideImage(
            imageModel = { imageUrl },
            imageOptions = ImageOptions(contentDescription = null),
            modifier = Modifier.fillMaxWidth().height(120.dp)
        )
        membership?.detailText?.let { Text(text = it, modifier = Modifier.padding(top = 8.dp), fontSize = 12.sp, fontFamily = nunito600) }
        membership?.feeHint?.let { Text(text = it, fontSize = 10.sp, color = colorResource(R.color.one_freedom_grey)) }
        Row {
            // The checkbox alone gates the button below through enabled.
            Checkbox(checked = screenState.checkTerms.value, onCheckedChange = { screenState.checkTerms.value = it })
            Text(text = stringResource(R.string.terms_and_conditions), modifier = Modifier.padding(top = 14.dp), fontSize = 12.sp)
        }
        // The flag and the consent are recorded before the sheet opens, and onlyAnnualFee = true
        // makes the sheet charge the membership fee alone.
        Button(
            onClick = {
                screenState.activeAnnualMemberShipClicked.value = true
                screenState.saveUserConsent()
                openMembershipNotPaidSheet(
                    OpenMembershipNotPaidSheetData(
                        openSheet, context, screenState.curativeTileResponse.value, closeSheet, screenState, onlyAnnualFee = true
                    )
                )
            },
            enabled = screenState.checkTerms.value,
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.store_cta)),
            content = CreditLineSummaryScreenSingletons.activateNowButtonText
        )
    }
}

/**
 * What the credit graph's button does for the user's state: a user with an unpaid membership or an
 * inactive line activates it by paying what is due, a blocked one repays, a free-trial user without
 * KYC continues the Plus application; an active user has no button.
 */
fun onGraphButtonClicked(data: OnGraphButtonClickedData) {
    // Tracked before the branch, so ActiveUser clicks are counted even though they do nothing;
    // user_type is the simple class name of the user type.
    data.analyticsHelper.trackEvents("dp_summary_graph_button", mapOf("user_type" to data.userType.javaClass.simpleName))
    when (data.userType) {
        UserType.ActiveUser -> {}
        UserType.BlockedUser -> openPayNowSheet(data.screenState, data.openSheet, data.context)
        // The context must be a DashboardActivity here.
        UserType.FreeTrialNOKYCUser -> (data.context as DashboardActivity).launchRaltevoPlus("credit_for_summary")
        else -> openMembershipNotPaidSheet(
            OpenMembershipNotPaidSheetData(
                data.openSheet, data.context, data.screenState.curativeTileResponse.value, data.closeSheet,
                data.screenState, onlyAnnualFee = false
            )
        )
    }
}

/**
 * The activate-now sheet: the dues and the membership fee (or the fee alone), paid together
 * through the repayment flow.
 */
private fun openMembershipNotPaidSheet(data: OpenMembershipNotPaidSheetData) {
    // A null tile counts as zero dues and a zero fee.
    val tile = data.curativeTileResponse
    val fee = tile?.dofMembership?.feeAmount ?: 0.0
    val items = mutableListOf<ActivateNowBottomSheetItem>()
    val amount: Double
    // With onlyAnnualFee set and a fee of 499.0, the rows are Membership fee 499 and Total 499.
    if (data.onlyAnnualFee) {
        amount = fee
    } else {
        val dues = tile?.amount ?: 0.0
        items += ActivateNowBottomSheetItem(data.context.getString(R.string.due_now), ceil(dues).toInt().toString(), R.color.black)
        // With dues of 1200.4, a required fee of 499 and no amountWithDofMembershipFee, the amount
        // is 1699.4; when the fee is not required it is just the dues.
        amount = if (tile?.dofMembership?.isDofMembershipFeeRequired == true) tile.amountWithDofMembershipFee ?: (dues + fee) else dues
    }
    if (data.onlyAnnualFee || tile?.dofMembership?.isDofMembershipFeeRequired == true) {
        items += ActivateNowBottomSheetItem(data.context.getString(R.string.membership_fee), ceil(fee).toInt().toString(), R.color.black)
    }
    // Each row is rounded up on its own, so the rows can add up to more than the total: dues of
    // 1200.4 and a fee of 499.4 show 1201 and 500, but a total of 1700.
    items += ActivateNowBottomSheetItem(data.context.getString(R.string.total_amount), ceil(amount).toInt().toString(), R.color.black)
    data.openSheet(
        DPSummaryBottomSheet.ActivateNowBottomSheet(
            items,
            {
                data.closeSheet()
                // The exact amount is stored; the MPIN result rounds it up when it builds the
                // PayNowRequest.
                data.screenState.paidAmount.value = amount
                // A missing byPassWalletForDofPayment is treated as false.
                launchPaymentIntent(amount, data.context, tile?.byPassWalletForDofPayment ?: false, activateNow = true)
            },
            data.screenState.membershipResponse.value?.content?.raltevoPlusAdvantages
        )
    )
}
