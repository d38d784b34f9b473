/*
 * Collects a six-digit access code and, depending on the "launch_from" argument, registers a new
 * user, changes an existing pin, or starts a pin reset through OTP. onCreate reads the mobile
 * number, mode and OTP from the arguments before onViewCreated builds the layout for that mode and
 * starts observing two view models: AccessCodeViewModel events go to handleEvent and
 * LoginSignUpViewModel events go to loginSignUpVM. A Next press starts a request and shows a
 * progress dialog. The matching event dismisses that dialog, shows a result dialog, or moves on
 * through OnBoardingActivity. In set-pin mode the steps run validateMPin, then
 * ValidateMPinSuccessEvent, resetSecret, ResetPassEvent and validateRestPinResponse. In reset mode
 * they run sendOtpForResetPassword, then OTPSuccess and launchOTPVerify, which reads the
 * accessCode saved on the click.
 */
package com.zaldaVia.features.onboarding.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.textfield.TextInputEditText
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.BaseFragment
import com.zaldaVia.core.analytics.AnalyticsWrapper
import com.zaldaVia.core.extesions.observe
import com.zaldaVia.core.network.OkHttpClientBuilder
import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.dialog.view.DialogFragmentArguments
import com.zaldaVia.features.dialog.view.NewDialogFragment
import com.zaldaVia.features.onboarding.data.network.api.OnBoardingService
import com.zaldaVia.features.onboarding.viewmodel.AccessCodeEvent
import com.zaldaVia.features.onboarding.viewmodel.AccessCodeViewModel
import com.zaldaVia.features.onboarding.viewmodel.LoginSignUpEvent
import com.zaldaVia.features.onboarding.viewmodel.LoginSignUpViewModel
import com.zaldaVia.intf.BackPressListener
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentAccessCodeBinding
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.ui.fragment.BottomDialogFragment
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.getConfig
import com.zaldaVia.utils.getDeviceInfo
import com.zaldaVia.utils.isActivityAvailable
import okhttp3.OkHttpClient
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

private const val FOCUS_DELAY_TIME: Long = 150
/**
 * Used as the log tag and as the fragment-manager tag of the overlay added by getOverlayFragment.
 */
private val TAG: String = LogUtils.makeLogTag(AccessCodeFragment::class.java)

/**
 * The fragment is its own click listener for the back arrow, the Next button and the code fields,
 * and its own focus listener for those fields.
 */
class AccessCodeFragment : BaseFragment(), View.OnClickListener, View.OnFocusChangeListener {
    
    private val accessCodeViewModel: AccessCodeViewModel by viewModel()
    
    private val loginSignUpViewModel: LoginSignUpViewModel by viewModel()
    
    // Assigned only in onCreate and only when arguments exist, so the fragment must be built
    // through newInstance; reading it without arguments throws
    // UninitializedPropertyAccessException.
    private lateinit var mobileNumber: String
    
    // Selects the mode: "access_sign_up", "key_access_set_pin" or "key_access_reset", compared
    // without regard to case throughout.
    private lateinit var launchForm: String
    
    // OTP passed in by the caller; resetSecret and validateMPin return without a request while it
    // is empty.
    private lateinit var otp: String
    
    // Saved from the first field on each Next press outside sign-up mode; launchOTPVerify does
    // nothing while it is null or empty.
    private var accessCode: String? = null
    
    // Elapsed-realtime time of the last accepted Next press, used for the 3-second debounce in
    // onClick.
    private var lastClickTime: Long = 0
    
    private lateinit var binding: FragmentAccessCodeBinding
    
    // Supplies a per-number OkHttpClient each time createService builds a service.
    private val okHttpClientBuilder: OkHttpClientBuilder by inject()
    
    private val analyticsWrapper: AnalyticsWrapper by inject()
    
    private val appUtils: AppUtils by inject()
    
    private val analyticsHelper: AnalyticsHelper by inject()
    
