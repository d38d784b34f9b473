/*
 * Runs the OTP step that comes before MPIN validation in the UPI send-money flow. It shows a timed
 * loader, listens through an SMS Retriever broadcast receiver, and auto-fills and forwards a
 * 6-digit OTP; the user can also type the code and tap Next. The receiver is registered in
 * onResume and on resend. It is unregistered when an OTP arrives, on timeout, when the loader
 * finishes, and in onDestroy, with the smsReceiver field as the shared handle. View-model events
 * drive the progress dialog and restart the loader after a resend, and error events become popups.
 * Navigation passes the OTP to upiValidateMPINFragment.
 */
package com.zaldaVia.features.transfermoney.view.upi

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.zaldaVia.common.BaseSmsReceiverFragment
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.extesions.observe
import com.zaldaVia.features.onboarding.view.BottomHelpFragment
import com.zaldaVia.features.progress.LoaderFragment
import com.zaldaVia.features.transfermoney.util.SendMoneyEvent
import com.zaldaVia.features.transfermoney.viewmodel.SendMoneyUpiViewModel
import com.zaldaVia.intf.ProgressCallback
import com.zaldaVia.intf.SmsReceiverCallback
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentUpiVerifyOptBinding
import com.zaldaVia.receiver.SmsReceiver
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.registerRaltevoReceiver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Top-level and private to this file, so the other files' TAGs don't clash with it.
 */
private val TAG: String = LogUtils.makeLogTag(UpiVerifyOTPFragment::class.java)

/**
 * SmsReceiverCallback supplies onOtpReceived and onOtpTimeout, and ProgressCallback supplies
 * onProgressFinish from the loader; each of them unregisters the SMS receiver.
 */
class UpiVerifyOTPFragment : BaseSmsReceiverFragment(), SmsReceiverCallback, ProgressCallback {

    companion object {

        /**
         * No arguments are attached here, but handleNextClick calls requireArguments(), which
         * throws if the caller never set any.
         */
        fun getInstance(): UpiVerifyOTPFragment {
            return UpiVerifyOTPFragment()
        }
    }

    private lateinit var binding: FragmentUpiVerifyOptBinding
    private val viewModel: SendMoneyUpiViewModel by viewModel()

    private val appUtils by inject<AppUtils>()
    private val deviceUtils by inject<DeviceUtils>()
    private val retrofitUtils by inject<RetrofitUtils>()

