package com.zaldaVia.features.profile.view

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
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
import com.zaldaVia.mobile.databinding.FragmentBottomEditNameBinding
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.SetProfileInfoRequest
import com.zaldaVia.model.UserProfileResponse
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The listener comes only through the constructor. A fragment recreated by the system gets the
 * default null, and every callback is skipped through ?.
 */
class BottomNameEditFragment(private val listener: EditNameSuccessListener? = null) :
    BottomSheetDialogFragment() {

    private lateinit var binding: FragmentBottomEditNameBinding
    private val editViewModel: UpdateProfileViewModel by viewModel()

    private lateinit var setProfileInfoRequest: SetProfileInfoRequest
    private val appUtils by inject<AppUtils>()
    private val analyticsHelper by inject<AnalyticsHelper>()
    private val retrofitUtils by inject<RetrofitUtils>()

    interface EditNameSuccessListener {
        fun onNameSuccess(message: String, isSuccess: Boolean)
    }

    companion object {
        fun getInstance(listener: EditNameSuccessListener): BottomNameEditFragment {
            return BottomNameEditFragment(listener)
        }

        @JvmStatic
        fun onFirstViewClicked(fragment: BottomNameEditFragment, view: View) {
            fragment.dismissAllowingStateLoss()
        }

        @JvmStatic
        fun onSecondViewClicked(fragment: BottomNameEditFragment, view: View): Unit = with(fragment) {
            val firstName = binding.etFirstName.text.toString().trim()
            val lastName = binding.etLastName.text.toString().trim()
            // Both parts are already trimmed and are joined by exactly one space. The branches
            // above ensure this is never empty when it is sent.
            val fullName = "$firstName $lastName"

            if (firstName.isEmpty()) {
                binding.tfFirstName.error = getString(R.string.first_name_error)
            } else if (lastName.isEmpty()) {
                binding.tfLatName.error = getString(R.string.last_name_error)
            } else if (fullName.isNotEmpty()) {
                startProfileUpdate(fullName)
            }
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog =
            super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Open the sheet fully expanded once it is shown
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog)
                .findViewById<View>(R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from<View>(bottomSheet as FrameLayout).state =
                BottomSheetBehavior.STATE_EXPANDED
        }
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent because the dialog attaches the returned root
        // itself.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_bottom_edit_name, null, false
        )

        init()
        setClickListeners()

        // Tying the observer to viewLifecycleOwner removes it when this view is destroyed, so
        // events never reach a stale binding.
        editViewModel.event.observe(viewLifecycleOwner) {
            handleEvent(it)
        }

        return binding.root
    }

    private fun changeListeners() {
        binding.etFirstName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isEmpty()) {
                    setConfirm(false)
                } else {
                    val lastName = binding.etLastName.text
                    // Confirm is enabled only when both fields are non-empty. This watcher and the
                    // last-name watcher mirror each other, so an edit to either field re-checks
                    // both.
                    if (lastName != null) {
                        if (lastName.isNotEmpty()) {
                            setConfirm(true)
                        } else {
                            setConfirm(false)
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.etLastName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isEmpty()) {
                    setConfirm(false)
                } else {
                    val firstName = binding.etFirstName.text
                    if (firstName != null) {
                        if (firstName.isNotEmpty()) {
                            setConfirm(true)
                        } else {
                            setConfirm(false)
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }


    private fun handleEvent(event: ProfileEvent) {
        when (event) {
            is ProfileEvent.HideLoading -> {
                DialogUtils.dismissProgress()
            }

            is ProfileEvent.ShowBottomDialogPopup -> {
                showBottomPopUp(event)
            }

            is ProfileEvent.ShowError -> {
                // Failure is reported through the same callback with isSuccess false.
                listener?.onNameSuccess(event.message, false)
                // The state-loss variant lets the sheet close even after the host has saved its
                // state, without throwing.
                dismissAllowingStateLoss()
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

            is ProfileEvent.SetProfileInfoSuccess -> {
                handleSetProfileInfoResponse(event.response)
            }
            else -> {}
        }
    }

    private fun handleSetProfileInfoResponse(response: GenericResponse<Any?>?) {
        // This is tracked as a success even when the response is null. In that case the listener
        // is not called and the sheet just closes.
        analyticsHelper.trackClickOnUpdateBtn("Success")

        if (response != null) {
            // setProfileInfoRequest is assigned in startProfileUpdate before setProfileInfo is
            // called. The cached profile is rebuilt from that request, not from the response.
            updateUserProfileInPreferences(setProfileInfoRequest)
        }
        response?.let {
            listener?.onNameSuccess(it.message, true)
        }
        dismissAllowingStateLoss()
    }

    private fun init() {
        val userFullName = appUtils.userPreferences.getStringFromUserPreference(
            "full_name"
        )
        var firstName = ""
        var lastName = ""

        if (userFullName != null) {
            // Middle names are dropped: "Ravi Kumar Sharma" gives first "Ravi" and last "Sharma".
            // A run of spaces leaves empty entries, but the last entry is still non-empty after
            // trim. A blank stored name becomes [""], so both fields stay empty.
            val nameList = userFullName.trim().split(" ")
            if (nameList.size == 1 && nameList[0].isNotEmpty()) {
                firstName = nameList[0]
            } else if (nameList.size > 1) {
                firstName = nameList[0]
                lastName = nameList[nameList.size - 1]
            }
        }

        // The watchers are added before the fields are filled so that setText below runs them and
        // the confirm button reflects the prefilled names.
        changeListeners()

        with(binding) {
            etFirstName.setText(firstName)
            etLastName.setText(lastName)

            etFirstName.setSelection(firstName.length)
            etLastName.setSelection(lastName.length)
        }
    }

    private fun setClickListeners() {
        binding.tvCancel.setOnClickListener { dismissAllowingStateLoss() }

        binding.btConfirmContinue.setOnClickListener { onSecondViewClicked(this, it) }
    }

    private fun setConfirm(enable: Boolean) {
        binding.btConfirmContinue.isEnabled = enable
        // At 0.2 alpha the disabled button looks visibly greyed out.
        val alpha: Float =
            if (enable) 1.0f
            else 0.2f
        binding.btConfirmContinue.alpha = alpha
    }

    private fun showBottomPopUp(event: ProfileEvent.ShowBottomDialogPopup) {
        // If an event carries both a message and a resId, two popups are shown.
        event.message?.let {
            DialogUtils.showBottomPopUp(
                requireActivity(),
                it
            )
        }
        event.resId?.let {
            DialogUtils.showBottomPopUp(
                requireActivity(),
                getString(it)
            )
        }
    }

    private fun startProfileUpdate(fullName: String) {
        // When offline, no progress dialog is shown and no request is built.
        if (!DeviceUtils.isInternetAvailable(requireActivity())) {
            DialogUtils.showNoNetworkDialog(requireActivity())
        } else {
            showLoadingDialog(R.string.updating_name)

            setProfileInfoRequest = SetProfileInfoRequest().apply {
                this.fullName = fullName
            }

            editViewModel.setProfileInfo(setProfileInfoRequest)
        }
    }

    private fun updateUserProfileInPreferences(profileInfoRequest: SetProfileInfoRequest) {
        // Only fullName is copied. Every other field keeps the default of a fresh
        // UserProfileResponse.
        var userProfileResponse = UserProfileResponse()
        if (!profileInfoRequest.fullName.isNullOrEmpty()) {
            userProfileResponse = userProfileResponse.copy(fullName = profileInfoRequest.fullName!!)
        }

        appUtils.saveProfileInfoObjectInPrefs(userProfileResponse)
    }

    private fun showLoadingDialog(@StringRes resId: Int) {
        DialogUtils.showProgress(
            requireActivity(),
            getString(resId)
        )
    }
}
