/*
 * Holds the Compose state and actions for a bill payment detail screen, linking the wallet and
 * bill view models to mutable state the UI reads. The amount is set in init and checked by
 * validate against the fetched bill limits. callDebitInfo opens the order summary, and billPay
 * sends the payment with the MPIN. Replies arrive through the observers set up in initObservers:
 * they navigate to the status screen, reopen the MPIN sheet, or show popups, and close the
 * progress dialog the calls opened. context is cast to DashboardActivity throughout, so it must be
 * that activity.
 */
package com.zaldaVia.features.billpayments.ui.screens.state

import android.app.Activity
import android.content.Context

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.ScreenLockAuthResults
import com.zaldaVia.core.data.network.response.BalanceResponse
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.billpayments.model.BillPayRequest
import com.zaldaVia.features.billpayments.model.FetchBillResponse
import com.zaldaVia.features.billpayments.model.FieldInfo
import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent
import com.zaldaVia.features.billpayments.viewmodel.FetchBillViewModel
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFEvent
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel
import com.zaldaVia.features.services.view.handleError
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.model.DebitCardInfoResponse
import com.zaldaVia.model.DebitInfoRequest
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.isHighRiskUser
import com.zaldaVia.utils.isMinKycNeeded

/**
 * Implements ScreenLockAuthResults, so screen-lock authentication results are delivered to
 * onAuthSuccess and onAuthFailure.
 */
