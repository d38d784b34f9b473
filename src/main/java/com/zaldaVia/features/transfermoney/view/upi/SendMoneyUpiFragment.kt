package com.zaldaVia.features.transfermoney.view.upi

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.common.BaseFragment
import com.zaldaVia.core.bindings.formatDoubleAmount
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.extesions.observe
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFEvent
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel
import com.zaldaVia.features.dialog.view.DialogFragmentArguments
import com.zaldaVia.features.dialog.view.NewDialogFragment
import com.zaldaVia.features.transfermoney.bindings.formatDoubleAmountToString
import com.zaldaVia.features.transfermoney.model.CollectActionRequest
import com.zaldaVia.features.transfermoney.model.CollectRequest
import com.zaldaVia.features.transfermoney.model.DebitInfoRequest
import com.zaldaVia.features.transfermoney.model.UpiData
import com.zaldaVia.features.transfermoney.model.UpiPayPollingResponse
import com.zaldaVia.features.transfermoney.model.UpiPayRequest
import com.zaldaVia.features.transfermoney.model.UpiTransactionInfoResponse
import com.zaldaVia.features.transfermoney.model.VPAInfoResponse
import com.zaldaVia.features.transfermoney.model.ValidateVpaResponse
import com.zaldaVia.features.transfermoney.util.SendMoneyEvent
import com.zaldaVia.features.transfermoney.view.bindings.setHeaderTitle
import com.zaldaVia.features.transfermoney.viewmodel.SendMoneyUpiViewModel
import com.zaldaVia.features.transfermoney.viewmodel.UpiViewModel
import com.zaldaVia.intf.LocationPermissionCallback
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentUpiSendMoneyBinding
import com.zaldaVia.model.DebitInfoResponse
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.ContactUtils
import com.zaldaVia.utils.DataUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RSACryptoUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.WalletUtils
import com.zaldaVia.utils.isSimAvailable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.roundToInt

/**
 * Sends or requests money over UPI. It receives MPIN and OTP results from its bottom sheets and
 * drives validation, debit info and payment polling.
 */
