/*
 * An onboarding activity that hosts one fragment container and swaps in the mobile-number, login,
 * access-code, PAN verification and OTP screens. onCreate picks the first screen from the
 * "launch_from" extra, or asks the view model to check user details. The view model's resulting
 * events are observed and routed through handleEvent to the launch methods, which fragments also
 * call to move forward, sometimes popping the back stack first. Back presses either call
 * launchHomeScreen and finish, or pop a fragment, depending on a stored checkout flag, the back
 * stack depth and the shared launchTabType.
 */
package com.zaldaVia.features.onboarding.view

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.core.extesions.ReplaceFragmentParameters
import com.zaldaVia.core.extesions.replaceFragment
import com.zaldaVia.features.onboarding.viewmodel.OnBoardingEvent
import com.zaldaVia.features.onboarding.viewmodel.OnBoardingViewModel
import com.zaldaVia.features.progress.LoaderFragment
import com.zaldaVia.intf.ProgressCallback
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.isActivityAvailable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

private val TAG = LogUtils.makeLogTag(OnBoardingActivity::class.java)

class OnBoardingActivity : BaseActivity() {
    // Set true in onStart and false in onStop; popBackToLoginFragment only pops while it is true.
    private var isActivityVisible = false
    private val onBoardingViewModel: OnBoardingViewModel by viewModel()

    // Only the two navigation events lead anywhere; every other event falls into the empty else
    // branch and is ignored.
    private fun handleEvent(event: OnBoardingEvent) {
        when (event) {
            OnBoardingEvent.NavigateToEnterMobileNumber -> launchMobileNumberFragment(false)
            is OnBoardingEvent.NavigateToLogin -> launchLoginFragment(
                event.mobileNumber,
                event.userName
            )
            else -> {}
        }
    }

    private fun launchResetPassFragment() {
        // With an existing session the number comes from user preferences, otherwise from the
        // stored "login_user" value; a missing value becomes an empty string.
        val userMobileNumber = if (appUtils.isRaltevoSessionExists())
            appUtils.userPreferences.getStringFromUserPreference("mobile_number").orEmpty()
        else appPreferences.getStringFromOtherPreference("login_user").orEmpty()

        replaceFragment(
            ReplaceFragmentParameters(
                supportFragmentManager,
                R.id.fragment_container,
                AccessCodeFragment.newInstance(userMobileNumber, "key_access_reset", "")
            )
        )
    }

    // Same as the three-argument overload with launch type "access_sign_up" and a null otp.
    fun launchAccessFragment(mobileNumber: String?) {
        replaceFragment(
            ReplaceFragmentParameters(
                supportFragmentManager,
                R.id.fragment_container,
                AccessCodeFragment.newInstance(mobileNumber, "access_sign_up", null)
            )
        )
    }

    // When otp is omitted it defaults to an empty string, not null.
    fun launchAccessFragment(mobileNumber: String?, launchType: String?, otp: String? = "") {
        replaceFragment(
            ReplaceFragmentParameters(
                supportFragmentManager,
                R.id.fragment_container,
                AccessCodeFragment.newInstance(mobileNumber, launchType, otp)
            )
        )
    }


    fun launchLoaderFragment(callback: ProgressCallback?): LoaderFragment? {
        try {
            // When the activity is not available nothing is shown and null is returned, so callers
            // must handle a missing loader.
            if (mActivity != null && isActivityAvailable(mActivity)) {
                val transaction = supportFragmentManager.beginTransaction()
                val loaderFragment = LoaderFragment.getInstance()
                loaderFragment.setCallback(callback)
                loaderFragment.setTimerRequired(true)
                // Added without a container id and found later by TAG; commitAllowingStateLoss
                // lets the commit go through even after the activity's state has been saved.
                transaction.add(loaderFragment, TAG).commitAllowingStateLoss()
                return loaderFragment
            }
        } catch (e: WindowManager.BadTokenException) {
            LogUtils.error(TAG, "Error : $e")
        }
        return null
    }


    fun launchLoginFragment(mobileNumber: String, username: String) {
        // A null intent and a missing extra both give false.
        val storeReAuth = intent?.getBooleanExtra("store_re_uthentication", false) ?: false
        val loginFragment =
            LoginFragment.newInstance(
                "key_sign_in_via_code", mobileNumber, username,

                storeReAuth
            )
        replaceFragment(
            ReplaceFragmentParameters(
                supportFragmentManager,
                R.id.fragment_container,
                loginFragment
            )
        )
    }

    fun launchMobileNumberFragment(isPopBackRequired: Boolean) {
        // When asked, the top back stack entry is popped before the replacement is made.
        if (isPopBackRequired) supportFragmentManager.popBackStack()
        replaceFragment(
            ReplaceFragmentParameters(
                supportFragmentManager,
                R.id.fragment_container,
                EnterMobileNumberFragment.getInstance()
            )
        )


    }

    fun launchPanVerifyFragment(mobileNumber: String?) {
        replaceFragment(
            ReplaceFragmentParameters(
                supportFragmentManager,
                R.id.fragment_container,
                VerifyPanDetailsFragment.getInstance(mobileNumber)
            )
        )
    }

