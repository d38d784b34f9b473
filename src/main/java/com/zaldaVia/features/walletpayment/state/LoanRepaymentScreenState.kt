package com.zaldaVia.features.walletpayment.state

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.mutableStateOf
import com.google.gson.Gson
import com.zaldaVia.common.ScreenLockAuthResults
import com.zaldaVia.common.encode
import com.zaldaVia.core.utils.handleWalletApiError
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.addmoney.view.AddMoneyActivity
import com.zaldaVia.features.dialog.view.DialogFragmentArguments
import com.zaldaVia.features.dialog.view.NewDialogFragment
import com.zaldaVia.features.dpsummary.model.ActivateNowRequest
import com.zaldaVia.features.onefreedomcard.model.PayNowRequest
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.transfermoney.view.upi.WalletMpinActivity
import com.zaldaVia.features.walletpayment.model.PaymentMethodRequest
import com.zaldaVia.features.walletpayment.model.PaymentMethodsResponse
import com.zaldaVia.features.walletpayment.model.WalletPaymentOptions
import com.zaldaVia.features.walletpayment.utils.PgPaymentMode
import com.zaldaVia.features.walletpayment.utils.WalletPaymentMode
import com.zaldaVia.features.walletpayment.utils.WalletPaymentResult
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.LogUtils
import com.razorpay.BaseRazorpay
import java.util.concurrent.atomic.AtomicBoolean

class LoanRepaymentScreenState(private val data: LoanRepaymentPaymentScreenStateData): ScreenLockAuthResults {

    private val optionWallet = "wallet"
    private val optionPg = "pg"

    val isWalletSelected = mutableStateOf(false)
    private val availablePaymentMethods = ArrayList<PaymentMethodsResponse.PaymentOption>()
    val selectedPaymentMethodType = mutableStateOf("")
    val selectedPaymentMethodName = mutableStateOf("")
    val clickedPaymentOptionType = mutableStateOf("")
    val selectedPaymentOption = mutableStateOf<WalletPaymentOptions?>(null)
    val selectedPaymentMethod = mutableStateOf<PaymentMethodsResponse.PaymentOption?>(null)
    val cvvNumber = mutableStateOf("")
    val isCVVNumberValid = mutableStateOf(false)
    val isCardSelected = mutableStateOf(false)
    val selectedSubPaymentMethod = mutableStateOf<PaymentMethodsResponse.PaymentOption?>(null)
    val isComingFromAddFlow = mutableStateOf(false)
    val paymentMethodResponse = mutableStateOf<PaymentMethodsResponse?>(null)
    val showProgress = mutableStateOf(false)
    val isProgress = AtomicBoolean(false)
    val debitCreditCardDetail = mutableStateOf<WalletPaymentOptions?>(null)
    private var lastPaymentCheckRequest: PaymentMethodRequest? = PaymentMethodRequest(
        amount = data.amount,
        type = data.walletPaymentType,
    )


    private fun showErrorAlertDialog(
        message: String,
        context: Context,
        onBackPressed: () -> Unit
    ) {
        val buttons = DialogFragmentArguments(
            message,
            null,
            context.getString(R.string.dialog_ok),
            null,
            null
        )

        // The dialog cannot be dismissed by back or outside taps, so OK is the only way out, and
        // it runs onBackPressed. context must be a DashboardActivity.
        NewDialogFragment
            .getInstance(buttons, object : NewDialogFragment.ItemClickListner {
                override fun leftClick() {
                }

                override fun rightClick() {
                    onBackPressed.invoke()
                }
            })
            .apply { isCancelable = false }
            .let { dialogFragment ->
                (context as DashboardActivity).supportFragmentManager.beginTransaction()
                    .add(dialogFragment, "")
                    .commitAllowingStateLoss()
            }
    }

    fun addBanksToTheList(paymentOption: WalletPaymentOptions) {
        var removeItem: WalletPaymentOptions? = null
        // If more than one entry has the same title, only the last one found is removed.
        popularBankListWallet.forEach { bank ->
            if (paymentOption.displayTitle == bank.displayTitle) {
                removeItem = bank
            }
        }
        removeItem?.let { popularBankListWallet.remove(it) }
        // The chosen bank is moved to the top of the popular list, and the matching entry is
        // removed first so it appears only once.
        popularBankListWallet.add(0, paymentOption)

        selectedPaymentOption.value = paymentOption
    }