class SendMoneyUpiFragment : BaseFragment(),
    CreateValidateMPINBottomSheetFragment.MPINListener,
    SendMoneyOtpBottomSheetFragment.OtpEnteredListener {

    private lateinit var binding: FragmentUpiSendMoneyBinding
    private val viewModel: SendMoneyUpiViewModel by viewModel()
    private val upiViewModel: UpiViewModel by viewModel()
    private val walletDOFViewModel: WalletDOFViewModel by viewModel()

    private val appUtils: AppUtils by inject()
    private val deviceUtils: DeviceUtils by inject()
    private val retrofitUtils: RetrofitUtils by inject()

    lateinit var vpaInfoResponse: VPAInfoResponse
    lateinit var validateVpaResponse: ValidateVpaResponse
    lateinit var mobileNumber: String
    private var debitInfoResponse: DebitInfoResponse? = null
    private var upiDataRes: UpiData? = null

    lateinit var mPin: String
    private var launchType = ""
    private var upiPayResponse: UpiPayPollingResponse? = null
    private lateinit var upiString: String

    private var pgPayCount = 0
    private var pgPayInterval = 0
    private var vapPollingRetryCount = 0
    private var vpaPollingInterval = 0
    private var transactionTxnCode: String? = null

    private var textChangedHandler: Handler =
        Handler(Looper.getMainLooper())

    private val analyticsHelper: AnalyticsHelper by inject()
    private val rsaCryptoUtils: RSACryptoUtils by inject()
    private val dataUtils: DataUtils by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        requireArguments().let {
            // From API 33 the typed getParcelable is used, and older versions cast instead. A
            // missing value falls back to an empty UpiData.
            upiDataRes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable("upi_data", UpiData::class.java) else it.getParcelable<Parcelable>("upi_data") as? UpiData
            if (upiDataRes == null) {
                upiDataRes = UpiData()
            }
            vpaInfoResponse = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable("vpa_info", VPAInfoResponse::class.java) else it.getParcelable<Parcelable>("vpa_info") as? VPAInfoResponse)
                ?: VPAInfoResponse()
            validateVpaResponse = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable("validate_vpa_response", ValidateVpaResponse::class.java) else it.getParcelable<Parcelable>("validate_vpa_response") as? ValidateVpaResponse)
                ?: ValidateVpaResponse()
        }
        binding = FragmentUpiSendMoneyBinding.inflate(layoutInflater, container, false).apply {
            viewModel = this@SendMoneyUpiFragment.viewModel
            upiData = upiDataRes
            validateVpa = validateVpaResponse
            walletViewModel = walletDOFViewModel
            walletDof.viewModel = walletDOFViewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onMPINSubmit(mPin: String, viewType: SendMoneyHelper) {
        // An empty MPIN stays empty instead of being encrypted, and an encrypt result of null
        // becomes "". MPINOtpSuccess checks for this empty value.
        this.mPin = if (mPin.isEmpty()) "" else rsaCryptoUtils.encrypt(mPin) ?: ""
        when (viewType) {
            // Create and forget flows request an OTP first. Any other view type pays directly with
            // the encrypted PIN.
            SendMoneyHelper.CREATE_MPIN, SendMoneyHelper.FORGET_MPIN -> viewModel.sendMPINOtp()
            else -> makePayment()
        }
    }

    override fun onOtpEntered(otp: String) {
        // mPin must already have been set by onMPINSubmit, or the lateinit access throws.
        viewModel.setMPIN(mPin, otp)
    }

    override fun onResume() {
        super.onResume()
        if (DeviceUtils.isInternetAvailable(requireContext())) {
            walletDOFViewModel.getWalletBalance()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the stored mobile number is missing or is not a String.
        mobileNumber = appUtils.userPreferences.getStringFromUserPreference("mobile_number") as String
        viewModel.init()
        observe(this, walletDOFViewModel.event, ::handleWalletEvent)
        observe(this, walletDOFViewModel.errorEvent, ::handleWalletErrorEvent)
        observe(this, viewModel.errorEvent, ::handleErrorEvent)
        observe(this, upiViewModel.errorEvent, ::handleErrorEvent)
        observe(this, viewModel.event, ::handleEvent)
        observe(this, upiViewModel.event, ::handleEvent)
        // Returning false lets the default IME action still run.
        binding.amountEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.nestedScrollView.scrollTo(0, 0)
                binding.amountEditText.clearFocus()
            }
            false
        }
        binding.amountEditText.onFocusChangeListener =
            View.OnFocusChangeListener { _, _ ->
                if (binding.amountEditText.hasFocus()) {
                    // Posted so the scroll runs after layout. It stops 30 px below the wallet
                    // card.
                    binding.nestedScrollView.post {
                        binding.nestedScrollView.scrollTo(0, binding.walletDof.clCardView.bottom + 30)
                    }
                }
            }
        requireArguments().getString("launch_type")?.let {
            launchType = it
            setHeaderTitle(binding.commonHeader.tvTitle, it)
            handleLaunchType()
        }
        // Defaults taken from the arguments. VpaInfoSuccess replaces them later with server
        // values.
        pgPayCount = vpaInfoResponse.paymentPollingRetyCount ?: 0
        pgPayInterval = vpaInfoResponse.paymentPollingRetryDuration ?: 0
        if (isFragmentAttached() && isAdded) {
            if (launchType == "UPI_REQUEST_MONEY") {
                binding.walletView.visibility = View.GONE
                binding.sendViaText.visibility = View.GONE
            }
        }
        // Fetches debit info for the entered amount; re-posted on each edit to debounce typing
        val getDebitInfo = Runnable {
            // Skipped for a zero amount and for request-money and intent launches. Those launches
            // fetch debit info elsewhere or not at all.
            if (isFragmentAttached() && isAdded && getAmountEnteredByUser() > 0 && launchType != "UPI_REQUEST_MONEY" && launchType != "UPI_INTENT") {
                upiViewModel.getDebitInfo(
                    DebitInfoRequest(
                        customerType = validateVpaResponse.type, amount = getAmountEnteredByUser()
                    )
                )
            }
        }
        // First fetch one second after the view is created.
        textChangedHandler.postDelayed(getDebitInfo, 1000)
        binding.amountEditText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(editable: Editable?) {
                // The button is disabled on every edit until showBalance checks the amount again
                // after the debit info returns.
                viewModel.buttonEnabled.set(false)
                val input = editable.toString()

                // Decimal points are stripped from an editable amount
                if (input.contains(".")) {
                    // Calling setText here runs afterTextChanged again. That second pass finds no
                    // '.', so it does not loop. A disabled field keeps its decimal point.
                    if (binding.amountEditText.isEnabled) {
                        binding.amountEditText.setText(
                            input.replace(
                                ".",
                                ""
                            )
                        )
                        binding.amountEditText.setSelection(binding.amountEditText.text?.length ?: 0)
                    }
                }
                // Length under 2 matches getAmountEnteredByUser, which treats that text as zero.
                // The balance views are hidden and no fetch is scheduled.
                if (binding.amountEditText.text.toString().length < 2) {
                    viewModel.showBalanceView.set(false)
                    viewModel.loadMoneyView.set(null)
                    viewModel.showCreditLine.set(false)
                } else {
                    // Debounce: each edit cancels the pending fetch and schedules a new one a
                    // second later. Only the last edit in a burst sends a request.
                    textChangedHandler.removeCallbacks(getDebitInfo)
                    textChangedHandler.postDelayed(getDebitInfo, 1000)
                }
            }
        })
        binding.payeeImage.setImageResource(R.color.color_navy_blue)
        binding.payeeNameHolder.text =
            ContactUtils.getInstance().getFirstLetterOfName(validateVpaResponse.name)
        handleClickEvents()
        // A load-money result comes back through the saved state handle. On success the debit info
        // is fetched again and the PIN sheet opens.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>(
            "load_money_status"
        )?.observe(viewLifecycleOwner) {
            if (it.equals("success", true)) {
                binding.sendMoney.text = getString(R.string.continue_btn_string)
                textChangedHandler.postDelayed(getDebitInfo, 1000)
                openPinView()
            }
        }
        // On return from the forget-MPIN flow, or for a scanned QR, the remark and amount are
        // restored.
        if ((requireArguments().containsKey("from_forget_mpin") && requireArguments().getBoolean(
                "from_forget_mpin",
                false
            )) || upiDataRes?.isScannedQr == true
        ) {
            Handler(Looper.getMainLooper()).postDelayed({
                binding.addMessageEditText.setText(upiDataRes?.remark ?: "")
                binding.amountEditText.setText(
                    getString(R.string.rupee_symbol_format, upiDataRes?.transactionAmount)
                )
                binding.amountEditText.isEnabled = (upiDataRes?.isAmountEditable ?: true) &&
                    !(upiDataRes?.isScannedQr != false && (upiDataRes?.transactionAmount?.toDoubleOrNull() ?: 0.0) > 0.0)
                binding.addMessageEditText.isEnabled = upiDataRes?.isNoteEditable ?: true
            }, 50)
            // Only a false isScannedQr, which means the forget-MPIN path, reopens the PIN sheet. A
            // scanned QR with a positive amount locks the amount field instead.
            if (upiDataRes?.isScannedQr == false) {
                openPinView()
            } else if ((upiDataRes?.transactionAmount?.toDoubleOrNull() ?: 0.0) > 0.0) {
                binding.amountEditText.isEnabled = false
            }
        }
    }

    private fun handleLaunchType() {
        when (launchType) {
            "AUTHORIZE_REQUEST" -> {
                binding.apply {
                    commonHeader.tvTitle.text =
                        this@SendMoneyUpiFragment.getString(R.string.send_by_upi_id)
                    amountEditText.background = null
                    amountEditText.isEnabled = false
                    addMessageEditText.isEnabled = false
                    addMessageEditText.background = null
                    upiDataRes?.let {
                        this@SendMoneyUpiFragment.viewModel.getVpaInfo()
                        this@SendMoneyUpiFragment.viewModel.validateVpa(it.payeeAddress, "collect")
                        amountEditText.setText(
                            this@SendMoneyUpiFragment.getString(
                                R.string.rupee_symbol_format, it.transactionAmount ?: "0"
                            )
                        )
                        addMessageEditText.visibility =
                            if (it.remark.isNullOrEmpty()) View.GONE else View.VISIBLE
                        addMessageEditText.setText(it.remark)
                    }
                }
            }

            "UPI_REQUEST_MONEY" -> {
                binding.sendMoney.text =
                    this@SendMoneyUpiFragment.getString(R.string.btn_request_money)
                binding.commonHeader.tvTitle.text =
                    this@SendMoneyUpiFragment.getString(R.string.request_money_from_upi)
            }

            "UPI_INTENT" -> {
                // Intent launches fetch VPA info, then validate the QR string once location
                // permission is granted.
                upiString = requireArguments().getString("upi_string") ?: ""
                viewModel.getVpaInfo()
                checkLocationPermissionAndValidateQR()
            }
        }
    }

    /**
     * Uses one retry and waits vpaPollingInterval seconds before checking again. For example, 3
     * retries at 2 seconds gives up to three more checks, 2 s apart, then the invalid-UPI popup.
     * The retry count is set only by VpaInfoSuccess, so before that arrives it is 0 and the popup
     * shows at once.
     */
    private fun callVpaPolling() {
        if (vapPollingRetryCount > 0) {
            vapPollingRetryCount--
            viewModel.showLoading()
            Handler(Looper.getMainLooper()).postDelayed({
                viewModel.validateVpaPolling(upiDataRes?.payeeAddress, "pay")
            }, vpaPollingInterval * 1000L)
        } else {
            DialogUtils.showBottomPopUp(
                requireActivity(), getString(R.string.text_invalid_upi_id)
            )
        }
    }

    /**
     * Polls payment status every pgPayInterval seconds while pgPayCount lasts. When the retries
     * run out, the status screen shows the last response, which may still be pending. If
     * transactionTxnCode is null, no poll is sent and polling stops.
     */
    private fun callPgPolling() {
        if (pgPayCount > 0) {
            pgPayCount--
            Handler(Looper.getMainLooper()).postDelayed({
                transactionTxnCode?.let {
                    viewModel.upiPayPolling(it)
                }
            }, pgPayInterval * 1000L)

        } else {
            showStatusScreen()
        }
    }

    private fun handleEvent(event: SendMoneyEvent?) {
        when (event) {
            is SendMoneyEvent.CollectRequestSuccess -> event.response?.let {
                CollectRequestSuccessDialog.getInstance(it).show(
                    childFragmentManager, ""
                )
            }

            is SendMoneyEvent.DebitInfoSuccess -> event.response?.let {
                debitInfoResponse = it
                updateDofView()
                showBalance()
            }

            SendMoneyEvent.OTPSuccess -> openOtpScreen()
            SendMoneyEvent.MPINOtpSuccess -> {
                // An empty mPin goes to the OTP verify screen and pops this fragment. The amount
                // is cut to whole rupees by toInt, for example 99.9 becomes "99".
                if (mPin.isEmpty()) {
                    val bundle = Bundle()
                    upiDataRes?.transactionAmount = getAmountEnteredByUser().toInt().toString()
                    bundle.putParcelable("upi_data", upiDataRes)
                    bundle.putParcelable("vpa_info", vpaInfoResponse)
                    bundle.putParcelable("validate_vpa_response", validateVpaResponse)
                    findNavController().navigate(
                        R.id.upiVerifyOTPFragment, bundle, NavOptions.Builder().setPopUpTo(
                            R.id.sendMoneyUpiFragment, true
                        ).build()
                    )
                } else openOtpScreen()
            }

            SendMoneyEvent.MPINSetSuccess -> showMPinCreateDialog()
            is SendMoneyEvent.UpiPaySuccess -> {
                // The code is kept for later polls. The first poll is sent at once, and only later
                // ones wait in callPgPolling.
                val txnCode = event.upiPayResponse?.txnCode ?: ""
                transactionTxnCode = txnCode
                binding.constProgress.visibility = View.VISIBLE
                binding.constraintParent.visibility = View.GONE
                event.upiPayResponse?.txnCode?.let {
                    viewModel.upiPayPolling(it)
                }
            }

            is SendMoneyEvent.UpiPayPollingSuccess -> {
                upiPayResponse = event.upiPayResponse
                // Statuses are compared in lower case. Any other status is ignored and the
                // progress view stays visible.
                when (event.upiPayResponse?.status?.lowercase()) {
                    "success" -> showStatusScreen()
                    "pending" -> callPgPolling()

                    "failed" -> showStatusScreen()
                }
            }

            is SendMoneyEvent.ValidateVpaSuccess -> {
                when (event.validateVpaResponse?.status?.lowercase()) {
                    "verified" -> {
                        // The status matched a value here, so validateVpaResponse is non-null.
                        validateVpaResponse = event.validateVpaResponse!!
                        if (launchType == "UPI_INTENT") {
                            // For intent launches the debounced runnable skips the fetch, so debit
                            // info is requested here from the QR amount. An empty amount sends
                            // 0.0.
                            upiViewModel.getDebitInfo(
                                DebitInfoRequest(
                                    customerType = validateVpaResponse.type,
                                    amount = if (upiDataRes?.transactionAmount != "") upiDataRes?.transactionAmount?.toDouble() ?: 0.0 else 0.0
                                )
                            )
                        }
                        refreshDataOnUI()
                    }

                    "pending" -> {
                        // A pending result from the first validation polls at once and does not
                        // use a retry. Later pending results go through callVpaPolling.
                        viewModel.validateVpaPolling(upiDataRes?.payeeAddress, "pay")
                    }

                    "failed" -> {
                        DialogUtils.showBottomPopUp(
                            requireActivity(), getString(R.string.invalid_upi_id)
                        )
                    }
                }
            }

            is SendMoneyEvent.VpaInfoSuccess -> {
                event.vpaInfoResponse?.let {
                    vpaInfoResponse = it
                    pgPayCount = it.paymentPollingRetyCount ?: 0
                    pgPayInterval = it.paymentPollingRetryDuration ?: 0
                    vapPollingRetryCount = it.validateVpaPollingRetryCount ?: 0
                    vpaPollingInterval = it.validateVpaPollingRetryDuration ?: 0
                }
            }

            is SendMoneyEvent.ValidateVpaPollingSuccess -> {
                when (event.validateVpaResponse?.status?.lowercase()) {
                    "verified" -> {
                        validateVpaResponse = event.validateVpaResponse!!
                        if (launchType == "UPI_INTENT") {
                            upiViewModel.getDebitInfo(
                                DebitInfoRequest(
                                    customerType = validateVpaResponse.type,
                                    amount = if (upiDataRes?.transactionAmount != "") upiDataRes?.transactionAmount?.toDouble() ?: 0.0 else 0.0
                                )
                            )
                        }
                        refreshDataOnUI()
                    }

                    "pending" -> {
                        callVpaPolling()
                    }

                    "failed" -> {
                        DialogUtils.showBottomPopUp(
                            requireActivity(), getString(R.string.invalid_upi_id)
                        )
                    }
                }
            }

            is SendMoneyEvent.HideLoading -> {
                DialogUtils.dismissProgress()
            }

            is SendMoneyEvent.CollectActionSuccess -> {
                event.upiPayResponse?.let {
                    // Polling starts only when the response has a txnCode.
                    it.txnCode?.let { it1 ->
                    transactionTxnCode = it1
                    binding.constProgress.visibility = View.VISIBLE
                    binding.constraintParent.visibility = View.GONE
                    event.upiPayResponse?.txnCode?.let {
                        viewModel.upiPayPolling(it)
                    }
                }
                }
            }

            is SendMoneyEvent.ValidateQRResponse -> {
                val validateQrResponse = event.validateQRResponse
                val upiData = UpiData()
                upiData.isAmountEditable = validateQrResponse.isAmountEditable
                upiData.isNoteEditable = validateQrResponse.isNoteEditable
                upiData.remark = validateQrResponse.note
                upiData.minAmount = validateQrResponse.minAmount
                upiData.maxAmount = validateQrResponse.maxAmount
                upiData.minAmountErrorMsg = validateQrResponse.minAmountErrorMsg
                upiData.maxAmountErrorMsg = validateQrResponse.maxAmountErrorMsg
                upiData.payeeAddress = validateQrResponse.payeeAddress
                upiData.isScannedQr = true
                // A null or non-positive QR amount is stored as "". The debit-info requests check
                // for "" and send 0.0.
                upiData.transactionAmount =
                    if ((validateQrResponse.amount ?: 0.0) > 0.0) validateQrResponse.amount.toString() else ""
                upiData.paymentSource = "scan_and_pay"
                upiData.qrString = upiString
                upiDataRes = upiData
                binding.amountEditText.isEnabled = validateQrResponse.isAmountEditable ?: true
                binding.addMessageEditText.isEnabled = validateQrResponse.isNoteEditable ?: true
                binding.addMessageEditText.setText(validateQrResponse.note ?: "")
                binding.upiData = upiDataRes
                if (validateQrResponse.amount != null) {
                    val transactionAmount = upiDataRes?.transactionAmount?.toDoubleOrNull() ?: 0.0
                    binding.amountEditText.isEnabled = false
                    binding.amountEditText.setText(
                        getString(
                            R.string.rupee_symbol_format, transactionAmount.toString()
                        )
                    )
                    binding.amountEditText.isEnabled = validateQrResponse.isAmountEditable ?: true
                    // TYPE_NULL stops keyboard input, so an amount fixed by the QR cannot be typed
                    // over.
                    binding.amountEditText.inputType = InputType.TYPE_NULL
                }

                // The QR response carries its own VPA validation. If it is not verified but a
                // payee address exists, validation falls back to polling.
                if (event.validateQRResponse.validateVpaResponse.status == "verified") {
                    validateVpaResponse = event.validateQRResponse.validateVpaResponse
                    if (launchType == "UPI_INTENT") {
                        upiViewModel.getDebitInfo(
                            DebitInfoRequest(
                                customerType = validateVpaResponse.type,
                                amount = if (upiDataRes?.transactionAmount != "") upiDataRes?.transactionAmount?.toDouble() ?: 0.0 else 0.0
                            )
                        )
                    }
                    refreshDataOnUI()
                } else if (!upiDataRes?.payeeAddress.isNullOrEmpty()) {
                    viewModel.validateVpaPolling(upiDataRes?.payeeAddress, "pay")
                }
            }

            else -> Unit
        }
    }

    private fun handleWalletErrorEvent(errorEvent: ErrorEvent?) {
        when (errorEvent) {
            is ErrorEvent.APIError -> DialogUtils.showServerErrorPopup(requireActivity())
            is ErrorEvent.ResponseError -> APIErrorUtils.handleError(
                requireActivity(), errorEvent.response, appUtils, retrofitUtils
            )

            is ErrorEvent.ShowBottomDialogPopUp -> {
                DialogUtils.showBottomPopUp(requireActivity(), errorEvent.message)
            }

            else -> Unit
        }
    }

    private fun handleErrorEvent(errorEvent: ErrorEvent?) {
        DialogUtils.dismissProgress()
        when (errorEvent) {
            is ErrorEvent.ShowBottomDialogPopUp -> {
                DialogUtils.showBottomPopUp(requireActivity(), errorEvent.message)
            }

            is ErrorEvent.ShowBottomDialogPopUpWithCode -> {
                // Code 100101 shows a dialog whose OK closes the screen. Other codes show the
                // plain popup.
                if (errorEvent.errorCode == 100101) {
                    DialogUtils.showCustomDialog(
                        requireActivity(), errorEvent.message, getString(R.string.ok_text)
                    ) { requireActivity().onBackPressed() }
                } else {
                    DialogUtils.showBottomPopUp(requireActivity(), errorEvent.message)
                }
            }

            is ErrorEvent.APIError -> DialogUtils.showServerErrorPopup(requireActivity())
            is ErrorEvent.ResponseError -> APIErrorUtils.handleError(
                requireActivity(), errorEvent.response, appUtils, retrofitUtils
            )

            else -> Unit
        }
    }

    private fun handleWalletEvent(event: WalletDOFEvent?) {
        // Shared wallet handling runs first, then the balance is applied locally.
        WalletUtils.handleWalletEvent(
            requireActivity(), event ?: return, analyticsHelper, appUtils , dataUtils
        )
        when (event) {
            is WalletDOFEvent.UpdateWalletBalance -> {
                viewModel.setWalletBalance(event.balanceResponse)
                // For an inactive DOF the image path is built from the base path, "/3x/" and the
                // name. For example, base "b" and name "n.png" give "b/3x/n.png".
                if (!event.balanceResponse.dof.status.equals("active", true)) {
                    viewModel.imageUrl.set(
                        validateVpaResponse.dofImageBasePath + "/3x/" + validateVpaResponse.dofImageName
                    )
                }
            }

            else -> Unit
        }
    }

    /**
     * Blocks repeat taps for 500 ms.
     */
    private fun disableButtonForMillis() {
        binding.sendMoney.isEnabled = false
        Handler(Looper.getMainLooper()).postDelayed({
            binding.sendMoney.isEnabled = true
        }, 500)
    }

    /**
     * Strips the rupee symbol and parses the rest. Text of length 1 or less counts as 0.0, and
     * longer text must parse as a double.
     */
    private fun getAmountEnteredByUser(): Double {
        return if ((binding.amountEditText.text?.length ?: 0) > 1) binding.amountEditText.text.toString()
            .replace(getString(R.string.rupee_symbol), "").trim().toDouble() else 0.0
    }

    private fun handleClickEvents() {
        // The action depends on the button's current label. Request-money sends a collect,
        // continue opens the PIN sheet, and anything else loads money through UpiActivity.
        binding.sendMoney.setOnClickListener {
            deviceUtils.hideKeyboard(requireContext(), binding.root)
            // With no SIM the user is told and the screen is left. Nothing else runs.
            if (!isSimAvailable(requireActivity() as BaseActivity)) {
                DialogUtils.showCustomDialog(requireActivity(),
                    getString(R.string.sim_absent_message),
                    getString(R.string.ok_text)
                ) {
                    findNavController().navigateUp()
                }
                return@setOnClickListener
            } else if (binding.sendMoney.text.toString()
                    .equals(
                        getString(R.string.btn_request_money),
                        true
                    )
            ) {
                upiDataRes?.let { response ->
                    DialogUtils.showProgress(requireActivity(), "")
                    val collectRequest = CollectRequest(
                        amount = getAmountEnteredByUser(),
                        note = binding.addMessageEditText.text.toString().trim(),
                        payerAddress = response.payeeAddress
                    )
                    viewModel.collectRequest(collectRequest)
                }
            } else if (binding.sendMoney.text.toString()
                    .equals(getString(R.string.continue_btn_string), true)
            ) {
                disableButtonForMillis()
                openPinView()
            } else {
                disableButtonForMillis()
                (requireActivity() as UpiActivity).loadMoney(
                    viewModel.isCreditLineUsed.get(),
                    debitInfoResponse
                )
            }
        }

        binding.creditInfo.setOnClickListener {
            CreditLimitInfoDialogFragment.getInstance()
                .show(childFragmentManager, "")
        }
        binding.commonHeader.ivBack.setOnClickListener {
            // Intent launches go back through the activity. Other launches pop the navigation
            // stack.
            if (launchType == "UPI_INTENT") requireActivity().onBackPressed() else findNavController().navigateUp()
        }
        binding.dofCardLimit.setOnClickListener {
            // Flips the credit-line choice and works out the balance again.
            viewModel.isCreditLineUsed.set(!viewModel.isCreditLineUsed.get())
            showBalance()
        }
    }

    private fun updateDofView() {
        debitInfoResponse?.let {
            // The credit line shows only when the debit info reports a credit limit and the
            // validated VPA has DOF enabled. The toggle is enabled only when the server already
            // applied the credit limit.
            if (it.creditLimitExists == true && validateVpaResponse.debitInfoResponse?.dofEnabled == true) {
                viewModel.showCreditLine.set(true)
                binding.dofCardLimit.isEnabled = it.creditLimitUsed ?: false
                viewModel.isCreditLineUsed.set(it.creditLimitUsed ?: false)
            } else {
                viewModel.showCreditLine.set(false)
                viewModel.isCreditLineUsed.set(false)
            }
        }
    }

    /**
     * Works out what still has to be added before paying. With the credit line on it uses
     * netPayableAmount, otherwise netPayableAmountWithoutCreditLine. A positive value, for example
     * 150.0, shows that amount and switches the button to the add-money label. Zero or less
     * switches it back to continue.
     */
    private fun showBalance() {
        debitInfoResponse?.let { debitInfoModel ->
            formatDoubleAmountToString(binding.tvCreditLimitAmount, debitInfoModel.creditLimit?.txnAmount ?: 0.0)
            val creditLineBalance =
                if (viewModel.isCreditLineUsed.get()) debitInfoModel.netPayableAmount
                else debitInfoModel.netPayableAmountWithoutCreditLine
            binding.tvBalance.visibility =
                if (creditLineBalance > 0) View.VISIBLE else View.GONE
            viewModel.loadMoneyView.set(null)
            if (creditLineBalance > 0) {
                viewModel.showBalanceView.set(true)
                binding.sendMoney.text =
                    getString(R.string.add_money_androi_continue)
                formatDoubleAmount(binding.tvBalance, creditLineBalance)
            } else {
                viewModel.showBalanceView.set(false)
                binding.sendMoney.text =
                    getString(R.string.continue_btn_string)
            }
            // The button is enabled only when the amount is above zero and at least minAmount. It
            // must also be at most maxAmount, but a maxAmount of 0.0 means no upper bound. For
            // example, with min 1 and max 0, an amount of 500 enables it.
            viewModel.buttonEnabled.set(
                getAmountEnteredByUser() > 0 && getAmountEnteredByUser() >= (upiDataRes?.minAmount ?: 0.0)
                    && (getAmountEnteredByUser() <= (upiDataRes?.maxAmount ?: 0.0) || (upiDataRes?.maxAmount ?: 0.0) == 0.0)
            )

            // A shortfall below the minimum add amount shows a message with that minimum rounded,
            // for example "10.4" shows as 10. The button stays enabled in this case.
            if (!debitInfoModel.minAddMoneyAmount.isNullOrBlank() && creditLineBalance < debitInfoModel.minAddMoneyAmount.toDouble() && creditLineBalance > 0) viewModel.loadMoneyView.set(
                getString(
                    R.string.upi_load_min_amount,
                    debitInfoModel.minAddMoneyAmount.toDouble().roundToInt().toString()
                )
            )
            // A shortfall above the maximum add amount shows a message and disables the button.
            // This overrides the enable rule above.
            if (!debitInfoModel.maxAddMoneyAmount.isNullOrBlank() && creditLineBalance > debitInfoModel.maxAddMoneyAmount.toDouble()) {
                viewModel.loadMoneyView.set(
                    getString(
                        R.string.upi_load_max_amount,
                        debitInfoModel.maxAddMoneyAmount.toDouble().roundToInt().toString()
                    )
                )
                viewModel.buttonEnabled.set(false)
            }
        }
    }

    private fun refreshDataOnUI() {
        binding.validateVpa = validateVpaResponse
        binding.payeeNameHolder.text =
            ContactUtils.getInstance().getFirstLetterOfName(validateVpaResponse.name)
    }

    private fun openOtpScreen() {
        // Stores the raw field text, including the rupee symbol.
        upiDataRes?.transactionAmount = binding.amountEditText.text.toString()
        if (isAdded && !requireActivity().isDestroyed) {
            SendMoneyOtpBottomSheetFragment(this)
                .show(
                    childFragmentManager, ""
                )
        }
    }

    private fun openPinView() {
        if (isAdded && !requireActivity().isDestroyed) {
            // setMpin picks the create flow over validate. The sheet cannot be cancelled, so it
            // closes only through the listener.
            CreateValidateMPINBottomSheetFragment(
                if (vpaInfoResponse.setMpin) SendMoneyHelper.CREATE_MPIN else SendMoneyHelper.VALIDATE_MPIN,
                this
            ).apply {
                isCancelable = false
            }.show(childFragmentManager, "")
        }
    }

    private fun makePayment() {
        // Paying your own VPA is refused before any progress dialog is shown.
        if (vpaInfoResponse.vpa != null && vpaInfoResponse.vpa == upiDataRes?.payeeAddress) {
            DialogUtils.showBottomPopUp(
                requireActivity(), getString(R.string.payer_payee_cannot_be_same)
            )
            return
        }
        DialogUtils.showProgress(requireActivity(), "")
        // An authorize request approves the pending collect by its txnCode instead of starting a
        // new payment.
        if (launchType == "AUTHORIZE_REQUEST") {
            upiDataRes?.let {
                viewModel.collectAction(
                    CollectActionRequest(
                        "Approve",
                        mPin,
                        it.txnCode.orEmpty()
                    )
                )
            }
        } else {
            val makePaymentRequest = getMakePaymentRequest()
            viewModel.upiPay(makePaymentRequest)
        }
    }

    private fun getMakePaymentRequest(): UpiPayRequest {
        return UpiPayRequest().also {
            it.txnMpin = mPin
            // A scanned QR is paid by its QR string when present, otherwise by payee address
            if (upiDataRes?.isScannedQr == true && !upiDataRes?.qrString.isNullOrEmpty()) {
                it.qrUrl = upiDataRes?.qrString
            } else {
                it.payeeAddress = upiDataRes?.payeeAddress
            }
            it.paymentType = upiDataRes?.paymentSource
            upiDataRes?.txnCode?.let { txnCode -> it.txnCode = txnCode }
            upiDataRes?.txnType?.let { txnType -> it.txnType = txnType }
            it.amount = getAmountEnteredByUser()
            it.note = binding.addMessageEditText.text.toString().trim()
            it.useCreditLimit =
                viewModel.isCreditLineUsed.get() && (debitInfoResponse?.creditLimit?.txnAmount ?: 0.0) > 0
        }
    }

    private fun showMPinCreateDialog() {
        val fragmentArguments = DialogFragmentArguments(
            getString(R.string.mpin_created_msg),
            null,
            null,
            null,
            "success"
        )
        // Clears the is_set_txn_mpin flag once the MPIN has been created.
        appUtils.userPreferences.putBooleanInUserPreference(
            "is_set_txn_mpin",
            false
        )
        val newDialogFragment =
            NewDialogFragment.getInstance(fragmentArguments, SendMoneyUpiFragmentMPinDialogListener())
        childFragmentManager.beginTransaction().add(newDialogFragment, "").commit()
        // The success dialog stays for 3 seconds, then payment continues with the new mPin. This
        // is skipped if the fragment is no longer added.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isAdded && !requireActivity().isDestroyed) {
                newDialogFragment.dismissAllowingStateLoss()
                makePayment()
            }
        }, 3000)
    }

    private fun showStatusScreen() {
        val view = requireActivity() as UpiActivity
        view.openSendMoneyStatusScreen(
            UpiTransactionInfoResponse(
                upiPayResponse?.amount,
                upiPayResponse?.walletAmount,
                upiPayResponse?.dofCreditAmount,
                upiPayResponse?.payeeName,
                upiPayResponse?.payeeVpa,
                upiPayResponse?.epharmacyBannerBasePath,
                upiPayResponse?.epharmacyBannerImageName,
                upiPayResponse?.txnCode,
                upiPayResponse?.txnRefCodeNpci,
                upiPayResponse?.txnTimestamp?.toLong() ?: 0,
                upiPayResponse?.status,
                upiPayResponse?.txnType,
                upiPayResponse?.isComplainRaised ?: false,
                upiTextStatusResponse = upiPayResponse?.upiTextStatusResponse
            ), launchType == "UPI_INTENT"
        )
    }
    /**
     * The QR is validated only after permission is granted and while the fragment is attached. A
     * denial leaves it unvalidated.
     */
    private fun checkLocationPermissionAndValidateQR() {
        (requireActivity() as BaseActivity).checkLocationPermission(
            object : LocationPermissionCallback {
                override fun onLocationPermissionGranted() {
                    if (isFragmentAttached()) {
                        viewModel.validateQrString(upiString)
                    }
                }

                override fun onLocationDenied() {

                }

                override fun onDialogClicked(type: String?) {

                }
            }
        )
    }

    // Called by WishListingObserver: hands the observed value on to function.
    companion object {
        @JvmStatic fun onUpiEventChanged(value: Any?, function: (Any?) -> Unit) = function(value)
    }
}
