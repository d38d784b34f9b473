/*
 * Collects a transaction MPIN from the user and returns the outcome to the calling activity as a
 * result. On start, a non-cancelable bottom sheet opens in create or validate mode, depending on a
 * stored user preference. Each submitted MPIN is encrypted into mPin. Create and forget modes then
 * request an OTP, pass the OTP to setMPIN, show a success dialog and return the encrypted MPIN.
 * Validate mode either verifies the MPIN through the view model or hands it back directly, as the
 * IS_VERIFY_API extra decides. Every view-model outcome reaches the screen through the five
 * observers registered in init before the first sheet is shown.
 */
package com.zaldaVia.features.transfermoney.view.upi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.extesions.observe
import com.zaldaVia.features.dialog.view.DialogFragmentArguments
import com.zaldaVia.features.dialog.view.NewDialogFragment
import com.zaldaVia.features.store.utils.Event
import com.zaldaVia.features.transfermoney.util.MPinVerifyEvent
import com.zaldaVia.features.transfermoney.util.SendMoneyEvent
import com.zaldaVia.features.transfermoney.viewmodel.SendMoneyUpiViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.ui.fragment.BottomDialogFragment
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RSACryptoUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class WalletMpinActivity : BaseActivity(), CreateValidateMPINBottomSheetFragment.MPINListener,
    SendMoneyOtpBottomSheetFragment.OtpEnteredListener {

    /**
     * Keys used both as intent extras from the caller and as arguments passed on to the MPIN
     * bottom sheet.
     */
    companion object {
        const val IS_VERIFY_API = "is_verify_api"
        const val RETRY_MESSAGE = "retry_message"

        /**
         * Closes the MPIN-created dialog and returns the encrypted MPIN to the caller.
         */
        @JvmStatic
        fun completeMPinCreateDialog(newFragment: DialogFragment, activity: WalletMpinActivity) {
            // This runs from a delayed main-thread callback, possibly after state is saved, so the
            // state-loss-tolerant dismiss is used.
            newFragment.dismissAllowingStateLoss()
            // The extra holds the encrypted value set in onMPINSubmit, or an empty string if a
            // blank MPIN was submitted.
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("key_mpin", activity.mPin))
            activity.finish()
        }
    }

    /**
     * Null until the first submission. After that it holds the RSA-encrypted MPIN, or "" for a
     * blank entry; the OTP and result paths read it later.
     */
    private var mPin: String? = null

    private val appUtils: AppUtils by inject()
    private val retrofitUtils: RetrofitUtils by inject()

    private val rsaCryptoUtils: RSACryptoUtils by inject()

    private val viewModel: SendMoneyUpiViewModel by viewModel()

    /**
     * The finish-on-timeout listener applies only to the two bottom-popup events when isFinish is
     * true. API and response errors ignore the flag.
     */
    private fun handleErrorEvent(errorEvent: ErrorEvent, isFinish: Boolean = false) {
        DialogUtils.dismissProgress()
        when (errorEvent) {
            is ErrorEvent.ShowBottomDialogPopUp -> {
                if (isFinish) {
                    DialogUtils.showBottomPopUp(
                        this,
                        errorEvent.message,
                        object : BottomDialogFragment.DialogTimeOutListener {
                            override fun onDialogTimeOut() {
                                finish()
                            }
                        })
                } else {
                    DialogUtils.showBottomPopUp(this, errorEvent.message)
                }
            }

            is ErrorEvent.ShowBottomDialogPopUpWithCode -> {
                if (isFinish) {
                    DialogUtils.showBottomPopUp(
                        this,
                        errorEvent.message,
                        object : BottomDialogFragment.DialogTimeOutListener {
                            override fun onDialogTimeOut() {
                                finish()
                            }
                        })
                } else {
                    DialogUtils.showBottomPopUp(this, errorEvent.message)
                }
            }

            is ErrorEvent.APIError -> {
                DialogUtils.showServerErrorPopup(this)
            }

            is ErrorEvent.ResponseError -> {
                APIErrorUtils.handleError(
                    this,
                    errorEvent.response,
                    appUtils,
                    retrofitUtils
                )
            }

            else -> {}
        }
    }

    private fun handleEvent(event: SendMoneyEvent) {
        when (event) {
            SendMoneyEvent.OTPSuccess -> {
                openOtpScreen()
            }

            // With no usable mPin, the OTP step goes through the navigation graph with the
            // wallet-flow flag; otherwise it uses the bottom-sheet OTP screen.
            SendMoneyEvent.MPINOtpSuccess -> {
                if (mPin.isNullOrEmpty()) {
                    val bundle = Bundle()
                    bundle.putBoolean("is_wallet_mpin_flow", true)
                    setNavComponent(bundle, R.id.upiVerifyOTPFragment)
                } else {
                    openOtpScreen()
                }
            }

            // Sent after setMPIN succeeds; it leads to the timed success dialog and the result.
            SendMoneyEvent.MPINSetSuccess -> {
                showMPinCreateDialog()
            }

            is SendMoneyEvent.HideLoading -> {
                DialogUtils.dismissProgress()
            }

            else -> {}
        }
    }

    /**
     * Reopens the create sheet so the user can enter a new MPIN, then shows the error over it.
     */
    private fun handleSetMPinErrorEvent(errorEvent: ErrorEvent) {
        val newFragment = CreateValidateMPINBottomSheetFragment(SendMoneyHelper.CREATE_MPIN, this)
        newFragment.isCancelable = false
        newFragment.show(supportFragmentManager, "")
        handleErrorEvent(errorEvent)
    }

    private fun handleVerifyMPinEvent(mPinEvent: Event<out MPinVerifyEvent>) {
        // The block runs only when getContentIfNotHandled returns content, and it clears progress
        // before any branch.
        mPinEvent.getContentIfNotHandled()?.let {
            DialogUtils.dismissProgress()
            when (it) {
                is MPinVerifyEvent.InvalidMPin -> {
                    // A wrong MPIN reopens validate mode with the server's message and the
                    // caller's original IS_VERIFY_API flag, so the retry follows the same path.
                    val newFragment =
                        CreateValidateMPINBottomSheetFragment(SendMoneyHelper.VALIDATE_MPIN, this)
                    newFragment.arguments = bundleOf(
                        RETRY_MESSAGE to it.message,
                        IS_VERIFY_API to intent.getBooleanExtra(IS_VERIFY_API, false)
                    )
                    newFragment.isCancelable = false
                    newFragment.show(supportFragmentManager, "")
                }

                // A verified MPIN returns OK with no data, unlike the unverified path, which
                // returns the MPIN itself.
                MPinVerifyEvent.MPinSuccess -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    private fun init() {
        observe(viewModel.errorEvent, ::handleErrorEvent)
        observe(viewModel.event, ::handleEvent)
        observe(viewModel.setMPinError, ::handleSetMPinErrorEvent)
        observe(viewModel.setOtpError, ::handleOtpApiError)
        observe(viewModel.verifyMPinEvent, ::handleVerifyMPinEvent)
        // The preference defaults to true, so a user with no stored value gets CREATE_MPIN. Once
        // showMPinCreateDialog stores false, later launches get VALIDATE_MPIN.
        val newFragment = CreateValidateMPINBottomSheetFragment(
            if (appUtils.userPreferences.getBooleanFromUserPreference(
                    "is_set_txn_mpin",
                    true
                )
            ) {
                SendMoneyHelper.CREATE_MPIN
            } else {
                SendMoneyHelper.VALIDATE_MPIN
            }, this
        )
        val bundle = bundleOf(IS_VERIFY_API to intent.getBooleanExtra(IS_VERIFY_API, false))
        // The retry message is forwarded only when the caller supplied one.
        intent.getStringExtra(RETRY_MESSAGE)?.let {
            bundle.putString(RETRY_MESSAGE, it)
        }
        newFragment.arguments = bundle
        // Non-cancelable, so the sheet stays until the user submits through onMPINSubmit.
        newFragment.isCancelable = false
        newFragment.show(supportFragmentManager, "")
    }

    private fun openOtpScreen() {
        SendMoneyOtpBottomSheetFragmentWithDismiss(
            this
        ).show(supportFragmentManager, "")
    }

    private fun setNavComponent(bundle: Bundle, startGraph: Int) {
        val navHostFragment: NavHostFragment =
            supportFragmentManager.findFragmentById(R.id.mpin_nav_host_fragment) as NavHostFragment
        // Inflates the send-money graph and replaces its start destination; the bundle becomes the
        // start destination's arguments.
        val graph =
            navHostFragment.navController.navInflater.inflate(R.navigation.nav_graph_send_money)
        graph.setStartDestination(startGraph)
        navHostFragment.navController.setGraph(graph, bundle)
    }

    private fun showMPinCreateDialog() {
        val args = DialogFragmentArguments(
            getString(R.string.mpin_created_msg),
            null,
            null,
            null,
            "success"
        )
        // Stored before the dialog appears, so the next launch opens in validate mode.
        appUtils.userPreferences.putBooleanInUserPreference(
            "is_set_txn_mpin",
            false
        )
        val newFragment: DialogFragment =
            NewDialogFragment.getInstance(args, object : NewDialogFragment.ItemClickListner {
                override fun leftClick() {}
                override fun rightClick() {}
            })
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(newFragment, "").commit()
        // Close the success dialog after a short delay and return the encrypted MPIN
        Handler(Looper.getMainLooper()).postDelayed({
            completeMPinCreateDialog(newFragment, this)
        }, 3000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet_mpin)
        init()
    }

    override fun onMPINSubmit(mPin: String, viewType: SendMoneyHelper) {
        // A blank entry is kept as "" rather than encrypted. This empty value makes MPINOtpSuccess
        // pick the navigation-graph OTP route.
        if (mPin.isEmpty()) {
            this.mPin = ""
        } else {
            this.mPin = rsaCryptoUtils.encrypt(mPin)
        }
        // Create and forget both start the OTP flow; every other view type is treated as
        // validation.
        if (viewType == SendMoneyHelper.CREATE_MPIN || viewType == SendMoneyHelper.FORGET_MPIN) {
            DialogUtils.showProgress(this, "")
            viewModel.sendMPINOtp(true)
        } else {
            // With the verify flag, the server checks the MPIN and the answer arrives in
            // handleVerifyMPinEvent.
            if (intent.getBooleanExtra(IS_VERIFY_API, false)) {
                DialogUtils.showProgress(this, "")
                this.mPin?.let {
                    viewModel.verifyMPin(it)
                }
            } else {
                // Without the verify flag, the encrypted MPIN goes straight back to the caller
                // with no server check.
                setResult(Activity.RESULT_OK, Intent().putExtra("key_mpin", this.mPin))
                finish()
            }
        }
    }

    override fun onOtpEntered(otp: String) {
        // Pairs the OTP with the MPIN stored at submission. Success comes back as MPINSetSuccess,
        // failure through setOtpError.
        mPin?.let {
            viewModel.setMPIN(it, otp, true)
        }
    }

    private fun handleOtpApiError(errorEvent: ErrorEvent) {
        // OTP errors use the finishing variant, so the activity closes when the popup times out.
        handleErrorEvent(errorEvent, true)
    }
}
