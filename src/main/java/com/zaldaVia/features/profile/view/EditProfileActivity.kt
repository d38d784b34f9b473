/*
 * Shows the signed-in user's name, email, address, mobile number and picture, and opens a dialog
 * or bottom sheet to edit each one while acting as the listener for all of them. Each resume calls
 * fetchUserDetails, and its success event stores the profile in preferences and fills the views. A
 * picture change goes from the picker's saved file to onImageSelected, then a multipart upload,
 * then the upload event, which stores the returned URL and sends it in a profile-info update. An
 * address change goes from onContinueClick to startUpdateLocation, which keeps the request in a
 * field so the success handler can copy it into preferences and refetch. Events from both view
 * models go to the single handleProfileEvent.
 */
package com.zaldaVia.features.profile.view

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.core.extesions.ReplaceFragmentParameters
import com.zaldaVia.core.extesions.replaceFragment
import com.zaldaVia.enums.StorageType
import com.zaldaVia.features.card.activatephysical.view.EditAddressFragment
import com.zaldaVia.features.dialog.view.DialogFragmentArguments
import com.zaldaVia.features.dialog.view.NewDialogFragment
import com.zaldaVia.features.profile.viewmodel.ProfileEvent
import com.zaldaVia.features.profile.viewmodel.ProfileViewModel
import com.zaldaVia.features.profile.viewmodel.UpdateProfileViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.ActivityEditProfileBinding
import com.zaldaVia.model.DeliveryAddress
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.SetProfileInfoRequest
import com.zaldaVia.model.UploadFileResponse
import com.zaldaVia.model.UserProfileResponse
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.NotificationUtils
import com.zaldaVia.utils.NumberUtils
import com.zaldaVia.utils.RaltevoImageBuilder
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.deleteFile
import com.zaldaVia.utils.getProfilePicFile
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

val TAG: String = EditProfileActivity::class.java.simpleName
private const val DELAY_TIME_IN_MILLISECONDS = 2000L

