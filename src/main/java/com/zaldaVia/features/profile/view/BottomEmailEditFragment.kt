/*
 * Edits the user's email in a bottom sheet. It pre-fills the field and phone number from user
 * preferences and re-fetches user info on every resume to learn whether the email is verified. As
 * the text changes, it switches between a Verify button and an Update button. Verify asks for a
 * verification code and Update saves the profile, both through UpdateProfileViewModel. Results
 * come back as ProfileEvent values that handleEvent dispatches. emailId, isEmailVerified and
 * setProfileInfoRequest are shared between the watcher, the click handlers and the result
 * handlers.
 */
package com.zaldaVia.features.profile.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.profile.viewmodel.ProfileEvent
import com.zaldaVia.features.profile.viewmodel.UpdateProfileViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentBottomEditEmailBinding
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.GetUserInfoResponse
import com.zaldaVia.model.SetProfileInfoRequest
import com.zaldaVia.model.UserProfileResponse
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.StringUtils
import com.zaldaVia.utils.setLocationTextWatcher
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The listener defaults to null, and every use goes through a safe call, so without a listener the
 * callbacks are simply skipped.
 */
class BottomEmailEditFragment(private val listener: EditEmailListener? = null) :
    BottomSheetDialogFragment() {

    private lateinit var binding: FragmentBottomEditEmailBinding
    /**
     * Only handleUserInfoSuccess sets this flag. btnVisibility and the text watcher read it to
     * decide whether Verify is offered.
     */
    private var isEmailVerified: Boolean = false
    /**
     * startProfileUpdate assigns this request, and handleSetProfileInfoResponse reads it later. An
     * update must therefore start before a SetProfileInfoSuccess event arrives, or the lateinit
     * read throws.
     */
    private lateinit var setProfileInfoRequest: SetProfileInfoRequest

    /**
     * Holds the email last loaded from preferences or the server. The watcher compares typed text
     * against it to tell "unchanged" from "edited".
     */
    private var emailId: String = ""
    private var mobileNumber: String = ""

    private val editViewModel: UpdateProfileViewModel by viewModel()
    private val appUtils: AppUtils by inject()
    private val analyticsHelper: AnalyticsHelper by inject()
    private val retrofitUtils: RetrofitUtils by inject()

    companion object{
        fun getInstance(listener: EditEmailListener) = BottomEmailEditFragment(listener)
    }

    /**
     * When verified, Verify is hidden and the verified label and Update are shown. When
     * unverified, the opposite applies.
     */
    private fun btnVisibility(){
        binding.btVerify.visibility = if (isEmailVerified) View.GONE else View.VISIBLE
        binding.tvVerified.visibility = if (isEmailVerified) View.VISIBLE else View.GONE
        binding.btUpdate.visibility = if (isEmailVerified) View.VISIBLE else View.GONE
    }

    /**
     * With no network it shows the dialog and returns before opening a progress dialog. Otherwise
     * the progress dialog stays up until handleEvent gets HideLoading or an error event.
     */
    private fun generateCodeForEmail(email: String){
        if (!DeviceUtils.isInternetAvailable(requireActivity())) {
            DialogUtils.showNoNetworkDialog(requireActivity())
            return
        }
        DialogUtils.showProgress(
            requireActivity(), String.format(getString(R.string.sending_the_verification_code_to), email)
        )
        editViewModel.sendVerificationCodeForEmail(email, mobileNumber)

    }

    private fun getUserInfo() {
        if(!DeviceUtils.isInternetAvailable(requireActivity())){
            DialogUtils.showNoNetworkDialog(requireActivity())
            return
        }
        showLoadingDialog(R.string.fetching_user_details)
        editViewModel.getUserInfo(emailId, mobileNumber)
    }

    /**
     * Events not listed here fall through to the empty else and are ignored.
     */
    private fun handleEvent(evt: ProfileEvent) {
        when (evt) {
            is ProfileEvent.HideLoading -> DialogUtils.dismissProgress()
            is ProfileEvent.SetVerificationCodeSuccess -> {
                // The sheet is dismissed first. handleVerificationCodeSuccess then acts only if
                // the fragment is still added and the activity is alive.
                dismissAllowingStateLoss()
                handleVerificationCodeSuccess(evt.genericResponse)
            }
            is ProfileEvent.SetUserInfoSuccess -> handleUserInfoSuccess(evt.getUserInfoResponse)
            is ProfileEvent.SetProfileInfoSuccess -> handleSetProfileInfoResponse(evt.response)
            is ProfileEvent.ShowBottomDialogPopup -> showBottomPopUp(evt)
            is ProfileEvent.APIError -> {
                DialogUtils.dismissProgress()
                DialogUtils.showServerErrorPopup(requireActivity())
            }
            is ProfileEvent.ResponseError -> {
                DialogUtils.dismissProgress()
                APIErrorUtils.handleError(requireActivity(), evt.response, appUtils, retrofitUtils)
            }
            else -> {}
        }
    }

    /**
     * Analytics are recorded even when response is null, but the preference save and the popup
     * happen only for a non-null response.
     */
    private fun handleSetProfileInfoResponse(response: GenericResponse<Any>?) {
        analyticsHelper.trackClickOnUpdateBtn("Success")
        response?.run {
            updateUserProfileInPreferences(setProfileInfoRequest)
        }
        response?.let { DialogUtils.showBottomPopUp(requireActivity(), it.message) }
        dismissAllowingStateLoss()
        listener?.onProfileUpdate()
    }

    private fun handleUserInfoSuccess(userInfoResponse: GenericResponse<GetUserInfoResponse>) {
        userInfoResponse.data?.let { res ->
            isEmailVerified = res.isEmailVerified
            btnVisibility()
            res.userProfile?.let { userProfile ->
                if (!userProfile.emailId.isNullOrEmpty() ) {
                    emailId = userProfile.emailId.toString()
                    binding.etEmail.setText(userProfile.emailId)
                }
            }
        }
    }

    private fun handleVerificationCodeSuccess(response: GenericResponse<Any>) {
        if (isAdded && !requireActivity().isDestroyed) {
            DialogUtils.showBottomPopUp(requireActivity(), response.message)
            (requireActivity() as EditProfileActivity).emailVerificationFragment()
            dismissAllowingStateLoss()
        }
    }

    /**
     * The prefilled setText runs before changeListeners attaches the watcher, so this initial fill
     * does not change button state or enablement.
     */
    private fun init() {
        setLocationTextWatcher(binding.etEmail, binding.tfEmail)
        // Caps input at 100 characters.
        binding.etEmail.filters = arrayOf(InputFilter.LengthFilter(100))
        if (appUtils.userPreferences.getStringFromUserPreference("email_id") != null) {
            appUtils.userPreferences.getStringFromUserPreference("email_id")?.let { emailId = it }
            binding.etEmail.setText(emailId)
        }
        if (appUtils.userPreferences.getStringFromUserPreference("mobile_number") != null) {
            appUtils.userPreferences.getStringFromUserPreference("mobile_number")
                ?.let { mobileNumber = it }
        }
        changeListeners()
    }

    private fun setClickListeners() {
        binding.tvCancel.setOnClickListener { dismissAllowingStateLoss() }
        // The trimmed text is checked in order: empty, then email format. Only text that passes
        // both starts an update. Each failure shows its own error on the text field.
        binding.btUpdate.setOnClickListener {
            val newEmail = binding.etEmail.text.toString().trim()
            when {
                newEmail.isEmpty()              -> binding.tfEmail.error = getString(R.string.please_enter_email)
                !StringUtils.isValidEmail(newEmail) -> binding.tfEmail.error = getString(R.string.please_enter_valid_email)
                else -> startProfileUpdate(newEmail)
            }
        }

        // No validation happens here. The watcher's setConfirm disables Verify whenever the text
        // is not a valid email.
        binding.btVerify.setOnClickListener {
            val newEmail = binding.etEmail.text.toString().trim()
            generateCodeForEmail(newEmail)
        }
    }

    /**
     * Enables or disables both buttons together and dims them to 0.2 alpha when disabled.
     */
    private fun setConfirm(conf: Boolean) {
        binding.btUpdate.isEnabled = conf
        binding.btVerify.isEnabled = conf
        if (conf) {
            binding.btUpdate.alpha = 1f
            binding.btVerify.alpha = 1f
        } else {
            binding.btUpdate.alpha = 0.2f
            binding.btVerify.alpha = 0.2f

        }
    }

    /**
     * If an event carries both a message and a resource id, two popups are shown.
     */
    private fun showBottomPopUp(event: ProfileEvent.ShowBottomDialogPopup) {
        event.message?.let { DialogUtils.showBottomPopUp(requireActivity(), it) }
        event.resId?.let { DialogUtils.showBottomPopUp(requireActivity(), getString(it)) }
    }

    private fun startProfileUpdate(newEmail: String) {
        if(!DeviceUtils.isInternetAvailable(requireActivity())) {
            DialogUtils.showNoNetworkDialog(requireActivity())
            return
        }
        showLoadingDialog(R.string.updating_email)
        setProfileInfoRequest = SetProfileInfoRequest()
        setProfileInfoRequest.emailId = newEmail
        editViewModel.setProfileInfo(setProfileInfoRequest)
    }

    /**
     * A fresh UserProfileResponse holds only the email, so any other fields in the saved object
     * keep the type's defaults. An empty or null email saves the bare default object.
     */
    private fun updateUserProfileInPreferences(profileInfoRequest: SetProfileInfoRequest) {
        var prefProfileResponse = UserProfileResponse()
        val emailId = profileInfoRequest.emailId
        if (!emailId.isNullOrEmpty()) {
            prefProfileResponse = prefProfileResponse.copy(email = emailId)
        }
        appUtils.saveProfileInfoObjectInPrefs(prefProfileResponse)
    }

    /**
     * The sheet is forced to STATE_EXPANDED on show. The !! assumes the standard
     * design_bottom_sheet container is present.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Open the bottom sheet fully expanded
        dialog.setOnShowListener { dialog1 ->
            val view = (dialog1 as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from(view).state = BottomSheetBehavior.STATE_EXPANDED
        }
        val w = dialog.window
        w?.attributes?.windowAnimations = R.style.DialogAnimation
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with a null parent and no attachment, and the root is returned to
        // the fragment.
        val localInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(
            localInflater,
            R.layout.fragment_bottom_edit_email, null, false
        )
        // binding must be inflated before these calls, because init and setClickListeners touch
        // its views. Observing with viewLifecycleOwner stops event delivery once the view is
        // destroyed.
        init()
        setClickListeners()
        editViewModel.event.observe(viewLifecycleOwner) { handleEvent(it) }
        return binding.root
    }

    /**
     * This runs on every dismissal, including the ones the success handlers trigger, so the
     * listener may get onProfileUpdate followed by onNothingSelected.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onNothingSelected()
    }

    /**
     * Each resume refetches user info, so verification done elsewhere updates the buttons when the
     * sheet returns.
     */
    override fun onResume() {
        super.onResume()
        getUserInfo()
    }

    private fun showLoadingDialog(@StringRes stringRes: Int) {
        DialogUtils.showProgress(
            requireActivity(),
            getString(stringRes)
        )
    }

    private fun changeListeners() {
        binding.etEmail.addTextChangedListener(object:TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editedEmailId: Editable) {
                if (editedEmailId.isEmpty()) {
                    setConfirm(false)
                } else {
                    if (editedEmailId.toString() == emailId) {
                        binding.btUpdate.visibility = View.GONE
                        binding.btVerify.visibility = if(isEmailVerified) View.GONE else View.VISIBLE
                    }
                    else {
                    binding.btUpdate.visibility = View.VISIBLE
                    binding.btVerify.visibility = View.GONE
                    }

                    if (StringUtils.isValidEmail(editedEmailId.toString())) setConfirm(true)
                    else setConfirm(false)
                }
            }
        })
    }
    /**
     * The host implements this to learn whether the email was saved or the sheet was simply
     * closed.
     */
    interface EditEmailListener {
        fun onProfileUpdate()
        fun onNothingSelected()
    }
}
