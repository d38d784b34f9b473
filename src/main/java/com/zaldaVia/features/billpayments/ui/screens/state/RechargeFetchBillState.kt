/*
 * Holds the state of a bill-payment and recharge screen as Compose MutableState values and turns
 * the screen's actions into FetchBillViewModel and WalletDOFViewModel requests. The amount lives
 * in fetchBillViewModel.amountTxt and the form fields in fetchBillViewModel.fieldInfoList, and
 * validate() derives isButtonEnable from both. Request methods such as fetchBill, callDebitInfo,
 * billPay and callGprcApi only start calls. Their results come back through `observer` and
 * `eventObserver`, which write the state fields or navigate. Those two observers are registered
 * with observeForever, so each addObserver or addWalletDOFEventObserver call needs its matching
 * remove call.
 */
package com.zaldaVia.features.billpayments.ui.screens.state

import android.app.Activity
import android.content.Context
import com.zaldaVia.features.billpayments.ui.screens.RechargeFetchBillNextAction
import com.zaldaVia.mobile.R
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.encode
import com.zaldaVia.core.analytics.AnalyticsWrapper
import com.zaldaVia.core.data.network.response.BalanceResponse
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.billpayments.RechargeUtils
import com.zaldaVia.features.billpayments.model.BillPayRequest
import com.zaldaVia.features.billpayments.model.FetchBillRequest
import com.zaldaVia.features.billpayments.model.GooglePlayNoteResponse
import com.zaldaVia.features.billpayments.model.Recharge
import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent
import com.zaldaVia.features.billpayments.viewmodel.FetchBillViewModel
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFEvent
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.model.DebitCardInfoResponse
import com.zaldaVia.model.DebitInfoRequest
import com.zaldaVia.model.PushEventRequest
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.isHighRiskUser
import com.zaldaVia.utils.isMinKycNeeded
import kotlin.math.ceil

