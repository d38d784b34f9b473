/*
 * Collects a mobile number on an onboarding screen, checks it, and asks LoginSignUpViewModel for
 * that user's details through an OnBoardingService built for the number. Results come back as
 * LoginSignUpEvent values, observed in onViewCreated and dispatched by handleEvent. Depending on
 * the event, it stores tokens and user details in preferences, schedules IP work, shows pop-ups,
 * or moves the host OnBoardingActivity to the OTP, login, password, deep-link or home screen. On
 * the first start it offers a system phone-number hint that fills the input. Each resume schedules
 * a delayed app-update check, which onStop cancels.
 */
package com.zaldaVia.features.onboarding.view

import android.app.PendingIntent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.BaseFragment
import com.zaldaVia.core.analytics.AnalyticsWrapper
import com.zaldaVia.core.extesions.observe
import com.zaldaVia.core.network.OkHttpClientBuilder
import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.onboarding.data.network.api.OnBoardingService
import com.zaldaVia.features.onboarding.viewmodel.LoginSignUpEvent
import com.zaldaVia.features.onboarding.viewmodel.LoginSignUpViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentEnterMobileNumberBinding
import com.zaldaVia.model.RaltevoUserInfo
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
import com.zaldaVia.utils.StringUtils
import com.zaldaVia.utils.checkForAppUpdate
import com.zaldaVia.utils.getConfig
import com.zaldaVia.utils.isMultiLanguageEnabled
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

private val TAG = LogUtils.makeLogTag(EnterMobileNumberFragment::class.java)

class EnterMobileNumberFragment : BaseFragment() {
    // Assigned in onCreateView; the hint result callback checks isInitialized because that
    // callback can arrive when no view has been inflated.
    private lateinit var binding: FragmentEnterMobileNumberBinding
    private val viewModel: LoginSignUpViewModel by viewModel()
    private val okHttpClientBuilder by inject<OkHttpClientBuilder>()
    private val analyticsWrapper: AnalyticsWrapper by inject<AnalyticsWrapper>()
    // Cleared after the first onStart, so the phone-number hint is offered once per fragment
    // instance rather than on every return to the foreground.
    private var isNewInstance = true
    private val appUtils by inject<AppUtils>()
    private val analyticsHelper by inject<AnalyticsHelper>()
    private val retrofitUtils by inject<RetrofitUtils>()
    private val appPreferences by inject<AppPreferences>()

    companion object {
        fun getInstance(): EnterMobileNumberFragment {
            return EnterMobileNumberFragment()
        }
    }

    // Builds a new Retrofit service on each call from the configured base URL and an OkHttp client
    // obtained for the given number, so every request goes through a client built for that mobile
    // number.
    private fun createOnBoardingService(mobileNumber: String): OnBoardingService {
        val okHttpClient = okHttpClientBuilder.getOkHttpClient(mobileNumber)
        return RetrofitProvider.provideRetrofit(
            getConfig(R.string.base_url),
            okHttpClient
        ).create(OnBoardingService::class.java)
    }

    // Closes the progress dialog before passing the failed response to APIErrorUtils, so the error
    // handling does not appear under a still-running spinner.
    private fun dismissProgressDialog(event: LoginSignUpEvent.ResponseError) {
        DialogUtils.dismissProgress()
        APIErrorUtils.handleError(requireActivity(), event.response, appUtils, retrofitUtils)
    }
    // Asks Play services for a hint intent; on success its IntentSender is launched through
    // phoneNumberHintIntentResultLauncher, whose callback receives the chosen number. A failure at
    // either step is only logged and the user types the number by hand.
    private fun getHintPhoneNumber() {
        if (isFragmentAttached() && !requireActivity().isDestroyed) {
            val request: GetPhoneNumberHintIntentRequest = GetPhoneNumberHintIntentRequest.builder().build()
            Identity.getSignInClient(requireContext())
                .getPhoneNumberHintIntent(request)
                .addOnSuccessListener { result: PendingIntent? ->
                    try {
                        // A null PendingIntent makes result!! throw, and the catch turns that into
                        // a log entry instead of a crash.
                        phoneNumberHintIntentResultLauncher.launch(
                            IntentSenderRequest.Builder(result!!.intentSender).build()
                        )
                    } catch (e: Exception) {
                        LogUtils.error(TAG,"Launching the PendingIntent failed " + e.message)
                    }
                }
                .addOnFailureListener {
                    LogUtils.error(TAG,"Phone Number Hint failed")
                }
        }
    }

