/*
 * Collects a PAN and a name during onboarding, checks the PAN format locally, then asks
 * PanVerifyViewModel to verify both before requesting an OTP for the mobile number passed in the
 * arguments. Continue runs isValidDetails and, if the device is online, shows a progress dialog
 * and calls verifyMinKycPanDetails. The outcome arrives later through the view model's event
 * streams, which handleEvent and handleErrorEvent route. A ValidatePanSuccessEvent triggers
 * sendOTP, and its OTPSuccess moves the host OnBoardingActivity to the OTP screen. Failure events
 * either mark fields red with the server message, open an alert leading home, or hand the response
 * to APIErrorUtils.
 */
package com.zaldaVia.features.onboarding.view

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.zaldaVia.common.BaseFragment
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.extesions.observe
import com.zaldaVia.features.onboarding.viewmodel.LoginSignUpEvent
import com.zaldaVia.features.onboarding.viewmodel.PanVerifyViewModel
import com.zaldaVia.features.onefreedom.dialog.AlertDialog
import com.zaldaVia.features.onefreedom.dialog.AlertDialogArgs
import com.zaldaVia.features.onefreedom.dialog.AlertDialogItemClickType
import com.zaldaVia.features.onefreedom.dialog.AlertDialogListener
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentVerifyPanDetailsBinding
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.CustomTypefaceSpan
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.regex.Pattern

class VerifyPanDetailsFragment : BaseFragment(), View.OnClickListener {

    /**
     * Read from the arguments in onCreate, so it must not be used before then; a missing or null
     * argument becomes an empty string.
     */
    private lateinit var mobileNumber: String
    private lateinit var binding : FragmentVerifyPanDetailsBinding