class BillPaymentDetailState(
    private val walletViewModel: WalletDOFViewModel,
    private val fetchBillViewModel: FetchBillViewModel,
    private val context: Context,
    private val appUtils: AppUtils,
    private val appPreferences: AppPreferences,
    private val retrofitUtils: RetrofitUtils,
    private val fetchBillResponse: FetchBillResponse?,
    private val serviceProvider: ServiceProvider?,
    private val rechargeType: String,
    amount: Double,
    private val staticFieldInfo: FieldInfo?,
    private val onBackPressed: () -> Unit

) : ScreenLockAuthResults {
    /**
     * Null until the first UpdateWalletBalance event arrives through eventObserver, which is the
     * only writer.
     */
    val walletBalance = mutableStateOf<BalanceResponse?>(null)

    /**
     * Set on DebitInfoSuccess, just before the order summary sheet is shown.
     */
    val debitInfoResponse = mutableStateOf<DebitCardInfoResponse?>(null)
    val lazyListState = LazyListState()

    /**
     * Holds the amount as a Double, not text; init seeds it and validate and billPay read it.
     */
    var amountText = mutableStateOf(0.00)


    var isEditable = mutableStateOf(false)


    /**
     * MPIN errors also set this true, so the sheet reopens for another try; a failed transaction
     * and a pause clear it.
     */
    var show2FABottomSheet = mutableStateOf(false)


    var showOrderSummaryBottomSheet = mutableStateOf(false)


    /**
     * Nothing in this class sets it false; the debit-info success path and every error path set it
     * back to true.
     */
    var enableButton = mutableStateOf(true)


    var amountError = mutableStateOf(false)

    var amountErrorMessage = mutableStateOf("")


    /**
     * Filled from the message of an InvalidMPIN or MPinMaxLimitReached event.
     */
    val invalidMPInErrorMessage = mutableStateOf<String?>(null)
    /**
     * Only ever set to true here; it is not reset when the sheet closes.
     */
    val isMPinLimitReached = mutableStateOf(false)


    /**
     * "FASTAG" is matched ignoring case, so "fastag" with amount 500.0 gives 500.0; any other type
     * with a null response or amount gives 0.00.
     */
    init {
        // FASTAG uses the amount passed in; other types use the fetched bill amount
        if (rechargeType.equals("FASTAG", true)) {
            amountText.value = amount
        } else amountText.value = fetchBillResponse?.amount ?: 0.00
    }

    /**
     * The progress shown here is dismissed only when DebitInfoSuccess or ShowBottomDialogPopup
     * arrives.
     */
    fun callDebitInfo() {
        DialogUtils.showProgress(context as DashboardActivity, "")
        val amount = amountText.value
        val orderType = "REC"
        val rechargeType = rechargeType
        val request = DebitInfoRequest(orderType, rechargeType, amount)
        fetchBillViewModel.getDebitInfo(request)
    }

    /**
     * Each call adds new observers, so call it once per lifecycle owner or events are handled
     * twice.
     */
    fun initObservers(lifecycleOwner: LifecycleOwner) {
        walletViewModel.errorEvent.observe(
            lifecycleOwner, Observer { errorObserver(it) }
        )

        fetchBillViewModel.event.observe(lifecycleOwner, Observer { event ->
            if (event is BillPaymentEvent.PayBillSuccess) {
                AppNav.BillPaymentStatusScreen.navigate(
                    context as DashboardActivity, event.response, rechargeType
                )
                DialogUtils.dismissProgress()
            } else if (event is BillPaymentEvent.InvalidMPIN) {
                invalidMPInErrorMessage.value = event.message
                show2FABottomSheet.value = true
                DialogUtils.dismissProgress()
            } else if (event is BillPaymentEvent.MPinMaxLimitReached) {
                invalidMPInErrorMessage.value = event.message
                isMPinLimitReached.value = true
                show2FABottomSheet.value = true
                DialogUtils.dismissProgress()
            } else if (event is BillPaymentEvent.FailedTransactionWithData) {
                // Closes the MPIN sheet first so it is not left open behind the status screen.
                this.show2FABottomSheet.value = false
                AppNav.BillPaymentStatusScreen.navigate(
                    context as DashboardActivity, event.response, rechargeType
                )
                DialogUtils.dismissProgress()
            } else if (event is BillPaymentEvent.DebitInfoSuccess) {
                debitInfoResponse.value = event.response
                showOrderSummaryBottomSheet.value = true
                enableButton.value = true
                DialogUtils.dismissProgress()
            } else if (event is BillPaymentEvent.PayBillApiFailed) {
                // Unlike the other branches, this one leaves the screen without dismissing the
                // progress dialog.
                onBackPressed.invoke()
            }else if (event is BillPaymentEvent.ShowBottomDialogPopup) {
                DialogUtils.showBottomPopUp(context as DashboardActivity, event.message)
                DialogUtils.dismissProgress()
            }
        })

        fetchBillViewModel.errorEvent.observe(
            lifecycleOwner, Observer { errorObserver(it) }
        )

        // Only content returned by getContentIfNotHandled is handled; a null result does nothing.
        fetchBillViewModel.localErrorEvent.observe(lifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let { error ->
                enableButton.value = true
                handleError(error, context, appUtils, retrofitUtils)
            }
        })
    }

    /**
     * Shared by wallet and bill error streams; any other event type only re-enables the button.
     */
    private fun errorObserver(event: ErrorEvent) {
        enableButton.value = true
        if (event is ErrorEvent.APIError) {
            DialogUtils.showServerErrorPopup(context as Activity)
        } else if (event is ErrorEvent.ResponseError) {
            APIErrorUtils.handleStoreError(
                context as Activity, event.response, appUtils, appPreferences, retrofitUtils
            )
        } else if (event is ErrorEvent.ShowBottomDialogPopUp) {
            DialogUtils.showBottomPopUp(context as Activity, event.message)
        }
    }

    /**
     * Sends the payment request; the progress dialog stays up until a matching event arrives in
     * initObservers.
     */
    fun billPay(txnMpin: String) {
        DialogUtils.showProgress(context as DashboardActivity, "")
        val billPayRequest = BillPayRequest()
        // operatorId is set only when it is non-empty; otherwise the request keeps its default.
        if (serviceProvider?.operatorId?.isNotEmpty() == true) {
            billPayRequest.operatorId = serviceProvider?.operatorId
        }

        billPayRequest.apply {
            this.circle = ""
            this.amount = amountText.value
        }

        // Compared case-sensitively, unlike the FASTAG check in init; these types need
        // staticFieldInfo, and without it no request is sent and only the progress dialog closes.
        if (rechargeType == "MOBILE" || rechargeType == "DATACARD") {
            if (staticFieldInfo != null) {
                billPayRequest.subscriptionDetails = arrayListOf(staticFieldInfo)
                fetchBillViewModel.billPay(
                    billPayRequest.copy(txnMpin = txnMpin)
                )
            } else {
                DialogUtils.dismissProgress()
            }
        } else {
            // For other types, the provider's extra field values, which may be null, become the
            // subscription details.
            billPayRequest.subscriptionDetails = serviceProvider?.additionalFieldInfo
            fetchBillViewModel.billPay(billPayRequest.copy(txnMpin = txnMpin))
        }

    }

    /**
     * The screen is paused (another screen or app came up): the MPIN and summary sheets are closed,
     * so none is left open over the screen when it comes back.
     */
    fun processPauseEvent() {
        show2FABottomSheet.value = false
        showOrderSummaryBottomSheet.value = false
    }

    /**
     * observeForever is not tied to a lifecycle, so every add must be paired with
     * removeWalletDOFEventObserver, or the observer keeps this object alive.
     */
    fun addWalletDOFEventObserver() {
        walletViewModel.event.observeForever(eventObserver)
    }

    fun removeWalletDOFEventObserver() {
        walletViewModel.event.removeObserver(eventObserver)
    }

    private val eventObserver = Observer<WalletDOFEvent> { event: WalletDOFEvent ->
        if (event is WalletDOFEvent.UpdateWalletBalance) {
            walletBalance.value = event.balanceResponse
        }
    }

    /**
     * Removes only the bill event observers for this owner; the error observers from initObservers
     * stay attached.
     */
    fun removeObserver(lifecycleOwner: LifecycleOwner) {
        fetchBillViewModel.event.removeObservers(lifecycleOwner)
    }

    /**
     * Example with minAmount 100 and maxAmount 5000: 50 sets the minimum message, 6000 sets the
     * maximum message, and 200 clears the error. If neither limit exists, amountError is left as
     * it was.
     */
    fun validate() {
        fetchBillResponse?.minAmount?.let {
            if (amountText.value < it.toDouble()) {
                amountError.value = true
                amountErrorMessage.value = fetchBillResponse.minAmtErrMsg ?: ""
            } else amountError.value = false
        }

        fetchBillResponse?.maxAmount?.let {
            if (amountText.value > it.toDouble()) {
                amountError.value = true
                amountErrorMessage.value = fetchBillResponse.maxAmtErrMsg ?: ""
            } else if (fetchBillResponse.minAmount?.let { min -> amountText.value >= min.toDouble() } != false) {
                // keep a below-minimum error set by the check above
                amountError.value = false
            }
        }
    }

    override fun onAuthSuccess() {
        LogUtils.info("BillPaymentDetailState", "onAuthSuccess")
    }

    /**
     * A failed screen-lock check leaves the flow and returns to the store.
     */
    override fun onAuthFailure() {
        (context as DashboardActivity).popBackToStore()
    }

    /**
     * Uses its own appUtils and context parameters, not the fields of the same names.
     */
    fun onAddMoneyClicked(
        analyticsHelper: AnalyticsHelper,
        appUtils: AppUtils,
        context: Context,
        launchType: LaunchType,
        netPayableAmount: Double? = null,
        purchaseAmount: Double? = null
    ) {
        analyticsHelper.trackClickOnHomeScreenHeader("add cash")
        analyticsHelper.trackEvents("wallet_balance_add")
        // Users who need minimum KYC or are high risk get the KYC sheet instead of the add-money
        // screen.
        if (isMinKycNeeded(appUtils.userPreferences) || isHighRiskUser(appUtils.userPreferences)) {
            (context as DashboardActivity).showKycBottomSheet.value = true
        } else {
            // Amounts are rounded up to whole numbers, so 99.2 becomes "100"; the last argument is
            // true only for ADD_MONEY launches.
            AppNav.AddMoney.navigate(
                context,
                launchType.name,
                purchaseAmount?.let { kotlin.math.ceil(it).toInt().toString() },
                netPayableAmount?.let { kotlin.math.ceil(it).toInt().toString() },
                launchType == LaunchType.ADD_MONEY
            )
            analyticsHelper.trackAddMoneyWallClick()
        }
    }
}