class RechargeFetchBillState(
    private val walletViewModel: WalletDOFViewModel,
    private val fetchBillViewModel: FetchBillViewModel,
    private val context: Context,
    private val appUtils: AppUtils,
    private val retrofitUtils: RetrofitUtils,
    private val rechargeType: String,
    amount: Double,
    private val analyticsWrapper: AnalyticsWrapper,
    lifecycleOwner: LifecycleOwner,
) {

    /**
     * Enables the continue button; only validate() writes it, so it stays false until the first
     * validation.
     */
    var isButtonEnable: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Set by the DebitInfoSuccess event, which also opens the order summary sheet.
     */
    val debitInfoResponse: MutableState<DebitCardInfoResponse?> = mutableStateOf(null)

    /**
     * Filled by the GPRCNotesSuccess event, which callGprcApi requests.
     */
    val googlePlayNoteResponse: MutableState<GooglePlayNoteResponse?> = mutableStateOf(null)
    /**
     * For GPRC this becomes the first provider of the ServicesProviderSuccess response; validate,
     * isAmountError, fetchBill and billPay all read it.
     */
    var serviceProvider: MutableState<ServiceProvider?> = mutableStateOf(null)
    val walletBalance: MutableState<BalanceResponse?> = mutableStateOf(null)
    /**
     * Set true when the MPIN is rejected or its limit is reached, so the screen shows the 2FA
     * sheet again.
     */
    var show2FABottomSheet: MutableState<Boolean> = mutableStateOf(false)
    var showOrderSummaryBottomSheet: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Empty until the first GetEventSuccess arrives, and that decides which branch of the event
     * handler runs.
     */
    private var analyticsEventName: MutableState<String> = mutableStateOf("")

    /**
     * initObserver only uses errorEvent, so it can run here, before the state fields declared
     * lower down are initialized.
     */
    init {
        initObserver(lifecycleOwner)
        // Only a zero amount is replaced, so an amount already held by the shared view model wins
        // over the constructor argument.
        if (fetchBillViewModel.amountTxt.value == 0)
            fetchBillViewModel.amountTxt.value = amount.toInt()
    }

    fun addAmount(amount: Int) {
        // The sum is accepted only while it has at most 8 characters; 99999990 + 10 = 100000000
        // has 9, so the amount stays 99999990.
        fetchBillViewModel.amountTxt.value = when ((fetchBillViewModel.amountTxt.value + amount).toString().length) {
            in 1..8 -> fetchBillViewModel.amountTxt.value + amount
            else -> fetchBillViewModel.amountTxt.value
        }
        // Re-checks at once so the button follows the new amount.
        validate()
    }

    fun billPay(txnMpin: String) {
        val billRequest = BillPayRequest().apply {
            // Leaves operatorId at the BillPayRequest default when the provider or its id is
            // missing or empty.
            if (!serviceProvider.value?.operatorId.isNullOrEmpty()) {
                operatorId = serviceProvider.value?.operatorId
            }
            circle = ""
            subscriptionDetails = fetchBillViewModel.fieldInfoList
            amount = fetchBillViewModel.amountTxt.value.toDouble()
        }
        // The MPIN is added through copy, so the request built above never carries it.
        fetchBillViewModel.billPay(billRequest.copy(txnMpin = txnMpin))
    }

    /**
     * The debit info response comes back as DebitInfoSuccess, which shows the order summary sheet.
     */
    fun callDebitInfo() {
        val request = DebitInfoRequest(
            txnType = "REC",
            serviceType = rechargeType,
            txnAmount = fetchBillViewModel.amountTxt.value.toDouble()
        )
        fetchBillViewModel.getDebitInfo(request)
    }

    /**
     * Does nothing unless the type is GPRC; its four requests are answered by the
     * ServicesProviderSuccess, RecentRechargeSuccess, GPRCNotesSuccess and GetEventSuccess
     * branches of `observer`.
     */
    fun callGprcApi() {
        if (rechargeType.equals("GPRC", ignoreCase = true)) {
            fetchBillViewModel.getServiceProviders(rechargeType)
            fetchBillViewModel.getRecentRecharges("GPRC")
            fetchBillViewModel.getRechargeNote()
            fetchBillViewModel.getEvent(eventName = "bill_payment_tile_click")
        }
    }

    /**
     * On success the FetchBillSuccess branch navigates to the bill details screen; errors reach
     * the errorEvent observer.
     */
    fun fetchBill() {
        val fetchBillRequest = FetchBillRequest(
            operatorId = serviceProvider.value?.operatorId,
            subscriptionDetails = fetchBillViewModel.fieldInfoList
        )
        fetchBillViewModel.fetchBillDetail(fetchBillRequest)
    }

    // A zero amount, an amount above a non-zero maximum or below the minimum is an error
    fun isAmountError() = fetchBillViewModel.amountTxt.value == 0 ||
            (fetchBillViewModel.amountTxt.value > (serviceProvider.value?.maxAmount ?: 0.0) &&
                    (serviceProvider.value?.maxAmount ?: 0.0) != 0.0) ||
            fetchBillViewModel.amountTxt.value < (serviceProvider.value?.minAmount ?: 0.0)


    /**
     * Uses the appUtils and context passed as arguments, not the constructor ones, and the context
     * must be a DashboardActivity when KYC is needed.
     */
    fun onAddMoneyClicked(
        analyticsHelper: AnalyticsHelper,
        appUtils: AppUtils,
        context: Context,
        launchType: LaunchType,
        amountPair: Pair<Double, Double>,
    ) {
        analyticsHelper.trackClickOnHomeScreenHeader("add cash")
        analyticsHelper.trackEvents(
            eventName = "wallet_balance_add"
        )

        when {
            // Users who need minimum KYC or are high risk get the KYC sheet and never reach Add
            // Money.
            isMinKycNeeded(appUtils.userPreferences) || isHighRiskUser(appUtils.userPreferences) -> {
                (context as DashboardActivity).showKycBottomSheet.value = true
            }

            else -> {
                // Both amounts are rounded up before they are sent, so 12.3 becomes "13"; the
                // amount can be edited only for LaunchType.ADD_MONEY.
                AppNav.AddMoney
                    .navigate(
                        context = context,
                        launchType = launchType.name,
                        amountToAdd = ceil(amountPair.first).toInt().toString(),
                        purchaseAmount = ceil(amountPair.second).toInt().toString(),
                        editable = launchType == LaunchType.ADD_MONEY,
                        paymentFlow = rechargeType
                    )
                analyticsHelper.trackAddMoneyWallClick()
            }
        }
    }


    fun validate() {
        var isError = false
        // A field with no minLength needs at least one character, so an empty field is always an
        // error; a missing maxLength becomes 0, which means no upper limit.
        fetchBillViewModel.fieldInfoList.forEach { fieldInfo ->
            val value: String = fieldInfo.value.orEmpty()
            if (validateMinLength(value, fieldInfo.minLength ?: 1) ||
                validateMaxLength(value, fieldInfo.maxLength ?: 0)) {
                isError = true
            }
        }
        // For FASTAG and providers without bill fetch, the amount check decides the button state
        if (rechargeType != "DTH") {
            // For FASTAG, or a provider whose billFetch is false, the amount check alone sets
            // isError; DTH and providers with billFetch true or null are judged by the fields
            // only.
            if (rechargeType == "FASTAG") {
                isError = isAmountError()
            } else {
                serviceProvider.value?.billFetch?.let {
                    if (!it)
                        isError = isAmountError()
                }
            }
        }
        isButtonEnable.value = !isError
    }

    /**
     * The screen's continue / pay-now button: re-checks the fields and the amount; when they pass,
     * runs the next step (RechargeFetchBillNextAction) and answers "success", else the message to
     * show.
     */
    fun validateFields(context: Context): String {
        validate()
        if (!isButtonEnable.value) return context.getString(R.string.enter_valid_amount)
        // The next-step object gets this state, so it can call fetchBill, callDebitInfo or the
        // other request methods.
        RechargeFetchBillNextAction(rechargeType, fetchBillViewModel, serviceProvider.value, context, this)()
        return "success"
    }

    private fun initObserver(lifecycleOwner: LifecycleOwner) {
        // Bound to lifecycleOwner, so it stops by itself, unlike the observeForever observers
        // below; each error first clears the progress dialog.
        fetchBillViewModel.errorEvent.observe(
            lifecycleOwner,
            Observer {
                DialogUtils.dismissProgress()
                when (it) {
                    is ErrorEvent.APIError -> {
                        // The context is cast to Activity, so this state must be built with an
                        // Activity context.
                        DialogUtils.showServerErrorPopup(context as Activity)
                    }

                    is ErrorEvent.ResponseError -> {
                        APIErrorUtils.handleError(
                            context as Activity,
                            it.response,
                            appUtils,
                            retrofitUtils
                        )
                    }

                    is ErrorEvent.ShowBottomDialogPopUp ->
                        DialogUtils.showBottomPopUp(context as Activity, it.message)

                    else -> {}
                }
            }
        )
    }


    // Returns true when the text is empty or shorter than the minimum length
    private fun validateMinLength(text: String, minLength: Int): Boolean {
        // With minLength 4, "123" and "" both return true, while "1234" returns false.
        return !(text.isNotEmpty() && text.length >= minLength)
    }

    // Returns true when a maximum length is set and the text exceeds it
    private fun validateMaxLength(text: String, maxLength: Int): Boolean {
        return (maxLength != 0 && text.length > maxLength)
    }


    /**
     * Handles fetchBillViewModel.event once addObserver has registered it. The state fields it
     * writes are declared later in the class, but it reads them only when an event arrives, after
     * construction is done.
     */
    val observer = Observer<BillPaymentEvent> {
        when (it) {
            is BillPaymentEvent.GetEventSuccess -> {
                // The first GetEventSuccess answers the "bill_payment_tile_click" query that
                // callGprcApi starts. An empty event list there means the click is new, so it is
                // tracked and saved.
                if (analyticsEventName.value.isEmpty()) {
                    if (it.response.events?.isEmpty() == true) {
                        analyticsWrapper.trackEvent(
                            "bill_payment_tile_click",
                            HashMap()
                        )
                        fetchBillViewModel.saveEvent(PushEventRequest().apply {
                            eventName = "bill_payment_tile_click"
                        })
                    }
                    // Then a second query goes out for the type-specific event name, and its
                    // response takes the else branch.
                    analyticsEventName.value = RechargeUtils.getEventName(
                        isTilesClick = true,
                        type = rechargeType
                    )
                    fetchBillViewModel.getEvent(analyticsEventName.value)
                } else {
                    // The type-specific tile click is tracked and saved only when that event is
                    // not on record yet.
                    if (it.response.events?.isEmpty() == true && analyticsEventName.value.isNotEmpty()) {
                        RechargeUtils.handleRechargeTilesClickEvent(analyticsWrapper, rechargeType)
                        fetchBillViewModel.saveEvent(PushEventRequest().apply {
                            eventName = analyticsEventName.value
                        })
                    }
                }
            }

            is BillPaymentEvent.ServicesProviderSuccess -> {
                if (it.response.serviceProviders?.isNotEmpty() == true && rechargeType.equals("GPRC", ignoreCase = true)) {
                    // The first listed provider is chosen; other recharge types keep the provider
                    // they already have.
                    serviceProvider.value = it.response.serviceProviders!![0]
                }
            }

            is BillPaymentEvent.RecentRechargeSuccess -> {
                DialogUtils.dismissProgress()
                recentPayList.value = it.response
            }

            is BillPaymentEvent.InvalidMPIN -> {
                DialogUtils.dismissProgress()
                invalidMPInErrorMessage.value = it.message
                show2FABottomSheet.value = true
            }

            is BillPaymentEvent.MPinMaxLimitReached -> {
                DialogUtils.dismissProgress()
                invalidMPInErrorMessage.value = it.message
                // Unlike InvalidMPIN, this also sets the limit flag, so the reopened sheet can
                // show the locked state.
                isMPinLimitReached.value = true
                show2FABottomSheet.value = true
            }

            is BillPaymentEvent.GPRCNotesSuccess -> {
                googlePlayNoteResponse.value = it.response
            }

            is BillPaymentEvent.DebitInfoSuccess -> {
                debitInfoResponse.value = it.response
                showOrderSummaryBottomSheet.value = true
            }

            is BillPaymentEvent.FetchBillSuccess -> {
                (context as DashboardActivity).navigateTo(
                    AppNav.BillPaymentDetailsScreen,
                    "response" to Gson().toJson(it.response).encode(),
                    "key_recharge_type" to rechargeType,
                    "key_provider" to Gson().toJson(
                        serviceProvider.value?.copy(
                            additionalFieldInfo = fetchBillViewModel.fieldInfoList
                        )
                    ).encode(),
                    "amount" to fetchBillViewModel.amountTxt.value.toDouble()
                )
            }

            is BillPaymentEvent.ShowBottomDialogPopup -> {
                DialogUtils.showBottomPopUp(context as DashboardActivity, it.message)
            }

            is BillPaymentEvent.ShowLoading -> {
                // The cast needs an Activity context, as do the popup and navigation branches.
                DialogUtils.showProgress(context as Activity, "")
            }

            is BillPaymentEvent.HideLoading -> {
                DialogUtils.dismissProgress()
            }

            is BillPaymentEvent.PayBillSuccess -> {
                AppNav.BillPaymentStatusScreen.navigate(
                    context as DashboardActivity,
                    transactionStatus = it.response,
                    rechargeType = rechargeType
                )
            }
            else -> {}
        }
    }

    /**
     * Only updates of the wallet balance are used; every other WalletDOFEvent is ignored.
     */
    val eventObserver = Observer<WalletDOFEvent> {
        when (it) {
            is WalletDOFEvent.UpdateWalletBalance -> {
                walletBalance.value = it.balanceResponse
            }

            else -> {}
        }
    }

    fun addObserver() {
        // observeForever ignores lifecycle, so removeObserver must be called to stop the handler;
        // calling it twice with the same observer registers it only once.
        fetchBillViewModel.event.observeForever(observer)
    }

    fun addWalletDOFEventObserver() {
        walletViewModel.event.observeForever(eventObserver)
    }


    fun launchAddMoney() {
        // Opens Add Money with a fixed "ADD_MONEY" launch type and no amounts, and skips the KYC
        // check in onAddMoneyClicked.
        AppNav.AddMoney.navigate(context, "ADD_MONEY")
    }


    fun removeObserver() {
        fetchBillViewModel.event.removeObserver(observer)
    }

    fun removeWalletDOFEventObserver() {
        walletViewModel.event.removeObserver(eventObserver)
    }

    /**
     * Written from the message of the InvalidMPIN or MPinMaxLimitReached event, and null until one
     * arrives.
     */
    val invalidMPInErrorMessage: MutableState<String?> = mutableStateOf(null)

    val isMPinLimitReached: MutableState<Boolean> = mutableStateOf(false)


    /**
     * Replaced by each RecentRechargeSuccess response, and empty until the first one arrives.
     */
    val recentPayList: MutableState<List<Recharge>> = mutableStateOf(emptyList())
}
