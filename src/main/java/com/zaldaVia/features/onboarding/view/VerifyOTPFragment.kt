/*
 * Verifies a six-character one-time code during onboarding. The flow key passed in the arguments
 * decides what happens next: the screen signs the user up, verifies PAN, hands the code on to set
 * a new PIN, or resets the PIN. The code is either typed in or read automatically through an SMS
 * Retriever broadcast receiver. That receiver is registered on resume and on resend, and it is
 * unregistered when a code arrives, on timeout, when the loader finishes and on destroy. Requests
 * go through three view models. Their event streams are observed in onViewCreated and dispatched
 * in handleEvent and handleProfileEvent, which store tokens and user data in preferences and
 * navigate through OnBoardingActivity.
 */
package com.zaldaVia.features.onboarding.view

import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.appsflyer.AppsFlyerLib
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.BaseSmsReceiverFragment
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.core.analytics.AnalyticsWrapper
import com.zaldaVia.core.extesions.observe
import com.zaldaVia.core.network.OkHttpClientBuilder
import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.dialog.view.DialogFragmentArguments
import com.zaldaVia.features.dialog.view.NewDialogFragment
import com.zaldaVia.features.onboarding.data.network.api.OnBoardingService
import com.zaldaVia.features.onboarding.viewmodel.LoginSignUpEvent
import com.zaldaVia.features.onboarding.viewmodel.LoginSignUpViewModel
import com.zaldaVia.features.onboarding.viewmodel.PanVerifyViewModel
import com.zaldaVia.features.onefreedom.dialog.AlertDialog
import com.zaldaVia.features.onefreedom.dialog.AlertDialogArgs
import com.zaldaVia.features.onefreedom.dialog.AlertDialogItemClickType
import com.zaldaVia.features.onefreedom.dialog.AlertDialogListener
import com.zaldaVia.features.profile.viewmodel.ProfileEvent
import com.zaldaVia.features.profile.viewmodel.ProfileViewModel
import com.zaldaVia.features.progress.LoaderFragment
import com.zaldaVia.features.store.repository.RepositoryCacheManager
import com.zaldaVia.intf.ProgressCallback
import com.zaldaVia.intf.SmsReceiverCallback
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentVerifyOtpBinding
import com.zaldaVia.model.RaltevoUserInfo
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.receiver.SmsReceiver
import com.zaldaVia.service.SavePublicIpWorker
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeepLinkUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.DynamicShortcutUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.getConfig
import com.zaldaVia.utils.registerRaltevoReceiver

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

private const val DELAY_TIME = 500L
/**
 * Log tag shared by the error logging in the SMS and receiver paths.
 */
private val TAG = LogUtils.makeLogTag(VerifyOTPFragment::class.java)

/**
 * The fragment is itself the SmsReceiverCallback (onOtpReceived, onOtpTimeout) and the
 * ProgressCallback (onProgressFinish), so the SMS receiver and the loader call straight back into
 * this instance.
 */
class VerifyOTPFragment : BaseSmsReceiverFragment(), SmsReceiverCallback, ProgressCallback {

    private lateinit var binding: FragmentVerifyOtpBinding
    // mobileNumber, accessCode and keyVerifyAccount are filled from the arguments in onCreate,
    // with empty strings as the fallback, so they are set before any view code reads them.
    private lateinit var mobileNumber: String
    private lateinit var accessCode: String
    // Flow selector. It holds one of key_verify_Account, key_verify_pan, key_reset_pin or
    // key_access_reset. Any other value leaves the button label as it is and makes handleNextClick
    // do nothing.
    private lateinit var keyVerifyAccount: String
    // Non-null only while a receiver is registered. unregisterSMSReceiver sets it back to null, so
    // a second unregister call does nothing.
    private var smsReceiver: SmsReceiver?=null
    // Loader shown while the screen waits for the SMS. It is dismissed when a code arrives and on
    // destroy.
    private var loaderFragment: LoaderFragment?=null

    // Assigned only in makeSendOTPApiCall. Reading it before that call throws, because it is
    // lateinit.
    private lateinit var type: String

