package com.zaldaVia.features.profile.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.BaseFragment
import com.zaldaVia.core.extesions.observe
import com.zaldaVia.features.profile.viewmodel.ProfileEvent
import com.zaldaVia.features.profile.viewmodel.UpdateProfileViewModel
import com.zaldaVia.features.progress.LoaderFragment
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentVerificationEmailOtpBinding
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.VerifyEmailResponse
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class EmailVerificationOTPFragment(val listener: VerifyEmailSuccessListener?) : BaseFragment() {

    private lateinit var binding: FragmentVerificationEmailOtpBinding
    private var loaderFragment: LoaderFragment? = null
    private var mobileNumber: String = ""
    private var emailId: String = ""

    /**
     * Android recreates fragments through this no-argument constructor, so after a configuration
     * change or process restore the listener is null and a successful verification is not reported
     * to any caller.
     */
    constructor() : this(null)

    private val analyticsHelper: AnalyticsHelper by inject()
    private val editViewModel by viewModel<UpdateProfileViewModel>()
    val appUtils by inject<AppUtils>()
    private val retrofitUtils by inject<RetrofitUtils>()

    interface VerifyEmailSuccessListener {
        fun onVerificationSuccess(message: String)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentVerificationEmailOtpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        loaderFragment?.also {
            // Only dismiss while attached to a live activity; dismissAllowingStateLoss avoids the
            // exception a normal dismiss throws once state has been saved.
            if (isFragmentAttached() && !requireActivity().isDestroyed) {
                it.dismissAllowingStateLoss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(this, editViewModel.event) { handleEvent(it) }
        init()
        setClickListeners()
    }

    /**
     * The listener is notified before the pop, so it gets the server message while this fragment
     * is still on the back stack.
     */
    private fun handleEmailSuccess(verifyEmailResponse: GenericResponse<VerifyEmailResponse>) {
        listener?.onVerificationSuccess(verifyEmailResponse.message)
        requireActivity().supportFragmentManager.popBackStack()
    }

    private fun handleEvent(event: ProfileEvent) {
        when (event) {
            is ProfileEvent.HideLoading -> {
                DialogUtils.dismissProgress()
            }
            is ProfileEvent.ShowBottomDialogPopup -> {
                showBottomPopUp(event)
            }
            is ProfileEvent.APIError -> {
                DialogUtils.dismissProgress()
                DialogUtils.showServerErrorPopup(requireActivity())
            }
            is ProfileEvent.ResponseError -> {
                DialogUtils.dismissProgress()
                APIErrorUtils.handleError(
                    requireActivity(),
                    event.response,
                    appUtils,
                    retrofitUtils
                )
            }
            is ProfileEvent.SetVerificationCodeSuccess -> {
                DialogUtils.showBottomPopUp(requireActivity(), event.genericResponse.message)
            }
            is ProfileEvent.SetVerifyEmailSuccess -> {
                handleEmailSuccess(event.verifyEmailResponse)
            }
            else -> {}
        }
    }

    /**
     * Each field keeps its empty default when the preference is missing, and that value is what
     * the send and verify requests then carry.
     */
    private fun init() {
        (appUtils.userPreferences.getStringFromUserPreference("email_id"))?.apply {
            appUtils.userPreferences.getStringFromUserPreference("email_id")?.let { emailId = it }
            binding.tvEmail.text = emailId
        }
        (appUtils.userPreferences.getStringFromUserPreference("mobile_number"))?.apply {
            appUtils.userPreferences.getStringFromUserPreference("mobile_number")?.let { mobileNumber = it }
        }
    }

    private fun onNextClicked(otp: String) {
        // requireActivity() throws when detached, so a late click is dropped here.
        if (!isFragmentAttached()) return
        if (DeviceUtils.isInternetAvailable(requireActivity())) {
            (showLoadingDialog(R.string.verifying_your_email_id))
            editViewModel.verifyEmail(emailId, mobileNumber, otp)
        } else {
            DialogUtils.showNoNetworkDialog(requireActivity())
        }
    }

    private fun sendOTP() {
        if (!isFragmentAttached()) return
        if (DeviceUtils.isInternetAvailable(requireActivity())) {
            DialogUtils.showProgress(
                requireActivity(),
                String.format(getString(R.string.sending_the_verification_code_to), emailId)
            )
            editViewModel.sendVerificationCodeForEmail(emailId, mobileNumber)
        } else {
            DialogUtils.showNoNetworkDialog(requireActivity())
        }
    }

    private fun onContinueClick(v: View) {
        // Null text becomes an empty string, and surrounding whitespace is not counted toward the
        // length.
        val otp = binding.edtTxtPin.text?.toString()?.trim() ?: ""
        // Only a 6-character code is sent. Anything else shows the instructions popup again and
        // makes no request.
        if (otp.length == 6) {
            onNextClicked(otp)
        } else {
            DialogUtils.showBottomPopUp(
                requireActivity(),
                String.format(getString(R.string.verify_email_sub_title), emailId)
            )
        }
    }

    private fun onResendClick(v: View) {
        // Clears the old code first, so a stale entry cannot be submitted against the newly sent
        // one.
        binding.edtTxtPin.setText("")
        analyticsHelper.trackClickOnRegenerateCode("Click")
        sendOTP()
    }


    private fun setClickListeners() {
        binding.ivBack.setOnClickListener(::onBackClick)
        binding.tvResend.setOnClickListener(::onResendClick)
        binding.btnContinue.setOnClickListener(::onContinueClick)
    }

    private fun onBackClick(v: View) {
        requireActivity().onBackPressed()
    }

    /**
     * If an event carries both a message and a resource id, two popups are shown.
     */
    private fun showBottomPopUp(event: ProfileEvent.ShowBottomDialogPopup) {
        event.message?.let { message ->
            DialogUtils.showBottomPopUp(requireActivity(), message)
        }
        event.resId?.let { resId ->
            DialogUtils.showBottomPopUp(requireActivity(), getString(resId))
        }
    }

    private fun showLoadingDialog(@StringRes resId: Int) {
        DialogUtils.showProgress(requireActivity(), getString(resId))
    }

    companion object {
        /**
         * Prefer this over the no-argument constructor, which leaves no listener to receive the
         * success message.
         */
        fun getInstance(verifyEmailSuccessListener: VerifyEmailSuccessListener): EmailVerificationOTPFragment {
            return EmailVerificationOTPFragment(verifyEmailSuccessListener)
        }

        @JvmStatic
        fun onFirstViewClicked(fragment: EmailVerificationOTPFragment, view: View) {
            fragment.onBackClick(view)
        }

        @JvmStatic
        fun onSecondViewClicked(fragment: EmailVerificationOTPFragment, view: View) {
            fragment.onResendClick(view)
        }

        @JvmStatic
        fun onThirdViewClicked(fragment: EmailVerificationOTPFragment, view: View) {
            fragment.onContinueClick(view)
        }
    }
}
