/*
 * Runs the login step of onboarding for an already known mobile number, where the user enters
 * either an OTP or a password depending on launchType. onCreate reads the arguments, and
 * onViewCreated subscribes to view-model events before init and setClickListeners prepare the UI.
 * A submit comes from handleContinue, or from afterTextChanged on six characters in OTP mode, and
 * reaches login, which builds a fresh OnBoardingService and calls viewModel.login. Results come
 * back as LoginSignUpEvent values into handleEvent, which saves tokens and user data to
 * preferences and navigates through OnBoardingActivity. In OTP mode an SMS receiver fills the
 * code; the shared fields launchType and smsReceiver change across these calls.
 */
package com.zaldaVia.features.onboarding.view

import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.BaseSmsReceiverFragment
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.core.analytics.AnalyticsWrapper
import com.zaldaVia.core.extesions.observe
import com.zaldaVia.core.network.OkHttpClientBuilder
import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.enums.KycLevel
import com.zaldaVia.features.onboarding.data.network.api.OnBoardingService
import com.zaldaVia.features.onboarding.viewmodel.LoginSignUpEvent
import com.zaldaVia.features.onboarding.viewmodel.LoginSignUpViewModel
import com.zaldaVia.features.progress.LoaderFragment
import com.zaldaVia.features.store.repository.RepositoryCacheManager
import com.zaldaVia.intf.ProgressCallback
import com.zaldaVia.intf.SmsReceiverCallback
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentLoginBinding
import com.zaldaVia.model.RaltevoUserInfo
import com.zaldaVia.receiver.SmsReceiver
import com.zaldaVia.service.SavePublicIpWorker
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeepLinkUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.DynamicShortcutUtils
import com.zaldaVia.utils.LocaleUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.UserPreferences
import com.zaldaVia.utils.checkForAppUpdate
import com.zaldaVia.utils.dismissAppUpdateDialog
import com.zaldaVia.utils.getConfig
import com.zaldaVia.utils.getDeviceInfo
import com.zaldaVia.utils.isMultiLanguageEnabled
import com.zaldaVia.utils.registerRaltevoReceiver
import com.zaldaVia.utils.showSuccessAlertDialog
import prefs.AppPrefsReader
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Log tag passed to LogUtils.error when OTP handling or receiver unregistering fails.
 */
private val TAG = LogUtils.makeLogTag(LoginFragment::class.java)

/**
 * The fragment is its own TextWatcher for edtTxtCode, its own SmsReceiverCallback for SmsReceiver,
 * and its own ProgressCallback for the loader fragment.
 */
class LoginFragment : BaseSmsReceiverFragment(), SmsReceiverCallback, ProgressCallback, TextWatcher {

    private lateinit var binding: FragmentLoginBinding
    // The mode string is read from arguments but reassigned by handleType and otpSendToVerify, and
    // it drives labels, auto-submit, popups and the request type from getType.
    private lateinit var launchType: String
    private lateinit var mobileNumber: String
    private lateinit var username: String
    // Written only by getType; nothing else reads it before that.
    private lateinit var type: String
    private val viewModel by viewModel<LoginSignUpViewModel>()
    // Non-null only while a receiver is registered; unregisterSMSReceiver clears it after a
    // successful unregister.
    private var smsReceiver: SmsReceiver? = null
    // Loader shown while waiting for the SMS; dismissed in onOtpReceived or onDestroy.
    private var loaderFragment: LoaderFragment? = null
    // Recreated on every onResume; its pending callbacks are removed in onStop.
    private var mHandler: Handler? = null
    private val okHttpClientBuilder by inject<OkHttpClientBuilder>()
    private val analyticsWrapper by inject<AnalyticsWrapper>()
    private val appUtils by inject<AppUtils>()
    private val analyticsHelper by inject<AnalyticsHelper>()
    private val retrofitUtils by inject<RetrofitUtils>()
    private val appPreferences by inject<AppPreferences>()
    private val authUtil by inject<ScreenLockAuthUtil>()
    // elapsedRealtime of the last accepted Continue click; it starts at 0 and feeds the 3-second
    // debounce in handleContinue.
    private var lastClickTime: Long = 0

