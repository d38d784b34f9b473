/*
 * Lets the user enter or pick a UPI id, checks that the user's own UPI setup is ready, validates
 * the payee and then navigates to the send-money screen. On start it reads launch_type, subscribes
 * to events from three view models and requests VPA info; each VPA info, VPA register or device
 * register result lands in checkForVpaStatus, which chooses between device binding, VPA
 * registration, enabling UPI and loading recent payees. Payee validation calls validateVpa, and a
 * "pending" result leads to polling whose count and interval come from the VPA info. Device
 * binding sends an SMS holding randomCode, either directly when permission is granted or through
 * the SMS app, and then calls registerDevice with that same code after a delay.
 */
package com.zaldaVia.features.transfermoney.view.upi

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.SmsManager
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.common.BaseFragment
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.extesions.observe
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFEvent
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel
import com.zaldaVia.features.dialog.view.DialogFragmentArguments
import com.zaldaVia.features.dialog.view.NewDialogFragment
import com.zaldaVia.features.transfermoney.model.RecentTxn
import com.zaldaVia.features.transfermoney.model.UpiData
import com.zaldaVia.features.transfermoney.model.UpiTransactionInfoResponse
import com.zaldaVia.features.transfermoney.model.VPAInfoResponse
import com.zaldaVia.features.transfermoney.model.ValidateVpaResponse
import com.zaldaVia.features.transfermoney.util.SendMoneyEvent
import com.zaldaVia.features.transfermoney.view.adapter.RecentTxnsAdapter
import com.zaldaVia.features.transfermoney.view.adapter.RecentVpaAdapter
import com.zaldaVia.features.transfermoney.viewmodel.SendMoneyUpiViewModel
import com.zaldaVia.features.transfermoney.viewmodel.UpiViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentSendRequestMoneyBinding
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DataUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.WalletUtils
import com.zaldaVia.utils.getAlphaNumericString
import com.zaldaVia.utils.isSimAvailable
import com.zaldaVia.utils.showVpaBlockPendingMessage
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

/**
 * Listens for taps on recent transaction rows and recent VPA rows, and for the enable-UPI dialog;
 * each callback routes back into the view models.
 */