    private val retrofitUtils: RetrofitUtils by inject()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Each missing key becomes an empty string, so the later mode checks fall through to
            // their else branches instead of failing.
            mobileNumber = it.getString("key_mobile_number") ?: ""
            launchForm = it.getString("launch_from") ?: ""
            otp = it.getString("otp") ?: ""
        }
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAccessCodeBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sent each time the view is created, including after the view is rebuilt.
        analyticsWrapper.trackEventAndMobileNumber("set_password", mobileNumber)
        // Both event streams are observed here, before setClickListener, so results of requests
        // started from this screen reach the two handlers.
        observe(accessCodeViewModel.event) {
            handleEvent(it)
        }
        observe(loginSignUpViewModel.event) {
            loginSignUpVM(it)
        }
        // Must run after onCreate, because it reads launchForm to choose the layout.
        setClickListener()
    }
    
    /**
     * Handles events for the login and signup view model.
     *
     * @param it The event to be handled
     */
    private fun loginSignUpVM(it: LoginSignUpEvent) {
        // Event types not listed here are ignored.
        when (it) {
            is LoginSignUpEvent.ShowBottomDialogPopUp -> {
                showBottomPopUp(it.message, it.resId)
            }
            is LoginSignUpEvent.APIError -> {
                // For this view model an API error only dismisses pop-ups through AppUtils,
                // whereas handleEvent also shows the server-error popup.
                appUtils.dismissPopUps(requireActivity())
            }
            is LoginSignUpEvent.ResponseError -> {
                DialogUtils.dismissProgress()
                APIErrorUtils.handleError(requireActivity(), it.response, appUtils, retrofitUtils)
            }
            is LoginSignUpEvent.HideLoading -> {
                DialogUtils.dismissProgress()
            }
            is LoginSignUpEvent.LaunchPasswordScreen -> {
                (requireActivity() as OnBoardingActivity).launchAccessFragment(mobileNumber)
            }
            is LoginSignUpEvent.ResetPassEvent -> {
                // Reached after resetSecret's request and shows the outcome.
                validateRestPinResponse(it.response)
            }
            
            is LoginSignUpEvent.ValidateMPinSuccessEvent -> {
                // Reads the first field when the event arrives, not the value saved in accessCode,
                // so text edited after the tap is what gets sent.
                resetSecret(binding.edtTxtCode.text.toString())
            }
            
            is LoginSignUpEvent.ShowMPinErrorDialogPopUp -> {
                pinErrorDialog(it)
            }
            
            is LoginSignUpEvent.NewPinShouldDifferentDialogPopup-> {
                newPinDialog(it)
            }
            
            is LoginSignUpEvent.OTPSuccess -> {
                // Raised after sendOtpForResetPassword's request.
                launchOTPVerify()
            }
            else -> {}
        }
        
    }
    
    /**
     * Shows a dialog saying the new pin must differ and dismisses it after a delay.
     *
     * @param event The event carrying the message
     */
    private fun newPinDialog(event: LoginSignUpEvent.NewPinShouldDifferentDialogPopup) {
        
        // The event can arrive after the fragment is detached, and requireActivity would then
        // throw.
        if (!isFragmentAttached() || requireActivity().isDestroyed) {
            return
        }
        val options = DialogFragmentArguments(
            event.message,
            getString(R.string.ok_text),
            null,
            null,
            "failure"
        )
        val newPinDialogFragment =
            NewDialogFragment.getInstance(options, NewPinDialogItemClickListener())
        // Added directly with an empty tag rather than shown, so the only handle to it is the
        // local reference passed to the delayed dismissal.
        requireActivity().supportFragmentManager.beginTransaction()
            .add(newPinDialogFragment, "").commit()
        
        // Closes the dialog on its own after 3000 ms; the dismiss method checks attachment again
        // because the fragment may be gone by then.
        Handler(Looper.getMainLooper()).postDelayed(
            { dismissNewPinDialog(newPinDialogFragment) },
            3000L
        )
        
    }
    /**
     * Goes back or opens OTP verification once an access code has been entered.
     */
    private fun launchOTPVerify(){
        if (!isFragmentAttached() || requireActivity().isDestroyed) {
            return
        }
        // An empty code means Next never stored one, so no navigation happens.
        if (accessCode.isNullOrEmpty()) return
        // Set-pin mode returns to the previous screen. Other modes open OTP verification in
        // "key_access_reset" mode with the code; the non-null assertion holds because of the check
        // above, which a mutable property cannot smart-cast.
        if (launchForm.equals("key_access_set_pin", true)) {
            mActivity?.onBackPressed()
        } else {
            (requireActivity() as OnBoardingActivity).launchVerifyOtpFragment(
                mobileNumber,
                "key_access_reset",
                false,
                accessCode!!
            )
        }
        
    }
    
    /**
     * Shows a wrong pin dialog and dismisses it after a delay.
     *
     * @param event The event carrying the message
     */
    private fun pinErrorDialog(event: LoginSignUpEvent.ShowMPinErrorDialogPopUp) {
        if (!isFragmentAttached() || requireActivity().isDestroyed) {
            return
        }
        // Only the message is given, with every other argument null.
        val options = DialogFragmentArguments(
            event.message,
            null,
            null,
            null,
            null
        )
        val dialogFragment =
            NewDialogFragment.getInstance(options, PinErrorDialogItemClickListener())
        requireActivity().supportFragmentManager.beginTransaction().add(dialogFragment, "")
            .commit()
        // Same 3000 ms auto-dismissal as newPinDialog.
        Handler(Looper.getMainLooper()).postDelayed(
            { dismissPinErrorDialog(dialogFragment) },
            3000L
        )
    }
    
    /**
     * Dismisses a Dialog.
     *
     * @param dialogFragment The dialog fragment that needs to be dismissed.
     */
    private fun dismissNewPinDialog(dialogFragment: DialogFragment) {
        if (!isFragmentAttached() || requireActivity().isDestroyed) {
            return
        }
        // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws once
        // the activity state has been saved.
        dialogFragment.dismissAllowingStateLoss()
    }
    
    /**
     * Dismisses a Dialog.
     *
     * @param dialogFragment The dialog fragment that needs to be dismissed.
     */
    private fun dismissPinErrorDialog(dialogFragment: DialogFragment) {
        if (!isFragmentAttached() || requireActivity().isDestroyed) {
            return
        }
        dialogFragment.dismissAllowingStateLoss()
    }
    
    /**
     * Shows the result of a reset pin request.
     *
     * @param it The reset pin response
     */
    private fun validateRestPinResponse(it: GenericResponse<*>){
        // Ends the progress dialog shown by resetSecret.
        DialogUtils.dismissProgress()
        mActivity?.let { activity ->
            if (it.code == 0) {
                DialogUtils.showTimeoutDialogWithBackPress(activity,
                    getString(R.string.new_password_successfully_set_up),object : BackPressListener{
                        override fun onBackPress() {
                            // checkActivity is run again inside the callback because it fires
                            // later, possibly after the fragment has paused or detached.
                            if(checkActivity()) (activity as OnBoardingActivity).popBackToLoginFragment()
                        }
                    },object : BottomDialogFragment.DialogTimeOutListener{
                        override fun onDialogTimeOut() {
                            if(checkActivity()) (activity as OnBoardingActivity).popBackToLoginFragment()
                        }
                    })
            } else {
                DialogUtils.showTimeoutDialogWithBackPress(activity,it.message,object : BackPressListener{
                    override fun onBackPress() {
                        if(checkActivity()) activity.onBackPressed()
                    }
                },object : BottomDialogFragment.DialogTimeOutListener{
                    override fun onDialogTimeOut() {
                        if(checkActivity()) activity.onBackPressed()
                    }
                })
            }
        }
    }
    
    /**
     * Dismisses the overlay and goes back to the login screen.
     *
     * @param overLayFragment The overlay that needs to be dismissed.
     */
    private fun dismissOverlayAndPop(overLayFragment: DialogFragment) {
        // Runs 3000 ms after the overlay appears, so it checks the fragment is still attached and
        // the activity still alive before touching either.
        if (isFragmentAttached() && !requireActivity().isDestroyed) {
            overLayFragment.dismissAllowingStateLoss()
            (requireActivity() as OnBoardingActivity).popBackToLoginFragment()
        }
    }
    
    companion object {
        /**
         * Null arguments are stored as null and become empty strings in onCreate.
         */
        fun newInstance(mobileNumber: String?, launchForm: String?, otp: String?) =
            AccessCodeFragment().apply {
                arguments = Bundle().apply {
                    putString("key_mobile_number", mobileNumber)
                    putString("launch_from", launchForm)
                    putString("otp", otp)
                }
            }
        
    }
    
    /**
     * Handles events for the access code view model.
     *
     * @param event The event to be handled
     */
    private fun handleEvent(event: AccessCodeEvent) {
        when (event) {
            
            is AccessCodeEvent.ShowBottomDialogPopUp -> {
                showBottomPopUp(event.message, event.resId)
            }
            
            is AccessCodeEvent.RegisterSuccess -> {
                registerSuccess()
            }
            
            is AccessCodeEvent.APIError -> {
                DialogUtils.dismissProgress()
                // Unlike the LoginSignUpEvent APIError branch, this one reports a server error to
                // the user.
                DialogUtils.showServerErrorPopup(requireActivity())
            }
            
            is AccessCodeEvent.ResponseError -> {
                DialogUtils.dismissProgress()
                APIErrorUtils.handleError(requireActivity(), event.response, appUtils, retrofitUtils)
            }
            is AccessCodeEvent.HideLoading -> {
                DialogUtils.dismissProgress()
            }
            is AccessCodeEvent.ResetPinSuccess -> {
                // Shows the success overlay at once, then dismisses it and pops to the login
                // screen after 3000 ms.
                if (isFragmentAttached() && !requireActivity().isDestroyed) {
                    val overLayFragment : DialogFragment = getOverlayFragment(getString(R.string.new_password_successfully_set_up))
                    Handler(Looper.getMainLooper()).postDelayed( { dismissOverlayAndPop(overLayFragment) },
                        3000L )
                }
            }
            
            is AccessCodeEvent.ResetPinFailure -> {
                resetPinFailure(event)
            }
            
        }
    }
    
    // After registration, logs two analytics events and opens OTP verification in
    // "key_verify_Account" mode with the flag true and no access code.
    private fun registerSuccess() {
        analyticsWrapper.trackEventAndMobileNumber("raltevo_registered", mobileNumber, true)
        analyticsWrapper.trackEventAndMobileNumber("mobile_otp_entered", mobileNumber)
        if (isFragmentAttached() && !requireActivity().isDestroyed) {
            (requireActivity() as OnBoardingActivity).launchVerifyOtpFragment(
                mobileNumber,
                "key_verify_Account",
                true
            )
        }
    }
    
    /**
     * Sets up the listeners and the layout for the current launch mode.
     */
    private fun setClickListener() {
        // Outside sign-up mode both fields have a watcher that sets btnNext from its own length
        // only, so the field edited last decides. For example, with 6 digits in the first field
        // and 3 in the confirm field, editing the confirm field leaves Next disabled.
        binding.edtTxtCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                if (text.isNotEmpty()) {
                    // Letter spacing is applied only while there is text, so an empty field shows
                    // its hint with normal spacing.
                    binding.edtTxtCode.letterSpacing = 1f
                } else {
                    binding.edtTxtCode.letterSpacing = 0f
                }
            }
            
            override fun afterTextChanged(editable: Editable) {
                // Any edit of the first field clears the mismatch error.
                binding.txtVwConfirmPassError.visibility = View.GONE
                // Next is enabled only at exactly 6 characters, and the keyboard is hidden once
                // the sixth is typed.
                if (editable.length == 6) {
                    DeviceUtils.hideKeyboard(requireActivity(), binding.edtTxtCode)
                    binding.btnNext.isEnabled = binding.edtTxtCode.text?.length == 6
                } else {
                    binding.btnNext.isEnabled = false
                }
            }
        })
        
        binding.showHide.setOnClickListener {
            togglePasswordVisibility(it)
        }
        
        // Adds the confirm-field listeners, which depend on launchForm.
        textChangeListener()
        binding.edtTxtCode.onFocusChangeListener = this
        binding.edtTxtCode.setOnClickListener(this)
        binding.txtVwNeedHelp.setOnClickListener {
            onHelpClick(it)
        }
        binding.btnNext.setOnClickListener(this)
        binding.imgVwBack.setOnClickListener(this)
        // Reset mode hides the back arrow; INVISIBLE keeps its space in the layout.
        if (launchForm.equals("key_access_reset", true)) {
            binding.imgVwBack.visibility = View.INVISIBLE
        } else {
            binding.imgVwBack.visibility = View.VISIBLE
        }
        
        // Sign-up mode uses one field plus the consent checkbox and terms; every other mode shows
        // the registered-user group and the security icon.
        if (launchForm.equals("access_sign_up", true)) {
            binding.groupRegisterdUser.visibility = View.GONE
            binding.header.visibility = View.GONE
            binding.cbAgreeAppAlert.visibility = View.VISIBLE
            binding.txtTnc.visibility = View.VISIBLE
            binding.ivSecurity.visibility = View.GONE
            binding.txtVwOtpVerification.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.dimension_8)
            )
            binding.txtVwOtpVerification.text = getString(R.string.set_a_6_digit_password)
        } else {
            binding.groupRegisterdUser.visibility = View.VISIBLE
            binding.header.visibility = View.VISIBLE
            binding.cbAgreeAppAlert.visibility = View.GONE
            binding.txtTnc.visibility = View.GONE
            binding.ivSecurity.visibility = View.VISIBLE
            binding.txtVwOtpVerification.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.dimension_6)
            )
            binding.txtVwOtpVerification.text = getString(R.string.set_a_new_6_digit_password)
        }
        // Set in every mode, though txtTnc is visible only in sign-up; LinkMovementMethod makes
        // the links in the text clickable.
        binding.txtTnc.text = getTermsConditionsText(getString(R.string.sign_in_terms_privacy_policy))
        binding.txtTnc.movementMethod = LinkMovementMethod.getInstance()
        binding.btnNext.visibility = View.VISIBLE
    }
    
    // Either dismissing the dialog or letting it time out goes back, provided the fragment is
    // still attached.
    private fun resetPinFailure(event: AccessCodeEvent.ResetPinFailure) {
        DialogUtils.showTimeoutDialogWithBackPress(requireActivity(), event.message, object : BackPressListener {
            override fun onBackPress() {
                if (isFragmentAttached() && !requireActivity().isDestroyed) {
                    requireActivity().onBackPressed()
                }
            }
        }, object : BottomDialogFragment.DialogTimeOutListener {
            override fun onDialogTimeOut() {
                if (isFragmentAttached() && !requireActivity().isDestroyed) {
                    requireActivity().onBackPressed()
                }
            }
        })
    }
    
    // Commits the overlay immediately and returns it so the caller can dismiss it later; the
    // string is passed to OverLayFragment.newInstance.
    private fun getOverlayFragment(type: String): DialogFragment {
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        val overlayFragment = OverLayFragment.newInstance(type) as DialogFragment
        transaction.add(overlayFragment, TAG).commit()
        return overlayFragment
    }
    
    /**
     * Shows a bottom dialog for a message, a string resource, or both.
     *
     * @param msg The message to show
     * @param resId The string resource to show
     */
    private fun showBottomPopUp(msg: String?, resId: Int?) {
        // If both a message and a resource id are set, two dialogs are shown, and closing each one
        // calls timeOutDialogListener again.
        msg?.let { message ->
            DialogUtils.showTimeoutDialogWithBackPress(requireActivity(), message, object : BackPressListener {
                override fun onBackPress() {
                    timeOutDialogListener()
                }
            }, object : BottomDialogFragment.DialogTimeOutListener {
                override fun onDialogTimeOut() {
                    timeOutDialogListener()
                }
            })
        }
        
        resId?.let { id ->
            DialogUtils.showTimeoutDialogWithBackPress(requireActivity(), getString(id),
                object : BackPressListener {
                    override fun onBackPress() {
                        timeOutDialogListener()
                    }
                }, object : BottomDialogFragment.DialogTimeOutListener {
                    override fun onDialogTimeOut() {
                        timeOutDialogListener()
                    }
                })
        }
    }
    
    /**
     * Handles the closing of a timeout dialog.
     */
    private fun timeOutDialogListener() {
        // Set-pin mode asks for a fresh OTP when the dialog closes; every other mode goes back.
        if (!isFragmentAttached()) {
            return
        }
        if (launchForm.equals("key_access_set_pin", true)) {
            sendOtpForResetPassword()
        } else {
            activity?.onBackPressed()
        }
    }
    
    /**
     * Sets up the confirm code field, unless the user is signing up.
     */
    private fun textChangeListener() {
        // Sign-up mode has no confirm field in use, so no listeners are added to it.
        if (!launchForm.equals("access_sign_up", true)) {
            binding.edtTxtCodeConfirm.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                    if (text.isNotEmpty()) {
                        binding.edtTxtCodeConfirm.letterSpacing = 1f
                    } else {
                        binding.edtTxtCodeConfirm.letterSpacing = 0f
                    }
                }
                
                override fun afterTextChanged(editable: Editable) {
                    // Skipped at length 0, so the error stays visible when handleErrorMessage
                    // clears this field after a mismatch.
                    if (editable.length > 0) {
                        binding.txtVwConfirmPassError.visibility = View.GONE
                    }
                    if (editable.length == 6) {
                        DeviceUtils.hideKeyboard(requireActivity(), binding.edtTxtCodeConfirm)
                        // Enables Next only when this field holds exactly 6 characters.
                        binding.btnNext.isEnabled = binding.edtTxtCodeConfirm.text?.length == 6
                    } else {
                        binding.btnNext.isEnabled = false
                    }
                }
            })
            binding.edtTxtCodeConfirm.onFocusChangeListener = this
            binding.edtTxtCodeConfirm.setOnClickListener(this)
        }
    }
    
    /**
     * Handles a help click event.
     *
     * @param view The help view
     */
    private fun onHelpClick(view: View) {
        if (!isFragmentAttached() || requireActivity().isDestroyed) {
            return
        }
        // The help sheet opens only inside OnBoardingActivity; commitAllowingStateLoss lets the
        // transaction go through even after state is saved.
        if (requireActivity() is OnBoardingActivity) {
            val transaction: FragmentTransaction =
                requireActivity().supportFragmentManager.beginTransaction()
            val fragmentInstance = BottomHelpFragment.getInstance()
            transaction.add(fragmentInstance, fragmentInstance.tag).commitAllowingStateLoss()
        }
    }
    
    /**
     * Requests an OTP for resetting the password.
     */
    private fun sendOtpForResetPassword() {
        // Uses the "forgotMPin" purpose; success arrives as LoginSignUpEvent.OTPSuccess, which
        // leads to launchOTPVerify.
        if (!isFragmentAttached()) {
            return
        }
        if (!DeviceUtils.isInternetAvailable(requireContext())) {
            DialogUtils.showNoNetworkDialog(requireActivity())
            return
        }
        DialogUtils.showProgress(requireActivity(), getString(R.string.generating_otp))
        loginSignUpViewModel.sendOTP(
            createService(mobileNumber),
            mobileNumber,
            "forgotMPin"
        )
    }
    
    /**
     * Reset mpin.
     *
     *
     * @param code Access code of user
     */
    private fun resetSecret(code: String) {
        // Sends the new code with the OTP received in the arguments; the reply comes back as
        // ResetPassEvent.
        if (!DeviceUtils.isInternetAvailable(requireContext())) {
            DialogUtils.showNoNetworkDialog(requireActivity())
            return
        }
        // Returns before the progress dialog is shown, so an empty OTP gives no feedback at all.
        if (TextUtils.isEmpty(otp)) {
            return
        }
        DialogUtils.showProgress(requireActivity(), getString(R.string.loading))
        loginSignUpViewModel.resetPinRequest(createService(mobileNumber), mobileNumber, code, otp)
    }
    
    // Sends only the code, but still needs a non-empty otp, which resetSecret will use after
    // ValidateMPinSuccessEvent.
    private fun validateMPin(code: String) {
        if (!DeviceUtils.isInternetAvailable(requireContext())) {
            DialogUtils.showNoNetworkDialog(requireActivity())
            return
        }
        if (TextUtils.isEmpty(otp)) {
            return
        }
        DialogUtils.showProgress(requireActivity(), getString(R.string.loading))
        loginSignUpViewModel.validateMPinRequest(createService(mobileNumber), code)
    }
    
    /**
     * Toggles visibility of password.
     *
     * @param view The toggle view
     */
    
    private fun togglePasswordVisibility(view: View) {
        // Compares against the shared PasswordTransformationMethod instance; only the first field
        // is toggled, and the icon shows the new state.
        if (binding.edtTxtCode.transformationMethod == PasswordTransformationMethod.getInstance()) {
            binding.edtTxtCode.transformationMethod = null
            binding.showHide.setImageResource(R.drawable.ic_eye_show)
        } else {
            binding.showHide.setImageResource(R.drawable.ic_eye_hide)
            binding.edtTxtCode.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // Moves the cursor to the end after the display mode changes.
        binding.edtTxtCode.setSelection(binding.edtTxtCode.length())
    }
    
    override fun onClick(view: View) {
        when (view.id) {
            R.id.imgVwBack -> {
                requireActivity().onBackPressed()
            }
            R.id.btnNext -> {
                // A press within 3000 ms of the last accepted one is ignored. For example, after a
                // press at 10,000 ms, a press at 12,000 ms is dropped and one at 13,000 ms is
                // accepted.
                if (SystemClock.elapsedRealtime() - lastClickTime < 3000) {
                    return
                }
                lastClickTime = SystemClock.elapsedRealtime()
                if (launchForm.equals("access_sign_up", true)) {
                    if (binding.edtTxtCode.text != null) {
                        val code = binding.edtTxtCode.text.toString()
                        if (TextUtils.isEmpty(code) && code.length != 6) {
                            DialogUtils.showBottomPopUp(
                                requireActivity(),
                                getString(R.string.enter_valid_password)
                            )
                        } else {
                            callRegisterAPI(code)
                        }
                    }
                } else {
                    if (binding.edtTxtCode.text != null && binding.edtTxtCodeConfirm.text != null) {
                        // Stored before the comparison, so a later OTPSuccess can use it even if
                        // the fields are edited afterwards.
                        accessCode = binding.edtTxtCode.text.toString()
                        val confirmCode = binding.edtTxtCodeConfirm.text.toString()
                        if (TextUtils.isEmpty(accessCode)) {
                            DialogUtils.showBottomPopUp(
                                requireActivity(),
                                getString(R.string.enter_valid_password)
                            )
                        } else if (accessCode == confirmCode) {
                            // Set-pin mode validates the code first. Reset mode requests an OTP,
                            // and the code is passed on once OTPSuccess arrives.
                            if (launchForm.equals("key_access_set_pin", true)) {
                                accessCode?.let { code ->
                                    validateMPin(code)
                                }
                            } else if (launchForm.equals("key_access_reset", true)) {
                                sendOtpForResetPassword()
                            } else {
                                LogUtils.info(TAG, "launch from somewhere else: ")
                            }
                        } else {
                            // On a mismatch the confirm field is cleared and the error shown; the
                            // cleared field's watcher then disables Next.
                            val msg = getString(R.string.password_do_not_match)
                            handleErrorMessage(
                                msg,
                                binding.edtTxtCodeConfirm,
                                binding.txtVwConfirmPassError
                            )
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Handles an error message.
     *
     * @param msg The error message
     * @param editText The EditText view with the error
     * @param txtVwError The view that shows the error
     */
    private fun handleErrorMessage(
        msg: String,
        editText: TextInputEditText,
        txtVwError: TextView
    ) {
        txtVwError.text = msg
        txtVwError.visibility = View.VISIBLE
        // Clearing the text triggers that field's TextWatcher.
        editText.setText("")
    }
    
    private fun callRegisterAPI(code: String) {
        // Without a connection, only the no-network dialog is shown and nothing is sent.
        if (!DeviceUtils.isInternetAvailable(requireActivity())) {
            DialogUtils.showNoNetworkDialog(requireActivity())
        } else {
            DialogUtils.showProgress(
                requireActivity(),
                getString(R.string.registering_with_raltevo)
            )
            analyticsHelper.trackIncreamentalSignupBtns("mobile sign up")
            // The checkbox value is both logged and sent with the registration, so both always
            // carry the same consent.
            val hasConsentWhatsApp =
                binding.cbAgreeAppAlert.isChecked
            val mobileMap = HashMap<String, Any>()
            mobileMap["mobile_number"] = mobileNumber
            mobileMap["consent"] = hasConsentWhatsApp
            analyticsWrapper.trackEvent("whatsApp_opt_in", mobileMap)
            // Success returns as AccessCodeEvent.RegisterSuccess and is handled by
            // registerSuccess.
            accessCodeViewModel.register(
                createService(mobileNumber),
                mobileNumber,
                code,
                hasConsentWhatsApp,
                getDeviceInfo(activity, appUtils)
            )
        }
    }
    
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Only the first field scrolls on focus; the confirm field is registered as well but has
        // no branch here.
        when (v.id) {
            R.id.edtTxtCode -> {
                if (hasFocus) {
                    // Scrolls 150 ms after focus is gained rather than at once.
                    Handler(Looper.getMainLooper()).postDelayed(
                        { scrollToBottom() },
                        150L
                    )
                }
            }
        }
    }
    
    // Builds a new OkHttpClient and Retrofit service on every call, using the number-specific
    // client and the configured base URL.
    private fun createService(mobileNumber: String): OnBoardingService {
        val okHttpClient: OkHttpClient =
            okHttpClientBuilder.getOkHttpClient(mobileNumber)
        return RetrofitProvider.provideRetrofit(getConfig(R.string.base_url), okHttpClient)
            .create(OnBoardingService::class.java)
    }
    
    private fun scrollToBottom() {
        binding.nestedScrollView.scrollTo(0, binding.nestedScrollView.bottom)
    }
    
    /**
     * Checks activity.
     *
     * @return boolean value representing whether activity is valid or not
     */
    private fun checkActivity(): Boolean {
        // Stricter than the other guards: it also requires the fragment to be added and resumed
        // and the host to be OnBoardingActivity, so a callback that fires while paused does
        // nothing.
        return (isFragmentAttached() && activity != null && isAdded && isResumed && isActivityAvailable(activity) && activity is OnBoardingActivity)
    }
}