    fun dueNowPayment(mPin: String) {
        val changeProgress: (Boolean) -> Unit = { showProgress.value = it }
        // The flag stops a second tap from submitting again while a request is in flight.
        // changeProgress only toggles the spinner, so the flag is cleared elsewhere: by the error
        // observer, or when a wrong MPIN asks again.
        if (isProgress.compareAndSet(false, true)) {
            if(data.isActivateNow) {
                data.paymentViewModel.activateNowPayment(
                    ActivateNowRequest(true, mPin), changeProgress
                )
            } else {
                data.paymentViewModel.dueNowPayment(
                    PayNowRequest(
                        paymentMethodResponse.value?.amount?.toDoubleOrNull()
                            ?.let { kotlin.math.ceil(it) }?.toInt() ?: 0, mPin ), changeProgress
                )
            }
        }
    }

    fun initialize(){
        // The UPI list is cleared before it is filled again, so calling initialize twice does not
        // list the apps twice.
        upiPaymentSupportedAppListWallet.clear()
        // Observers are registered before the bank list and UPI apps are requested, so the first
        // responses are not missed.
        initBankResponseObserver()
        initPMResponseObserver()
        initWPResultObserver()
        initErrorObserver()

        data.paymentViewModel.getBankList()
        getUpiSupportedAppList()
        availablePaymentMethods.clear()
    }

    fun initiatePayment(
        mPinResultLauncher: ManagedActivityResultLauncher<Intent,ActivityResult>,
        dueNowResultLauncher: ManagedActivityResultLauncher<Intent,ActivityResult>,
        changeProgress: (Boolean) -> Unit
    ) {
        // Clearing isProgress when progress turns off lets the add-money call be retried after it
        // finishes.
        val updateApiProgress: (Boolean) -> Unit = {
            if (!it) {
                isProgress.set(false)
            }
            changeProgress(it)
        }

        // With the old add-money flow, enabled other modes first top up the wallet by pgAmount
        // through the gateway. Otherwise the MPIN is asked for and its result goes to
        // dueNowResultLauncher.
        val isOnlyAddMoneyFlow = paymentMethodResponse.value?.useOldAddMoneyFlow == true
        if (isOnlyAddMoneyFlow) {
            if (paymentMethodResponse.value?.otherModes?.enabled == true) {
                lastPaymentCheckRequest?.toAddMoneyRequest(
                    paymentMethodResponse.value?.pgAmount ?: ""
                )?.let {
                    data.paymentViewModel.addMoneyInitiatePayment(it, updateApiProgress)
                }
            } else {
                launchMPinAndSaveLauncher(dueNowResultLauncher)
            }
        } else {
            // A wallet payment needs the MPIN first, and onMPinSuccess starts the payment. A
            // gateway payment starts right away.
            if (isWalletSelected.value) {
                launchMPinAndSaveLauncher(mPinResultLauncher)
            } else {
                if (isProgress.compareAndSet(false, true)) {
                    // This reuses the request from the last selectPaymentType call, so the gateway
                    // gets the option the server last priced.
                    lastPaymentCheckRequest?.toPaymentInitiateRequest(
                        pgAmount = paymentMethodResponse.value?.pgAmount ?: "",
                        optionType = optionPg,
                        otherModesEnabled = paymentMethodResponse.value?.otherModes?.enabled ?: false,
                    )?.let {
                        data.paymentViewModel.initiatePayment(it, changeProgress)
                    }
                }
            }
        }
    }

    fun launchMPinAndSaveLauncher(launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
        // The launcher is stored so an InvalidMPin result can reopen the MPIN screen and deliver
        // its result to the same callback. data.context must be an Activity.
        data.paymentViewModel.retryLauncher = launcher
        launcher.launch(
            Intent(
                data.context as Activity,
                WalletMpinActivity::class.java
            ))
    }

    override fun onAuthSuccess() {
        LogUtils.info("LoanRepaymentScreenState", "onAuthSuccess")
    }

    fun onMPinSuccess(mPin: String,changeProgress: (Boolean) -> Unit) {
        // This has the same double-submit guard as the gateway path. The MPIN is only sent with
        // paymentMode "wallet".
        if (isProgress.compareAndSet(false, true)) {
            lastPaymentCheckRequest?.toPaymentInitiateRequest(
                pgAmount = paymentMethodResponse.value?.pgAmount ?: "",
                optionType = optionWallet,
                otherModesEnabled = paymentMethodResponse.value?.otherModes?.enabled ?: false,
                pin = mPin
            )?.let {
                data.paymentViewModel.initiatePayment(it,changeProgress)
            }
        }
    }