    // Non-null only between registerSMSReceiver and a successful unregisterSMSReceiver, which
    // resets it so the same receiver is not unregistered twice.
    private var smsReceiver: SmsReceiver? = null
    // Holds the most recent loader so onOtpReceived and onDestroy can dismiss it.
    private var loaderFragment: LoaderFragment? = null
    private var mobileNumber: String? = null
    // elapsedRealtime of the last accepted Next tap; the starting 0 lets the first tap through.
    private var lastClickTime: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentUpiVerifyOptBinding.inflate(inflater, container, false)
        // The outer layout and the included OTP layout share one view model, and the lifecycle
        // owner lets the bindings refresh from it.
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.incVerifyOPT.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        loaderFragment?.let {
            if (isFragmentAttached() && !requireActivity().isDestroyed)
                it.dismissAllowingStateLoss()
        }
        // The receiver is dropped here so that no registration outlives the fragment.
        unregisterSMSReceiver()
    }

    private fun init() {
        // The loader starts with its timer as soon as the view exists, covering the wait for the
        // first SMS.
        showReadingOTP()
        observe(this, viewModel.errorEvent) { handleErrorEvent(it) }
        observe(this, viewModel.event) { handleEvent(it) }
        binding.incVerifyOPT.titleAuth.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.black
            )
        )

        binding.incVerifyOPT.verifyAndPay.text = getString(R.string.next)
        // The unchecked cast throws if the stored value is missing or is not a String.
        mobileNumber = appUtils.userPreferences
            .getStringFromUserPreference("mobile_number") as String

        binding.incVerifyOPT.subAuth.text = String.format(
            getString(
                R.string.otp_sub_text_mpin,
                mobileNumber
            )
        )
        binding.incVerifyOPT.edtTxtPin.setOnPinEnteredListener {
            // Only exactly six characters enable Next and hide the keyboard; a shorter or cleared
            // entry disables the button again.
            if (!it.isNullOrEmpty() && it.length == 6) {
                viewModel.buttonEnabled.set(true)
                val imm: InputMethodManager =
                    requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.incVerifyOPT.edtTxtPin.windowToken, 0)
            } else {
                viewModel.buttonEnabled.set(false)
            }
        }

        setClickListeners()
    }

    private fun setClickListeners() {
        binding.incVerifyOPT.verifyAndPay.setOnClickListener { checkSignup() }
        // The receiver is registered again before the request is sent, so an SMS that arrives
        // quickly is still caught, and the old entry is cleared first.
        binding.incVerifyOPT.tvResend.setOnClickListener {
            registerSMSReceiver()
            binding.incVerifyOPT.edtTxtPin.setText("")
            makeSendOTPApiCall()
        }
        binding.ivBack.setOnClickListener { requireActivity().onBackPressed() }
        binding.tvNeedHelp.setOnClickListener { handleHelp() }
    }

    private fun handleHelp() {
        if (isFragmentAttached() && !requireActivity().isDestroyed) {
            val transaction = requireActivity().supportFragmentManager.beginTransaction()
            val dialog = BottomHelpFragment.getInstance()
            transaction.add(dialog, dialog.tag).commitAllowingStateLoss()
        }
    }

    private fun handleEvent(event: SendMoneyEvent) {
        when (event) {
            SendMoneyEvent.ShowLoading -> {
                DialogUtils.showProgress(requireActivity(), "")
            }
            SendMoneyEvent.HideLoading -> {
                DialogUtils.dismissProgress()
            }

            // After a resend succeeds, the loader and its timer start again.
            SendMoneyEvent.MPINOtpSuccess -> {
                showReadingOTP()
            }

            else -> {}
        }
    }

    private fun handleErrorEvent(error: ErrorEvent) {

        // Any progress dialog opened by ShowLoading is closed first so it does not stay over the
        // popup.
        DialogUtils.dismissProgress()
        when (error) {
            is ErrorEvent.ShowBottomDialogPopUp -> {
                DialogUtils.showBottomPopUp(requireActivity(), error.message)
            }

            is ErrorEvent.APIError -> {
                DialogUtils.showServerErrorPopup(requireActivity())
            }

            is ErrorEvent.ResponseError -> {
                APIErrorUtils.handleError(
                    requireActivity(), error.response,
                    appUtils, retrofitUtils
                )
            }

            is ErrorEvent.ShowBottomDialogPopUpWithCode -> {
                DialogUtils.showBottomPopUp(requireActivity(), error.message)
            }

            else -> {}
        }
    }

    private fun handleNextClick(otp: String) {
        binding.incVerifyOPT.edtTxtPin.setText("")
        hideKeyboardFrom(requireActivity(), binding.incVerifyOPT.edtTxtPin)
        // This fragment's own arguments bundle is reused, so "otp" is also written into these
        // arguments. The next screen reads it through UpiValidateMPINFragmentArgs.fromBundle.
        val bundle = requireArguments()
        bundle.putString("otp", otp)
        bundle.putBoolean("is_wallet_mpin_flow", requireArguments().getBoolean("is_wallet_mpin_flow"))
        // In the wallet flow this screen stays on the back stack. Otherwise popUpTo with
        // inclusive=true removes it, so Back from the MPIN screen skips it.
        if (requireArguments().getBoolean("is_wallet_mpin_flow")) {
            findNavController().navigate(R.id.upiValidateMPINFragment, bundle)
        } else {
            findNavController().navigate(
                R.id.upiValidateMPINFragment, bundle,
                NavOptions.Builder().setPopUpTo(R.id.upiVerifyOTPFragment, true).build()
            )
        }
    }

    private fun showReadingOTP() {
        if (isFragmentAttached()) {
            launchLoaderFragment(this)?.let {
                loaderFragment = it
            }
        }
    }

    private fun launchLoaderFragment(fragmentProgressCallback: ProgressCallback): LoaderFragment? {
        return try {
            if (isFragmentAttached() && !requireActivity().isDestroyed) {
                val transaction = requireActivity().supportFragmentManager.beginTransaction()
                val dialog = LoaderFragment.getInstance()
                // Registers this fragment as the callback, so the loader's onProgressFinish
                // unregisters the SMS receiver.
                dialog.setCallback(fragmentProgressCallback)
                dialog.setTimerRequired(true)
                // commitAllowingStateLoss avoids the exception a normal commit throws after the
                // activity state has been saved.
                transaction.add(dialog, TAG).commitAllowingStateLoss()
                dialog
            } else {
                null
            }
        } catch (e: WindowManager.BadTokenException) {
            LogUtils.error(TAG, "Error : $e")
            null
        }
    }

    private fun makeSendOTPApiCall() {
        if (isFragmentAttached()) {
            if (deviceUtils.isInternetAvailable(requireActivity())) {
                viewModel.sendMPINOtp()
            } else {
                DialogUtils.showNoNetworkDialog(requireActivity())
            }
        }
    }

    private fun registerSMSReceiver() {
        // Clearing first means at most one receiver is held, for example when both onResume and a
        // resend tap register one.
        unregisterSMSReceiver()
        startSmsRetriever(requireActivity())
        smsReceiver = SmsReceiver(this, ::launchSmsIntent)
        if (isFragmentAttached() && !requireActivity().isDestroyed) {
            // With SmsRetriever.SEND_PERMISSION required, only senders holding that permission can
            // deliver the SMS_RETRIEVED broadcast.
            requireActivity().registerRaltevoReceiver(
                smsReceiver,
                IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION
            )
        }
    }

    private fun unregisterSMSReceiver() {
        try {
            if (isFragmentAttached()) {
                // When the fragment is detached this is skipped and the field keeps its receiver.
                smsReceiver?.let {
                    requireActivity().unregisterReceiver(smsReceiver)
                    smsReceiver = null
                }
            }
        } catch (e: IllegalArgumentException) {
            LogUtils.error(TAG, e.toString(), e)
        }
    }

    override fun onOtpReceived(otp: String, isTempPassword: Boolean) {
        if (!isFragmentAttached())
            return
        try {
            // The loader is dismissed only while it is still added and both activity and dialog
            // are alive.
            loaderFragment?.let { dialog ->
                if (dialog.isAdded && !requireActivity().isDestroyed && dialog.isFragmentAttached())
                    dialog.dismissAllowingStateLoss()
            }
            unregisterSMSReceiver()
            // A code of any length other than six is ignored after the receiver is removed,
            // leaving the user to type it.
            if (otp.isNotEmpty() && otp.length == 6) {
                binding.incVerifyOPT.edtTxtPin.setText(otp)
                // Short delay so the auto-filled OTP is visible before moving on
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        // Runs after 500 ms on the main looper, passing the same otp that was just
                        // shown in the field.
                        handleNextClick(otp)
                    }, 500
                )
            }
        } catch (e: Exception) {
            // Any failure while handling the SMS is logged instead of thrown.
            LogUtils.error(TAG, e.toString(), e)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isFragmentAttached() && !requireActivity().isDestroyed)
            return
        registerSMSReceiver()
    }

    override fun onOtpTimeout(isTemp: Boolean) {
        // Once the wait times out, no more SMS are listened for until resend or onResume registers
        // again.
        unregisterSMSReceiver()
    }

    override fun onProgressFinish() {
        if (!isFragmentAttached() || requireActivity().isDestroyed) {
            return
        }
        unregisterSMSReceiver()
    }

    private fun checkSignup() {
        // Ignore repeated taps within three seconds
        if (SystemClock.elapsedRealtime() - lastClickTime < 3000L) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()

        val enteredOtp = binding.incVerifyOPT.edtTxtPin.text?.toString()
        // A null Editable means nothing happens, with no popup.
        if (binding.incVerifyOPT.edtTxtPin.text != null) {
            when {
                // Empty input and a wrong length such as "1234" (4 characters) show the same
                // popup, and only six characters move on.
                enteredOtp!!.isEmpty() -> {
                    DialogUtils.showBottomPopUp(
                        requireActivity(),
                        getString(R.string.enter_valid_otp)
                    )
                }
                enteredOtp.length != 6 -> {
                    DialogUtils.showBottomPopUp(
                        requireActivity(),
                        getString(R.string.enter_valid_otp)
                    )
                }
                else -> {
                    handleNextClick(enteredOtp)
                }
            }
        }
    }
}