    // Registered in a property initializer, so registration happens while the fragment is being
    // created and before it starts, which the Activity Result API requires.
    private val phoneNumberHintIntentResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result: ActivityResult ->
            try {
                var phoneNumber = Identity.getSignInClient(requireActivity()).getPhoneNumberFromIntent(result.data)
                // Strips all whitespace first, so "+1 234 567 8901" becomes "+12345678901" (12
                // characters).
                phoneNumber = phoneNumber.replace("\\s".toRegex(), "")
                // Keeps only the last 10 characters, so "+12345678901" becomes "2345678901";
                // numbers shorter than 10 characters are left as they are. This matches the
                // 10-character LengthFilter on the input.
                if (phoneNumber.length >= 10) phoneNumber = phoneNumber.substring(phoneNumber.length - 10, phoneNumber.length).trim()
                if (::binding.isInitialized) binding.enterMobileNumberEditText.setText(phoneNumber)
            } catch (e: Exception) {
                LogUtils.error(TAG,"Phone Number Hint failed " + e.message)
            }
        }

    // Event types not listed here fall through to the empty else branch and are ignored.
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
            is LoginSignUpEvent.SendOTPToVerifyAccountEvent -> makeSendOTPApiCall(event.mobileNumber)
            is LoginSignUpEvent.LaunchLoginScreen -> {
                // Clears the stored "mobile_number" entry in the other-preferences store before
                // handing the number and first name to the login screen.
                appPreferences.putStringInOtherPreference("mobile_number","");
                launchLoginFragment(event.mobileNumber, event.firstName)
            }
            is LoginSignUpEvent.HideLoading -> {
                DialogUtils.dismissProgress()
            }
            is LoginSignUpEvent.LaunchPasswordScreen -> launchPasswordScreen()
            is LoginSignUpEvent.UpdateIPAddressEvent -> updateIPAddress()
            is LoginSignUpEvent.RegisterSuccess -> registerSuccess(event.mobileNumber)
            is LoginSignUpEvent.SaveCorporateCompanyName -> saveCorporateCompanyName(event.companyName)
            else -> {}
        }
    }

    // Opens OTP verification with isPopBackRequired false; registerSuccess opens the same screen
    // with true.
    private fun handleOTPSuccess(mobileNumber: String) {
        if (isFragmentAttached() && !requireActivity().isDestroyed) {
            (activity as OnBoardingActivity).launchVerifyOtpFragment(
                mobileNumber = mobileNumber, keyVerifyAccount = "key_verify_Account",
                isPopBackRequired = false
            )
        }

    }

    private fun launchLoginFragment(mobileNumber: String, firstName: String?) {
        if (isFragmentAttached() && !requireActivity().isDestroyed) {
            (activity as OnBoardingActivity).launchLoginFragment(mobileNumber, firstName.orEmpty())
        }
    }


    // Takes the number from the current text field rather than from the event. Unlike the other
    // navigation methods it has no attached check, so requireActivity throws if the fragment is
    // detached.
    private fun launchPasswordScreen() {
        val activity = (requireActivity() as OnBoardingActivity)
        activity.launchAccessFragment(binding.enterMobileNumberEditText.text.toString())
    }

    // Without a connection it shows the no-network dialog and returns before any state changes.
    // Otherwise it stores the number as "login_user" before the request starts, so that entry is
    // written even if the lookup later fails.
    private fun makeGetUserInfoApiCall(mobileNumber: String) {
        val context = requireContext()
        if (!DeviceUtils.isInternetAvailable(context)) {
            DialogUtils.showNoNetworkDialog(requireActivity())
            return
        }
        showLoadingDialog(R.string.fetching_user_details)
        val webService = createOnBoardingService(mobileNumber)
        appPreferences.putStringInOtherPreference("login_user", mobileNumber)
        viewModel.getUserInfo(webService, mobileNumber)
    }

    // Returns silently when the fragment is detached. Otherwise it follows the same network check
    // and spinner as the user-info call, then requests an OTP with the purpose string
    // "loanVerifyUser".
    private fun makeSendOTPApiCall(mobileNumber: String) {
        if (isFragmentAttached().not())
            return
        if (!DeviceUtils.isInternetAvailable(requireActivity())) {
            DialogUtils.showNoNetworkDialog(requireActivity())
            return
        }
        showLoadingDialog(R.string.generating_otp)
        val webService = createOnBoardingService(mobileNumber)
        viewModel.sendOTP(webService, mobileNumber, "loanVerifyUser")
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEnterMobileNumberBinding.inflate(inflater, container, false)
        return binding.root
    }

    // Created in onResume and cleared of pending work in onStop; it only carries the delayed
    // update check.
    private var mHandler: Handler? = null


    // Checks run in order, empty first and then format, and each failure shows a bottom pop-up and
    // stops. Only a valid number reaches analytics, the keyboard hide, the AppsFlyer user ID and
    // the lookup.
    private fun onNextClicked(mobileNumber: String) {
        if (mobileNumber.isEmpty()) {
            DialogUtils.showBottomPopUp(
                requireActivity(),
                getString(R.string.please_enter_number)
            )
            return
        }
        if (!StringUtils.isValidMobileNumber(mobileNumber)) {
            DialogUtils.showBottomPopUp(
                requireActivity(),
                getString(R.string.please_enter_valid_number)
            )
            return
        }
        analyticsWrapper.trackEventAndMobileNumber(
            "mobile_captured",
            mobileNumber
        )
        hideKeyboardFrom(requireActivity(), binding.enterMobileNumberEditText)
        // Sets the AppsFlyer customer user ID before the lookup, so the ID is set even if the
        // lookup fails.
        AppsFlyerLib.getInstance().setCustomerUserId(mobileNumber)
        makeGetUserInfoApiCall(mobileNumber)
    }

    override fun onResume() {
        super.onResume()

        // A new main-thread Handler on every resume posts the update check after 1e3 ms, that is
        // 1000 ms.
        mHandler = Handler(Looper.getMainLooper())
        mHandler?.postDelayed({ checkAppUpdateOnResume() }, 1e3.toLong())
    }

    private fun checkAppUpdateOnResume() {
        if (isFragmentAttached() && !requireActivity().isDestroyed) {
            checkForAppUpdate(requireActivity(), appUtils)
        }
    }

    override fun onStart() {
        super.onStart()
        if (isNewInstance){
            getHintPhoneNumber()
            isNewInstance = false
        }
    }

    override fun onStop() {
        // Passing null removes every pending callback on this handler, so a check scheduled less
        // than a second before the stop never runs.
        mHandler?.removeCallbacksAndMessages(null)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribes to view-model events before the click listeners are attached, so responses to
        // button taps are handled.
        observe(viewModel.event, ::handleEvent)
        // The language selector is shown only when multi-language support is enabled; its label is
        // the current language's name.
        binding.txtVwLanguage.visibility =
            if (isMultiLanguageEnabled(appUtils)) View.VISIBLE else View.GONE
        binding.txtVwLanguage.text = LocaleUtils.getLanguageName(requireContext(), appUtils)
        setClickListeners()
    }

    private fun saveCorporateCompanyName(companyName: String) {
        appUtils.userPreferences.putStringInUserPreference(
            "corporate_company_name", companyName
        )
    }

    private fun showLoadingDialog(@StringRes stringResId: Int) {
        DialogUtils.showProgress(
            requireActivity(), getString(stringResId)
        )
    }


    private fun setClickListeners() {
        binding.enterMobileNumberNext.setOnClickListener {
            onNextClicked(
                binding.enterMobileNumberEditText.text.toString().trim()
            )
        }
        // Limits input to 10 characters, matching the length the hint callback trims to.
        binding.enterMobileNumberEditText.filters = arrayOf(InputFilter.LengthFilter(10))
        binding.enterMobileNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Hides the keyboard when the 10th character is entered; because the filter blocks
                // longer input, length 10 means the number is complete.
                if (!TextUtils.isEmpty(s) && s?.length == 10) {
                    DeviceUtils.hideKeyboard(
                        requireActivity(),
                        binding.enterMobileNumberNext
                    )
                }
            }
        })
        binding.txtVwNeedHelp.setOnClickListener {
            if (isFragmentAttached() && !requireActivity().isDestroyed) {
                // Adds the help sheet with commitAllowingStateLoss, so the commit does not throw
                // after the activity has saved its state, although the transaction may then be
                // lost.
                val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
                val fragment = BottomHelpFragment.getInstance()
                fragmentTransaction.add(
                    fragment, fragment.tag
                ).commitAllowingStateLoss()
            }
        }
        binding.txtVwLanguage.setOnClickListener {
            launchLanguageActivity("enter_mobile_launch_source")
        }
    }


    // The two checks are independent: an event with both message and resId shows two pop-ups, and
    // one with neither shows nothing.
    private fun showBottomPopUp(event: LoginSignUpEvent.ShowBottomDialogPopUp) {
        if (event.message != null)
            DialogUtils.showBottomPopUp(requireActivity(), event.message)
        if (event.resId != null)
            DialogUtils.showBottomPopUp(requireActivity(), getString(event.resId))
    }


    // Enqueues a one-off SavePublicIpWorker with "is_previous_ip_check" set to true. There is no
    // unique work name, so each such event enqueues a separate request.
    private fun updateIPAddress() {
        val inputData = Data.Builder()
            .putBoolean("is_previous_ip_check", true)
            .build()

        val savePublicIpRequest = OneTimeWorkRequest.Builder(SavePublicIpWorker::class.java)
            .setInputData(inputData)
            .build()

        WorkManager.getInstance(requireContext()).enqueue(savePublicIpRequest)


    }


    // Both analytics events are sent even when the fragment is detached; only the navigation is
    // guarded.
    private fun registerSuccess(mobileNumber: String) {
        analyticsWrapper.trackEventAndMobileNumber(
            "raltevo_registered",
            mobileNumber,
            true
        )
        analyticsWrapper.trackEventAndMobileNumber(
            "mobile_otp_entered",
            mobileNumber
        )
        if (isFragmentAttached() && !requireActivity().isDestroyed) {
            (requireActivity() as OnBoardingActivity).launchVerifyOtpFragment(
                mobileNumber = mobileNumber, keyVerifyAccount = "key_verify_Account",
                isPopBackRequired = true
            )
        }

    }


    // The token is written to two stores, "auth_token" in user preferences and "store_auth_token"
    // in other preferences, and the TTL is kept as a long under "key_auth_ttl".
    private fun saveAuthToken(authToken: String, authTtl: Long) {
        appUtils.userPreferences.putStringInUserPreference(
            "auth_token",
            authToken
        )
        appPreferences.putStringInOtherPreference("store_auth_token", authToken)
        appUtils.userPreferences.putLongInUserPreference(
            "key_auth_ttl", authTtl
        )


    }

    private fun saveUserLoginDetails(raltevoUserInfo: RaltevoUserInfo) {
        // The key is specific to the number; for 2345678901 it is
        // "is_local_authentication_enabled_2345678901". A null flag is stored as false.
        val isLoanAllowedKey =
            "is_local_authentication_enabled_" + raltevoUserInfo.mobileNumber
        appPreferences.putBooleanInOtherPreference(
            isLoanAllowedKey, raltevoUserInfo.isLocalAuthenticationEnabled ?: false
        )
        appPreferences.putStringInOtherPreference(
            "login_user_name",
            raltevoUserInfo.firstName
        )
        // Overwrites the "login_user" entry that makeGetUserInfoApiCall wrote, using the number
        // returned with the user info.
        appPreferences.putStringInOtherPreference(
            "login_user",
            raltevoUserInfo.mobileNumber
        )
        appUtils.userPreferences.putStringInUserPreference(
            "mobile_number", raltevoUserInfo.mobileNumber
        )
        analyticsHelper.ctSendIdentityOnUserLogin(raltevoUserInfo.mobileNumber.orEmpty())
        analyticsWrapper.trackEventAndMobileNumber(
            "raltevo_login",
            raltevoUserInfo.mobileNumber.orEmpty()
        )
        appUtils.saveUserInfoObjectInPrefs(raltevoUserInfo)
        //Add dynamic app shortcuts
        try {
            DynamicShortcutUtils.addDynamicAppShortcuts(requireContext())
        } catch (e: Exception) {
            LogUtils.error(
                LogUtils.makeLogTag(EnterMobileNumberFragment::class.java), e.toString(), e
            )
        }
        if (isFragmentAttached() && !requireActivity().isDestroyed) {
            // A pending deep link takes priority over the home screen.
            if (DeepLinkUtils.getInstance().isDeepLinkUrlClicked) {
                DeepLinkUtils.getInstance().launchDeepLinkScreen(
                    requireActivity(),
                    appUtils,
                    appPreferences,
                    analyticsHelper,
                    retrofitUtils
                )
            } else {
                launchHomeScreen()
            }
        }
    }

}
