/*
 * Shows a bottom sheet form where the user enters or edits a six-field delivery address,
 * pre-filled from a DeliveryAddress passed in the arguments, and hands the result to an
 * EditAddressClickListener. setupDialog wires everything in a fixed order: text watchers first,
 * then click listeners, then pre-filling, so pre-filled text already passes through the watchers.
 * Each watcher copies non-empty text into checkAddress, and checkAddress alone decides whether the
 * confirm button is enabled. When launched for ordering a card, a complete pin code starts a
 * view-model lookup whose events fill or clear city and state. Pressing confirm runs
 * required-field checks, then character and length checks, before the address is delivered and the
 * sheet dismissed.
 */
package com.zaldaVia.features.card.activatephysical.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.card.activatephysical.EditAddressEvent
import com.zaldaVia.features.card.activatephysical.EditAddressViewModel
import com.zaldaVia.features.card.model.PinCodeResponse
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentBottomLocationBinding
import com.zaldaVia.model.DeliveryAddress
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.setLocationTextWatcher
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The class is also its own LifecycleObserver: it registers itself at the end of setupDialog and
 * unregisters in onDestroyView.
 */
class EditAddressFragment(

    private var editAddressClickListener: EditAddressClickListener? = null

) : BottomSheetDialogFragment(), LifecycleObserver {

    companion object {

        /**
         * The keys delivery_address and launch_from must match those read in onCreate. The
         * launch_from values order_card and edit_profile change behaviour and are compared
         * ignoring case.
         */
        fun getInstance(
            listener: EditAddressClickListener,
            deliveryAddress: DeliveryAddress,
            launchFrom: String
        ): EditAddressFragment {
            // The listener lives only in the constructor, not in arguments. A fragment re-created
            // through the no-argument constructor gets the default null and takes its host
            // activity in onCreate, when that is a listener; every call still uses ?.
            return EditAddressFragment(listener).apply {
                val bundle = Bundle().apply {
                    putParcelable("delivery_address", deliveryAddress)
                    putString("launch_from", launchFrom)
                }
                arguments = bundle
            }
        }
    }

    private val viewModel by viewModel<EditAddressViewModel>()

    private lateinit var binding: FragmentBottomLocationBinding

    /**
     * A value of order_card disables city and state and enables the pin lookup, and edit_profile
     * changes the title. Any other value, including the empty default, gets neither.
     */
    private lateinit var launchFrom: String

    private lateinit var deliveryAddress: DeliveryAddress

    /**
     * Becomes true when any pre-filled field is non-empty.
     */
    private var isEditAddress: Boolean = false

    /**
     * Holds the last non-empty text of each field, kept by the watchers. checkConfirmButton reads
     * this copy instead of the views.
     */
    private var checkAddress = DeliveryAddress()
    /**
     * These flags cover flat, street and area only. isValidData clears a flag when its field has
     * bad characters, and that field's watcher sets it again, so tvAddressError hides once all
     * three have been edited.
     */
    private var isAreaValid = true
    private var isStreetValid = true
    private var isFlatValid = true
    private val analyticsHelper by inject<AnalyticsHelper>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity fallback runs only when no listener was passed, so a listener given to
        // getInstance takes precedence.
        if (editAddressClickListener == null) editAddressClickListener = activity as? EditAddressClickListener
        // deliveryAddress and launchFrom are lateinit and are first assigned here, and setupDialog
        // reads both. Arguments must therefore be present; getInstance always sets them.
        arguments?.let {
            // API 33 added the typed getParcelable. Older releases use the deprecated one with a
            // safe cast, so a value of the wrong type yields null and then an empty
            // DeliveryAddress.
            val address = if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("delivery_address", DeliveryAddress::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("delivery_address") as? DeliveryAddress
            }
            deliveryAddress = address ?: DeliveryAddress()
            launchFrom = it.getString("launch_from") ?: ""
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Open the sheet fully expanded
            setOnShowListener {
                val bottomSheetDialog = it as BottomSheetDialog
                // The sheet container is looked up on each show. The !! relies on the Material
                // dialog layout containing design_bottom_sheet.
                val bottomSheet =
                    bottomSheetDialog.findViewById<View?>(R.id.design_bottom_sheet) as FrameLayout?
                BottomSheetBehavior.from(bottomSheet!!)
                    .setState(BottomSheetBehavior.STATE_EXPANDED)

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with addObserver in setupDialog so the fragment does not stay registered on its
        // own lifecycle once its view is gone.
        lifecycle.removeObserver(this)
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        // binding is first assigned here, so every helper called below must run after this point.
        // The layout is inflated without a parent and then becomes the dialog content.
        binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.fragment_bottom_location,
                null,
                false
            )
        dialog.setContentView(binding.root)

        (binding.root.parent as View).layoutParams.let {
            (it as CoordinatorLayout.LayoutParams).let { params ->
                (params.behavior as? BottomSheetBehavior<*>)?.addBottomSheetCallback(
                    mBottomSheetBehaviorCallback
                )
            }
        }
        // Order matters here. initView needs launchFrom, and handleListeners must come before
        // setData so the setText calls in setData reach the watchers, fill checkAddress and can
        // enable the button. Under order_card, a pre-filled six-digit pin code also starts a
        // lookup at this point.
        initView()
        handleListeners()
        setClickListners()
        setData()

        viewModel.event.observe(this) { event ->
            handleEvent(event)
        }
        lifecycle.addObserver(this)
    }

    private fun initView() {
        setLocationTextWatcher(binding.etFlat, binding.tfFlat)
        setLocationTextWatcher(binding.etStreet, binding.tfStreet)
        setLocationTextWatcher(binding.etArea, binding.tfArea)
        setLocationTextWatcher(binding.etPincode, binding.tfPincode)
        // The length filter drops a seventh digit and truncates longer pasted text to six, and the
        // key listener accepts only the digits 0 to 9.
        binding.etPincode.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6))
        binding.etPincode.keyListener = (DigitsKeyListener.getInstance("0123456789"))
        // City and state are filled from the pin code lookup when ordering a card
        if (launchFrom.equals("order_card", ignoreCase = true)){
            binding.etCity.isEnabled=false
            binding.etState.isEnabled=false
        }else{
            // City and state get the shared location watcher only when the user can type them.
            setLocationTextWatcher(binding.etCity, binding.tfCity)
            setLocationTextWatcher(binding.etState, binding.tfState)
        }
    }

    /**
     * Confirm only validates here. Cancel notifies the listener and then dismisses, and
     * dismissAllowingStateLoss does not throw if the state has already been saved.
     */
    private fun setClickListners() {
        binding.btConfirmContinue.setOnClickListener {
            validateAndAddAddress()
        }
        binding.tvCancel.setOnClickListener {
            editAddressClickListener?.onCancelClick()
            dismissAllowingStateLoss()
        }
    }

    /**
     * Shows or hides the shared progress dialog and routes pin lookup results. Any other event is
     * ignored.
     */
    private fun handleEvent(event: EditAddressEvent) {
        when (event) {
            is EditAddressEvent.ShowLoading -> {
                DialogUtils.showProgress(requireActivity(), getString(R.string.loading))
            }
            is EditAddressEvent.HideLoading -> {
                DialogUtils.dismissProgress()
            }

            is EditAddressEvent.PinCodeDetailsSuccess -> {
                setPinCodeData(event.pinCodeDetails)
            }
            is EditAddressEvent.PinCodeDetailsFailure -> {
                handlePinCodeError(event.errorMessage)
            }
            else -> {}
        }
    }

    /**
     * A failed lookup shows the message, turns the pin red and empties city and state. Under
     * order_card those two fields are disabled, so the user must enter a different pin code.
     */
    private fun handlePinCodeError(errorMessage: String?) {
        binding.tfPincode.error = errorMessage
        binding.etPincode.setTextColor(resources.getColor(R.color.invalid_card_color, null));
        binding.etState.setText("")
        binding.etCity.setText("")

    }


    /**
     * Only non-empty values replace the fields. Each setText passes through that field's watcher,
     * so the returned city and state also land in checkAddress.
     */
    private fun setPinCodeData(pinCodeDetails: PinCodeResponse) {
        if (!pinCodeDetails.city.isNullOrEmpty()) {
            binding.etCity.setText(pinCodeDetails.city)
        }
        if (!pinCodeDetails.state.isNullOrEmpty()) {
            binding.etState.setText(pinCodeDetails.state)
        }
    }

    /**
     * The required-field checks run in the order flat, street, area, city, state, pin code and
     * stop at the first empty one, so each press sets at most one field error. For example, with
     * flat and street both empty, only tfFlat shows an error.
     */
    private fun validateAndAddAddress() {
        val flatNo = binding.etFlat.text.toString()
        val streetName = binding.etStreet.text.toString()
        val areaName = binding.etArea.text.toString()
        val cityName = binding.etCity.text.toString()
        val stateName = binding.etState.text.toString()
        val zipCode = binding.etPincode.text.toString()

        if (flatNo.isEmpty()) {
            binding.tfFlat.error = resources.getString(R.string.flat_name_error)
        } else {
            if (streetName.isEmpty()) {
                binding.tfStreet.error = resources.getString(R.string.please_enter_address)
            } else {
                if (areaName.isEmpty()) {
                    binding.tfArea.error = resources.getString(R.string.area_name_error)
                } else {
                    if (cityName.isEmpty()) {
                        binding.tfCity.error = resources.getString(R.string.city_name_error)
                    } else {
                        if (stateName.isEmpty()) {
                            binding.tfState.error = resources.getString(R.string.state_name_error)
                        } else {
                            if (zipCode.isEmpty()) {
                                binding.tfPincode.error = resources.getString(R.string.zip_code_error)
                            } else {
                                when {
                                    // The pin code must then be exactly six characters and not
                                    // 000000. For example, 40001 fails on length, and 000000 fails
                                    // on the second rule.
                                    zipCode.length != 6 -> {
                                        binding.tfPincode.error = resources.getString(R.string.pleasse_enter_vaid_zipcode)
                                    }
                                    zipCode.contentEquals("000000") -> {
                                        binding.tfPincode.error = resources.getString(R.string.pleasse_enter_vaid_zipcode)
                                    }
                                    else -> {
                                        // Success is tracked and the address built only after
                                        // isValidData passes. The country is always the fixed
                                        // value below.
                                        if (isValidData()) {
                                            analyticsHelper.trackClickOnUpdateBtn("Success")
                                            val deliveryAddress = DeliveryAddress(
                                                houseNumber = flatNo,
                                                streetName = streetName,
                                                landmark = areaName,
                                                pincode = zipCode,
                                                city = cityName,
                                                state = stateName,
                                                country = "India"
                                            )
                                            editAddressClickListener?.onContinueClick(deliveryAddress)
                                            // The sheet closes only on this successful path; every
                                            // failure leaves the form open with its errors shown.
                                            dismissAllowingStateLoss()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike the chain in validateAndAddAddress, this checks every field, so all fields with bad
     * characters turn red at once. tvAddressError shows if any of the six fails.
     */
    private fun isValidData(): Boolean {
        val flatNo = binding.etFlat.text.toString()
        val streetName = binding.etStreet.text.toString()
        val areaName = binding.etArea.text.toString()
        val cityName = binding.etCity.text.toString()
        val stateName = binding.etState.text.toString()
        val zipCode = binding.etPincode.text.toString()

        // Flat, street and area together must be at least 10 characters long
        val line1: String = flatNo + streetName + areaName

        var isValid = true
        if (!isValidRegex(flatNo)) {
            isValid = false

            binding.etFlat.setTextColor(resources.getColor(R.color.invalid_card_color, null));
            isFlatValid = false
        }
        if (!isValidRegex(streetName)) {
            isValid = false
            binding.etStreet.setTextColor(resources.getColor(R.color.invalid_card_color, null));
            isStreetValid = false
        }
        if (!isValidRegex(areaName)) {
            isValid = false
            binding.etArea.setTextColor(resources.getColor(R.color.invalid_card_color, null));
            isAreaValid = false
        }
        if (!isValidRegex(cityName)) {
            isValid = false
            binding.etCity.setTextColor(resources.getColor(R.color.invalid_card_color, null));
        }
        if (!isValidRegex(stateName)) {
            isValid = false
            binding.etState.setTextColor(resources.getColor(R.color.invalid_card_color, null));
        }
        if (!isValidRegex(zipCode)) {
            isValid = false
            binding.etPincode.setTextColor(resources.getColor(R.color.invalid_card_color, null));
        }

        if (!isValid) {
            binding.tvAddressError.visibility = View.VISIBLE
        } else {
            binding.tvAddressError.visibility = View.GONE
        }

        // The length rule is applied last and can override a character pass. For example, flat 1,
        // street MG Rd and area Ab give 1+5+2=8 characters, so tvAddressLengthError shows and
        // false is returned even though every field is clean.
        return if (line1.length < 10) {
            binding.tvAddressLengthError.visibility = View.VISIBLE
            false
        } else {
            binding.tvAddressLengthError.visibility = View.GONE
            isValid
        }
    }

    private fun isValidRegex(text: String): Boolean {
        // The anchored pattern with * must match the whole string, so every character must be a
        // letter, digit, space or one of . , - / ! ?, and an empty string passes. For example,
        // 12B, Main Rd passes, while Flat #4 fails on the #.
        return Regex("^[.,\\-/a-zA-Z0-9!? ]*$").containsMatchIn(text)
    }

    /**
     * Each non-empty field of deliveryAddress is copied into its view and marks the sheet as an
     * edit. With an empty address nothing is filled and the confirm button stays disabled.
     */
    private fun setData() {
        if (deliveryAddress.houseNumber.isNullOrEmpty().not()) {
            binding.etFlat.setText(deliveryAddress.houseNumber)
            isEditAddress = true
        }

        if (deliveryAddress.streetName.isNullOrEmpty().not()) {
            binding.etStreet.setText(deliveryAddress.streetName)
            isEditAddress = true
        }

        if (deliveryAddress.landmark.isNullOrEmpty().not()) {
            binding.etArea.setText(deliveryAddress.landmark)
            isEditAddress = true
        }

        if (deliveryAddress.city.isNullOrEmpty().not()) {
            binding.etCity.setText(deliveryAddress.city)
            isEditAddress = true
        }

        if (deliveryAddress.state.isNullOrEmpty().not()) {
            binding.etState.setText(deliveryAddress.state)
            isEditAddress = true
        }

        if (deliveryAddress.pincode.isNullOrEmpty().not()) {
            binding.etPincode.setText(deliveryAddress.pincode)
            isEditAddress = true
        }

        if (isEditAddress) {
            binding.tvAddressTitle.setText(R.string.address_for_card_delivery)
        } else {
            binding.tvAddressTitle.setText(R.string.address_for_card_delivery)
        }

        // An edit_profile launch replaces whichever title was set above.
        if (launchFrom.equals("edit_profile", ignoreCase = true)) {
            binding.tvAddressTitle.setText(R.string.edit_enter_address)
        }

    }

    private fun handleListeners() {
        addTextListener(binding.etFlat)
        addTextListener(binding.etStreet)
        addTextListener(binding.etArea)
        addTextListener(binding.etPincode)
        addTextListener(binding.etState)
        addTextListener(binding.etCity)
        // This first call disables the button up front, because checkAddress starts empty.
        checkConfirmButton()
    }

    /**
     * Each field gets its own watcher. Inside, the field is identified by comparing editText
     * against the binding views.
     */
    private fun addTextListener(editText: TextInputEditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {

                // Only non-empty text is recorded, so clearing a field leaves its last value in
                // checkAddress.
                if (text != null && text.isNotEmpty()) {

                    if (editText == binding.etFlat) {
                        checkAddress = checkAddress.copy(houseNumber = text.toString())
                        binding.etFlat.setTextColor(resources.getColor(R.color.home_grey, null));
                        isFlatValid = true
                        checkAddressErrorVisibility()
                    } else if (editText == binding.etStreet) {
                        checkAddress = checkAddress.copy(streetName = text.toString())
                        binding.etStreet.setTextColor(resources.getColor(R.color.home_grey, null));
                        isStreetValid = true
                        checkAddressErrorVisibility()
                    } else if (editText == binding.etArea) {
                        checkAddress = checkAddress.copy(landmark = text.toString())
                        binding.etArea.setTextColor(resources.getColor(R.color.home_grey, null));
                        isAreaValid = true
                        checkAddressErrorVisibility()
                    } else if (editText == binding.etCity) {
                        // City and state clear their own field errors here. Flat, street and area
                        // instead restore their flags, which drive tvAddressError.
                        binding.tfCity.error = null
                        checkAddress = checkAddress.copy(city = text.toString())
                        binding.etCity.setTextColor(resources.getColor(R.color.home_grey, null));
                    } else if (editText == binding.etState) {
                        binding.tfState.error = null
                        checkAddress = checkAddress.copy(state = text.toString())
                        binding.etState.setTextColor(resources.getColor(R.color.home_grey, null));
                    } else if (editText == binding.etPincode) {
                        checkAddress = checkAddress.copy(pincode = text.toString())
                        binding.etPincode.setTextColor(resources.getColor(R.color.home_grey, null));
                        // Look up city and state once a full pin code is entered
                        if (launchFrom.equals("order_card", ignoreCase = true) && text.toString().length == 6) {
                            viewModel.getPinCodeDetails(text.toString())
                        }
                    }

                }
                // Runs after every change, whether the text is empty or not.
                checkConfirmButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

    }

    /**
     * This only ever hides the shared error; showing it is left to isValidData.
     */
    private fun checkAddressErrorVisibility() {
        if (isAreaValid && isFlatValid && isStreetValid) {
            binding.tvAddressError.visibility = View.GONE
        }
    }


    /**
     * All six recorded values must be non-blank. An alpha of 0.2 dims the disabled button.
     */
    private fun checkConfirmButton() {
        if (checkAddress.houseNumber.isNullOrBlank()
            || checkAddress.streetName.isNullOrBlank()   ||  checkAddress.landmark.isNullOrBlank() || checkAddress.city.isNullOrBlank() || checkAddress.state.isNullOrBlank() || checkAddress.pincode.isNullOrBlank()
        ) {
            binding.btConfirmContinue.alpha = 0.2f
            binding.btConfirmContinue.isEnabled = false
        } else {
            binding.btConfirmContinue.alpha = 1f
            binding.btConfirmContinue.isEnabled = true
        }
    }

    /**
     * Dragging the sheet fully down hides it, and this callback then dismisses the fragment. No
     * listener method is called on that path.
     */
    private val mBottomSheetBehaviorCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        }

    /**
     * onContinueClick receives the address built from the form, and onCancelClick fires only from
     * the cancel text.
     */
    interface EditAddressClickListener {
        fun onContinueClick(deliveryAddress: DeliveryAddress)
        fun onCancelClick()
    }

}