class ValidateVpaFragment : BaseFragment(), RecentTxnsAdapter.RecentPayeeListener,
    EnableUpiDialogFragment.EnableUpiListener, RecentVpaAdapter.RecentVpaListener {

    internal lateinit var binding: FragmentSendRequestMoneyBinding
    /**
     * The payee being validated; replaced by the continue button, onPayAgainClicked and
     * onVpaClicked, then read by polling and by goToSendMoneyScreen.
     */
    private var transactionData: RecentTxn = RecentTxn()
    /**
     * Polling attempts left after the first "pending" poll result; refilled from
     * validateVpaPollingRetryCount only in checkForVpaStatus, not per validation, and decremented
     * by callPgPolling.
     */
    private var pgCount: Int = 0
    /**
     * Seconds between polls; for example 3 gives a 3000 ms delay in callPgPolling.
     */
    private var pgInterval: Int = 0

    /**
     * Latest VPA info, replaced by VpaInfoSuccess, RegisterVpaSuccess and RegisterDeviceSuccess;
     * while null, the self-payment check never matches and goToSendMoneyScreen does nothing.
     */
    private var vpaInfoResponse: VPAInfoResponse? = null

    internal val sendMoneyViewModel by viewModel<SendMoneyUpiViewModel>()
    private val walletDOFViewModel by viewModel<WalletDOFViewModel>()
    private val upiViewModel by viewModel<UpiViewModel>()
    private val recentTxnsAdapter: RecentTxnsAdapter = RecentTxnsAdapter(this)
    private val recentVpaAdapter: RecentVpaAdapter = RecentVpaAdapter(this)

    /**
     * Recent transactions shown while the input is empty; stored only while still empty, so the
     * first non-empty list received is kept and later ones don't replace it.
     */
    private var listRecentTxn: List<RecentTxn> = emptyList()
    private var launchType = ""
    /**
     * Either "pay" or "collect"; sent with every validateVpa and validateVpaPolling call.
     */
    private var validateSource = "pay"
    /**
     * True once the SMS app has been opened for device binding, so onResume schedules
     * registerDevice when the user comes back.
     */
    private var isSmsSend = false
    private val appUtils: AppUtils by inject()
    private val deviceUtils: DeviceUtils by inject()
    private val retrofitUtils: RetrofitUtils by inject()

    /**
     * Main-thread handler that runs getRecentTransaction for the text watcher.
     */
    internal var textChangedHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Generated once per fragment instance; the binding SMS and registerDevice must carry the same
     * value, so it is not regenerated on retry.
     */
    private val randomCode = getAlphaNumericString(35)
    private val analyticsHelper: AnalyticsHelper by inject()
    private val dataUtils: DataUtils by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSendRequestMoneyBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = sendMoneyViewModel
        binding.walletDof.viewModel = walletDOFViewModel
        return binding.root
    }

    /**
     * Registered as a property initializer, because the Activity Result API requires registration
     * before the fragment is started. A granted permission sends the SMS from the app on the
     * subscription chosen by DeviceUtils; a denied one falls back to the SMS app.
     */
    private val smsPermissionContract = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { permissionGranted ->
        if (permissionGranted) {
            binding.clProcessing.visibility = View.VISIBLE
            // API 31 and later get SmsManager as a system service; older versions use the
            // deprecated static factory.
            val smsManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                requireContext().getSystemService(SmsManager::class.java)
                    .createForSubscriptionId(DeviceUtils.getSubscriptionId(requireContext(), appUtils))
            } else {
                @Suppress("DEPRECATION")
                SmsManager.getSmsManagerForSubscriptionId(DeviceUtils.getSubscriptionId(requireContext(), appUtils))
            }
            // Send the device binding SMS
            smsManager.sendTextMessage(
                vpaInfoResponse?.serviceProviderNumber,
                null,
                "${vpaInfoResponse?.deviceBindingSMSKeyword} $randomCode",
                null,
                null
            )
            // registerDevice waits registerDeviceTimeout seconds, or 5 when that is null (5 * 1000
            // = 5000 ms), and runs only when the VPA info still asks for device binding.
            if (vpaInfoResponse?.deviceBindingRequired == true) {
                Handler(Looper.getMainLooper()).postDelayed({
                    sendMoneyViewModel.registerDevice(randomCode)
                }, (vpaInfoResponse?.registerDeviceTimeout ?: 5L) * 1000)
            }

        } else {
            sendSMSViaIntent()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.commonHeader.tvTitle.text = getString(R.string.send_to_upi)

        // "UPI_REQUEST_MONEY" switches the screen to collect mode: validation source "collect", no
        // scan button and request-money titles. Any other value keeps the pay defaults.
        arguments?.let {
            it.getString("launch_type")?.let { type ->
                launchType = type
                when (launchType) {
                    "UPI_REQUEST_MONEY" -> {
                        validateSource = "collect"
                        binding.scanUpi.visibility = View.GONE
                        binding.commonHeader.tvTitle.text =
                            getString(R.string.request_money_from_upi)
                        binding.tvRecentTransactions.text =
                            getString(R.string.recently_received_by_upi)
                    }

                    else -> {

                    }
                }
            }
        }

        sendMoneyViewModel.init()
        observe(this, walletDOFViewModel.event) {
            handleWalletEvent(it)
        }
        observe(this, walletDOFViewModel.errorEvent) {
            handleWalletErrorEvent(it)
        }

        observe(this, sendMoneyViewModel.errorEvent) {
            handleErrorEvent(it)
        }

        observe(this, sendMoneyViewModel.event) {
            handleEvent(it)
        }

        // upiViewModel events go through the same handleEvent as sendMoneyViewModel, so both emit
        // SendMoneyEvent values.
        observe(this, upiViewModel.event) {
            handleEvent(it)
        }

        binding.recentTransactionRecyclerView.apply {
            setHasFixedSize(true)
            adapter = recentTxnsAdapter
        }

        binding.recentVpaRecyclerView.apply {
            adapter = recentVpaAdapter
        }

        binding.etMobileNumber.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.nestedScrollView.scrollTo(0, 0)
                binding.etMobileNumber.clearFocus()
            }
            // Returning false leaves the action unconsumed, so the editor's default handling of
            // Done still runs.
            false
        }

        binding.etMobileNumber.setOnFocusChangeListener { _, _ ->
            if (binding.etMobileNumber.hasFocus()) {
                // Posted so the scroll runs after layout; it places the field 30 px below the
                // wallet card.
                binding.nestedScrollView.post {
                    binding.nestedScrollView.scrollTo(0, binding.walletDof.clCardView.bottom + 30)
                }
            }
        }

        // Refreshes the recent payees matching the typed UPI id
        binding.etMobileNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Removing the pending runnable before posting keeps at most one lookup queued, so
            // several edits before the main loop runs collapse into one request.
            override fun afterTextChanged(s: Editable?) {
                textChangedHandler.removeCallbacks(getRecentTransaction)
                textChangedHandler.post(getRecentTransaction)
            }
        })
        initClickHandler()
        // Starts the status flow; its result arrives as VpaInfoSuccess and is checked in
        // checkForVpaStatus.
        sendMoneyViewModel.getVpaInfo()

        binding.continueButton.setOnClickListener {
            val upiId = binding.etMobileNumber.text.toString().trim()
            binding.nestedScrollView.scrollTo(0, 0)

            // Requires the whole string to match: allowed characters, an @, then 2 to 64 letters,
            // digits, dots or hyphens. "name@bank" passes, while "name@b" (one character after @)
            // and "name" (no @) are rejected.
            val upiRegex = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]{2,64}".toRegex()

            if (!upiId.matches(upiRegex)) {
                DialogUtils.showBottomPopUp(requireActivity(), getString(R.string.invalid_upi_id))
                return@setOnClickListener
            }

            // Stops the user from paying their own VPA, which comes from the latest VPA info.
            if (vpaInfoResponse?.vpa == upiId) {
                DialogUtils.showBottomPopUp(
                    requireActivity(),
                    getString(R.string.payer_payee_cannot_be_same)
                )
                return@setOnClickListener
            }
            // A fresh RecentTxn clears any txnCode or txnType left from an earlier recent row, so
            // goToSendMoneyScreen can't mix them into a typed payment.
            transactionData = RecentTxn().apply { payeeAddress = upiId }
            DialogUtils.showProgress(requireActivity(), "")
            // The progress dialog is dismissed by ValidateVpaSuccess or by handleErrorEvent.
            sendMoneyViewModel.validateVpa(upiId, validateSource)

        }
    }

    /**
     * WalletUtils handles every wallet event; a balance update is also handed to
     * sendMoneyViewModel for the data-bound layout.
     */
    private fun handleWalletEvent(event: WalletDOFEvent) {
        WalletUtils.handleWalletEvent(requireActivity(), event, analyticsHelper, appUtils, dataUtils)
        if(event is WalletDOFEvent.UpdateWalletBalance) {
            sendMoneyViewModel.setWalletBalance(event.balanceResponse)
        }
    }

    /**
     * Error types other than these three are ignored.
     */
    private fun handleWalletErrorEvent(errorEvent: ErrorEvent) {
        if (errorEvent is ErrorEvent.APIError) {
            DialogUtils.showServerErrorPopup(requireActivity())
        } else if (errorEvent is ErrorEvent.ResponseError) {
            APIErrorUtils.handleError(
                requireActivity(), errorEvent.response, appUtils, retrofitUtils
            )
        } else if (errorEvent is ErrorEvent.ShowBottomDialogPopUp) {
            DialogUtils.showBottomPopUp(requireActivity(), errorEvent.message)
        }
    }

    private fun handleEvent(event: SendMoneyEvent) {
        when (event) {
            is SendMoneyEvent.SendSms -> {
                sendSMS()
            }
            is SendMoneyEvent.CloseClick -> {
                requireActivity().onBackPressed()
            }

            is SendMoneyEvent.NavigateToSendMoneyUPIFragment -> {
                findNavController().navigate(
                    ValidateVpaFragmentDirections.actionSendRequestMoneyFragmentToSendMoneyUpiFragment(
                        event.data, event.vpaInfoResponse, event.validateVpaResponse, event.launchType
                    )
                )
            }

            is SendMoneyEvent.UpiRecentTxnsSuccess -> {
                // With text in the field, the filtered list fills the recent VPA section and the
                // recent transactions section turns INVISIBLE, which keeps its space. With an
                // empty field, the VPA section is hidden and the stored full list is shown when
                // non-empty.
                event.upiPayResponse?.recentTxns?.let { recentTxnsList ->
                    if(binding.etMobileNumber.text.toString().isNotEmpty()){
                        binding.clRecentVpa.visibility = if(recentTxnsList.isNotEmpty()) View.VISIBLE else View.GONE
                        binding.clRecentTransactions.visibility = View.INVISIBLE
                        recentVpaAdapter.setList(recentTxnsList)
                    } else {
                        binding.clRecentVpa.visibility = View.GONE
                        if (listRecentTxn.isEmpty()) {
                            listRecentTxn = recentTxnsList
                            recentTxnsAdapter.setList(recentTxnsList)
                        }
                        binding.clRecentTransactions.visibility =
                            if(recentTxnsList.isEmpty()) View.INVISIBLE else View.VISIBLE
                    }
                }
            }

            is SendMoneyEvent.VpaInfoSuccess -> {
                // A null response is ignored, which leaves the previous info and status untouched.
                event.vpaInfoResponse?.let {
                    vpaInfoResponse = it
                    checkForVpaStatus()
                }
            }

            is SendMoneyEvent.RegisterVpaSuccess -> {
                // A null response keeps the previous VPA info, and the status check still runs on
                // it.
                event.response?.let {
                    vpaInfoResponse = it
                }
                // showPopup is true after a register attempt, so a "failed" or "na" status now
                // shows a message instead of calling registerVpa again in a loop.
                checkForVpaStatus(true, true)
            }
            is SendMoneyEvent.RegisterDeviceSuccess -> {
                binding.clProcessing.visibility = View.GONE
                event.response?.let {
                    vpaInfoResponse = it
                }
                // Calls checkForVpaStatus(true, false): the message is shown, a "na" status goes
                // on to registerVpa, and "failed" shows the block message instead of registering.
                checkForVpaStatus(true)
            }
            is SendMoneyEvent.ValidateVpaSuccess -> {
                DialogUtils.dismissProgress()
                // Status is compared in lower case; a null or unknown status leaves the progress
                // dismissed and does nothing further.
                event.validateVpaResponse?.let { validateVpaResponse ->
                    validateVpaResponse.status?.let { status ->
                        when (status.lowercase(Locale.ROOT)) {
                            "verified" -> {
                                goToSendMoneyScreen(validateVpaResponse)
                            }

                            "pending" -> {
                                // The first poll does not use pgCount; only later "pending" poll
                                // results go through callPgPolling.
                                DialogUtils.showProgress(requireActivity(), "")
                                sendMoneyViewModel.validateVpaPolling(
                                    transactionData.payeeAddress, validateSource
                                )
                            }

                            "failed" -> {
                                DialogUtils.showBottomPopUp(
                                    requireActivity(), getString(R.string.invalid_upi_id)
                                )
                            }
                        }
                    }
                }
            }
            is SendMoneyEvent.ValidateVpaPollingSuccess -> {
                DialogUtils.dismissProgress()
                event.validateVpaResponse?.let { validateVpaResponse ->
                    validateVpaResponse.status?.let { status ->
                        when (status.lowercase(Locale.ROOT)) {
                            "verified" -> {
                                goToSendMoneyScreen(validateVpaResponse)
                            }

                            "pending" -> {
                                DialogUtils.showProgress(requireActivity(), "")
                                // Each further "pending" result uses up one retry; when none are
                                // left, the invalid-id message is shown.
                                callPgPolling()
                            }

                            "failed" -> {
                                DialogUtils.showBottomPopUp(
                                    requireActivity(), getString(R.string.invalid_upi_id)
                                )
                            }
                        }
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * An empty input means the payee came from a recent transaction row, so the payment is
     * "repayment" and carries that row's txnCode and txnType. Otherwise it is "send_money".
     * Navigation goes through the view model's NavigateToSendMoneyUPIFragment event and is skipped
     * while vpaInfoResponse is null.
     */
    private fun goToSendMoneyScreen(validateVpaResponse: ValidateVpaResponse) {
        val data = UpiData()
        data.payeeAddress = transactionData.payeeAddress
        if (binding.etMobileNumber.text.isNullOrEmpty()) {
            data.txnCode = transactionData.txnCode
            data.txnType = transactionData.txnType
            data.paymentSource = "repayment"
        } else data.paymentSource = "send_money"
        vpaInfoResponse?.let {
            sendMoneyViewModel.navigateToSendMoneyUPIFragment(
                data, it,
                validateVpaResponse,
                launchType
            )
        }
    }

    /**
     * With retry count 3 and interval 2, up to three more polls run 2 s apart after the first
     * pending result; at 0 the invalid-id popup appears instead.
     */
    private fun callPgPolling() {
        if (pgCount > 0) {
            pgCount--
            sendMoneyViewModel.showLoading()
            Handler(Looper.getMainLooper()).postDelayed({
                sendMoneyViewModel.validateVpaPolling(transactionData.payeeAddress, validateSource)
            }, pgInterval * 1000L)
        } else {
            DialogUtils.showBottomPopUp(requireActivity(), getString(R.string.text_invalid_upi_id))
        }
    }

    /**
     * Code 100059 hides processing and offers an SMS retry. Code 100071 hides the progress
     * animation, shows the message and goes back after 5 s. Any other code hides processing and
     * shows the message. Every branch dismisses the progress dialog first.
     */
    private fun handleErrorEvent(errorEvent: ErrorEvent) {
        if (errorEvent is ErrorEvent.ShowBottomDialogPopUpWithCode) {
            DialogUtils.dismissProgress()
            if (errorEvent.errorCode == 100059) {
                binding.clProcessing.visibility = View.GONE
                retryDialog(errorEvent.message)
            } else if (errorEvent.errorCode == 100071) {
                binding.progressLottie.visibility = View.GONE
                binding.tvProgressTitle.visibility = View.GONE
                DialogUtils.showBottomPopUp(requireActivity(), errorEvent.message)
                Handler(Looper.getMainLooper()).postDelayed({
                    // isAdded is checked because the fragment may be detached within the 5 s, and
                    // requireActivity would then throw.
                    if (isAdded) requireActivity().onBackPressed()
                }, 5000)
            } else {
                binding.clProcessing.visibility = View.GONE
                DialogUtils.showBottomPopUp(requireActivity(), errorEvent.message)
            }
        } else if (errorEvent is ErrorEvent.APIError) {
            DialogUtils.dismissProgress()
            binding.clProcessing.visibility = View.GONE
            DialogUtils.showServerErrorPopup(requireActivity())
        } else if (errorEvent is ErrorEvent.ResponseError) {
            DialogUtils.dismissProgress()
            binding.clProcessing.visibility = View.GONE
            APIErrorUtils.handleError(
                requireActivity(), errorEvent.response, appUtils, retrofitUtils
            )
        }
    }

    /**
     * The left button leaves the screen; the right one runs the SMS permission flow again, so a
     * granted permission sends the same randomCode again.
     */
    private fun retryDialog(message: String?) {
        val dialogFragmentArguments = DialogFragmentArguments(
            getString(R.string.standard_sms_charges),
            null,
            getString(R.string.retry),
            message,
            null
        )
        val newDailoFragment =
            NewDialogFragment.getInstance(dialogFragmentArguments, object : NewDialogFragment.ItemClickListner {
                override fun leftClick() {
                    requireActivity().onBackPressed()
                }

                override fun rightClick() {
                    sendSMS()
                }

            })
        // Added through childFragmentManager so the dialog is tied to this fragment's lifecycle.
        childFragmentManager.beginTransaction().add(newDailoFragment, "").commit()
    }
    /**
     * Launched on every send; when the permission is already granted, the callback gets true
     * without prompting.
     */
    private fun sendSMS() {
        smsPermissionContract.launch(Manifest.permission.SEND_SMS)
    }

    private fun initClickHandler() {
        // Scanning opens UpiActivity with "UPI_SCAN" as the payment type.
        binding.scanUpi.setOnClickListener {
            startActivity(Intent(requireActivity(), UpiActivity::class.java).apply {
                putExtra("type_payment", "UPI_SCAN")
            })
        }

        binding.commonHeader.ivBack.setOnClickListener {
            deviceUtils.hideKeyboard(requireActivity(), it)
            requireActivity().onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Clearing isSmsSend before scheduling means only one registerDevice call follows each
        // SMS-app round trip; the delay uses the same 5 s default as the direct-send path.
        if (vpaInfoResponse?.deviceBindingRequired == true && isSmsSend) {
            isSmsSend = false
            Handler(Looper.getMainLooper()).postDelayed({
                sendMoneyViewModel.registerDevice(randomCode)
            }, (vpaInfoResponse?.registerDeviceTimeout ?: 5L) * 1000)
        }
        // The wallet balance is refreshed on every resume, but only when the device is online.
        if (DeviceUtils.isInternetAvailable(requireContext())) {
            walletDOFViewModel.getWalletBalance()
        }
    }


    /**
     * When no SIM is present, a dialog is shown that finishes the activity and the status is not
     * checked. Otherwise the polling settings are reloaded, and device binding takes priority over
     * the status switch. Outside binding, a status of "na" or "failed" goes to registerVpa on the
     * first check (showPopup false); after a VPA register result (true, true) both show the block
     * message, so registration doesn't repeat endlessly.
     */
    private fun checkForVpaStatus(showPopup: Boolean = false, isVpaRegistered: Boolean = false) {
        //before calling vpa check SIM availability
        if (!isSimAvailable(requireActivity() as BaseActivity)) {
            DialogUtils.showCustomDialog(
                requireActivity(),
                getString(R.string.sim_absent_message),
                getString(R.string.ok_text)
            ) {
                requireActivity().finish()
            }
            return
        }
        vpaInfoResponse?.let {
            if (showPopup && !it.message.isNullOrEmpty()) {
                DialogUtils.showBottomPopUp(requireActivity(), it.message)
            }
            pgCount = it.validateVpaPollingRetryCount ?: 0
            pgInterval = it.validateVpaPollingRetryDuration ?: 0
            if (it.deviceBindingRequired == true) {
                // Only this check ignores case; the status switch below matches exact lower-case
                // strings.
                if (it.status.equals("active", true)) {  //active
                    // The alert receives 6 for an active status and 5 otherwise, together with
                    // upiViewModel.
                    showAlertRequireDialog(6)
                } else {
                    showAlertRequireDialog(5)
                }
            } else {
                when (it.status) {
                    "na" -> { // call registerVPA
                        // A device just registered is still "na" and registers its VPA; a VPA
                        // register result still "na" shows the message, so it does not loop.
                        if (isVpaRegistered) {
                            (requireActivity() as AppCompatActivity).showVpaBlockPendingMessage(
                                it.message, true
                            )
                        } else {
                            sendMoneyViewModel.registerVpa(true)
                        }
                    }

                    "disabled" -> {
                        // ask the user to enable UPI
                        (requireActivity() as UpiActivity).showEnableUpiDialog(it.vpa.orEmpty(), this)
                    }

                    "active" -> { //call recentPayeeAPI
                        // Loads the unfiltered recent list (empty filter) in the mode matching
                        // launchType; the result arrives as UpiRecentTxnsSuccess.
                        upiViewModel.recentTxns(1, 10, "", if (launchType == "UPI_REQUEST_MONEY") "collect" else "pay")
                    }

                    "failed" -> {
                        if (showPopup) {
                            (requireActivity() as AppCompatActivity).showVpaBlockPendingMessage(
                                it.message, true
                            )
                        } else {
                            sendMoneyViewModel.registerVpa(true)
                        }
                    }

                    else -> {
                        (requireActivity() as AppCompatActivity).showVpaBlockPendingMessage(
                            it.message, true
                        )
                    }
                }
            }
        }
    }

    /**
     * Rows marked as not transactable show their own error message instead of validating. Unlike
     * the continue button, no progress dialog is shown before validateVpa.
     */
    override fun onPayAgainClicked(data: RecentTxn) {
        if(data.canTransact){
            transactionData = data
            sendMoneyViewModel.validateVpa(data.payeeAddress, validateSource)
        } else {
            DialogUtils.showBottomPopUp(requireActivity(), data.transactionErrorMsg)
        }
    }

    /**
     * Rows without a txnCode are ignored. The status screen opens with dismissAfterDelay false, so
     * it stays open.
     */
    override fun onViewClicked(data: RecentTxn) {
        data.txnCode?.let {
            val bundle = Bundle()
            val transactionData = UpiTransactionInfoResponse(
                data.amount,
                data.walletAmount,
                data.dofCreditAmount,
                data.name,
                data.payeeAddress,
                null,
                null,
                data.txnCode,
                data.txnRefCodeNpci,
                data.txnTimestamp,
                data.status,
                data.txnType,
                data.isComplainRaised,
                false,
                data.complainDetails,
                data.upiTextStatusResponse
            )
            bundle.putParcelable("transaction_data", transactionData)
            bundle.putBoolean("dismissAfterDelay", false)
            findNavController().navigate(
                R.id.sendMoneyStatusFragment, bundle, NavOptions.Builder().build()
            )
        }
    }

    /**
     * Reads the field when it runs, not when posted, so a collapsed burst of edits filters by the
     * latest text; the result is handled in UpiRecentTxnsSuccess.
     */
    var getRecentTransaction = Runnable {
        upiViewModel.recentTxns(
            1, 4, binding.etMobileNumber.text.toString()
        )
    }

    /**
     * Guarded because it runs from asynchronous status results, when the fragment may be detached
     * or its activity destroyed.
     */
    private fun showAlertRequireDialog(permission: Int) {
        if (isAdded && !requireActivity().isDestroyed) {
            SendMoneyAlertBottomFragment.getInstance(permission, upiViewModel)
                .show(childFragmentManager, "")
        }
    }

    override fun onVpaClicked(data: RecentTxn) {
        // Tapping a suggested VPA validates it directly, with the same result handling as the
        // continue button.
        transactionData = data
        sendMoneyViewModel.validateVpa(data.payeeAddress, validateSource)
    }

    /**
     * Fetching VPA info again sends the new status back through checkForVpaStatus.
     */
    override fun onEnableUpiSuccess() {
        sendMoneyViewModel.getVpaInfo()
    }

    /**
     * Opens the SMS app prefilled with the binding keyword, randomCode and the provider number.
     * isSmsSend is set before startActivity so onResume can register the device afterwards. If
     * launching fails, the flag and the processing overlay are reset and the error is logged.
     */
    private fun sendSMSViaIntent() {
        try {
            binding.clProcessing.visibility = View.VISIBLE
            val smsBody = "${vpaInfoResponse?.deviceBindingSMSKeyword} $randomCode"
            val smsIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("sms:${vpaInfoResponse?.serviceProviderNumber}")
            )
            isSmsSend = true
            smsIntent.putExtra("sms_body", smsBody)
            startActivity(smsIntent)

        } catch (e: Exception) {
            isSmsSend = false
            binding.clProcessing.visibility = View.GONE
            LogUtils.error(tag.orEmpty(), e.toString())
        }
    }
}