    companion object {

        /**
         * Argument keys must match the ones read in onCreate and init, including the
         * "store_re_uthentication" spelling.
         */
        fun newInstance(
            launchType: String,
            mobileNumber: String,
            username: String,
            isReAuthentication: Boolean
        ): Fragment {
            val args = Bundle()
            args.putString("launch_type", launchType)
            args.putString("key_mobile_number", mobileNumber)
            args.putString("userName", username)
            args.putBoolean("store_re_uthentication", isReAuthentication)
            val fragment = LoginFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Creates the fragment without arguments, so a caller must set arguments before onCreate,
         * which uses requireArguments.
         */
        fun getInstance() = LoginFragment()
    }

    // Builds a new Retrofit service on each call, with an OkHttp client made for this mobile
    // number and the configured base URL; login and resendOtp both call it per request.
    private fun createOnBoardingService(mobileNumber: String): OnBoardingService {
        val okHttpClient = okHttpClientBuilder.getOkHttpClient(mobileNumber)
        val baseUrl = getConfig(R.string.base_url)
        val retrofit = RetrofitProvider.provideRetrofit(baseUrl, okHttpClient)
        return retrofit.create(OnBoardingService::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments become empty strings, so all three lateinit fields are set before the
        // view is created.
        launchType = requireArguments().getString("launch_type") ?: ""
        mobileNumber = requireArguments().getString("key_mobile_number") ?: ""
        username = requireArguments().getString("userName") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Routes every view-model event to handleEvent; it is registered before init, which can
        // start OTP listening.
        observe(viewModel.event, ::handleEvent)
        init()
        setClickListeners()
    }

    // Event kinds not listed fall through to else and are ignored.
    private fun handleEvent(event: LoginSignUpEvent) {
        when (event) {
            is LoginSignUpEvent.SaveAppUpdateToPreference -> appUtils.saveAppUpdateToPreference(
                event.appUpdate
            )
            is LoginSignUpEvent.OTPSuccess -> handleOTPSuccess(event.mobileNumber)
            is LoginSignUpEvent.APIError -> appUtils.dismissPopUps(requireActivity())
            is LoginSignUpEvent.ShowBottomDialogPopUp -> showBottomPopUp(event)
            is LoginSignUpEvent.ResponseError -> dismissProgressDialog(event)
            is LoginSignUpEvent.SaveAuthToken -> saveAuthToken(event.authToken, event.authTtl)
            is LoginSignUpEvent.SaveUserLoginDetails -> saveUserLoginDetails(event.raltevoUserInfo)
            is LoginSignUpEvent.SaveBlockedUserLoginDetails -> showBlockedUserDialog(event.raltevoUserInfo)
            is LoginSignUpEvent.SendOTPToVerifyAccountEvent -> otpSendToVerify(event)
            is LoginSignUpEvent.LaunchLoginScreen -> appPreferences.putStringInOtherPreference(
                "mobile_number",
                ""
            )
            is LoginSignUpEvent.HideLoading -> DialogUtils.dismissProgress()
            is LoginSignUpEvent.ResetPassErrorEvent -> resetPasswordError()
            is LoginSignUpEvent.LaunchPasswordScreen -> (requireActivity() as OnBoardingActivity).launchAccessFragment(
                mobileNumber
            )
            is LoginSignUpEvent.UpdateIPAddressEvent -> updateIPAddress()
            is LoginSignUpEvent.ShowMPinErrorDialogPopUp -> {
                // A null message shows nothing.
                event.message?.let {
                    DialogUtils.showBottomPopUp(requireActivity(), it)
                }
            }
            is LoginSignUpEvent.SaveSmsReadFlag -> saveSmsReadFlag(event.readUserSMS)
            is LoginSignUpEvent.SaveCorporateCompanyName -> saveCorporateCompanyName(event.companyName)
            else -> {}
        }
    }

    // The attached and destroyed checks keep requireActivity from failing after the fragment has
    // left its activity.
    private fun handleDifferentUser() {

        if (!isFragmentAttached() || requireActivity().isDestroyed) return
        DeviceUtils.hideKeyboard(requireActivity(), binding.edtTxtCode)
        (requireActivity() as OnBoardingActivity).launchMobileNumberFragment(true)
    }



    // Stores the server-provided flag under read_user_sms in user preferences.
    private fun saveSmsReadFlag(readUserSMS: Boolean) {

        appUtils.userPreferences.putBooleanInUserPreference(
            "read_user_sms",
            readUserSMS
        )
    }

    private fun saveCorporateCompanyName(companyName: String) {
        appUtils.userPreferences.putStringInUserPreference(
            "corporate_company_name",
            companyName
        )
    }

    // Hides the loading dialog from login or resendOtp before APIErrorUtils reports the failed
    // response.
    private fun dismissProgressDialog(event: LoginSignUpEvent.ResponseError) {
        DialogUtils.dismissProgress()
        APIErrorUtils.handleError(requireActivity(), event.response, appUtils, retrofitUtils)
    }

    // Adds the help sheet with commitAllowingStateLoss, so the commit does not throw if the
    // activity state is already saved.
    private fun handleHelp() {
        if (!isFragmentAttached() || requireActivity().isDestroyed) return
        val fragHelp = BottomHelpFragment.getInstance()
        val ft = requireActivity().supportFragmentManager.beginTransaction()
        ft.add(fragHelp, fragHelp.tag).commitAllowingStateLoss()
    }

    private fun init() {

        // The header shows the username when it is known, otherwise the mobile number, through the
        // same welcome_format string.
        if (username.isNotEmpty()) binding.txtVwWelcomeHeader.text = String.format(
            getString(R.string.welcome_format),
            username
        )
        else binding.txtVwWelcomeHeader.text = String.format(
            getString(R.string.welcome_format), mobileNumber
        )
        binding.edtTxtCode.addTextChangedListener(this)
        // Passing true means that in OTP mode the SMS receiver is registered and the loader is
        // shown right away.
        updateViewOnLaunchType(true)
        binding.txtVwLanguage.visibility = if (isMultiLanguageEnabled(appUtils)) View.VISIBLE else View.GONE
        binding.txtVwLanguage.text =
            LocaleUtils.getLanguageName(requireContext(), appUtils)

        // During re-authentication the different-user option and its divider are hidden, so the
        // user cannot switch accounts.
        if (requireArguments().getBoolean("store_re_uthentication", false)) {
            binding.txtDivider.visibility = View.GONE
            binding.txtVwDifferentUser.visibility = View.GONE
        }

    }



    // Checks attachment and network, logs the analytics event, then shows the loading dialog that
    // HideLoading or ResponseError later dismisses.
    private fun login(code: String) {

        if (!isFragmentAttached()) return

        if (!DeviceUtils.isInternetAvailable(requireContext())) {
            DialogUtils.showNoNetworkDialog(requireActivity())
            return
        }

        analyticsHelper.trackIncreamentalLoginsBtns("mobile sign in")

        showLoadingDialog(R.string.loading)

        val service = createOnBoardingService(mobileNumber)
        viewModel.login(service, mobileNumber, launchType, code, getDeviceInfo(activity, appUtils))
    }



    private fun handleContinue() {

        // Preventing multiple clicks, using threshold of 3 seconds
        if (SystemClock.elapsedRealtime() - lastClickTime < 3000) {
            return
        }

        // The timestamp moves only for accepted clicks, and before the attach check, so a click
        // while detached still starts a new window.
        lastClickTime = SystemClock.elapsedRealtime()

        if (!isFragmentAttached()) return

        binding.edtTxtCode.text?.toString()?.let {
            // A code is accepted when it has 1 to 6 characters, so "1234" is submitted while "" or
            // "1234567" shows the OTP or password popup for the current mode.
            val isValidCode = it.isNotEmpty() && it.length <= 6
            if (isValidCode) {
                login(it)
            } else if (launchType.equals("key_sign_in_via_otp", true)) DialogUtils.showBottomPopUp(
                requireActivity(),
                getString(R.string.enter_valid_otp)
            ) else DialogUtils.showBottomPopUp(
                requireActivity(), getString(R.string.enter_valid_password)
            )
        }
    }

    /**
     * API call to resend otp
     */
    private fun resendOtp(mobileNumber: String, type: String) {

        if (!isFragmentAttached()) return
        if (!DeviceUtils.isInternetAvailable(requireActivity())) {
            DialogUtils.showNoNetworkDialog(requireActivity())
            return
        }
        // The dialog text says an OTP is being generated; the dialog is dismissed through the
        // event flow.
        showLoadingDialog(R.string.generating_otp)
        val service = createOnBoardingService(mobileNumber)
        viewModel.sendOTP(service, mobileNumber, type)
    }

    // Clears the field, then sets the labels for OTP or password mode; any other launchType, such
    // as "loanVerifyUser", leaves the labels as they are.
    private fun updateViewOnLaunchType(shouldInitializeSmsReceiver: Boolean) {

        binding.edtTxtCode.setText("")
        if (launchType == "key_sign_in_via_otp") {
            binding.txtVwTitle.setText(R.string.we_have_sent_you_an_otp)
            binding.txtVwResend.setText(R.string.resend_otp)
            binding.edtTxtCode.setHint(R.string.enter_otp)
            binding.txtVwType.setText(R.string.login_with_password)

            if (shouldInitializeSmsReceiver) {
                registerSMSReceiver()
                if (!isFragmentAttached() || requireActivity().isDestroyed) return
                // The loader gets this fragment as ProgressCallback, so onProgressFinish
                // unregisters the receiver.
                loaderFragment = (requireActivity() as OnBoardingActivity).launchLoaderFragment(this)
            }
        } else if (launchType == "key_sign_in_via_code") {
            binding.txtVwTitle.setText(R.string.login_with_password)
            binding.txtVwResend.setText(R.string.forgot_password)
            binding.edtTxtCode.setHint(R.string.enter_your_password)
            binding.txtVwType.setText(R.string.login_with_otp)
        }
    }

    // Starts SMS Retriever listening, drops any earlier receiver so only one stays registered,
    // then registers the new one with SmsRetriever.SEND_PERMISSION required of the broadcaster.
    private fun registerSMSReceiver() {
        startSmsRetriever(requireContext())
        unregisterSMSReceiver()
        smsReceiver =
            SmsReceiver(this, ::launchSmsIntent)

        if (!isFragmentAttached() || requireActivity().isDestroyed) return

        requireActivity().registerRaltevoReceiver(
            smsReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION
        )
    }

    // Runs after an OTP has been sent.
    private fun handleOTPSuccess(mobileNumber: String) {

        if (!isFragmentAttached() || requireActivity().isDestroyed) return

        // In OTP mode the user stays on this screen and listening restarts.
        if (launchType == "key_sign_in_via_otp") {
            if (!isFragmentAttached()) return

            registerSMSReceiver()

            if (isFragmentAttached() && !requireActivity().isDestroyed) loaderFragment =
                (requireActivity() as OnBoardingActivity).launchLoaderFragment(this)
        } else {
            // Any other mode opens the verify screen: "key_sign_in_via_code" (forgot password)
            // maps to "key_reset_pin", and anything else, for example "loanVerifyUser", maps to
            // "key_verify_Account".
            val verifyOtpType =
                if (launchType.equals("key_sign_in_via_code", true)) {
                    "key_reset_pin"
                } else {
                    "key_verify_Account"
                }

            (activity as OnBoardingActivity).launchVerifyOtpFragment(
                mobileNumber, verifyOtpType, false
            )
        }
    }

    private fun setClickListeners() {
        binding.showHide.setOnClickListener {
            // Compares against the shared PasswordTransformationMethod instance to decide whether
            // the code is masked, then flips the mask and the eye icon.
            if (binding.edtTxtCode.transformationMethod == PasswordTransformationMethod.getInstance()) {
                binding.edtTxtCode.transformationMethod = null
                binding.showHide.setImageResource(R.drawable.ic_eye_show)
            } else {
                binding.showHide.setImageResource(R.drawable.ic_eye_hide)
                binding.edtTxtCode.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
            // Puts the cursor back at the end of the text after the toggle.
            binding.edtTxtCode.setSelection(binding.edtTxtCode.length())
        }
        binding.txtVwDifferentUser.setOnClickListener { handleDifferentUser() }
        binding.txtVwNeedHelp.setOnClickListener { handleHelp() }
        // Clears the field, then resends with the request type for the current mode from getType.
        binding.txtVwResend.setOnClickListener {
            binding.edtTxtCode.setText("")
            resendOtp(mobileNumber, getType())
        }
        binding.btnNext.setOnClickListener { handleContinue() }
        binding.txtVwType.setOnClickListener { handleType() }
        binding.txtVwLanguage.setOnClickListener { launchLanguageActivity("login_launch_source") }
    }

    // Dismisses the loader if it is still attached, stops listening, and fills the field only with
    // a 6-character OTP; that setText triggers afterTextChanged, which submits in OTP mode.
    // Exceptions are logged, not rethrown.
    override fun onOtpReceived(otp: String, isTempPassword: Boolean) {
        if (!isFragmentAttached()) return

        try {
            loaderFragment?.let { fragment ->
                val isFragmentNotDestroyed =
                    fragment.isFragmentAttached() && !requireActivity().isDestroyed
                if (fragment.isAdded && isFragmentNotDestroyed)
                    fragment.dismissAllowingStateLoss()
            }
            unregisterSMSReceiver()
            if (otp.isNotEmpty() && otp.length == 6) binding.edtTxtCode.setText(otp)
        } catch (e: Exception) {
            LogUtils.error(TAG, e.toString(), e)
        }
    }

    // Both the SMS timeout and the end of the loader's progress stop listening for the SMS.
    override fun onOtpTimeout(isTemp: Boolean) {
        unregisterSMSReceiver()
    }

    override fun onProgressFinish() {
        unregisterSMSReceiver()
    }

    // The loader and app-update dialog are dismissed only when a loader exists and the activity is
    // alive; the receiver is unregistered in every case.
    override fun onDestroy() {
        super.onDestroy()
        loaderFragment?.let {
            if (!isFragmentAttached() || requireActivity().isDestroyed) return@let
            it.dismissAllowingStateLoss()
            dismissAppUpdateDialog()
        }
        unregisterSMSReceiver()
    }

    // Unregisters only when attached and a receiver exists; an IllegalArgumentException from the
    // platform is logged, and in that case the field is not cleared.
    private fun unregisterSMSReceiver() {
        try {
            val receiver = smsReceiver
            if (isFragmentAttached() && receiver != null) {
                requireActivity().unregisterReceiver(receiver)
                smsReceiver = null
            }
        } catch (e: IllegalArgumentException) {
            LogUtils.error(TAG, e.toString(), e)
        }
    }

    // The token goes to both user and other preferences, and the TTL goes to user preferences.
    private fun saveAuthToken(authToken: String, authTtl: Long) {
        appUtils.userPreferences.putStringInUserPreference("auth_token", authToken)
        appPreferences.putStringInOtherPreference("store_auth_token", authToken)
        appUtils.userPreferences.putLongInUserPreference("key_auth_ttl", authTtl)
        val pincode = AppPrefsReader.readOtherPreference(appUtils, "pincode")

        // With no stored pincode, shown_pincode_popup is reset to false so the pincode popup can
        // appear again.
        if (pincode.isNullOrEmpty()) {
            appUtils.userPreferences.putBooleanInUserPreference(
                "shown_pincode_popup",
                false
            )
        }
    }

    // Marks cached home and services data for refresh, records that screen-lock auth was
    // performed, then saves identity data and analytics before navigating.
    private fun saveUserLoginDetails(raltevoUserInfo: RaltevoUserInfo) {

        RepositoryCacheManager.refreshHome.set(true)
        RepositoryCacheManager.refreshServices.set(true)
        authUtil.setAuthPerformed()
        // The flag key is per user, so "is_local_authentication_enabled_" followed by the number
        // is stored, and a null server value is saved as false.
        val localAuthPrefKey =
            "is_local_authentication_enabled_".plus(raltevoUserInfo.mobileNumber.orEmpty())
        val isLocalAuthEnabled: Boolean = raltevoUserInfo.isLocalAuthenticationEnabled ?: false
        appPreferences.putBooleanInOtherPreference(localAuthPrefKey, isLocalAuthEnabled)
        appPreferences.putStringInOtherPreference(
            "login_user_name",
            raltevoUserInfo.firstName
        )
        appPreferences.putStringInOtherPreference(
            "login_user",
            raltevoUserInfo.mobileNumber
        )
        appPreferences.putStringInOtherPreference(
            "email_id",
            raltevoUserInfo.emailId
        )
        appUtils.userPreferences.putStringInUserPreference(
            "mobile_number",
            raltevoUserInfo.mobileNumber
        )
        analyticsHelper.ctSendIdentityOnUserLogin(raltevoUserInfo.mobileNumber.orEmpty())
        analyticsWrapper.trackEventAndMobileNumber(
            "raltevo_login",
            raltevoUserInfo.mobileNumber.orEmpty()
        )
        appUtils.saveUserInfoObjectInPrefs(raltevoUserInfo)

        // A failure to add app shortcuts is logged and does not stop the login flow.
        try {
            DynamicShortcutUtils.addDynamicAppShortcuts(requireContext())
        } catch (e: Exception) {
            LogUtils.error(LogUtils.makeLogTag(LoginFragment::class.java), e.toString(), e)
        }

        // Navigation is skipped if the fragment left its activity while the preferences were being
        // saved.
        if (!isFragmentAttached() || requireActivity().isDestroyed) return
        handleSaveDetails(raltevoUserInfo)
    }

    // Picks where to go after login: the KYC path if the wallet KYC flag was set, otherwise the
    // home screen or a pending deep link.
    private fun handleSaveDetails(raltevoUserInfo: RaltevoUserInfo) {

        val isKycAllowed =
            appUtils.userPreferences.getBooleanFromUserPreference("wallet_kyc_clicked")

        if (isKycAllowed) {
            // The flag is consumed here, so the KYC branch runs once per click.
            appUtils.userPreferences.putBooleanInUserPreference("wallet_kyc_clicked", false)
            // A non-empty kycLevel other than NO_KYC (compared ignoring case) means the wallet is
            // already active; an empty or NO_KYC level opens PAN verification.
            if (!raltevoUserInfo.kycLevel.isNullOrEmpty() && !raltevoUserInfo.kycLevel.equals(
                    KycLevel.NO_KYC.toString(),
                    true
                )
            ) {
                val alert = getString(R.string.your_wallet_already_active)
                showSuccessAlertDialog(alert, requireActivity())
            } else {
                (requireActivity() as OnBoardingActivity).launchPanVerifyFragment(mobileNumber)
            }
        } else {
            if (!DeepLinkUtils.getInstance().isDeepLinkUrlClicked) {
                launchHomeScreen()
            } else {
                DeepLinkUtils.getInstance().launchDeepLinkScreen(
                    requireActivity(), appUtils,
                    appPreferences, analyticsHelper, retrofitUtils
                )
            }
        }
    }

    // Saves the same name, number and user object as a normal login, but no cache refresh, auth
    // flag or analytics, then shows the blocked dialog.
    private fun showBlockedUserDialog(raltevoUserInfo: RaltevoUserInfo) {
        appPreferences.putStringInOtherPreference(
            "login_user_name",
            raltevoUserInfo.firstName
        )
        appPreferences.putStringInOtherPreference(
            "login_user",
            raltevoUserInfo.mobileNumber
        )
        appUtils.userPreferences.putStringInUserPreference(
            "mobile_number",
            raltevoUserInfo.mobileNumber
        )
        appUtils.saveUserInfoObjectInPrefs(raltevoUserInfo)

        if (!isFragmentAttached() || requireActivity().isDestroyed) return

        val blockedUserDialog = BlockedUserDialog()
        blockedUserDialog.show(childFragmentManager, blockedUserDialog.tag)
    }

    // Queues a one-time SavePublicIpWorker job with is_previous_ip_check set to true as input
    // data.
    private fun updateIPAddress() {

        val pair = "is_previous_ip_check" to true
        val data = Data.Builder().put(pair.first, pair.second).build()
        val compressionWork = OneTimeWorkRequest.Builder(SavePublicIpWorker::class.java)
            .setInputData(data).build()

        WorkManager.getInstance(requireContext()).enqueue(compressionWork)
    }

    private fun trackStoreLogin(
        analyticsHelper: AnalyticsHelper,
        raltevoUserInfo: RaltevoUserInfo
    ) {
        // A null email is sent as an empty string.
        val map = hashMapOf<String, Any>(
            "slug" to "homepage",
            "email_id" to (raltevoUserInfo.emailId ?: "")
        )
        analyticsHelper.trackEvents("store_login_page", map)
    }

    // message and resId are checked separately, so an event with both shows two popups.
    private fun showBottomPopUp(event: LoginSignUpEvent.ShowBottomDialogPopUp) {
        event.message?.let { message -> DialogUtils.showBottomPopUp(requireActivity(), message) }
        event.resId?.let { resId ->
            val message = getString(resId)
            DialogUtils.showBottomPopUp(requireActivity(), message)
        }
    }

    // Acts only when the text is exactly 6 characters long.
    override fun afterTextChanged(s: Editable?) {

        s ?: return
        val isMaxInputLength = s.length == 6

        // When all the digits are entered in Otp edit text, we have to automatically call API
        if (isMaxInputLength && isFragmentAttached()) {
            DeviceUtils.hideKeyboard(requireActivity(), binding.edtTxtCode)
            if (launchType.equals("key_sign_in_via_otp", true)) {
                login(s.toString())
            }
        }
    }

    // Switches between OTP and password mode without starting SMS listening; listening restarts
    // only through handleOTPSuccess after the new OTP is sent.
    private fun handleType() {
        if (launchType == "key_sign_in_via_otp") {
            /*As user clicks this view, we unregister sms receiver*/
            unregisterSMSReceiver()
            // Going to password mode sends no request.
            launchType = "key_sign_in_via_code"

            updateViewOnLaunchType(shouldInitializeSmsReceiver = false)
        } else if (launchType == "key_sign_in_via_code") {
            launchType = "key_sign_in_via_otp"

            updateViewOnLaunchType(shouldInitializeSmsReceiver = false)
            // Going to OTP mode asks for a new OTP with request type "loanLogin".
            resendOtp(mobileNumber, getType())
        }
    }

    private fun otpSendToVerify(event: LoginSignUpEvent.SendOTPToVerifyAccountEvent) {
        // "loanVerifyUser" matches neither mode, so the labels stay, auto-submit stops, and the
        // later OTPSuccess opens the verify screen with "key_verify_Account".
        launchType = "loanVerifyUser"
        resendOtp(event.mobileNumber, "loanVerifyUser")
    }

    // The app-update check runs 1000 ms after each resume, and only if the fragment is still
    // attached and the activity alive.
    override fun onResume() {
        super.onResume()
        mHandler = Handler(Looper.getMainLooper())
        mHandler?.postDelayed({
            if (isFragmentAttached() && !requireActivity().isDestroyed) {
                checkForAppUpdate(requireActivity(), appUtils)
            }
        }, 1000L)
    }

    // Removes a pending update check so it cannot run after the fragment is stopped.
    override fun onStop() {
        mHandler?.removeCallbacksAndMessages(null)
        super.onStop()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // s is asserted non-null here. Letter spacing is widened only while the field has text,
        // so the hint keeps normal spacing.
        if (s!!.isNotEmpty()) binding.edtTxtCode.letterSpacing = 1f else binding.edtTxtCode.letterSpacing =
            0f
    }

    // Stops listening, resets the field and labels for the current mode, then opens the access
    // screen in "key_access_reset" mode.
    private fun resetPasswordError() {

        if (!isFragmentAttached() || requireActivity().isDestroyed) return


        unregisterSMSReceiver()
        updateViewOnLaunchType(shouldInitializeSmsReceiver = false)
        (mActivity as OnBoardingActivity).launchAccessFragment(
            mobileNumber,
            "key_access_reset"
        )
    }

    // Password mode maps to "forgotMPin"; every other mode maps to "loanLogin". The result is also
    // stored in type.
    private fun getType(): String {
        type = if (launchType == "key_sign_in_via_code") {
            "forgotMPin"
        } else "loanLogin"

        return type
    }

    // Shows the shared progress dialog with the given string resource as its text.
    private fun showLoadingDialog(@StringRes stringId: Int) {
        DialogUtils.showProgress(requireActivity(), getString(stringId))
    }

}
