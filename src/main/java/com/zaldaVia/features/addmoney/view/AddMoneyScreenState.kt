/*
 * Holds the Compose state and the flow behind the add-money screen, from choosing a payment method
 * to showing the final payment status. initialize() registers LiveData observers, loads the wallet
 * balance, payment options, saved cards, bank lists and transaction limits, and fills the shared
 * UPI and bank lists. initiateAddMoney() builds a request for the selected method and asks
 * AddMoneyViewModel to start the payment. The AddMoneySuccess event launches AddMoneyActivity, and
 * polling or callback events then poll the gateway status until it is final. A final status either
 * opens the status screen or goes to the caller's callback.
 */
package com.zaldaVia.features.addmoney.view

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.core.analytics.AnalyticsWrapper
import com.zaldaVia.core.utils.handleWalletApiError
import com.zaldaVia.enums.KycLevel
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.addmoney.model.AddMoneyRequest
import com.zaldaVia.features.addmoney.model.AddMoneyResponse
import com.zaldaVia.features.addmoney.model.CardInfo
import com.zaldaVia.features.addmoney.model.NetbankingInfo
import com.zaldaVia.features.addmoney.model.PgPollingResponse
import com.zaldaVia.features.addmoney.model.RazorPayCallBackRequest
import com.zaldaVia.features.addmoney.model.RazorPayCallBackResponse
import com.zaldaVia.features.addmoney.model.SaveCardResponse
import com.zaldaVia.features.addmoney.model.TransactionLimit
import com.zaldaVia.features.addmoney.model.TransactionLimitResponse
import com.zaldaVia.features.addmoney.model.UpiInfo
import com.zaldaVia.features.addmoney.viewmodel.AddMoneyEvent
import com.zaldaVia.features.addmoney.viewmodel.AddMoneyViewModel
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFEvent
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel
import com.zaldaVia.features.onefreedom.dialog.AlertDialog
import com.zaldaVia.features.onefreedom.dialog.AlertDialogArgs
import com.zaldaVia.features.onefreedom.dialog.AlertDialogItemClickType
import com.zaldaVia.features.onefreedom.dialog.AlertDialogListener
import com.zaldaVia.features.profile.binding.toIntOrZero
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.transfermoney.model.TokenizedCard
import com.zaldaVia.features.walletpayment.model.WalletPaymentOptions
import com.zaldaVia.features.walletpayment.utils.PgPaymentMode
import com.zaldaVia.features.walletpayment.utils.WalletPaymentMode
import com.zaldaVia.injection.GlobalKoinBridge
import com.zaldaVia.mobile.R
import com.zaldaVia.model.LoadMoneyResponse
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.getUserKycLevel
import com.phonepe.intent.sdk.api.PhonePe
import com.phonepe.intent.sdk.api.PhonePeInitException
import com.phonepe.intent.sdk.api.UPIApplicationInfo
import com.phonepe.intent.sdk.api.models.PhonePeEnvironment
import com.razorpay.ApplicationDetails
import com.razorpay.BaseRazorpay
import java.util.Locale
import kotlin.math.floor

/**
 * Observer callbacks cast context to DashboardActivity for dialogs and navigation, so it must be
 * constructed with that activity. launchType decides where the final status goes. amountEntered
 * seeds amount when initialize() runs.
 */