    fun onPaymentOptionUnselect() {
        selectedPaymentOption.value = null
        selectedPaymentMethod.value = null
        selectedSubPaymentMethod.value = null
        selectedPaymentMethodName.value = ""
        selectedPaymentMethodType.value = ""
    }

    fun selectPaymentType() {
        // Only the block for the selected mode is filled in: card details, bank code or UPI app.
        // The others stay null.
        val paymentMethodRequest = PaymentMethodRequest(
            amount = data.amount,
            cardInfo = when (selectedPaymentOption.value?.paymentType) {
                WalletPaymentMode.MODE_CREDIT_DEBIT_CARD -> {
                    PaymentMethodRequest.CardInfo(
                        selectedPaymentOption.value?.cardNetwork,
                        "",
                        selectedPaymentOption.value?.cardType,
                        selectedPaymentOption.value?.cvv,
                        selectedPaymentOption.value?.expiryMonth,
                        selectedPaymentOption.value?.expiryYear,
                        selectedPaymentOption.value?.nameOnCard,
                        selectedPaymentOption.value?.cardNumber,
                        false
                    )
                }

                else -> null
            },
            netbankingInfo = when (selectedPaymentOption.value?.paymentType) {
                WalletPaymentMode.MODE_NET_BANKING -> {
                    PaymentMethodRequest.NetbankingInfo(
                        bankCode = selectedPaymentOption.value?.bankCode
                    )
                }

                else -> null
            },
            paymentOptionType = if(isWalletSelected.value) optionWallet else optionPg,
            pgPaymentMode = selectedPaymentOption.value?.pgPaymentMode,
            type = data.walletPaymentType,
            upiInfo = when (selectedPaymentOption.value?.paymentType) {
                WalletPaymentMode.MODE_UPI -> {
                    PaymentMethodRequest.UpiInfo(
                        vpa = selectedPaymentOption.value?.vpaAddress,
                        vpaAppId = selectedPaymentOption.value?.packageName
                    )
                }
                else -> null
            }
        )
        // This is saved so initiatePayment and onMPinSuccess build on the selection that was last
        // checked with the server.
        lastPaymentCheckRequest = paymentMethodRequest

        emitPaymentRequest(paymentMethodRequest)
    }

    private fun emitPaymentRequest(paymentMethodRequest: PaymentMethodRequest) {
        data.paymentViewModel.getPaymentMethod(paymentMethodRequest)
    }

    private fun getUpiSupportedAppList() {
        // Each UPI-capable app installed on the device becomes a UPI option, with its base64 icon
        // used as the image.
        BaseRazorpay.getAppsWhichSupportUpi(data.context) { appList ->
            appList.forEach {
                upiPaymentSupportedAppListWallet.add(
                    WalletPaymentOptions(
                        paymentType = WalletPaymentMode.MODE_UPI,
                        pgPaymentMode = PgPaymentMode.Upi.mode,
                        packageName = it.packageName,
                        displayTitle = it.appName,
                        displayIcon = it.iconBase64
                    )
                )
            }
        }
    }

    private fun initBankResponseObserver() {
        data.paymentViewModel.bankListResponse.observe(data.lifecycleOwner) {
            it?.apply {
                // A list is replaced only when the response has entries, so an empty response
                // keeps the previous banks.
                if (popularBanks.isNotEmpty()) {
                    popularBankListWallet.clear()
                    popularBanks.forEach { bank ->
                        popularBankListWallet.add(
                            WalletPaymentOptions(
                                paymentType = WalletPaymentMode.MODE_NET_BANKING,
                                pgPaymentMode = PgPaymentMode.NetBanking.mode,
                                displayTitle = bank.bankName,
                                displayIcon = bank.bankLogo,
                                bankCode = bank.bankCode
                            )
                        )
                    }
                }
                if (allBanks.isNotEmpty()) {
                    allBankListWallet.clear()
                    allBanks.forEach { bank ->
                        allBankListWallet.add(
                            WalletPaymentOptions(
                                paymentType = WalletPaymentMode.MODE_NET_BANKING,
                                pgPaymentMode = PgPaymentMode.NetBanking.mode,
                                displayTitle = bank.bankName,
                                displayIcon = bank.bankLogo,
                                bankCode = bank.bankCode
                            )
                        )
                    }
                }
            }
        }
    }

