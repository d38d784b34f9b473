/*
 * Shows a bottom sheet where the user types a six-digit OTP and hands the entered code to an
 * OtpEnteredListener before closing. The bound SendMoneyUpiViewModel drives the resend request,
 * the enabled state of the pay button and the loading and error events that the fragment observes.
 * On every resume the fragment registers for SMS Retriever broadcasts, and it unregisters in
 * onProgressFinish or onDestroy. A sheet rebuilt without its listener closes at once in
 * onViewCreated.
 */
package com.zaldaVia.features.transfermoney.view.upi

import android.app.Activity
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.inputmethod.InputMethodManager
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.extesions.observe
import com.zaldaVia.customviews.PinEntryView
import com.zaldaVia.features.progress.LoaderFragment
import com.zaldaVia.features.transfermoney.util.SendMoneyEvent
import com.zaldaVia.features.transfermoney.viewmodel.SendMoneyUpiViewModel
import com.zaldaVia.intf.ProgressCallback
import com.zaldaVia.intf.SmsReceiverCallback
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentSendMoneyOtpBinding
import com.zaldaVia.receiver.SmsReceiver
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.registerRaltevoReceiver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

open class SendMoneyOtpBottomSheetFragment(val listener: OtpEnteredListener?) :
    BottomSheetDialogFragment(), SmsReceiverCallback, ProgressCallback {

    /**
     * Android re-creates fragments through this no-argument constructor, after a rotation or a
     * process restore. The listener is lost then, so the sheet closes (onViewCreated).
     */
    constructor() : this(null)

    private lateinit var binding: FragmentSendMoneyOtpBinding
    /**
     * Koin creates this view model for this fragment, and the layout binding reads its state,
     * including buttonEnabled.
     */
    private val viewModel: SendMoneyUpiViewModel by viewModel()
    private var loaderFragment: LoaderFragment? = null
    private var smsReceiver: SmsReceiver? = null
    private val appUtils: AppUtils by inject()
    private val retrofitUtils: RetrofitUtils by inject()
    /**
     * Read from user preferences in onViewCreated and shown in the subtitle text.
     */
    private var mobileNumber: String? = null

    interface OtpEnteredListener {
        fun onOtpEntered(otp: String)
    }

    companion object {
        private const val TAG = "SendMoneyOtpBottomSheetFragment"
    }

    /**
     * Progress is dismissed first, so a loader started by ShowLoading never stays over the error
     * popup. Each error type then picks its own dialog, and any other type is ignored.
     */
    private fun handleErrorEvent(errorEvent: ErrorEvent) {
        DialogUtils.dismissProgress()
        when (errorEvent) {

            is ErrorEvent.ShowBottomDialogPopUp -> {
                DialogUtils.showBottomPopUp(requireActivity(), errorEvent.message)
            }
            is ErrorEvent.APIError -> {
                DialogUtils.showServerErrorPopup(requireActivity())
            }
            is ErrorEvent.ResponseError -> APIErrorUtils.handleError(
                requireActivity(),
                errorEvent.response, appUtils, retrofitUtils
            )

            is ErrorEvent.ShowBottomDialogPopUpWithCode -> {
                DialogUtils.showBottomPopUp(requireActivity(), errorEvent.message)
            }
            else -> {
            }

        }
    }

    /**
     * Function to handle Events
     */
    private fun handleEvent(event: SendMoneyEvent) {
        when (event) {
            SendMoneyEvent.ShowLoading -> {
                DialogUtils.showProgress(requireActivity(), "")
            }
            SendMoneyEvent.HideLoading -> {
                DialogUtils.dismissProgress()
            }
            SendMoneyEvent.MPINOtpSuccess -> {

            }
            else -> {}
        }
    }

    /**
     * Hook for subclasses, called after the listener gets the OTP and before the sheet closes.
     */
    open fun onChangeView() {}

    private fun handleNextClick(otpReceived: String) {
        // The listener gets the code before dismissal, so it still receives the OTP while the
        // sheet is closing.
        listener?.onOtpEntered(otpReceived)
        onChangeView()
        dismissAllowingStateLoss()
    }

    private fun handleViewEvents() {
        binding.sendOtpView.llResend.setOnClickListener {
            // The old entry is cleared before a new OTP is requested, so a stale code can't be
            // submitted with the fresh one.
            binding.sendOtpView.edtTxtPin.setText("")
            viewModel.sendMPINOtp()
        }
        binding.sendOtpView.verifyAndPay.setOnClickListener {

            if (binding.sendOtpView.edtTxtPin.text == null) return@setOnClickListener
            val enteredOTP = binding.sendOtpView.edtTxtPin.text.toString()
            // Empty and wrong-length input show the same popup. For example, "12345" (5 digits)
            // shows the popup and "123456" goes on to handleNextClick.
            if (enteredOTP.isEmpty()) {
                DialogUtils.showBottomPopUp(requireActivity(), getString(R.string.enter_valid_otp))
            } else if (enteredOTP.length != 6) {
                DialogUtils.showBottomPopUp(requireActivity(), getString(R.string.enter_valid_otp))
            } else {
                handleNextClick(enteredOTP)
            }
        }

        binding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Adjusting margin of tvCancel when user edit OTP box
        requireView().viewTreeObserver.addOnGlobalLayoutListener { adjustCancelMargin() }

        binding.sendOtpView.edtTxtPin.setOnPinEnteredListener(object : PinEntryView.OnPinEnteredListener {
            override fun onPinEntered(pin: String?) {
                // The pay button is enabled only at exactly six digits, so four digits leave it
                // disabled. Reaching six digits also hides the keyboard so the user can see the
                // button.
                if (pin.isNullOrEmpty()) {
                    viewModel.buttonEnabled.set(false)
                } else if (pin.isNotEmpty() && pin.length == 6) {
                    viewModel.buttonEnabled.set(true)
                    val inputMethodManager = requireActivity().getSystemService(
                        Activity.INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(binding.sendOtpView.edtTxtPin.windowToken, 0)
                } else {
                    viewModel.buttonEnabled.set(false)
                }
            }
        })

    }


    private fun adjustCancelMargin() {
        val r = Rect()
        requireView().getWindowVisibleDisplayFrame(r)
        // This is how much of the root view is hidden from the visible frame. For example, a root
        // 2000 px tall with a visible frame 1200 px tall gives 800, which is above 300 and is
        // taken as the keyboard being shown.
        val heightDiff = requireView().rootView.height - (r.bottom - r.top)

        // Downsize the button if Keyboard will be visible because of excessive
        // space will be invisible and Button's or text will be hidden without scroll
        val cancelButtonLayoutParams = binding.tvCancel.layoutParams as MarginLayoutParams
        val bottomMargin = if (heightDiff > 300)
            resources.getDimension(R.dimen.dimension_200).toInt()
        else {
            resources.getDimension(R.dimen.dimension_15).toInt()
        }
        // Laid out again only when the margin changes: this runs on every layout pass, so an
        // unconditional request would lay the sheet out without end.
        if (cancelButtonLayoutParams.bottomMargin != bottomMargin) {
            cancelButtonLayoutParams.bottomMargin = bottomMargin
            binding.tvCancel.requestLayout()
        }
    }

    private fun registerSMSReceiver() {
        smsReceiver = null
        // Registration is skipped once the hosting activity is destroyed.
        if (!requireActivity().isDestroyed) {
            requireActivity().registerRaltevoReceiver(
                smsReceiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION
            )
        }
    }

    private fun unregisterSMSReceiver() {
        // The receiver is unregistered only when one is held, and the field is then cleared so a
        // second call does nothing. The IllegalArgumentException that Android throws for a
        // receiver that isn't registered is logged, not passed on.
        try {
            if (!requireActivity().isDestroyed && smsReceiver != null) {
                requireActivity().unregisterReceiver(smsReceiver)
                smsReceiver = null
            }
        } catch (ex: IllegalArgumentException) {
            LogUtils.error(TAG, ex.toString(), ex)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The sub-layout gets the same view model, so the PIN view and the outer sheet share
        // buttonEnabled. Setting viewLifecycleOwner lets observable bindings update while the view
        // exists.
        binding = FragmentSendMoneyOtpBinding.inflate(layoutInflater, container, false)
        binding.viewModel = viewModel
        binding.sendOtpView.viewModel = binding.viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        if (loaderFragment != null && !requireActivity().isDestroyed) loaderFragment?.dismissAllowingStateLoss()
        // This runs from both onDestroy and onProgressFinish, which is why unregisterSMSReceiver
        // tolerates repeat calls.
        unregisterSMSReceiver()
    }

    override fun onOtpTimeout(isTemp: Boolean) {}

    /**
     * Once the activity is destroyed there is nothing left to unregister from, so the call returns
     * early.
     */
    override fun onProgressFinish() {
        if (requireActivity().isDestroyed) return
        unregisterSMSReceiver()
    }

    override fun onResume() {
        super.onResume()
        // Registration runs on every resume.
        registerSMSReceiver()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-created without its listener, an entered OTP could reach no one: close instead.
        if (listener == null) {
            dismissAllowingStateLoss()
            return
        }
        // The cast to String expects the preference to hold a string value.
        mobileNumber = appUtils.userPreferences.getStringFromUserPreference("mobile_number") as String
        binding.sendOtpView.subAuth.text = String.format(getString(R.string.otp_sub_text_mpin, mobileNumber))
        handleViewEvents()
        // Errors and events are observed only after the click handlers are wired, and both are
        // bypassed when the sheet closes early for a missing listener.
        observe(viewModel.errorEvent) { handleErrorEvent(it) }
        observe(viewModel.event) { handleEvent(it) }
    }
}