class AddMoneyScreenState(
    private val context: Context,
    private val addMoneyViewModel: AddMoneyViewModel,
    private val walletDOFViewModel: WalletDOFViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val appUtils: AppUtils,
    private val retrofitUtils: RetrofitUtils,
    private val enableTransactionLimit: Boolean,
    private val launchType: String,
    private val amountEntered: Int,
    private val analyticWrapper: AnalyticsWrapper,
    private val addMoneyLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val callback: (LoadMoneyResponse) -> Unit
) {

    /**
     * Keys read from a payment option's additionalInfo map. Each flag is compared with true, so a
     * missing key or a non-Boolean value counts as disabled.
     */
    companion object{
        private const val IS_UPI_COLLECT_ALLOWED: String = "isUpiCollectAllowed"

        private const val IS_UPI_INTENT_ALLOWED = "isUpiIntentAllowed"

        private const val SHOW_SAVED_CARD = "showSavedCard"

        private const val SHOW_ADD_NEW_CARD = "showAddNewCard"
    }

    val selectedPaymentMethodType = mutableStateOf("")
    val selectedPaymentMethodName = mutableStateOf("")
    val clickedPaymentOptionType = mutableStateOf("")
    val selectedPaymentOption = mutableStateOf<WalletPaymentOptions?>(null)
    val saveCardResponse = mutableStateOf<SaveCardResponse?>(null)
    val cvvNumber=mutableStateMapOf<String,String>()
    val isCVVNumberValid= mutableStateOf(false)
    val isCardSelected= mutableStateOf<String?>(null)
    val isComingFromAddFlow= mutableStateOf(false)
    val showProgress = mutableStateOf(false)
    /**
     * Set true by initiateAddMoney() and cleared on API errors, bottom popups, status navigation,
     * and one second after the gateway activity is launched.
     */
    val isProgress= mutableStateOf(false)
    val debitCreditCardDetail = mutableStateOf<WalletPaymentOptions?>(null)
    /**
     * Filled from the UpdateWalletBalance event. The balance is truncated to an Int.
     */
    val walletBalance = mutableStateOf(0)
    val amount = mutableStateOf(0)
    val amountError = mutableStateOf(false)
    val amountErrorMessage = mutableStateOf("")
    /**
     * Filled by TransactionLimitsSuccess. While either one is null, validate() skips that bound.
     */
    private val minLimit = mutableStateOf<TransactionLimit?>(null)
    private val maxLimit = mutableStateOf<TransactionLimit?>(null)
    val maxAmountForUpiCollectFlow=  mutableStateOf<TransactionLimit?>(null)
    val transactionLimitResponse = mutableStateOf<TransactionLimitResponse?>(null)
    var addMoneyResponse = mutableStateOf<AddMoneyResponse?>(null)
    /**
     * Number of re-polls left while the status stays pending. The gateway payload or Razorpay
     * callback can replace it, so 6 here only applies before either arrives.
     */
    private var pgCount = 6
    /**
     * Delay between re-polls in seconds. callPgPolling multiplies it by 1000 to get milliseconds.
     */
    private var pgInterval = 5
    val showUPIOption = mutableStateOf(true)
    /**
     * Saved cards from CardListSuccess. Each response is appended with no clearing first.
     */
    val tokenizedCards= mutableStateListOf<TokenizedCard>()
    val showAddNewCard= mutableStateOf(false)
    val isUpiCollectAllowed= mutableStateOf(false)
    val clickedCard= mutableStateOf<String?>(null)
    val selectedAmount= mutableStateOf(0)

    /**
     * Looks up a drawable for known UPI app package names, which are read from string resources.
     * An unknown package gives a null icon.
     */
    private val packageNameToIcons = mapOf(
        context.getString(R.string.com_phonepe_app) to R.drawable.ic_phonepe,
        context.getString(R.string.com_google_android_apps_nbu_paisa_user) to R.drawable.ic_gpay,
        context.getString(R.string.net_one97_paytm) to R.drawable.ic_paytm,
        context.getString(R.string.in_org_npci_upi_app) to R.drawable.ic_bhim,
        context.getString(R.string.com_dreamplug_android_app) to R.drawable.ic_cred,
        context.getString(R.string.in_amazon_mShop_android_shopping) to R.drawable.ic_amazonpay,
        context.getString(R.string.com_mobikwik_new) to R.drawable.ic_mobikwik,
        context.getString(R.string.com_myairtel_app) to R.drawable.ic_airtel,
    )

    /**
     * Builds the card request from selectedPaymentOption, turning missing card fields into empty
     * strings inside CardInfo. If nothing is selected, it returns a blank AddMoneyRequest.
     * initiateAddMoney() sets the amount afterwards.
     */
    private fun addMoneyRequestForCard(): AddMoneyRequest {
        return selectedPaymentOption.value?.let { paymentOption ->
            AddMoneyRequest().apply {
                val cardNetwork = paymentOption.cardNetwork.orEmpty()
                val cardType = paymentOption.cardType.orEmpty()
                val cvv = paymentOption.cvv.orEmpty()
                val expiryMonth = paymentOption.expiryMonth.orEmpty()
                val expiryYear = paymentOption.expiryYear.orEmpty()
                val nameOnCard = paymentOption.nameOnCard.orEmpty()
                val cardNumber = paymentOption.cardNumber.orEmpty()

                // The method is the option's cardType as it is, which may be null, while CardInfo
                // gets the empty-string form.
                method = paymentOption.cardType
                isClientPollingEnabled = true
                savePaymentMode = false
                cardInfo = CardInfo(
                    cardNetwork = cardNetwork,
                    cardTitle = "",
                    cardType = cardType,
                    cvv = cvv,
                    expiryMonth = expiryMonth,
                    expiryYear = expiryYear,
                    name = nameOnCard,
                    number = cardNumber,
                    savePaymentMode = false
                )
                // An empty or null tokenId is sent as null, so only a saved card carries a token.
                tokenId = paymentOption.tokenId.takeIf { !it.isNullOrEmpty() }
                returnUrl = "loadMoneyStatusCallbackHandler"
            }
        } ?: AddMoneyRequest()
    }

    /**
     * Unlike the card and UPI builders, this one always sets a method even with no selection. A
     * null selection just gives a null bankCode.
     */
    private fun addMoneyRequestForNetBanking(): AddMoneyRequest {
        return AddMoneyRequest().apply {
            method = "netbanking"
            isClientPollingEnabled = true
            savePaymentMode = false
            tokenId = ""
            cardInfo = null
            returnUrl = "loadMoneyStatusCallbackHandler"
            val bankCode: String? = selectedPaymentOption.value?.bankCode
            netbankingInfo = NetbankingInfo(bankCode = bankCode)
        }
    }

    /**
     * Only the method and UpiInfo are set. An empty vpa or package name comes from fields missing
     * on the selected option.
     */
    private fun addMoneyRequestForUpi(): AddMoneyRequest {
        return selectedPaymentOption.value?.let { paymentOption ->
            AddMoneyRequest().apply {
                method = "upi"

                val vpaAddress :String= paymentOption.vpaAddress.orEmpty()
                val packageName :String= paymentOption.packageName.orEmpty()

                upiInfo = UpiInfo(vpa = vpaAddress, vpaAppId = packageName)
            }
        } ?: AddMoneyRequest()
    }

    /**
     * Counts down pgCount on each pending result. Example with the defaults 6 and 5: six re-polls
     * are posted, each 5000 ms later, and the next pending result after those goes to the status
     * screen.
     */
    private fun callPgPolling(pgPollingResponse: PgPollingResponse) {
        if (pgCount > 0) {
            pgCount--
            android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                // txnCode is read when the delayed task runs, not when it is posted.
                addMoneyViewModel.pgPolling(
                    addMoneyResponse.value?.txnCode ?: "",
                    LaunchType.ADD_MONEY
                )
            }, pgInterval * 1000L)
        } else {
            navigateToStatusScreen(pgPollingResponse)
        }
    }

    /**
     * Fills the shared UPI list with the UPI apps PhonePe reports on the device. The PhonePe
     * environment is RELEASE in production builds and SANDBOX otherwise.
     */
    private fun getUpiAppsFromPhonePe() {
        try {
            val environment =
                if (GlobalKoinBridge.isAppProduction()) PhonePeEnvironment.RELEASE else PhonePeEnvironment.SANDBOX
            PhonePe.init(context, environment, "", "")
            val upiApps: List<UPIApplicationInfo> = PhonePe.getUpiApps()

            upiApps.forEach {
                // The app's own package is left out, so it never lists itself as a UPI app.
                if (it.packageName != GlobalKoinBridge.appPackageName()) {
                    upiPaymentSupportedAppListAddMoney.add(
                        WalletPaymentOptions(
                            paymentType = WalletPaymentMode.MODE_UPI,
                            pgPaymentMode = PgPaymentMode.Upi.mode,
                            displayTitle = it.applicationName,
                            displayIcon = packageNameToIcons[it.packageName],
                            packageName = it.packageName
                        )
                    )
                }
            }
            val kycLevel = getUserKycLevel(appUtils.userPreferences)
            // Users with no KYC always see UPI. Anyone else sees it only when at least one app was
            // found.
            showUPIOption.value =
                kycLevel == KycLevel.NO_KYC.toString() || upiPaymentSupportedAppListAddMoney.isNotEmpty()
        } catch (e: PhonePeInitException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs the status and then routes it without regard to case. Pending keeps polling, while
     * success and failed are final. A null status or any other value does nothing, so isProgress
     * stays as it was.
     */
    private fun handlePgPollingResponse(pgPollingResponse: PgPollingResponse) {
        pgPollingResponse.status?.let { status ->
            logPaymentEvent("polling_payment_status", status)
            when (status.lowercase(Locale.ROOT)) {
                "pending" -> {
                    callPgPolling(pgPollingResponse)
                }
                "success", "failed" -> {
                    navigateToStatusScreen(pgPollingResponse)
                }
            }
        }
    }

    /**
     * Called from initialize() before any request is made, so the responses find their observers
     * already in place.
     */
    private fun initObservers() {

        initWalletEventObserver()
        initBankListObserver()
        initAddMoneyEventObserver()
    }

    /**
     * Runs on AddMoneySuccess. It passes a copy of the response holding only the provider,
     * payloads and txnCode, along with the amount, to AddMoneyActivity through addMoneyLauncher.
     */
    private fun initPaymentGateway() {
        addMoneyResponse.value?.let { response ->
            val intent = Intent(context, AddMoneyActivity::class.java)
            intent.putExtra("launch_type", LaunchType.LOAN_REPAYMENT)
            intent.putExtra(
                "key_add_money_response",
                AddMoneyResponse(
                    provider = response.provider,
                    rpPayload = response.rpPayload,
                    phonePePayload = response.phonePePayload,
                    txnCode = response.txnCode
                )
            )
            // A PhonePe payload resets the polling budget, with 6 and 5 as defaults for missing
            // values. A Razorpay response keeps the current counts until its callback arrives.
            response.phonePePayload?.let {
                pgCount=it.retryCount ?: 6
                pgInterval=it.retryDuration ?: 5
            }
            intent.putExtra("amount", floor(amount.value.toDouble()).toInt().toString())
            addMoneyLauncher.launch(intent)
            // The spinner is cleared one second after launch instead of waiting for the activity
            // result.
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                isProgress.value = false
            }, 1000)
        }
    }

    /**
     * Keeps the KYC level and wallet balance up to date, and passes wallet API errors to the
     * shared handler.
     */
    private fun initWalletEventObserver() {
        walletDOFViewModel.event.observe(lifecycleOwner) { event ->
            when (event) {
                is WalletDOFEvent.UpdateWalletBalance -> {
                    // A missing KYC level is stored as an empty string.
                    appUtils.updateKycLevel(kycLevel = event.balanceResponse.kycLevel ?: "")

                    walletBalance.value = event.balanceResponse.walletBalance.toInt()
                }

                else -> {}

            }
        }
        walletDOFViewModel.errorEvent.observe(lifecycleOwner) { errorEvent ->
            handleWalletApiError(errorEvent, context, appUtils, retrofitUtils)
        }
    }

    /**
     * Sends an analytics event built from the current addMoneyResponse. If there is no response
     * yet, nothing is tracked.
     */
    private fun logPaymentEvent(eventName: String, status: String, data: String = "", rpPaymentId: String = "") {
        // Get the current add money response (Razorpay or PhonePe)
        addMoneyResponse.value?.let { customPayload ->

            val eventParams: MutableMap<String, Any> = HashMap<String, Any>().apply {
                // Set common attributes first
                put("provider", customPayload.provider ?: "")
                put("transaction_number", customPayload.txnCode ?: "")

                // The provider is matched without regard to case. Any other provider gets only the
                // common keys, with no order_id, amount or payment_method.
                if (customPayload.provider.equals("razorpay", ignoreCase = true)) {
                    // Razorpay-specific data
                    put("order_id", customPayload.rpPayload?.orderId ?: "")
                    put("amount", customPayload.rpPayload?.amount ?: "")
                    put("payment_method", customPayload.rpPayload?.method ?: "")
                } else if (customPayload.provider.equals("phonepe", ignoreCase = true)) {
                    // PhonePe-specific data
                    put("order_id", customPayload.phonePePayload?.merchantTransactionId ?: "")
                    put("amount", customPayload.phonePePayload?.amount ?: "")
                    put("payment_method", customPayload.phonePePayload?.method ?: "")
                }

                // Set other common values
                put("launch_from", "PaymentCheckout")

                // Set status, rp_payment_id, and merchant_response only if they are not empty
                if (status.isNotEmpty()) {
                    put("status", status)
                }

                if (rpPaymentId.isNotEmpty()) {
                    put("rp_payment_id", rpPaymentId)
                }

                if (data.isNotEmpty()) {
                    put("merchant_response", data)
                }
            }

            // Track the event with the constructed parameters
            analyticWrapper.trackEvent(eventName, eventParams)
        }
    }

    /**
     * Only the launch type "ADD_MONEY" opens the status screen. Every other launch type hands a
     * LoadMoneyResponse to the caller's callback, with a missing amount sent as 0.0.
     */
    private fun navigateToStatusScreen(pgPollingResponse: PgPollingResponse) {
        if (launchType == "ADD_MONEY") {
            AppNav.AddMoneyStatus.navigate(
                context as DashboardActivity, pgPollingResponse
            )
        } else {
            callback.invoke(
                LoadMoneyResponse(
                    pgPollingResponse.status,
                    pgPollingResponse.txnNum,
                    pgPollingResponse.amount ?: 0.0
                )
            )
        }
        // Cleared on both branches, so the spinner stops whichever way the result goes.
        isProgress.value = false
    }

    /**
     * Replaces the polling budget with the callback's values, where a missing value means 0. With
     * a retryCount of 0, the first pending poll result goes straight to the status screen.
     */
    private fun onRazorpayCallbackReceived(data: RazorPayCallBackResponse) {
        pgCount =data.retryCount ?: 0
        pgInterval =data.retryDuration ?: 0

        logPaymentEvent(
            "pg_payment_callback", data.status  ?: ""
        )
        pgPolling(
            addMoneyResponse.value?.txnCode ?: ""
        )
    }

    /**
     * Moves the chosen bank to the front of the popular list and selects it. Any entry with the
     * same displayTitle is removed first, so a bank picked from the full list shows up once. If
     * several share the title, only the last one found is removed.
     */
    fun addBanksToTheList(paymentOption: WalletPaymentOptions) {

        var bank: WalletPaymentOptions? = null
        popularBankListAddMoney.forEach { walletpaymentOption ->
            if (paymentOption.displayTitle == walletpaymentOption.displayTitle) {
                bank = walletpaymentOption
            }
        }

        bank?.let { popularBankListAddMoney.remove(it) }


        popularBankListAddMoney.add(0, paymentOption)
        selectedPaymentOption.value = paymentOption
    }

    /**
     * For users with no KYC who came in with launch type "DOF", shows a dialog leading to KYC. The
     * primary button stores a flag, dismisses the dialog and opens the KYC landing screen. Dismiss
     * just closes the dialog.
     */
    fun checkKYC() {

        val kycLevel = getUserKycLevel(appUtils.userPreferences)
        if (kycLevel == KycLevel.NO_KYC.toString() &&
            launchType == "DOF") {

            val alertDialog = AlertDialog(
                context,
                AlertDialogArgs(
                        null,
                        context.getString(R.string.renew_kyc_msg),
                        context.getString(R.string.renew_kyc),
                        R.drawable.ic_raltevo_logo,
                        true,
                        false
                    )
            )

            alertDialog.setListener(object: AlertDialogListener {
                override fun onItemClicked(type: AlertDialogItemClickType) {
                    if (type == AlertDialogItemClickType.PRIMARY_BUTTON) {
                        // The flag is written before navigating so the KYC flow can tell it was
                        // started from add money.
                        appUtils.userPreferences.putBooleanInUserPreference("fcc_from_add_money", true, false)
                        alertDialog.dismiss()
                        (context as DashboardActivity).navigateTo(AppNav.KycLandingScreen)
                    }
                    if (type == AlertDialogItemClickType.DISMISS) {
                        alertDialog.dismiss()
                    }
                }
            })

            alertDialog.show()

        }

    }

    /**
     * Must run once before the screen is used. The UPI list is cleared first because both app
     * loaders only append to it.
     */
    fun initialize() {
        upiPaymentSupportedAppListAddMoney.clear()
        amount.value = amountEntered

        // Observers are registered before the balance, payment option and limit requests, so their
        // events are delivered.
        initObservers()
        walletDOFViewModel.getWalletBalance()
        addMoneyViewModel.getPaymentOptions { res ->
            res.forEach { option ->
                when {
                    option.paymentMode == WalletPaymentMode.MODE_UPI.mode -> {
                        // Apps are listed only when intent UPI is allowed. The provider "phonepe"
                        // takes the apps from PhonePe, and any other provider takes them from
                        // Razorpay.
                        if (option.additionalInfo?.get(IS_UPI_INTENT_ALLOWED) == true) {
                            if (option.upiAppListProvider == "phonepe") {
                                getUpiAppsFromPhonePe()
                            } else {
                                getUpiSupportedAppList()
                            }
                        }
                        isUpiCollectAllowed.value = option.additionalInfo?.get(
                            IS_UPI_COLLECT_ALLOWED
                        ) == true

                    }
                    option.paymentMode == WalletPaymentMode.MODE_CREDIT_DEBIT_CARD.mode -> {
                        if (option.additionalInfo?.get(SHOW_SAVED_CARD) == true) {
                            addMoneyViewModel.getTokenizedCards()
                        }
                        showAddNewCard.value = option.additionalInfo?.get(
                            SHOW_ADD_NEW_CARD
                        ) == true

                    }
                    option.paymentMode == WalletPaymentMode.MODE_NET_BANKING.mode -> {
                        // The bank list is fetched only when the full list is empty, so an earlier
                        // fetch is reused.
                        if (allBankListAddMoney.isEmpty()) {
                            addMoneyViewModel.getBankList()
                        }
                    }
                }
            }
        }

        // Limits are requested only when the feature flag is on and the user has some KYC.
        // Otherwise validate() never reports an amount error.
        if (enableTransactionLimit && getUserKycLevel(appUtils.userPreferences) != KycLevel.NO_KYC.toString()) {
            addMoneyViewModel.getTransactionLimits("addmoney")
        }

    }

    /**
     * Builds the request for selectedPaymentMethodType. A blank or unknown type sends a bare
     * request carrying only the amount.
     */
    fun initiateAddMoney() {
        isProgress.value = true
        val request = when (selectedPaymentMethodType.value) {
            WalletPaymentMode.MODE_NET_BANKING.mode -> {
                addMoneyRequestForNetBanking()
            }

            WalletPaymentMode.MODE_UPI.mode -> {
                addMoneyRequestForUpi()

            }

            WalletPaymentMode.MODE_CREDIT_DEBIT_CARD.mode -> {
                addMoneyRequestForCard()
            }

            else -> {
                AddMoneyRequest()
            }
        }

        // The amount is set here for every method, after the method-specific builder runs.
        request.amount = (amount.value).toLong()
        addMoneyViewModel.addMoney(
            request, LaunchType.ADD_MONEY
        )
    }

    /**
     * Clears the selection fields. Entered CVVs and clickedCard are left as they are.
     */
    fun onPaymentOptionUnselect() {
        isCardSelected.value = null
        selectedPaymentOption.value = null
        selectedPaymentMethodName.value = ""
        selectedPaymentMethodType.value = ""
    }

    fun pgPolling(txnNum: String) {
        addMoneyViewModel.pgPolling(
            txnNum, LaunchType.ADD_MONEY
        )
    }

    /**
     * The result comes back as RazorpayCallBackSuccess, which starts polling through
     * onRazorpayCallbackReceived.
     */
    fun razorpayCallBack(
        orderId: String,
        request: RazorPayCallBackRequest
    ) {
        addMoneyViewModel.razorpayCallBack(
            orderId, request, LaunchType.ADD_MONEY
        )
    }

    /**
     * Checks the minimum first, and a minimum error then blocks the maximum check. With a minimum
     * of 100 and a maximum of 10000: 50 gives an error with the minimum message, 20000 gives an
     * error with the maximum message, and 500 gives no error. The message is still set in that
     * last case, so read it only when amountError is true.
     */
    fun validate(amountEntered: Int) {
        amount.value = amountEntered
        minLimit.value?.let { minLimit ->
            val value = minLimit.value.toIntOrZero()
            amountError.value = amountEntered < value
            amountErrorMessage.value = minLimit.message ?: ""
        }
        maxLimit.value?.let { maxLimit ->
            // Keep the minimum limit error instead of clearing it
            if (minLimit.value != null && amountError.value) return@let
            val value = maxLimit.value.toIntOrZero()
            amountError.value = amountEntered > value
            amountErrorMessage.value = maxLimit.message ?: ""
        }
    }

    /**
     * Razorpay's version of the UPI app loader. It adds every app reported, using its base64 icon,
     * and applies the same visibility rule from the callback.
     */
    private fun getUpiSupportedAppList() {
        BaseRazorpay.getAppsWhichSupportUpi(context) { apps ->
            val upiApps: List<ApplicationDetails> = apps
            upiApps.forEach { app ->
                upiPaymentSupportedAppListAddMoney.add(
                    WalletPaymentOptions(
                        WalletPaymentMode.MODE_UPI,
                        PgPaymentMode.Upi.mode,
                        app.appName,
                        displayIcon = app.iconBase64,
                        packageName = app.packageName
                    )
                )
            }
            val kycLevel = getUserKycLevel(appUtils.userPreferences)
            showUPIOption.value =  if(kycLevel != KycLevel.NO_KYC.toString()) upiPaymentSupportedAppListAddMoney.isNotEmpty() else true
        }
    }

    /**
     * Routes AddMoneyViewModel events. Errors stop the spinners and show dialogs, while success
     * events feed the payment flow, polling, limits and saved cards.
     */
    private fun initAddMoneyEventObserver() {
        addMoneyViewModel.event.observe(lifecycleOwner) { event ->
            when (event) {
                is AddMoneyEvent.APIError -> {
                    DialogUtils.dismissProgress()
                    isProgress.value=false
                    DialogUtils.showServerErrorPopup(context as DashboardActivity)
                }

                is AddMoneyEvent.ResponseError -> {
                    DialogUtils.dismissProgress()
                    isProgress.value = false
                    APIErrorUtils.handleError(
                        context as DashboardActivity, event.response, appUtils, retrofitUtils
                    )
                }

                is AddMoneyEvent.ShowBottomDialogPopup -> {
                    isProgress.value=false
                    DialogUtils.showBottomPopUp(context as DashboardActivity, event.message)
                }

                is AddMoneyEvent.AddMoneySuccess -> {
                    // The response is stored before initPaymentGateway(), which reads it from
                    // addMoneyResponse.
                    addMoneyResponse.value = event.response
                    initPaymentGateway()
                }

                is AddMoneyEvent.TransactionLimitsSuccess -> {
                    transactionLimitResponse.value = event.response

                    // For each limit param, the first match is kept. If none matches, the value is
                    // null and that check is turned off.
                    minLimit.value = event.response.limits?.filter { transactionLimit ->
                        transactionLimit.param == "MIN_ADD_MONEY_TRANSACTION_AMOUNT"
                    }?.getOrNull(0)

                    maxLimit.value = event.response.limits?.filter { transactionLimit ->
                        transactionLimit.param == "MAX_ADD_MONEY_TRANSACTION_AMOUNT"
                    }?.getOrNull(0)

                    maxAmountForUpiCollectFlow.value = event.response.limits?.filter { transactionLimit ->
                        transactionLimit.param == "MAX_AMOUNT_FOR_UPI_COLLECT_FLOW_FROM_ADD_MONEY"
                    }?.getOrNull(0)

                }


                is AddMoneyEvent.PgPollingSuccess -> {
                    handlePgPollingResponse(
                        event.response
                    )
                }

                is AddMoneyEvent.RazorpayCallBackSuccess -> {
                    onRazorpayCallbackReceived(event.response)
                }

                is AddMoneyEvent.SaveCardSuccess -> {
                    saveCardResponse.value = event.response
                }

                is AddMoneyEvent.CardListSuccess -> {
                    event.response.cards?.let {
                        tokenizedCards.addAll(it)
                    }
                }

                is AddMoneyEvent.HideLoading -> {
                    DialogUtils.dismissProgress()
                }
                else -> {}
            }
        }
    }

    /**
     * Rebuilds the popular and full bank lists as net-banking options. A list is replaced only
     * when the new one is not empty, so an empty response keeps the earlier entries.
     */
    private fun initBankListObserver() {
        addMoneyViewModel.bankListResponse.observe(lifecycleOwner) { response ->
            response?.let {
                if (it.popularBanks.isNotEmpty()) {
                    popularBankListAddMoney.clear()
                    it.popularBanks.forEach { bank ->
                        popularBankListAddMoney.add(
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
                if (it.allBanks.isNotEmpty()) {
                    allBankListAddMoney.clear()
                    it.allBanks.forEach { bank ->
                        allBankListAddMoney.add(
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

    /**
     * Removes only the AddMoneyViewModel event observers. The wallet and bank list observers stay
     * registered with lifecycleOwner.
     */
    fun removeObserver() {
        addMoneyViewModel.event.removeObservers(lifecycleOwner)
    }

}