    private fun initErrorObserver() {
        data.paymentViewModel.localErrorEvent.observe(data.lifecycleOwner) {
            it.getContentIfNotHandled()?.apply {
                // Clearing the flag after an error lets the user submit the payment again.
                isProgress.set(false)
                handleWalletApiError(
                    this,
                    data.context,
                    data.appUtils,
                    data.retrofitUtils
                )
            }
        }
    }

    private fun initPMResponseObserver() {
        data.paymentViewModel.paymentMethodResponse.observe(data.lifecycleOwner) {
            it?.apply {
                // The wallet choice follows the server's selection, not the user's last tap.
                isWalletSelected.value = wallet?.selection == true
                // When other modes are disabled, any card, bank or UPI choice is cleared so it
                // cannot be sent with the payment.
                if (otherModes?.enabled == false) {
                    onPaymentOptionUnselect()
                    clickedPaymentOptionType.value = ""
                }
                // This is assigned last, so anything reacting to it already sees the updated
                // selection.
                paymentMethodResponse.value = this
            }
        }
    }

    private fun initWPResultObserver() {
        data.paymentViewModel.walletPaymentResult.observe(data.lifecycleOwner) {
            it.getContentIfNotHandled()?.apply {
                when (this) {
                    is WalletPaymentResult.AddMoneyResult -> {
                        val intent = Intent(data.context, AddMoneyActivity::class.java)
                        intent.putExtra("launch_type", LaunchType.LOAN_REPAYMENT_ADD_MONEY)
                        intent.putExtra("key_add_money_response", response)
                        intent.putExtra("amount", amount)
                        data.addMoneyLauncher.launch(intent)
                    }
                    is WalletPaymentResult.PaymentInitiateResult -> {
                        // A null paymentStatus means the payment still has to go through the
                        // gateway screen. Otherwise the result is shown directly. The response is
                        // passed as encoded JSON.
                        if (response.paymentStatus == null) {
                            (data.context as DashboardActivity).navigateTo(
                                AppNav.WalletPaymentGateway,
                                *arrayOf(
                                    "response" to Gson().toJson(response).encode()
                                )
                            )
                        } else {
                            (data.context as DashboardActivity).navigateTo(
                                AppNav.WalletPaymentStatus,
                                *arrayOf(
                                    "response" to Gson().toJson(response.paymentStatus).encode()
                                )
                            )
                        }
                    }
                    is WalletPaymentResult.PaymentSuccess -> {
                        (data.context as DashboardActivity).navigateTo(
                            AppNav.WalletPaymentStatus,
                            *arrayOf(
                                "response" to Gson().toJson(this.response?.toPaymentStatusResponse()).encode()
                            )
                        )
                    }
                    is WalletPaymentResult.ShowProgress -> {
                        showProgress.value = this.isShow
                    }

                    is WalletPaymentResult.ShowPaymentErrorDialog -> {
                        showErrorAlertDialog(
                            errorMessage,
                            data.context,
                            data.onBackPressed
                        )
                    }
                    is WalletPaymentResult.InvalidMPin -> {
                        val retryLauncher = data.paymentViewModel.retryLauncher
                        val intent = Intent(data.context as Activity,WalletMpinActivity::class.java)
                        // The MPIN screen opens again with the server's message, using the
                        // launcher saved in launchMPinAndSaveLauncher; the flag is cleared so its
                        // MPIN is sent.
                        isProgress.set(false)
                        intent.putExtra("retry_message",message)
                        retryLauncher.launch(Intent(intent))
                    }
                    else -> {}
                }
            }
        }
    }


    override fun onAuthFailure() {
        (data.context as DashboardActivity).popBackToStore()
    }
    fun removeObserver(){
        // This removes only the observers of event. The observers added in initialize stay
        // attached to lifecycleOwner.
        data.paymentViewModel.event.removeObservers(data.lifecycleOwner)
    }

    // Called by WishListingObserver: each hands the observed value on to function.
    companion object {
        @JvmStatic fun onFirstRepaymentEvent(value: Any?, function: (Any?) -> Unit) = function(value)
        @JvmStatic fun onSecondRepaymentEvent(value: Any?, function: (Any?) -> Unit) = function(value)
        @JvmStatic fun onThirdRepaymentEvent(value: Any?, function: (Any?) -> Unit) = function(value)
        @JvmStatic fun onFourthRepaymentEvent(value: Any?, function: (Any?) -> Unit) = function(value)
    }
}
