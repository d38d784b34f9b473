/*
 * Collects either card details or a UPI choice in a bottom sheet and hands one finished
 * AddMoneyRequest to the listener. getInstance packs its inputs into a Bundle, onCreateView
 * inflates the binding and starts observing view-model events, and onViewCreated calls initUI,
 * which reads the Bundle, builds the Razorpay client and wires the watchers and click handlers.
 * Card typing formats the number, picks a network icon and asks the view model for the BIN type,
 * whose reply sets cardType. The pay button validates the card through Razorpay and AddMoneyUtils,
 * or requires a verified UPI id, then calls the listener and dismisses.
 */
package com.zaldaVia.features.addmoney.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zaldaVia.enums.KycLevel
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.addmoney.model.AddMoneyRequest
import com.zaldaVia.features.addmoney.model.CardInfo
import com.zaldaVia.features.addmoney.model.TransactionLimitResponse
import com.zaldaVia.features.addmoney.model.UpiData
import com.zaldaVia.features.addmoney.model.UpiInfo
import com.zaldaVia.features.addmoney.view.adapter.UpiAppsAdapter
import com.zaldaVia.features.addmoney.viewmodel.AddMoneyEvent
import com.zaldaVia.features.addmoney.viewmodel.AddMoneyViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentBottomAddCardUpiBinding
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.getUserKycLevel
import com.razorpay.ApplicationDetails
import com.razorpay.BaseRazorpay
import com.razorpay.Razorpay
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel


/**
 * Log tag used when the UPI verify click throws.
 */
private val TAG = LogUtils.makeLogTag(BottomAddCardsFragment::class.java)



/**
 * The listener goes through the constructor, not the arguments. An instance the framework
 * recreates gets the no-argument constructor and a null listener, so it closes itself in onCreate
 * instead of building requests that reach no one.
 */