    /**
     * Whole-string match of five uppercase letters, four digits and one uppercase letter:
     * "ABCDE1234F" passes, while lowercase input or an eleventh character fails because matches()
     * needs the entire text to fit.
     */
    private val panPattern = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}")

    private val panVerifyViewModel by viewModel<PanVerifyViewModel>()
    private val appUtils : AppUtils by inject()
    private val retrofitUtils : RetrofitUtils by inject()
    companion object {
        // The number is stored under the same key that onCreate reads; passing null stores null,
        // which onCreate turns into an empty string.
        fun getInstance(mobileNumber : String? = ""): VerifyPanDetailsFragment {
            return VerifyPanDetailsFragment().apply {
                arguments = Bundle().also {
                    it.putString("key_mobile_number",mobileNumber)
                }
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mobileNumber = requireArguments().getString("key_mobile_number") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is handed to the binding so layout expressions can read it, and the
        // lifecycle owner lets observable values used by the layout update while this fragment is
        // active.
        binding = FragmentVerifyPanDetailsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = panVerifyViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnContinue.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        binding.tvNeedHelp.setOnClickListener(this)
        // The link text is searched for inside the full sentence, so the sentence string must
        // contain it verbatim or no link styling is applied.
        val termsConditions = getString(R.string.by_continuing_you_agree_to_raltevo_pay)
        val linkText = getString(R.string.raltevo_pay_terms_and_conditions)
        binding.tvByContinue.text = getTermsConditions(termsConditions, linkText)
        // LinkMovementMethod is what makes the ClickableSpan respond to taps; without it the text
        // would only look like a link.
        binding.tvByContinue.movementMethod = LinkMovementMethod.getInstance()

        // Validate the PAN when the field loses focus
        binding.etEnterPan.setOnFocusChangeListener { panView, isFocussed ->
            if (!isFocussed) {
                // Only the PAN field is checked on blur; the name field has no focus validation,
                // and an empty PAN fails the pattern and turns red.
                val pan = binding.etEnterPan.text
                if (pan != null) {
                    // Red state is shown whenever the entry fails the pattern, so any entry that
                    // Continue would reject through isValidDetails is flagged here.
                    if (!panPattern.matcher(pan).matches()) {
                        binding.tvPanError.text = getString(R.string.enter_a_valid_pan_number)
                        binding.tvPanError.visibility = View.VISIBLE
                        binding.tvNameError.visibility = View.GONE
                        panView.background = ContextCompat.getDrawable(view.context, R.drawable.shape_rounded_rect_outline_red)
                    } else {
                        panView.background = ContextCompat.getDrawable(view.context, R.drawable.shape_rounded_rect_outline_grey)
                    }
                }
            } else
                binding.tvPanError.visibility = View.GONE

        }

        // Results of the verification and OTP requests arrive through these two streams and are
        // routed to the handlers below.
        observe(panVerifyViewModel.event, ::handleEvent)
        observe(panVerifyViewModel.errorEvent, ::handleErrorEvent)


    }

    /**
     * Progress is dismissed first for every error type, so the loading dialog shown before a
     * request does not stay behind the popup; an ErrorEvent of any other subtype only closes the
     * dialog.
     */
    private fun handleErrorEvent(errorEvent: ErrorEvent) {
        DialogUtils.dismissProgress()
        if(errorEvent is ErrorEvent.ShowBottomDialogPopUp)
            DialogUtils.showBottomPopUp(requireActivity(),errorEvent.message)
        else if(errorEvent is ErrorEvent.APIError)
            DialogUtils.showServerErrorPopup(requireActivity())
        else if (errorEvent is ErrorEvent.ResponseError){
            DialogUtils.dismissProgress()
            APIErrorUtils.handleError(
                requireActivity(),
                errorEvent.response,
                appUtils,
                retrofitUtils
            )
        }
    }

    /**
     * Success of PAN validation chains straight into the OTP request, and event types not listed
     * here fall into the empty else branch and are ignored.
     */
    private fun handleEvent(event: LoginSignUpEvent) {
        when(event) {
            is LoginSignUpEvent.APIError -> {
                appUtils.dismissPopUps(requireActivity())
            }
            is LoginSignUpEvent.ShowBottomDialogPopUp -> {
                showBottomPopUp(event)
            }
            is LoginSignUpEvent.ResponseError -> {
                dismissProgressDialog(event)
            }
            is LoginSignUpEvent.ValidatePanSuccessEvent -> {
                // Uses the number captured from the arguments, not anything typed on this screen.
                makeSendOTPApiCall(mobileNumber)
            }
            is LoginSignUpEvent.ValidatePanNameFailEvent -> {
                handlePanNameFailEvent(event.message)
            }
            is LoginSignUpEvent.ValidatePanVerifyMaxLimitFailEvent -> {
                showErrorAlertDialog(event.message)
            }
            is LoginSignUpEvent.ValidatePanNumberFailEvent -> {
                handlePanNumberFailEvent(event.message)
            }
            is LoginSignUpEvent.OTPSuccess -> {
                handleOTPSuccess(event.mobileNumber)
            }
            is LoginSignUpEvent.HideLoading -> {
                DialogUtils.dismissProgress()
            }

            else -> {}
        }
    }

    private fun showBottomPopUp(event: LoginSignUpEvent.ShowBottomDialogPopUp) {
        // message and resId are checked independently, so an event carrying both shows two popups
        // and one carrying neither shows none.
        event.message?.let {
            DialogUtils.showBottomPopUp(requireActivity(), it)
        }
        event.resId?.let {
            DialogUtils.showBottomPopUp(requireActivity(), getString(it))
        }
    }

    private fun handleOTPSuccess(mobileNumber: String) {
        // The attach and destroyed checks skip navigation when the event arrives after the screen
        // has gone; the cast requires the host to be OnBoardingActivity.
        if(isFragmentAttached() && !requireActivity().isDestroyed)
            (activity as OnBoardingActivity).launchVerifyOtpFragment(mobileNumber,"key_verify_pan", false)
    }

    /**
     * Marks only the PAN field as wrong and resets the name field to grey, clearing any name error
     * left from an earlier attempt.
     */
    private fun handlePanNumberFailEvent(message: String?) {
        binding.tvPanError.text = message
        binding.tvPanError.visibility = View.VISIBLE
        binding.tvNameError.visibility = View.GONE
        binding.etEnterPan.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.shape_rounded_rect_outline_red)
        binding.etEnterName.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.shape_rounded_rect_outline_grey)
    }

    private fun showErrorAlertDialog(message: String?) {
        // Shown for ValidatePanVerifyMaxLimitFailEvent; the only handled action is the primary
        // button, which leaves for the home screen.
        AlertDialog(requireContext(), AlertDialogArgs(title = getString(R.string.error_title),
            bodyText = message,
            primaryButtonText = getString(R.string.back_to_home),
            headerImageRes = R.drawable.ic_recharge_failure,
            titleColor = R.color.one_freedom_red
        )).apply {
            setListener(object : AlertDialogListener {
                override fun onItemClicked(type: AlertDialogItemClickType) {
                    if (type == AlertDialogItemClickType.PRIMARY_BUTTON) {
                        launchHomeScreen()
                    }
                }

            })

        }.show()
    }


    /**
     * Unlike the PAN-number case, both fields are outlined red while only the name error text is
     * shown.
     */
    private fun handlePanNameFailEvent(message: String?) {
        binding.tvNameError.text = message
        binding.tvNameError.visibility = View.VISIBLE
        binding.tvPanError.visibility = View.GONE
        binding.etEnterName.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.shape_rounded_rect_outline_red)
        binding.etEnterPan.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.shape_rounded_rect_outline_red)
    }

    private fun handleHelp() {
        // commitAllowingStateLoss lets the help sheet be added even after the activity has saved
        // its state, where commit() would throw; the sheet may then be missing after a restore.
        if(isFragmentAttached() && !requireActivity().isDestroyed) {
            val fm = requireActivity().supportFragmentManager.beginTransaction()
            val fragment = BottomHelpFragment.getInstance()
            fm.add(fragment, fragment.tag).commitAllowingStateLoss()
        }
    }

    override fun onClick(v : View?){
        when(v?.id){

            R.id.tvNeedHelp ->{
                handleHelp()
            }
            R.id.ivBack ->{
                mActivity?.onBackPressed()
            }

            R.id.btnContinue ->{
               // Invalid input does nothing on tap beyond what the focus listener already
               // displayed; no message is shown here.
               if(isValidDetails()){
                   val pan = binding.etEnterPan.text.toString()
                   val name = binding.etEnterName.text.toString()
                   verifyMinKycPanDetails(pan,name)
               }
            }
        }
    }


    /**
     * Returns false for a null, empty or pattern-failing PAN, then for a null or empty name; a
     * name of only spaces passes because isNullOrEmpty does not trim.
     */
    private fun isValidDetails(): Boolean {
        val pan = binding.etEnterPan.text
        val name = binding.etEnterName.text
        if (pan.isNullOrEmpty() || !panPattern.matcher(pan).matches()) {
            return false
        } else if (name.isNullOrEmpty()) {
            return false
        }
        return true
    }

    /**
     * Closes the progress dialog and lets APIErrorUtils decide how to present the failed response,
     * the same path handleErrorEvent takes for ErrorEvent.ResponseError.
     */
    private fun dismissProgressDialog(event: LoginSignUpEvent.ResponseError) {
        DialogUtils.dismissProgress()
        APIErrorUtils.handleError(
            requireActivity(),
            event.response,
            appUtils,
            retrofitUtils
        )
    }

    /**
     * Applies four spans over the same range from start to start + linkText.length: for a link
     * found at index 27 with length 10, characters 27 to 36 get the semibold font, underline, navy
     * colour and click handler. If linkText is absent, indexOf gives -1 and the sentence is
     * returned unstyled.
     */
    private fun getTermsConditions(termsAndConditionStr: String, linkText: String): Spanned {
        val startTermsAndCondition = termsAndConditionStr.indexOf(linkText)
        val str = SpannableStringBuilder(termsAndConditionStr)
        if (startTermsAndCondition != -1) {
            val typeface = ResourcesCompat.getFont(requireActivity(), R.font.nunito_semibold)
            str.setSpan(
                CustomTypefaceSpan("", typeface), startTermsAndCondition, startTermsAndCondition + linkText.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            str.setSpan(
                UnderlineSpan(),
                startTermsAndCondition,
                startTermsAndCondition + linkText.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            str.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        //Open Terms and Conditions
                        termsAndCondition()
                    }
                },
                startTermsAndCondition,
                startTermsAndCondition + linkText.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            str.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_navy_blue)),
                startTermsAndCondition, startTermsAndCondition + linkText.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return str
    }

    private fun termsAndCondition() {
        // Opens the terms URL resource in the web view activity with the terms title.
        launchWebViewActivity(R.string.terms_conditions_raltevo_pay_url, R.string.terms_and_conditions)
    }

    private fun makeSendOTPApiCall(mobileNumber: String) {
        // Returns silently when detached, because this runs from a view-model event that can
        // arrive after the fragment has left its activity.
        if (!isFragmentAttached()) return
        if (!DeviceUtils.isInternetAvailable(requireActivity())) {
            DialogUtils.showNoNetworkDialog(requireActivity())
            return
        }
        showLoadingDialog(R.string.generating_otp)
        panVerifyViewModel.sendOTP(mobileNumber,"minKycPanVerification")
    }

    private fun verifyMinKycPanDetails(panNumber : String,name : String) {
        // The offline check runs before the progress dialog is shown, so an offline tap leaves
        // nothing to dismiss.
        if (!DeviceUtils.isInternetAvailable(requireContext())) {
            DialogUtils.showNoNetworkDialog(requireActivity())
            return
        }
        showLoadingDialog(R.string.fetching_user_details)
        panVerifyViewModel.verifyMinKycPanDetails(panNumber,name)
    }

    /**
     * Both request paths show progress through here; HideLoading and the error handlers close it
     * with DialogUtils.dismissProgress.
     */
    private fun showLoadingDialog(@StringRes resId: Int) {
        DialogUtils.showProgress(requireActivity(), getString(resId))
    }



}