    // Passes the given mPin on to VerifyOTPFragment; the overload below passes an empty mPin
    // instead.
    fun launchVerifyOtpFragment(
        mobileNumber: String,
        launchType: String,
        isPopBackRequired: Boolean,
        mPin: String,
    ) {
        if (isPopBackRequired) supportFragmentManager.popBackStack()
        replaceFragment(
            ReplaceFragmentParameters(
                supportFragmentManager,
                R.id.fragment_container,
                VerifyOTPFragment.newInstance(mobileNumber, launchType, mPin)
            )
        )
    }

    fun launchVerifyOtpFragment(
        mobileNumber: String,
        keyVerifyAccount: String,
        isPopBackRequired: Boolean,
    ) {
        if (isPopBackRequired) supportFragmentManager.popBackStack()
        replaceFragment(
            ReplaceFragmentParameters(
                supportFragmentManager,
                R.id.fragment_container,
                VerifyOTPFragment.newInstance(mobileNumber, keyVerifyAccount, "")
            )
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Cleared on every back press, whichever branch follows.
        appPreferences.removePreferences("pharmacy_login_launch_source")
        if (appUtils.userPreferences.getBooleanFromUserPreference("register_through_checkout")) {
            launchHomeScreen()
            finish()
        } else {
            val size = supportFragmentManager.backStackEntryCount
            // With exactly one entry the activity finishes instead of popping. launchHomeScreen
            // runs first when this is the task root or launchTabType is 0, 1 or 2; for example,
            // with launchTabType 3 and another activity below, it only finishes.
            if (size == 1) {
                if (isTaskRoot || launchTabType == 0 || launchTabType == 1 || launchTabType == 2
                ) {
                    launchHomeScreen()
                }
                finish()
            } else {

                super.onBackPressed()
            }
        }
    }

    // Resolved lazily through Koin on first use, so declaring them after the methods that use them
    // is fine.
    private val appPreferences: AppPreferences by inject()
    private val appUtils: AppUtils by inject()
    private val authUtil: ScreenLockAuthUtil by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reset on every creation, before any content is set.
        authUtil.resetAuthPerformed()
        setContentView(R.layout.activity_on_boarding)
        // Registered before the launch_from switch so that events from checkUserDetails reach
        // handleEvent.
        onBoardingViewModel.event.observe(this) { handleEvent(it) }
        val launchFrom = intent.getStringExtra("launch_from")
        // An unrecognized launch_from value matches no branch and falls through to the extras
        // check below.
        if (launchFrom != null) {
            when (launchFrom) {
                "enter_mobile_launch_source" -> {
                    launchMobileNumberFragment(false)
                    // Each branch returns so the fallback checkUserDetails at the end does not
                    // also run.
                    return
                }

                "login_launch_source" -> {
                    onBoardingViewModel.checkUserDetails()
                    return
                }

                "wallet_setup_source" -> {
                    // The flag is stored whichever branch follows.
                    appUtils.userPreferences.putBooleanInUserPreference("wallet_kyc_clicked", true)
                    if (appUtils.isRaltevoSessionExists()) launchPanVerifyFragment(
                        appUtils.userPreferences.getStringFromUserPreference("mobile_number")
                            .orEmpty()
                    ) else onBoardingViewModel.checkUserDetails()
                    return
                }
                "reset_pass" -> {
                    launchResetPassFragment()
                    return
                }


            }
        }
        val mIntentExtra = intent?.extras
        if (mIntentExtra != null) {
            // Both branches call checkUserDetails, so the extras only decide whether launchTabType
            // is set to 0; otherwise it keeps whatever value it already held.
            if (mIntentExtra.getBoolean("is_pharmacy_login", false)) {
                launchTabType = 0
            }
            onBoardingViewModel.checkUserDetails()
        } else onBoardingViewModel.checkUserDetails()
    }

    override fun onStart() {
        super.onStart()
        isActivityVisible = true
    }

    override fun onStop() {
        super.onStop()
        isActivityVisible = false
    }

    fun popBackToLoginFragment() {
        try {
            if (isActivityVisible) {
                val fragmentManager = supportFragmentManager
                // Index count-2 is the entry just below the top, and popping it inclusively
                // removes it and everything above it. With 4 entries, entries 2 and 3 go and 0 and
                // 1 remain. With fewer than 2 entries the index is negative, so
                // getBackStackEntryAt throws and the catch logs it.
                val lastEntryIndex = fragmentManager.backStackEntryCount - 2
                val sign_inFragmentId = fragmentManager.getBackStackEntryAt(lastEntryIndex).id
                fragmentManager.popBackStack(sign_inFragmentId, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        } catch (e: Exception) {
            LogUtils.error(TAG, e.message, e)
        }
    }

    companion object {
        /**
         * A companion var, so one value is shared by every instance and outlives each activity;
         * onBackPressed reads it to decide whether to launch home.
         */
        var launchTabType = 0
    }
}