class BottomAddCardsFragment(private val listener: CardAndUpiClickListener? = null) :
    BottomSheetDialogFragment(), UpiAppsAdapter.UpiClickListener {
    // The Bundle keys written here are the exact strings initUI reads back, so a renamed key
    // silently yields defaults on the reading side.
    companion object {
        fun getInstance(
            listener: CardAndUpiClickListener,
            paymentMethod: String,
            convenienceMessage: String?,
            upiData: UpiData?,
            razorPayKey: String?,
            instantDOFTxnRefCode: String?,
            launchType: LaunchType,
            transactionLimitResponse: TransactionLimitResponse? = null,
        ): BottomAddCardsFragment {
            // The listener goes into the constructor, not the Bundle, because an interface
            // instance cannot be stored as an argument.
            val fragment = BottomAddCardsFragment(listener)
            val args = Bundle()
            args.putString("key_pay_type", paymentMethod)
            args.putString("convenience_fee_message", convenienceMessage)
            args.putParcelable("upi_data", upiData)
            args.putParcelable("transaction_limits", transactionLimitResponse)
            args.putString("key_razor_pay_key", razorPayKey)
            args.putString("txn_ref_code", instantDOFTxnRefCode)
            // The launch type travels as a Serializable and is read back with getSerializable in
            // initUI.
            args.putSerializable("launch_type", launchType)
            fragment.arguments = args
            return fragment
        }
    }

    // Receives one request per sheet. The card, typed-UPI and UPI-app paths each call it once and
    // then dismiss the sheet.
    interface CardAndUpiClickListener {
        fun handleAddCardAndUpiClick(addMoneyRequest: AddMoneyRequest)
    }

    // Koin-provided view model. Its event LiveData is observed in onCreateView and answered in
    // handleEvent.
    private val viewModel: AddMoneyViewModel by viewModel()
    // Written only by checkUPIValid. It gates the UPI pay branch, and any edit to the UPI field
    // after verification resets it to false.
    var isUPIVerified = false
    private lateinit var binding: FragmentBottomAddCardUpiBinding
    private lateinit var upiAppsAdapter: UpiAppsAdapter
    // Assigned only inside the arguments block of initUI, so getCardType and the pay click depend
    // on the sheet having been built with arguments.
    private lateinit var razorpay: Razorpay
    private var paymentMethod: String = ""
    // Network name from Razorpay, filled by getCardType. It chooses the field icon and is sent in
    // CardInfo.
    private var cardNetwork: String = ""
    // Stays credit_card until a BIN reply of DB switches it. It is used as the request method,
    // inside CardInfo, and by isCreditCardAllowed.
    private var cardType: String = "credit_card"
    private var transactionLimitResponse:TransactionLimitResponse? = null
    private var instantDOFTxnRefCode: String? = ""
    var launchType = LaunchType.ADD_MONEY
    private var upiData: UpiData? = null
    private var convenienceFeeMessage: String = ""
    // Last 6-digit prefix sent to getBinType. It is cleared whenever the field is 6 characters or
    // shorter, so retyping the same prefix queries again.
    private var lastBin: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated instance has no listener. It closes immediately, because nothing could
        // receive its request.
        if (listener == null) dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the lower fields and the
        // pay button stay reachable.
        val window = dialog?.window
        window?.attributes?.windowAnimations = R.style.DialogAnimation
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
    // Applies the same animation and soft-input settings on the dialog itself, before it is shown.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Open the bottom sheet fully expanded
        dialog.setOnShowListener { shownDialog ->
            val bottomSheet = (shownDialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
            // design_bottom_sheet is the Material container view. Expanding it on show keeps the
            // sheet from opening at its peek height.
            BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
        }
        val window = dialog.window
        window?.attributes?.windowAnimations = R.style.DialogAnimation
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return dialog
    }

    // The deprecation warnings come from the untyped getParcelable and getSerializable overloads
    // used below API 33.
    @Suppress("DEPRECATION")
    private fun initUI() {
        arguments?.run {
            // Overwrites the field only when the string is present, so a missing key keeps the
            // empty default.
            getString("txn_ref_code")?.let { instantDOFTxnRefCode = it }
        }

        arguments?.let {
            // API 33 and later use the typed overload. Older versions cast with as?, so a value of
            // another type becomes null instead of throwing.
            transactionLimitResponse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("transaction_limits", TransactionLimitResponse::class.java)
            } else {
                it.getParcelable<Parcelable>("transaction_limits") as? TransactionLimitResponse
            }

            val mRazorPayKey = it.getString("key_razor_pay_key", "")
            // A missing key gives the client an empty key string.
            razorpay = Razorpay(requireActivity(), mRazorPayKey)
        }


        arguments?.run {
            // The two-argument getString returns the default for a missing key or a stored null,
            // so a null convenience message becomes "".
            paymentMethod = getString("key_pay_type", "")
            convenienceFeeMessage = getString("convenience_fee_message", "")
            val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable("upi_data", UpiData::class.java)
            } else {
                getParcelable<Parcelable>("upi_data") as? UpiData
            }
            data?.let { upiData = it }
            val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable("launch_type", LaunchType::class.java)
            } else {
                getSerializable("launch_type") as? LaunchType
            }
            type?.let { launchType = it }
        }

        // Pharmacy launches cannot save cards. Unchecking the box matters as well as hiding it,
        // because cbSave.isChecked feeds savePaymentMode.
        if(launchType == LaunchType.PHARMACY){
            binding.cbSave.visibility = View.GONE
            binding.cbSave.isChecked = false
            binding.etCardTitle.visibility = View.GONE
        }

        // Runs after the arguments are read, since both calls depend on paymentMethod and
        // launchType.
        setOnClickListeners()
        setPaymentMethodVisibility()

        setTextWatcher(binding.etUpiId)
        setTextWatcher(binding.etCardTitle)
        setTextWatcher(binding.etNameOnCard)
        setTextWatcher(binding.etCvv)
        setTextWatcher(binding.etValidity)
        setTextWatcher(binding.etCardNumber)
        // The underline uses the highlight tint while the field has focus and black otherwise.
        binding.etCardNumber.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.etCardNumber.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.default_card_upi_color))
            } else {
                binding.etCardNumber.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.black))
            }
        }
    }

    // One watcher type serves all six fields. It branches on editText.id, so the ids checked here
    // must match the layout.
    private fun setTextWatcher(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //do nothing
            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (editText.id == R.id.et_validity) {
                    val txt = s.toString()

                    // For Validity editText
                    if (txt.length == 2 && start == 1) {
                        binding.etValidity.setText("$txt/")
                        binding.etValidity.setSelection(txt.length + 1)
                    } else if (txt.length == 2 && before == 1) {
                        binding.etValidity.setText(txt.substring(0, 1))
                        binding.etValidity.setSelection(txt.substring(0, 1).length)
                    }
                }
            }

            override fun afterTextChanged(editable: Editable) {
                if (editable.isNotEmpty() && editText.id == R.id.et_card_number) {
                    // isCardDetailsBlank returns true only when every card field is complete. It
                    // also restyles the button.
                    binding.btnPay.isEnabled = isCardDetailsBlank()

                    binding.textviewCardNumberError.visibility = View.GONE
                    binding.etCardNumber.backgroundTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.default_card_upi_color))
                    binding.etCardNumber.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

                    // Counts formatted characters. Typing the sixth digit gives "411111" (6, else
                    // branch); the reformat to "4111 11" re-enters with 7 characters and triggers
                    // the lookup.
                    if (editable.length > 6) {
                        getCardType(editable.toString())
                        // The BIN lookup runs whenever the first 6 digits differ from the last
                        // ones looked up. Spaces are stripped first.
                        val bin = editable.toString().replace(" ", "").take(6)
                        // Only a changed prefix triggers a request, so typing the remaining digits
                        // sends no further BIN calls.
                        if (bin != lastBin) {
                            lastBin = bin
                            viewModel.getBinType(bin, launchType)
                        }
                    } else {
                        // Going back below the BIN length clears the prefix, the icon, the error
                        // and the red styling.
                        lastBin = null
                        binding.textviewCardNumberError.visibility = View.GONE
                        binding.etCardNumber.setCompoundDrawables(
                            null, null, null, null
                        )

                        binding.etCardNumber.backgroundTintList =
                            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.default_card_upi_color))
                        binding.etCardNumber.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                    }

                    val str = editable.toString()

                    // editable.replace re-enters afterTextChanged. The equality check ends that
                    // recursion, since the second pass already sees the formatted text.
                    if (AddMoneyUtils.getFormattedCardNumber(str) != str) {
                        editable.replace(0, str.length, AddMoneyUtils.getFormattedCardNumber(str))
                    }
                } else if (editable.isNotEmpty() && editText.id == R.id.et_upi_id) {
                    if (isUPIVerified) {
                        // Editing an already verified id drops the verification, so the new text
                        // must be verified again before paying.
                        checkUPIValid(false)
                    }
                } else if ((editable.isNotEmpty() && editText.id == R.id.et_card_title) ||
                    editText.id == R.id.et_name_on_card ||
                    editText.id == R.id.et_cvv ||
                    editText.id == R.id.et_validity
                ) {
                    binding.btnPay.isEnabled = isCardDetailsBlank()
                }

            }
        })
    }

    // Reached from view-model events. The attachment check keeps requireContext from throwing once
    // the fragment is gone. The invalid branch only restyles the button; the pay click still
    // requires isUPIVerified.
    internal fun checkUPIValid(valid: Boolean) {
        if (isFragmentAttached()) {
            isUPIVerified = valid
            if (isUPIVerified) {
                binding.ivVerify.visibility = View.VISIBLE
                binding.textviewVerify.visibility = View.GONE
                binding.btnPay.isEnabled = true

                binding.btnPay.setBackgroundResource(R.drawable.green_btn_gradient)
                binding.btnPay.setTextColor(ContextCompat.getColor(requireContext(), R.color.home_black))
                binding.textviewUpiIdError.visibility = View.GONE
                binding.etUpiId.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.default_card_upi_color))
                binding.etUpiId.setTextColor(ContextCompat.getColor(requireContext(), R.color.bottom_not_selected))
            } else {
                binding.ivVerify.visibility = View.GONE
                binding.textviewVerify.visibility = View.VISIBLE

                binding.btnPay.setBackgroundResource(R.drawable.rounded_disable_btn)
                binding.btnPay.setTextColor(ContextCompat.getColor(requireContext(), R.color.pay_text_color))
                binding.textviewUpiIdError.visibility = View.VISIBLE
                binding.etUpiId.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.invalid_upi_color))
                binding.etUpiId.setTextColor(ContextCompat.getColor(requireContext(), R.color.invalid_upi_color))
            }
        }
    }

    private fun setPaymentMethodVisibility() {
        // The two strings equal AddMoneyUtils.ADD_DEBIT_CREDIT_CARD and AddMoneyUtils.UPI. Any
        // other value leaves the layout as inflated, with the card form showing.
        when (paymentMethod) {
            "ADD_DEBIT_CREDIT_CARD" -> {
                binding.textDetails.text = getString(R.string.text_enter_card_details)
                if (convenienceFeeMessage.isNotEmpty()) {
                    binding.tvCardMessage.visibility = View.VISIBLE
                    binding.tvCardMessage.text = convenienceFeeMessage
                } else {
                    binding.tvCardMessage.visibility = View.GONE
                }
            }
            "UPI" -> {
                // Prefills a previously known VPA, or empty when it is null.
                upiData?.let { binding.etUpiId.setText(it.vpa ?: "") }
                binding.textDetails.text = getString(R.string.upi)
                binding.constraintCardLayout.visibility = View.GONE
                binding.tvCardMessage.visibility = View.GONE
                binding.constraintUpiLayout.visibility = View.VISIBLE

                setUpiList()
            }
        }
    }

    private fun setUpiList() {
        // The callback lists installed UPI apps. The adapter and the "or" divider appear only when
        // at least one exists, and taps arrive in onUpiItemClick.
        BaseRazorpay.getAppsWhichSupportUpi(
            requireContext()
        ) {
            if (it.isNotEmpty()) {
                binding.tvOr.visibility = View.VISIBLE
                binding.rvUpiList.visibility = View.VISIBLE

                upiAppsAdapter = UpiAppsAdapter(this)
                binding.rvUpiList.adapter = upiAppsAdapter
                upiAppsAdapter.addAll(it)
            }
        }

        // manual UPI id entry is kept only for users without KYC
        if (getUserKycLevel(appUtils.userPreferences) != KycLevel.NO_KYC.toString()) {
            binding.tvOr.visibility = View.GONE
            binding.etUpiId.visibility = View.GONE
            binding.textviewVerify.visibility = View.GONE
            binding.btnPay.visibility = View.GONE
        }
    }

    // Returns true only when the number has more than 6 characters, validity has exactly 5
    // (MM/yy), CVV has exactly 3 and a name is present. isCreditCardAllowed runs last, so its
    // field error appears only once the rest pass.
    internal fun isCardDetailsBlank(): Boolean {
        if (binding.etCardNumber.text.isNotEmpty() &&
            binding.etCardNumber.text.length > 6 &&
            binding.etValidity.text.isNotEmpty() &&
            binding.etValidity.text.length == 5 &&
            binding.etCvv.text.isNotEmpty() &&
            binding.etCvv.text.length == 3 &&
            binding.etNameOnCard.text.isNotEmpty() &&
            isCreditCardAllowed()
        ) {
            binding.btnPay.setBackgroundResource(R.drawable.green_btn_gradient)
            binding.btnPay.setTextColor(ContextCompat.getColor(requireContext(), R.color.home_black))
            return true
        }
        binding.btnPay.setBackgroundResource(R.drawable.rounded_disable_btn)
        binding.btnPay.setTextColor(ContextCompat.getColor(requireContext(), R.color.pay_text_color))
        return false
    }

    private fun isCreditCardAllowed():Boolean{
        // The cast assumes the host is AddMoneyActivity. Only the CREDIT_CARD flow is restricted.
        if((requireActivity() as AddMoneyActivity).paymentFlow.equals("CREDIT_CARD", true)){
            // A missing limits response counts as allowed, because null == false is false. A debit
            // card always passes.
            if(transactionLimitResponse?.ccAddMoneyAllowed == false && cardType == "credit_card"){
                binding.etCardNumber.error = transactionLimitResponse?.ccAddMoneyErrorMessage
                return false
            }
        }
        return true
    }

    private fun setOnClickListeners() {

        // The title field is shown only while saving is checked.
        binding.cbSave.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) binding.etCardTitle.visibility = View.VISIBLE
            else binding.etCardTitle.visibility = View.GONE
        }

        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.btnPay.setOnClickListener {
            if (paymentMethod == "ADD_DEBIT_CREDIT_CARD") {
                // Spaces from formatting are removed before Razorpay checks the number and before
                // it is sent.
                val cardNumber = binding.etCardNumber.text.toString().replace(" ", "")
                if (razorpay.isValidCardNumber(cardNumber)) {
                    binding.textviewCardNumberError.visibility = View.GONE
                    binding.etCardNumber.backgroundTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.default_card_upi_color))
                    binding.etCardNumber.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                    binding.textviewCardValidityError.visibility = View.GONE

                    // The regex rejects text such as "13/25" or "5/25". isNotValidExpiryDate
                    // returns Boolean?, and != true lets a null parse through as not expired.
                    if (AddMoneyUtils.isValidExpiryDateFormat(binding.etValidity.text.toString()) &&
                        AddMoneyUtils.isNotValidExpiryDate(binding.etValidity.text.toString(), "MM/yy") != true
                    ) {
                        val requestModel = AddMoneyRequest()
                        requestModel.method = cardType
                        requestModel.isClientPollingEnabled = true
                        requestModel.savePaymentMode = binding.cbSave.isChecked
                        requestModel.tokenId = ""
                        requestModel.returnUrl = "loadMoneyStatusCallbackHandler"
                        // The split is safe here because the regex guarantees exactly one "/",
                        // giving month at index 0 and year at index 1.
                        requestModel.cardInfo = CardInfo(
                            cardNetwork,
                            binding.etCardTitle.text.toString(),
                            cardType,
                            binding.etCvv.text.toString(),
                            binding.etValidity.text.toString().split("/")[0],
                            binding.etValidity.text.toString().split("/")[1],
                            binding.etNameOnCard.text.toString(),
                            cardNumber,
                            binding.cbSave.isChecked
                        )
                        listener?.handleAddCardAndUpiClick(requestModel)
                        // Dismissing after the callback means each sheet submits at most once.
                        dismissAllowingStateLoss()
                    } else {
                        binding.textviewCardValidityError.visibility = View.VISIBLE
                    }
                } else {
                    binding.textviewCardNumberError.visibility = View.VISIBLE
                    binding.etCardNumber.backgroundTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.invalid_card_color))
                    binding.etCardNumber.setTextColor(ContextCompat.getColor(requireContext(), R.color.invalid_card_color))
                    DeviceUtils.hideKeyboard(requireActivity(), binding.etCardNumber)
                }
            } else if (paymentMethod == "UPI" && isUPIVerified) {
                val requestModel = AddMoneyRequest()
                requestModel.method = "upi"
                requestModel.isClientPollingEnabled = true
                requestModel.savePaymentMode = false
                requestModel.tokenId = ""
                requestModel.returnUrl = "loadMoneyStatusCallbackHandler"
                requestModel.upiInfo = UpiInfo(binding.etUpiId.text.toString().trim())
                listener?.handleAddCardAndUpiClick(requestModel)
                dismissAllowingStateLoss()
            }
        }
        binding.textviewVerify.setOnClickListener {
            try {
                DeviceUtils.hideKeyboard(requireContext(), binding.textviewVerify)
                // The result comes back as OnValidateVPASuccess or OnValidateVPAFailed, which set
                // isUPIVerified through checkUPIValid.
                viewModel.getValidVpa(binding.etUpiId.text.toString().trim())
            } catch (e: Exception) {
                LogUtils.error(TAG, e.toString(), e)
            }
        }
    }

    internal fun getCardType(cardNumber: String) {
        // Network names that getIcon does not list fall back to the default card icon.
        cardNetwork = razorpay.getCardNetwork(cardNumber)
        binding.etCardNumber.setCompoundDrawablesWithIntrinsicBounds(
            null, null, ContextCompat.getDrawable(
                requireContext(),
                AddMoneyUtils.getIcon(
                    cardNetwork
                )
            ), null
        )
    }

    private fun handleEvent(event: AddMoneyEvent) {
        when (event) {
            is AddMoneyEvent.HideLoading -> {
                DialogUtils.dismissProgress()
            }
            is AddMoneyEvent.APIError -> {
                DialogUtils.dismissProgress()
                DialogUtils.showServerErrorPopup(requireActivity())
            }
            is AddMoneyEvent.ResponseError -> {
                DialogUtils.dismissProgress()
                APIErrorUtils.handleError(requireActivity(), event.response, appUtils, retrofitUtils)
            }
            is AddMoneyEvent.OnValidateVPAFailed -> {
                checkUPIValid(false)
            }
            is AddMoneyEvent.OnValidateVPASuccess -> {
                checkUPIValid(true)
            }
            is AddMoneyEvent.ShowBottomDialogPopup -> {
                 DialogUtils.showBottomPopUp(requireActivity(),event.message)
            }
            is AddMoneyEvent.BinTypeSuccess -> {
                // The BIN reply "DB" (any case) means debit; anything else is credit. Re-running
                // isCreditCardAllowed shows the credit-card error as soon as the type is known.
                cardType =  if ("DB".equals(event.response,true)) "debit_card" else "credit_card"
                isCreditCardAllowed()
            }
            else -> {

            }
        }
    }

    fun isFragmentAttached(): Boolean {
        // True only while the fragment is added and still has an activity, which makes
        // requireContext and requireActivity usable.
        return this.isAdded && activity != null
    }

    // Injected lazily by Koin and first read in setUpiList and in error handling.
    private val appUtils: AppUtils by inject()
    
    private val retrofitUtils: RetrofitUtils by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before onViewCreated calls initUI, which reads it throughout.
        binding = FragmentBottomAddCardUpiBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this

        // Observing with viewLifecycleOwner stops event delivery once the view is destroyed.
        viewModel.event.observe(viewLifecycleOwner) { handleEvent(it) }

        return binding.root
    }

    // Choosing an app sends its package name with an empty VPA. No verification is needed, and the
    // sheet closes straight away.
    override fun onUpiItemClick(data: ApplicationDetails) {
        val requestModel = AddMoneyRequest()
        requestModel.apply {
            method = "upi"
            isClientPollingEnabled = true
            savePaymentMode = false
            tokenId = ""
            returnUrl = "loadMoneyStatusCallbackHandler"
            upiInfo = UpiInfo("", data.packageName)
        }

        listener?.handleAddCardAndUpiClick(requestModel)
        dismissAllowingStateLoss()
    }

}