    // These dependencies are resolved lazily from Koin the first time each one is accessed.
    private  val okHttpClientBuilder: OkHttpClientBuilder by inject()
    private  val analyticsWrapper: AnalyticsWrapper by inject()
    private  val appUtils: AppUtils by inject()

    private  val analyticsHelper: AnalyticsHelper by inject()
    private  val retrofitUtils: RetrofitUtils by inject()
    private  val appPreferences: AppPreferences by inject()
    /**
     * Lazily initialize [LoginSignUpViewModel]
     */
    private val viewModel: LoginSignUpViewModel by viewModel()
    // Both of these view models use this fragment as their default owner, so they are kept across
    // configuration changes of this fragment.
    private val panVerifyViewModel: PanVerifyViewModel by viewModel()
    private val profileViewModel: ProfileViewModel by viewModel()
    private val authUtil:ScreenLockAuthUtil  by inject()

    companion object {
        // Packs the arguments that onCreate reads back. The keys must match exactly, and pin
        // becomes accessCode, which resetSecret needs to be non-empty before it sends a request.
        fun newInstance(
            mobileNumber: String,
            keyVerifyAccount: String,
            pin: String
        ): Fragment {
            val fragment = VerifyOTPFragment()
            val bundle = Bundle()
            bundle.run {
                putString("key_mobile_number", mobileNumber)
                putString("key_verify_Account", keyVerifyAccount)
                putString("key_mpin", pin)
            }
            fragment.arguments = bundle
            return fragment
        }

        // Returns an instance with no arguments. onCreate calls requireArguments, which throws
        // when no arguments are set, so arguments have to be assigned before the fragment is
        // created.
        fun getInstance(): VerifyOTPFragment {
            return VerifyOTPFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key turns into an empty string, never null. For example, without key_mpin,
        // accessCode is "".
        requireArguments().let {
            mobileNumber = it.getString("key_mobile_number") ?: ""
            keyVerifyAccount = it.getString("key_verify_Account") ?: ""
            accessCode = it.getString("key_mpin") ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVerifyOtpBinding.inflate(inflater, container, false)
        return binding.root
    }

    // Dismisses the loader while allowing state loss, because the state may already be saved by
    // the time destroy runs. It then drops the SMS receiver so the receiver does not outlive the
    // fragment.
    override fun onDestroy() {
        super.onDestroy()
        loaderFragment?.let {
            if (isFragmentAttached() && !requireActivity().isDestroyed) {
                it.dismissAllowingStateLoss()
            }
        }
        unregisterSMSReceiver()
    }

    // Called by the SMS receiver. Only a code of exactly six characters is used: "123456" fills
    // the field and is submitted as auto-read, while "12345" is ignored once the receiver has been
    // dropped.
    override fun onOtpReceived(otp: String, isTempPassword: Boolean) {
        if (!isFragmentAttached()) return
        try {
            loaderFragment?.let {
                if (it.isAdded && !requireActivity().isDestroyed && it.isFragmentAttached()) {
                    it.dismissAllowingStateLoss()
                }
            }
            // Unregistering happens before the code is checked, so any SMS that arrives ends
            // listening, whatever its content.
            unregisterSMSReceiver()
            if (otp.isNotEmpty() && otp.length == 6) {
                binding.edtTxtPin.setText(otp)
                // Submission is posted to the main looper and runs 500 ms later with isOtpAutoRead
                // set to true.
                Handler(Looper.getMainLooper()).postDelayed({
                    handleNextClick(otp, true)
                }, 500)
            }
        } catch (ex: Exception) {
            // Any exception while dismissing or filling the field is logged and not rethrown.
            LogUtils.error(TAG, ex.toString(), ex)
        }
    }


    // Registers again on every resume. registerSMSReceiver first unregisters any previous
    // receiver, so repeated resumes do not stack receivers.
    override fun onResume() {
        super.onResume()
        if (!isFragmentAttached() && !requireActivity().isDestroyed) return
        registerSMSReceiver()
    }

    // Elapsed-realtime timestamp of the last accepted submit tap, used for the tap debounce.
    private var lastClickTime: Long = 0
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the loader as soon as the view exists. The OTPSuccess event shows it again after a
        // resend.
        showReadingOTP()
        // viewModel and panVerifyViewModel both feed handleEvent, so both emit LoginSignUpEvent
        // values.
        observe(viewModel.event, ::handleEvent)
        observe(profileViewModel.event, ::handleProfileEvent)
        observe(panVerifyViewModel.event, ::handleEvent)
        setClickListeners()
        binding.tvMobileNumber.text = getString(R.string.mobile_number_format, mobileNumber)
        // The sign-up flow labels the button with the signup text. The PIN and PAN flows use the
        // next text, and any other key keeps the text from the layout.
        when (keyVerifyAccount) {
            "key_verify_Account" -> binding.btnSignup.text = getString(R.string.signup)
            "key_reset_pin",
            "key_access_reset" -> binding.btnSignup.text = getString(R.string.next)
            "key_verify_pan" -> binding.btnSignup.text = getString(R.string.next)
            else -> {
            }
        }
    }

    private fun setClickListeners() {
        binding.btnSignup.setOnClickListener {
            // Ignore repeated taps within three seconds
            if (SystemClock.elapsedRealtime() - lastClickTime < 3000) {
                return@setOnClickListener
            }
            // The timestamp is set before the code is validated, so even a rejected entry blocks
            // taps. For example, a tap at 8 000 ms blocks further taps until 11 000 ms.
            // elapsedRealtime is not affected by wall-clock changes.
            lastClickTime = SystemClock.elapsedRealtime()
            // Null text skips everything. An empty code and a code of the wrong length both show
            // the same popup. Only exactly six characters reach handleNextClick, with
            // isOtpAutoRead set to false.
            binding.edtTxtPin.text?.apply {
                val otp = this.toString()
                if (otp.isEmpty()) {
                    DialogUtils.showBottomPopUp(requireActivity(), getString(R.string.enter_valid_otp))
                    return@setOnClickListener
                } else {
                    if(otp.length == 6) {
                        handleNextClick(otp, false)
                    } else {
                        DialogUtils.showBottomPopUp(requireActivity(), getString(R.string.enter_valid_otp))
                        return@setOnClickListener
                    }
                }
            }
        }
        binding.tvResend.setOnClickListener {
            // Starts listening for an SMS again and clears the field before asking for a new code.
            // The PAN flow resends through panVerifyViewModel, and every other flow calls the
            // send-OTP API.
            registerSMSReceiver()
            binding.edtTxtPin.setText("")
            if (keyVerifyAccount.equals("key_verify_pan", ignoreCase = true)) {
                panVerifyViewModel.resendOtp(mobileNumber)
            } else {
                makeSendOTPApiCall(mobileNumber)
            }
        }
        binding.ivBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.tvNeedHelp.setOnClickListener {
            handleHelp()
        }
    }

    // Adds the help sheet through the activity's fragment manager with commitAllowingStateLoss, so
    // a tap that comes after the state is saved does not throw.
    private fun handleHelp() {
        if (isFragmentAttached() && !requireActivity().isDestroyed) {
            val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
            val helpFragment = BottomHelpFragment.getInstance()
            helpFragment.apply {
                fragmentTransaction.add(this, tag).commitAllowingStateLoss()
            }
        }
    }

    // Routes a code by flow. Sign-up logs the entry event and verifies the account. PAN
    // verification passes the auto-read flag along. PIN reset clears the field and passes the code
    // to the access screen in set-PIN mode. Access reset calls the reset API. Unknown keys do
    // nothing.
    private fun handleNextClick(otp : String, isOtpAutoRead : Boolean) {
        when (keyVerifyAccount) {
            "key_verify_Account" -> {
                analyticsWrapper.trackEventAndMobileNumber("mobile_otp_entered", mobileNumber)
                verifyAccount(otp)
            }
            "key_verify_pan" -> verifyPan(otp, isOtpAutoRead)
            "key_reset_pin" -> {
                if (isFragmentAttached() && !requireActivity().isDestroyed) {
                    binding.edtTxtPin.setText("")
                    hideKeyboardFrom(requireActivity(), binding.edtTxtPin)
                    (requireActivity() as OnBoardingActivity).launchAccessFragment(
                        mobileNumber, "key_access_set_pin", otp
                    )
                }
            }
            "key_access_reset" -> resetSecret(otp)
        }
    }

    // Checks connectivity, shows progress and then sends the reset request with the stored
    // accessCode. The request goes out only when accessCode is non-empty. The reply returns as
    // ResetPassEvent and is handled in validateRestPinResponse.
    private fun resetSecret(otp: String) {
        if (!isFragmentAttached()) return
        if (isFragmentAttached() && !requireActivity().isDestroyed) {
            if (!DeviceUtils.isInternetAvailable(requireActivity())) {
                DialogUtils.showNoNetworkDialog(requireActivity())
                return
            }
        }
        DialogUtils.showProgress(requireActivity(), getString(R.string.loading))
        if (accessCode.isNotEmpty()) {
            val service = createOnBoardingService(mobileNumber)
            viewModel.resetPinRequest(service, mobileNumber, accessCode, otp)
        }
    }

    // Builds a new Retrofit service on every call. It uses an OkHttp client obtained for the given
    // mobile number and the base URL from the config, and nothing is cached between calls.
    private fun createOnBoardingService(mobileNumber: String): OnBoardingService {
        val okHttpClient = okHttpClientBuilder.getOkHttpClient(mobileNumber)
        return RetrofitProvider.provideRetrofit(getConfig(R.string.base_url), okHttpClient).run {
            create(OnBoardingService::class.java)
        }
    }

    // Unlike verifyAccount, this shows no progress dialog before passing the code and the
    // auto-read flag to panVerifyViewModel.
    private fun verifyPan(otp: String, isOtpAutoRead: Boolean) {
        if (!isFragmentAttached()) return
        if (!DeviceUtils.isInternetAvailable(requireActivity())) {
            DialogUtils.showNoNetworkDialog(requireActivity())
            return
        } else {
            panVerifyViewModel.verifyPan(otp, isOtpAutoRead)
        }
    }

    // Shows progress and sends the verification request. The result comes back asynchronously
    // through viewModel.event and is handled in handleEvent.
    private fun verifyAccount(otp: String) {
        if (!isFragmentAttached()) return
        if (!DeviceUtils.isInternetAvailable(requireActivity())) {
            DialogUtils.showNoNetworkDialog(requireActivity())
            return
        }
        showLoadingDialog(R.string.validating_mobile_number)
        val service = createOnBoardingService(mobileNumber)
        viewModel.verifyAccount(service, mobileNumber, otp)
    }
    // Dispatches events from both LoginSignUpViewModel and PanVerifyViewModel. Event types not
    // listed fall through to the empty else branch.
    private fun handleEvent(event: LoginSignUpEvent) {
        when (event) {
            is LoginSignUpEvent.SaveCorporateCompanyName -> saveCorporateCompanyName(event.companyName)
            is LoginSignUpEvent.OTPSuccess -> showReadingOTP()
            is LoginSignUpEvent.SaveAppUpdateToPreference -> appUtils.saveAppUpdateToPreference(event.appUpdate)
            is LoginSignUpEvent.APIError -> appUtils.dismissPopUps(requireActivity())
            is LoginSignUpEvent.ShowBottomDialogPopUp -> showBottomPopUp(event)
            is LoginSignUpEvent.ResponseError -> {
                DialogUtils.dismissProgress()
                APIErrorUtils.handleError(requireActivity(), event.response, appUtils, retrofitUtils)
            }
            is LoginSignUpEvent.SaveAuthToken -> saveAuthToken(event.authToken, event.authTtl)
            is LoginSignUpEvent.SaveUserLoginDetails -> saveUserLoginDetails(event.raltevoUserInfo)
            is LoginSignUpEvent.SendOTPToVerifyAccountEvent -> makeSendOTPApiCall(event.mobileNumber)
            is LoginSignUpEvent.LaunchLoginScreen -> {
                // The stored mobile number is cleared first. Navigation to login happens only when
                // the event carries a first name, and the activity is cast to OnBoardingActivity.
                appPreferences.putStringInOtherPreference("mobile_number", "")
                if (isFragmentAttached() && !requireActivity().isDestroyed) {
                    event.firstName?.let { (activity as OnBoardingActivity).launchLoginFragment(mobileNumber, it) }
                }
            }
            is LoginSignUpEvent.HideLoading -> DialogUtils.dismissProgress()
            is LoginSignUpEvent.ResetPassEvent -> validateRestPinResponse(event.response)
            is LoginSignUpEvent.LaunchPasswordScreen -> (requireActivity() as OnBoardingActivity).launchAccessFragment(mobileNumber)
            is LoginSignUpEvent.UpdateIPAddressEvent -> {
                // Enqueues a single SavePublicIpWorker run with is_previous_ip_check set to true.
                // WorkManager runs it independently of this fragment's lifecycle.
                val inputData = Data.Builder()
                    .putBoolean("is_previous_ip_check", true)
                    .build()
                val savePublicIpWorkerRequestBuilder =
                    OneTimeWorkRequest.Builder(SavePublicIpWorker::class.java)
                        .setInputData(inputData).build()
                WorkManager.getInstance(requireContext())
                    .enqueue(savePublicIpWorkerRequestBuilder)
            }
            is LoginSignUpEvent.ShowMPinErrorDialogPopUp -> {
                if (isFragmentAttached() && !requireActivity().isDestroyed) {
                    // A dialog with only a message and no buttons. A main-looper callback
                    // dismisses it after three seconds and checks attachment again before
                    // dismissing.
                    val dialogFragmentArgument = DialogFragmentArguments(event.message, null, null, null, null)
                    val dialogFragment = NewDialogFragment.getInstance(dialogFragmentArgument, VerifyOTPMPinErrorDialogListener())
                    val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
                    fragmentTransaction.add(dialogFragment, "").commit()
                    Handler(Looper.getMainLooper()).postDelayed({
                        dismissMPinErrorDialog(dialogFragment)
                    }, 3000)
                }
            }
            is LoginSignUpEvent.NewPinShouldDifferentDialogPopup -> {
                if (isFragmentAttached() && !requireActivity().isDestroyed) {
                    // Same pattern as the PIN error dialog, but with an OK button and "failure" as
                    // the last argument. It is also dismissed automatically after three seconds.
                    val dialogFragmentArgument = DialogFragmentArguments(
                        event.message,
                        getString(R.string.ok_text),
                        null,
                        null,
                        "failure"
                    )
                    val dialogFragment = NewDialogFragment.getInstance(dialogFragmentArgument, VerifyOTPNewPinDialogListener())
                    val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
                    fragmentTransaction.add(dialogFragment, "").commit()
                    Handler(Looper.getMainLooper()).postDelayed({
                        dismissNewPinDialog(dialogFragment)
                    }, 3000)
                }
            }
            is LoginSignUpEvent.ValidateMinKycOtpSuccessEvent -> {
                // After the code is validated, the profile is fetched. The reply arrives in
                // handleProfileEvent, where FetchProfileSuccess stores the profile and shows the
                // success dialog.
                DialogUtils.showProgress(requireActivity(), getString(R.string.loading))
                profileViewModel.getProfile()
            }
            is LoginSignUpEvent.ValidatePanNameFailEvent -> {
                DialogUtils.showBottomPopUp(requireActivity(), event.message)
            }
            is LoginSignUpEvent.ValidatePanVerifyMaxLimitFailEvent -> {
                showErrorAlertDialog(event.message)
            }
            else -> {}
        }
    }

    // Shows one popup for each non-null field, so an event that carries both message and resId
    // produces two popups.
    private fun showBottomPopUp(event: LoginSignUpEvent.ShowBottomDialogPopUp) {
        event.message?.let {
            DialogUtils.showBottomPopUp(requireActivity(), it)
        }
        event.resId?.let {
            DialogUtils.showBottomPopUp(requireActivity(), getString(it))
        }
    }

    // Runs from the delayed callback. The attachment check stops the dialog from being dismissed
    // after the fragment or activity has gone.
    private fun dismissMPinErrorDialog(dialogFragment: DialogFragment) {
        if (isFragmentAttached() && !requireActivity().isDestroyed) {
            dialogFragment.dismissAllowingStateLoss()
        }
    }

    private fun dismissNewPinDialog(dialogFragment: DialogFragment) {
        if (isFragmentAttached() && !requireActivity().isDestroyed) {
            dialogFragment.dismissAllowingStateLoss()
        }
    }

    // Runs only when the host is OnBoardingActivity. If launchLoaderFragment returns null, the
    // previous loaderFragment reference is kept.
    private fun showReadingOTP() {
        if (isFragmentAttached() && !requireActivity().isDestroyed && requireActivity() is OnBoardingActivity) {
            (requireActivity() as OnBoardingActivity).launchLoaderFragment(this)?.let {
                loaderFragment = it
            }
        }
    }

    // Handles the profile fetch that starts after a validated OTP. Error events dismiss the
    // progress dialog before showing their popups.
    private fun handleProfileEvent(profileEvent: ProfileEvent) {
        when (profileEvent) {
            is ProfileEvent.HideLoading -> DialogUtils.dismissProgress()
            is ProfileEvent.ShowBottomDialogPopup -> {
                if (isFragmentAttached()) {
                    profileEvent.message?.let { DialogUtils.showBottomPopUp(requireActivity(), it) }
                    profileEvent.resId?.let { DialogUtils.showBottomPopUp(requireActivity(), getString(it)) }
                }
            }
            is ProfileEvent.APIError -> {
                DialogUtils.dismissProgress(); DialogUtils.showServerErrorPopup(requireActivity())
            }
            is ProfileEvent.ResponseError -> {
                DialogUtils.dismissProgress()
                APIErrorUtils.handleError(requireActivity(), profileEvent.response, appUtils, retrofitUtils)
            }
            is ProfileEvent.FetchProfileSuccess -> {
                // A null profile shows nothing. Otherwise the profile is stored in preferences
                // before the success dialog appears.
                profileEvent.userProfileResponse?.apply {
                    appUtils.saveProfileInfoObjectInPrefs(this)
                    showAlertDialog(getString(R.string.wallet_set_up_successfully))
                }
            }
            else -> {}
        }
    }

    // Only the primary button acts and opens the home screen. Unlike showAlertDialog, this dialog
    // does not finish the activity.
    private fun showErrorAlertDialog(message: String) {
        AlertDialog(
            requireContext(),
            AlertDialogArgs(
                getString(R.string.error_title),
                message,
                getString(R.string.back_to_home),
                R.drawable.ic_recharge_failure,
                titleColor = R.color.one_freedom_red
            )
        ).apply {
            setListener(object : AlertDialogListener {
                override fun onItemClicked(type: AlertDialogItemClickType) {
                    if (type == AlertDialogItemClickType.PRIMARY_BUTTON) launchHomeScreen()
                }
            })
        }.show()
    }

    // The primary button opens the home screen and then finishes the onboarding activity. Both
    // steps are skipped once the fragment is detached.
    private fun showAlertDialog(message: String) {
            AlertDialog(
                requireContext(),
                AlertDialogArgs(
                    getString(R.string.congratulation),
                    message,
                    getString(R.string.back_to_home),
                    R.drawable.ic_raltevo_logo,
                    titleColor = R.color.black
                )
            ).apply {
                setListener(object : AlertDialogListener {
                    override fun onItemClicked(type: AlertDialogItemClickType) {
                        if (type == AlertDialogItemClickType.PRIMARY_BUTTON) {
                            if (isFragmentAttached() && !requireActivity().isDestroyed) {
                                launchHomeScreen()
                                requireActivity().finish()
                            }
                        }
                    }
                })
            }.show()
    }

    // Code 0 means success. Any other code shows the server message in a toast and, in every flow
    // except key_access_reset, goes back one screen.
    private fun validateRestPinResponse(changePasswordResponse: GenericResponse<*>) {
        DialogUtils.dismissProgress()
        if (changePasswordResponse.code == 0) {
            handleSuccess()
        } else {
            Toast.makeText(context, changePasswordResponse.message, Toast.LENGTH_LONG).show()
            if (isFragmentAttached() && !requireActivity().isDestroyed) {
                if (!keyVerifyAccount.equals("key_access_reset", ignoreCase = true)) {
                    requireActivity().onBackPressed()
                }
            }
        }
    }

    // Once mobileNumber is non-empty, the mobile number is set as the AppsFlyer customer id. A
    // registration that came through checkout clears its flag and finishes the activity. Otherwise
    // auth_token is removed from user preferences and the login screen opens with an empty first
    // name.
    private fun handleSuccess() {
        Toast.makeText(context, R.string.new_password_successfully_set_up, Toast.LENGTH_LONG).show()
        if (isFragmentAttached() && !requireActivity().isDestroyed) {
            if (mobileNumber.isNotEmpty()) {
                val appsFlyer = AppsFlyerLib.getInstance()
                appsFlyer.setCustomerUserId(mobileNumber)
                val isFromCheckout = appUtils.userPreferences.getBooleanFromUserPreference("register_through_checkout")
                if (isFromCheckout) {
                    appUtils.userPreferences.removePreferencesFromUserPreference("register_through_checkout")
                    requireActivity().finish()
                } else {
                    if (OnBoardingActivity.launchTabType == 0) {
                        appUtils.userPreferences.removePreferencesFromUserPreference("auth_token")
                        if (isFragmentAttached() && !requireActivity().isDestroyed) {
                            (activity as OnBoardingActivity).launchLoginFragment(
                                mobileNumber,
                                ""
                            )
                        }
                    } else {
                        appUtils.userPreferences.removePreferencesFromUserPreference("auth_token")
                        if (isFragmentAttached() && !requireActivity().isDestroyed) {
                            (activity as OnBoardingActivity).launchLoginFragment(
                                mobileNumber,
                                ""
                            )
                        }
                    }
                }
            }
        }
    }

    // The request type comes from the flow, with case ignored. key_reset_pin and key_access_reset
    // map to forgotMPin, and every other key, including key_verify_Account, maps to
    // loanVerifyUser. The number used is the argument, not the field.
    private fun makeSendOTPApiCall(mobileNumber: String) {
        if (!isFragmentAttached()) return
        if (!DeviceUtils.isInternetAvailable(requireActivity())) {
            DialogUtils.showNoNetworkDialog(requireActivity())
            return
        } else {
            showLoadingDialog(R.string.generating_otp)
            type = if (keyVerifyAccount.equals("key_reset_pin", ignoreCase = true))
                "forgotMPin" else if (keyVerifyAccount.equals("key_access_reset", ignoreCase = true))
                "forgotMPin" else "loanVerifyUser"
            val service = createOnBoardingService(mobileNumber)
            viewModel.sendOTP(service, mobileNumber, type)
        }
    }

    // On timeout only the receiver is dropped. The loader is left for onProgressFinish or
    // onDestroy to handle.
    override fun onOtpTimeout(isTemp: Boolean) {
        unregisterSMSReceiver()
    }

    // Called when the loader's progress ends. It stops listening for the SMS unless the fragment
    // or activity is already gone.
    override fun onProgressFinish() {
        if (!isFragmentAttached() || requireActivity().isDestroyed) return
        unregisterSMSReceiver()
    }

    // unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
    // That exception is logged here and not propagated.
    private fun unregisterSMSReceiver() {
        try {
            if (isFragmentAttached() && smsReceiver != null) {
                requireActivity().unregisterReceiver(smsReceiver)
                smsReceiver = null
            }
        } catch (ex: IllegalArgumentException) {
            LogUtils.error(TAG, ex.toString(), ex)
        }
    }

    // Drops any earlier receiver so only one is registered, then starts the SMS retriever. It
    // registers for the SMS_RETRIEVED broadcast, restricted to senders holding the Play services
    // SEND permission.
    private fun registerSMSReceiver() {
        unregisterSMSReceiver()
        startSmsRetriever(requireContext())
        // The receiver reports codes through this fragment's callbacks and passes launchSmsIntent
        // along for intents it needs to start.
        smsReceiver = SmsReceiver(this, ::launchSmsIntent)
        val intentFilter = IntentFilter().apply {
            addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
        }
        if (isFragmentAttached() && !requireActivity().isDestroyed) {
            requireActivity().registerRaltevoReceiver(
                smsReceiver,
                intentFilter,
                "com.google.android.gms.auth.api.phone.permission.SEND"
            )
        }
    }

    private fun showLoadingDialog(@StringRes resId: Int) {
        DialogUtils.showProgress(requireActivity(), getString(resId))
    }

    private fun saveCorporateCompanyName(companyName: String) {
        appUtils.userPreferences.putStringInUserPreference("corporate_company_name", companyName)
    }

    // The token is written to both user preferences and the other preferences, and its TTL is
    // stored next to the user-preference copy.
    private fun saveAuthToken(authToken: String, authTtl: Long) {
        appUtils.userPreferences.putStringInUserPreference("auth_token", authToken)
        appPreferences.putStringInOtherPreference("store_auth_token", authToken)
        appUtils.userPreferences.putLongInUserPreference("key_auth_ttl", authTtl)
    }


    // Marks the home and services caches for refresh and records that authentication was
    // performed. It stores the identity fields, turning a null local-auth flag into false, and
    // sends the identity to analytics, using "" for a null number. Finally it opens a pending deep
    // link or the home screen.
    private fun saveUserLoginDetails(raltevoUserInfo: RaltevoUserInfo) {
        RepositoryCacheManager.refreshHome.set(true)
        RepositoryCacheManager.refreshServices.set(true)
        authUtil.setAuthPerformed()
        appPreferences.putBooleanInOtherPreference(
            "is_local_authentication_enabled_" + raltevoUserInfo.mobileNumber,
            raltevoUserInfo.isLocalAuthenticationEnabled ?: false
        )
        appPreferences.putStringInOtherPreference(
            "email_id", raltevoUserInfo.emailId
        )
        appUtils.userPreferences.putStringInUserPreference(
            "mobile_number", raltevoUserInfo.mobileNumber
        )
        appPreferences.putStringInOtherPreference(
            "login_user_name", raltevoUserInfo.firstName
        )

        appPreferences.putStringInOtherPreference(
            "login_user", raltevoUserInfo.mobileNumber
        )

        appUtils.userPreferences.putStringInUserPreference(
            "mobile_number", raltevoUserInfo.mobileNumber
        )

        analyticsHelper.ctSendIdentityOnUserLogin(raltevoUserInfo.mobileNumber ?: "")
        appUtils.saveUserInfoObjectInPrefs(raltevoUserInfo)
        try {
            // A failure to add shortcuts is logged and does not stop the login from completing.
            DynamicShortcutUtils.addDynamicAppShortcuts(requireContext())
        } catch (ex: Exception) {
            LogUtils.error(LogUtils.makeLogTag(VerifyOTPFragment::class.java), ex.toString(), ex)
        }
        analyticsWrapper.trackEventAndMobileNumber(
            "mobile_otp_entered",
            mobileNumber
        )
        if (isFragmentAttached() && !requireActivity().isDestroyed) {
            // A pending deep link takes the place of the home screen as the destination.
            if (!DeepLinkUtils.getInstance().isDeepLinkUrlClicked) {
                launchHomeScreen()
            } else {
                DeepLinkUtils.getInstance().launchDeepLinkScreen(requireActivity(), appUtils, appPreferences, analyticsHelper, retrofitUtils)
            }
        }
    }
}