class EditProfileActivity : BaseActivity(),
    BottomImagePickerFragment.ImagePickerClickListener,
    BottomNameEditFragment.EditNameSuccessListener,
    EditAddressFragment.EditAddressClickListener,
    EmailVerificationOTPFragment.VerifyEmailSuccessListener,
    BottomEmailEditFragment.EditEmailListener {
    /**
     * Every listener field is set to this activity in onCreate, before any click handler can pass
     * it to a fragment.
     */
    private lateinit var imageListner: BottomImagePickerFragment.ImagePickerClickListener
    private lateinit var editnameListner: BottomNameEditFragment.EditNameSuccessListener
    private lateinit var verifyEmailSuccessListener: EmailVerificationOTPFragment.VerifyEmailSuccessListener
    private lateinit var editAddressClickListener: EditAddressFragment.EditAddressClickListener
    private lateinit var editEmailListener: BottomEmailEditFragment.EditEmailListener
    private lateinit var binding: ActivityEditProfileBinding
    private val profileViewModel: ProfileViewModel by viewModel()
    private val editViewModel: UpdateProfileViewModel by viewModel()

    private val appUtils: AppUtils by inject()
    private val analyticsHelper: AnalyticsHelper by inject()
    private val retrofitUtils: RetrofitUtils by inject()
    /**
     * Set only by an address update and never cleared, so every later SetProfileInfoSuccess in
     * this activity writes this last address request to preferences again and refetches.
     */
    private lateinit var setProfileInfoRequest: SetProfileInfoRequest
    /**
     * Holds the delayed email-dialog post so onDestroy can cancel it.
     */
    private var mHandler: Handler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile)
        imageListner = this
        editnameListner = this
        verifyEmailSuccessListener = this
        editEmailListener = this
        editAddressClickListener = this

        clickListeners()
        // Both view models send events to one handler, so loading, error and success handling is
        // shared between fetches and updates.
        profileViewModel.event.observe(this) { handleProfileEvent(it) }
        editViewModel.event.observe(this) { handleProfileEvent(it) }
    }

    //Managing Click Listeners
    private fun clickListeners() {
        binding.ivBack.setOnClickListener { onBackPressed() }

        binding.ivProfileImage.setOnClickListener {
            analyticsHelper.trackUpdateProfileFields("Profile Picture")
            showImagePickerBottomDialog()
        }
        binding.etName.setOnClickListener {
            analyticsHelper.trackUpdateProfileFields("Name")
            showNameBottomDialog()
        }
        binding.etAddress.setOnClickListener {
            analyticsHelper.trackUpdateProfileFields("Address")
            EditAddressFragment.getInstance(
                editAddressClickListener,
                getDeliveryAddress(),
                "edit_profile"
            ).show(supportFragmentManager, "")
        }
        binding.etEmail.setOnClickListener {
            analyticsHelper.trackUpdateProfileFields("Email id")
            showEmailBottomDialog()
        }
    }

    private fun fetchUserDetails() {
        // When offline, a no-network dialog is shown and no progress dialog is opened, so nothing
        // is left to dismiss.
        if (!DeviceUtils.isInternetAvailable(this)) {
            DialogUtils.showNoNetworkDialog(this)
            return
        }
        showLoadingDialog(R.string.fetching_user_details)
        profileViewModel.getProfile()
    }

    private fun getAddress(): String {
        val stringBuilder = StringBuilder()
        // The order of this list fixes the order of the parts in the displayed address, and
        // missing or empty values are skipped.
        for (key in listOf(
            "flat_number",
            "street",
            "locality",
            "city",
            "state",
            "zip_code"
        )) {
            val value = appUtils.userPreferences.getStringFromUserPreference(key)
            if (!value.isNullOrEmpty()) {
                stringBuilder.append(value)
                stringBuilder.append(", ")
            }
        }
        // Example: "12" and "Main St" build "12, Main St, ". Cutting the last character leaves
        // "12, Main St,", and the regex strips every trailing comma, giving "12, Main St".
        return if (stringBuilder.isNotEmpty()) {
            stringBuilder.substring(0, stringBuilder.length - 1)
                .replace("(,)*$".toRegex(), "")
        } else {
            ""
        }
    }

    /**
     * Reads the same preference keys as getAddress, so the address editor opens filled with what
     * the profile screen shows.
     */
    private fun getDeliveryAddress(): DeliveryAddress {
        val houseNumber =
            appUtils.userPreferences.getStringFromUserPreference("flat_number")
        val streetName = appUtils.userPreferences.getStringFromUserPreference("street")
        val landmark = appUtils.userPreferences.getStringFromUserPreference("locality")
        val city = appUtils.userPreferences.getStringFromUserPreference("city")
        val state = appUtils.userPreferences.getStringFromUserPreference("state")
        val pincode = appUtils.userPreferences.getStringFromUserPreference("zip_code")
        return DeliveryAddress(
            houseNumber = houseNumber,
            streetName = streetName,
            landmark = landmark,
            pincode = pincode,
            city = city,
            state = state
        )
    }

    private fun handleProfileEvent(event: ProfileEvent) {
        // Success events with a null response are ignored, and any event type not listed falls
        // into the empty else branch.
        when (event) {
            is ProfileEvent.HideLoading -> DialogUtils.dismissProgress()
            is ProfileEvent.FetchProfileSuccess -> handleProfileDetails(event.userProfileResponse)
            is ProfileEvent.SetProfileInfoSuccess -> event.response?.let { handleSetProfileInfo(it) }
            is ProfileEvent.UploadProfilePhotoSuccess -> event.response?.let { handleUploadPhoto(it) }
            is ProfileEvent.ResponseError -> {
                DialogUtils.dismissProgress()
                APIErrorUtils.handleError(this, event.response, appUtils, retrofitUtils)
            }
            is ProfileEvent.APIError -> {
                DialogUtils.dismissProgress()
                DialogUtils.showServerErrorPopup(this)
            }
            is ProfileEvent.ShowError -> showNewDialog(event.message, "failure")
            is ProfileEvent.ShowBottomDialogPopup -> showBottomPopUp(event)
            else -> {}
        }
    }

    private fun handleProfileDetails(response: UserProfileResponse?) {
        if (null != response) {
            // Stored before the views are filled, because populateUserData reads the address and
            // picture URL back from preferences.
            appUtils.saveProfileInfoObjectInPrefs(response)
            populateUserData(response)
        }
    }

    private fun handleSetProfileInfo(genericResponse: GenericResponse<Any>) {
        // Shown for every successful profile-info update, whether it came from an address change
        // or from the picture URL sent after an upload.
        showNewDialog(genericResponse.message, "success")
        setProfilePicture()
        // Guards the lateinit field, which stays unset until an address update has been started.
        if (this::setProfileInfoRequest.isInitialized) {
            updateUserProfileInPreferences(setProfileInfoRequest)
            fetchUserDetails()
        }

        // Tells observers elsewhere in the app that the profile picture may have changed.
        NotificationUtils.getInstance()
            .notifyObservers(NotificationUtils.Notification.NOTIFY_UPDATE_USER_PROF_PIC, null)
    }

    private fun handleUploadPhoto(response: GenericResponse<UploadFileResponse>) {
        val profilePicVal: StorageType = StorageType.INTERNAL_PRIVATE
        // The local copy written by the picker is deleted once the upload succeeds; from then on
        // the picture is loaded from the stored server URL.
        val profilePicFile = getProfilePicFile(this, profilePicVal, appUtils.userPreferences)
        deleteFile(profilePicFile, this@EditProfileActivity)
        val uploadFileResponse = response.data
        LogUtils.checkIf(TAG, "Profile Pic Url: ${uploadFileResponse?.filePath}")
        appUtils.userPreferences
            .putStringInUserPreference("profile_image_url", uploadFileResponse?.filePath)
        // A local request carrying only the picture URL, kept apart from the address field so the
        // isInitialized check does not change.
        val setProfileInfoRequest = SetProfileInfoRequest()
        setProfileInfoRequest.profilePictureURL =
            uploadFileResponse?.filePath
        // Sent without a loading dialog; its success event goes through handleSetProfileInfo like
        // an address update.
        startProfileUpdate(setProfileInfoRequest)
        NotificationUtils.getInstance()
            .notifyObservers(NotificationUtils.Notification.NOTIFY_UPDATE_USER_PROF_PIC, null)
    }

    private fun populateUserData(response: UserProfileResponse) {
        binding.etName.setText(response.fullName)
        binding.etEmail.setText(response.email)
        binding.etAddress.setText(getAddress())
        binding.tvMobileNumber.setText(response.mobileNumber)
        val profileImage =
            appUtils.userPreferences.getStringFromUserPreference("profile_image_url")
        // With no stored URL, the image view keeps whatever it shows now and the check view stays
        // as it is.
        if (profileImage != null) {
            binding.check.visibility = View.VISIBLE
            RaltevoImageBuilder.Builder(applicationContext, Uri.parse(profileImage)).circleCrop()
                .errorHolder(R.drawable.ic_add_photo)
                .into(binding.ivProfileImage)
        }
    }

    private fun setProfilePicture() {
        val profileImage =
            appUtils.userPreferences.getStringFromUserPreference("profile_image_url")
        if (profileImage != null) {
            binding.check.visibility = View.VISIBLE
            RaltevoImageBuilder.Builder(binding.ivProfileImage.context, Uri.parse(profileImage))
                .circleCrop()
                .errorHolder(R.drawable.ic_add_photo)
                .into(binding.ivProfileImage)
        }
    }

    private fun showBottomPopUp(event: ProfileEvent.ShowBottomDialogPopup) {
        // Avoids showing popups on an activity that is finishing or already destroyed.
        if (!isFinishing && !isDestroyed) {
            // If an event carries both a message and a resource id, two popups are shown, one
            // after the other.
            event.message?.let { DialogUtils.showBottomPopUp(this, it) }
            event.resId?.let { DialogUtils.showBottomPopUp(this, getString(it)) }
        }
    }

    // OPEN BOTTOM EDIT EMAIL DIALOG
    private fun showEmailBottomDialog() {
        if (!isFinishing && !isDestroyed) {
            val fm: FragmentManager = supportFragmentManager
            val bottomEmailEditFragment: BottomEmailEditFragment =
                BottomEmailEditFragment.getInstance(editEmailListener)
            // Added as an untagged dialog fragment; allowing state loss lets the delayed post from
            // onProfileUpdate commit even after state was saved.
            fm.beginTransaction().add(bottomEmailEditFragment, "").commitAllowingStateLoss()
        }
    }

    private fun showImagePickerBottomDialog() {
        // The picker uses this as the image file name: the mobile number first, then the social
        // id, then the current time in milliseconds if both are empty.
        var uniqueId =
            appUtils.userPreferences.getStringFromUserPreference("mobile_number")
        if (uniqueId.isNullOrEmpty()) {
            uniqueId = appUtils.userPreferences.getStringFromUserPreference("social_id")
            if (uniqueId.isNullOrEmpty()) {
                uniqueId = System.currentTimeMillis().toString()
            }
        }
        BottomImagePickerFragment.getInstance(imageListner, uniqueId)
            .show(supportFragmentManager, "")
    }

    private fun showNameBottomDialog() {
        val bottomNameEditFragment = BottomNameEditFragment.getInstance(editnameListner)
        supportFragmentManager.beginTransaction().add(
            bottomNameEditFragment,
            ""
        )
            .commitAllowingStateLoss()
    }

    /**
     * The dialog is removed 3000 ms later by a fresh main-thread Handler that onDestroy does not
     * cancel, so the isDestroyed check stops the dismiss after the activity is gone.
     */
    private fun showNewDialog(message: String?, imageType: String?) {
        val dialogFragmentArguments =
            DialogFragmentArguments(message, null, null, null, imageType)
        val newDialog = NewDialogFragment.getInstance(
            dialogFragmentArguments,
            object : NewDialogFragment.ItemClickListner {
                override fun rightClick() {}
                override fun leftClick() {}
            })
        val fm = supportFragmentManager
        val fragmentTransaction = fm.beginTransaction()
        fragmentTransaction.add(newDialog, "")
        fragmentTransaction.commit()
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isDestroyed) {
                newDialog.dismissAllowingStateLoss()
            }
        }, 3000)
    }

    private fun startUpdateLocation(deliveryAddress: DeliveryAddress) {
        if (!DeviceUtils.isInternetAvailable(this)) {
            DialogUtils.showNoNetworkDialog(this)
            return
        }
        // Assigning the field here makes the isInitialized check in handleSetProfileInfo pass from
        // now on.
        setProfileInfoRequest = SetProfileInfoRequest()
        setProfileInfoRequest.let {
            it.flatNumber = deliveryAddress.houseNumber
            it.street = deliveryAddress.streetName
            it.locality = deliveryAddress.landmark
            it.city = deliveryAddress.city
            it.state = deliveryAddress.state
            // Example: pincode "560001" gives 560001; a non-numeric or missing pincode gives 0,
            // which updateUserProfileInPreferences then skips.
            val zipcode = NumberUtils.parseInt(deliveryAddress.pincode, 0)
            it.zipCode = zipcode.toLong()
        }

        showLoadingDialog(R.string.updating_address)
        editViewModel.setProfileInfo(setProfileInfoRequest)
    }

    override fun onContinueClick(deliveryAddress: DeliveryAddress) {
        startUpdateLocation(deliveryAddress)
    }

    /**
     * Called after the picker has saved the square JPEG. If the file exists, it is shown at once
     * and uploaded; if not, the default no-profile drawable is shown.
     */
    override fun onImageSelected() {
        val profilePicVal: StorageType = StorageType.INTERNAL_PRIVATE
        val profilePicFile = getProfilePicFile(this, profilePicVal, appUtils.userPreferences)
        val exists = profilePicFile.exists()
        if (exists) {
            RaltevoImageBuilder.Builder(applicationContext, profilePicFile).circleCrop()
                .errorHolder(R.drawable.ic_add_photo)
                .into(binding.ivProfileImage)
            profilePicFile.absolutePath.let { uploadProfilePhoto(it) }
        } else {
            binding.ivProfileImage.setImageDrawable(
                AppCompatResources.getDrawable(
                    this,
                    R.drawable.no_profile
                )
            )
        }
    }

    /**
     * Only a success refetches the profile; both outcomes show the message with a matching success
     * or failure icon.
     */
    override fun onNameSuccess(message: String, isSuccess: Boolean) {
        if (isSuccess) {
            fetchUserDetails()
            showNewDialog(message, "success")
        } else {
            showNewDialog(message, "failure")
        }
    }

    /**
     * Refetches, then opens the email sheet again after 2000 ms through mHandler so onDestroy can
     * cancel the post.
     */
    override fun onProfileUpdate() {
        fetchUserDetails()
        mHandler = Handler(Looper.getMainLooper())
        mHandler?.postDelayed({
            showEmailBottomDialog()
        }, 2000)
    }

    /**
     * Refetches so the views match the stored profile when the editor closes without a change.
     */
    override fun onNothingSelected() {
        fetchUserDetails()
    }

    override fun onCameraClicked() {}
    override fun onGalleryClicked() {}
    override fun onCancelClick() {}

    /**
     * Sent as multipart form field "imageFile" with type image/jpeg, which matches the JPEG the
     * picker saves; the upload event then leads to handleUploadPhoto.
     */
    private fun uploadProfilePhoto(imagePath: String) {
        if (!DeviceUtils.isInternetAvailable(this)) {
            DialogUtils.showNoNetworkDialog(this)
            return
        }
        showLoadingDialog(R.string.updating_profile_picture)
        val file = File(imagePath)
        val requestFile =
            file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("imageFile", file.name, requestFile)
        editViewModel.uploadProfilePhoto(body)
    }

    /**
     * Replaces the edit-profile container with the email OTP screen, which reports back through
     * onVerificationSuccess.
     */
    fun emailVerificationFragment() {
        val fragment =
            EmailVerificationOTPFragment.getInstance(verifyEmailSuccessListener)
        replaceFragment(
            ReplaceFragmentParameters(
                supportFragmentManager,
                R.id.edit_profile_container,
                fragment,
            )
        )
    }

    override fun onVerificationSuccess(message: String) {
        fetchUserDetails()
        showNewDialog(message, "success")
    }

    /**
     * Builds a new profile object holding only the fields this request set to non-empty values; a
     * zip code is copied only when it is above zero, so a parse fallback of 0 is left out. Every
     * other field keeps the default from UserProfileResponse().
     */
    private fun updateUserProfileInPreferences(profileInfoRequest: SetProfileInfoRequest) {
        var userProfileResponse = UserProfileResponse()
        val flatNumber: String? = profileInfoRequest.flatNumber
        if (!flatNumber.isNullOrEmpty()) {
            userProfileResponse = userProfileResponse.copy(flatNo = flatNumber)
        }
        val street: String? = profileInfoRequest.street
        if (!street.isNullOrEmpty()) {
            userProfileResponse = userProfileResponse.copy(streetName = street)
        }
        val locality: String? = profileInfoRequest.locality
        if (!locality.isNullOrEmpty()) {
            userProfileResponse = userProfileResponse.copy(locality = locality)
        }
        val city: String? = profileInfoRequest.city
        if (!city.isNullOrEmpty()) {
            userProfileResponse = userProfileResponse.copy(city = city)
        }
        val state: String? = profileInfoRequest.state
        if (!state.isNullOrEmpty()) {
            userProfileResponse = userProfileResponse.copy(state = state)
        }
        val zipCode: Long? = profileInfoRequest.zipCode
        if (zipCode != null) {
            val zipCodeValue: Long = zipCode
            if (zipCodeValue > 0) {
                userProfileResponse = userProfileResponse.copy(pincode = zipCodeValue)
            }
        }
        // The partial object is saved here; handleSetProfileInfo then calls fetchUserDetails, and
        // its success saves the full server profile.
        appUtils.saveProfileInfoObjectInPrefs(userProfileResponse)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The caller always receives RESULT_OK, whether or not anything was edited.
        setResult(RESULT_OK)
        handleDeepLinkBack()
    }

    override fun onDestroy() {
        // Cancels a pending email-dialog post so it cannot run after the activity is destroyed.
        mHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Refetching on each resume also refreshes the views after returning from the camera or
        // gallery picker.
        fetchUserDetails()
    }

    private fun showLoadingDialog(@StringRes resId: Int) {
        DialogUtils.showProgress(this, getString(resId))
    }

    /**
     * Unlike the address update, no loading dialog is shown here; the upload's progress dialog was
     * opened earlier by uploadProfilePhoto.
     */
    private fun startProfileUpdate(setProfileInfoRequest: SetProfileInfoRequest) {
        editViewModel.setProfileInfo(setProfileInfoRequest)
    }
}
