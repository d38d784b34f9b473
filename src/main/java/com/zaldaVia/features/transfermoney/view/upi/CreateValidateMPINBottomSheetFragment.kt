/*
 * A bottom sheet collects a four-character UPI MPIN, either to create one (entry plus
 * confirmation) or to validate one (single entry), and reports the result to an MPINListener. The
 * mode and listener come from the constructor. After recreation, onCreate restores the mode from
 * saved state and looks for the listener on the parent fragment or activity. onViewCreated
 * reshapes the layout for validate mode, then handleViewEvents wires text watchers and click
 * listeners. validateMPin checks the input and notifies the listener, and setError shows or hides
 * an error text together with a red stroke on the confirm box.
 */
package com.zaldaVia.features.transfermoney.view.upi

import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zaldaVia.features.transfermoney.viewmodel.SendMoneyUpiViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentCreateValidateMpinBottomSheetBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateValidateMPINBottomSheetFragment : BottomSheetDialogFragment {

    private lateinit var binding: FragmentCreateValidateMpinBottomSheetBinding
    /**
     * Holds the elapsedRealtime of the last accepted submit; validateMPin ignores taps that come
     * within 3000 ms of it.
     */
    private var lastClickTime: Long = 0
    /**
     * Only VALIDATE_MPIN gets its own branch anywhere, so this default and any other mode behave
     * as create mode.
     */
    private var viewType: SendMoneyHelper = SendMoneyHelper.SEND_MONEY
    private val viewModel: SendMoneyUpiViewModel by viewModel()
    /**
     * Every call goes through ?., so with no listener a submit notifies nobody, yet the sheet
     * still dismisses.
     */
    private var mPinListener: MPINListener? = null

    /**
     * The no-argument constructor leaves viewType at SEND_MONEY and mPinListener null; on
     * recreation both are restored in onCreate from saved state and the host.
     */
    constructor()

    constructor(viewType: SendMoneyHelper, mPinListener: MPINListener) {
        this.viewType = viewType
        this.mPinListener = mPinListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // valueOf throws IllegalArgumentException for a name that is not an enum constant; the
        // stored name comes from onSaveInstanceState under the same key.
        savedInstanceState?.getString("mpin_view_type")?.let { viewType = SendMoneyHelper.valueOf(it) }
        // The lookup runs only when the constructor gave no listener, and it prefers the parent
        // fragment over the activity.
        if (mPinListener == null) {
            mPinListener = (parentFragment as? MPINListener) ?: (activity as? MPINListener)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("mpin_view_type", viewType.name)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentCreateValidateMpinBottomSheetBinding.inflate(layoutInflater, container, false)
        binding.viewModel = viewModel
        // Binding to viewLifecycleOwner ties any observed data to the view's lifecycle rather than
        // the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Validate mode hides the confirm field and its box, shows ForgetMPin, and re-anchors the
        // submit button below ForgetMPin.
        if (viewType == SendMoneyHelper.VALIDATE_MPIN) {
            binding.tvTitle.text = getString(R.string.validate_upin)
            binding.mpinView.upiMpinTitle.text = getString(R.string.confirm_mpin_continue)
            binding.mpinView.edtTxtCodeConfirm.visibility = View.GONE
            binding.mpinView.confirmPinLayout.visibility = View.GONE
            binding.mpinView.ForgetMPin.visibility = View.VISIBLE
            // When is_verify_api is missing or false, the button shows verify_and_pay.
            binding.mpinView.btnSubmit.text =
                getString(
                    if (arguments?.getBoolean("is_verify_api") == true) R.string.button_verify_text
                    else
                        R.string.verify_and_pay
                )
            (binding.mpinView.btnSubmit.layoutParams as ConstraintLayout.LayoutParams).topToBottom =
                binding.mpinView.ForgetMPin.id
            // The layout params are changed in place, so a new layout is requested for the new
            // anchor to apply.
            binding.mpinView.btnSubmit.requestLayout()
            (binding.mpinView.btnSubmit.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                resources.getDimension(R.dimen.dimension_18).toInt()
            binding.mpinView.pinLayout.elevation = 0f
            binding.mpinView.pinLayout.strokeColor =
                ContextCompat.getColor(requireActivity(), R.color.black_10alpha)
            binding.mpinView.pinLayout.strokeWidth =
                (resources.getDimension(R.dimen.dimension_1).toInt())
            // With only one field visible, the IME action becomes Done.
            binding.mpinView.edtTxtCode.imeOptions = EditorInfo.IME_ACTION_DONE

            arguments?.let { bundle ->
                bundle.getString("retry_message")?.let {
                    // A retry message goes to mPinErrorText instead of the default confirmErrText,
                    // but setError still paints the stroke on confirmPinLayout, which is hidden in
                    // this mode.
                    setError(true, it, binding.mpinView.mPinErrorText)
                }
            }
        }

        // Both fields start masked, and onShowHideClick reads a non-null transformation as
        // "hidden".
        binding.mpinView.edtTxtCode.transformationMethod = AsteriskPasswordTransformationMethod()
        binding.mpinView.edtConfirmTxtCode.transformationMethod =
            AsteriskPasswordTransformationMethod()

        handleViewEvents()
    }

    private fun handleViewEvents() {

        binding.mpinView.edtTxtCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val isChar = s!!.isNotEmpty()
                if (isChar)
                    // Digits are spread out while the field has text, and an empty field goes back
                    // to normal spacing.
                    binding.mpinView.edtTxtCode.letterSpacing = 1f
                else
                    binding.mpinView.edtTxtCode.letterSpacing = 0f
                // Every edit calls setError(false) with its default view, which hides only
                // confirmErrText; a retry message in mPinErrorText stays visible.
                setError(false)
            }

            override fun afterTextChanged(editable: Editable?) {

            }

        })

        binding.mpinView.edtConfirmTxtCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val isChar = s!!.isNotEmpty()
                if (isChar)
                    binding.mpinView.edtConfirmTxtCode.letterSpacing = 1f
                else
                    binding.mpinView.edtConfirmTxtCode.letterSpacing = 0f
                setError(false)
            }

            override fun afterTextChanged(editable: Editable?) {

            }

        })

        // Each control gets a click listener object that holds this fragment and a distinct index.
        binding.mpinView.btnSubmit.setOnClickListener(CreateValidateMPINBottomSheetFragmentClickListener(this, 0))
        binding.mpinView.ForgetMPin.setOnClickListener(CreateValidateMPINBottomSheetFragmentClickListener(this, 1))
        binding.tvCancel.setOnClickListener(CreateValidateMPINBottomSheetFragmentClickListener(this, 2))
        binding.mpinView.showHide.setOnClickListener(CreateValidateMPINBottomSheetFragmentClickListener(this, 3))
    }

    companion object {
        @JvmStatic
        fun onSubmitClick(fragment: CreateValidateMPINBottomSheetFragment, view: View) {
            fragment.validateMPin()
        }

        @JvmStatic
        fun onForgetMPinClick(fragment: CreateValidateMPINBottomSheetFragment, view: View) {
            // Forget sends an empty PIN tagged FORGET_MPIN and then closes the sheet.
            fragment.mPinListener?.onMPINSubmit("", SendMoneyHelper.FORGET_MPIN)
            fragment.dismissAllowingStateLoss()
        }

        @JvmStatic
        fun onCancelClick(fragment: CreateValidateMPINBottomSheetFragment, view: View) {
            // Cancel closes the sheet and also finishes the hosting activity, which ends the whole
            // flow.
            fragment.dismissAllowingStateLoss()
            fragment.requireActivity().finish()
        }

        @JvmStatic
        fun onShowHideClick(fragment: CreateValidateMPINBottomSheetFragment, view: View) {
            val binding = fragment.binding
            // Only the first field is toggled, so the confirm field always stays masked.
            if (binding.mpinView.edtTxtCode.transformationMethod != null) {
                binding.mpinView.edtTxtCode.transformationMethod = null
                binding.mpinView.showHide.setImageResource(R.drawable.ic_eye_show)
            } else {
                binding.mpinView.showHide.setImageResource(R.drawable.ic_eye_hide)
                binding.mpinView.edtTxtCode.transformationMethod =
                    AsteriskPasswordTransformationMethod()
            }
            // Swapping the transformation moves the cursor, so it is put back at the end of the
            // text.
            binding.mpinView.edtTxtCode.setSelection(binding.mpinView.edtTxtCode.length())
        }
    }

    private fun validateMPin() {
        // Debounce example: a tap at 10000 ms is accepted, one at 12000 ms is ignored, and one at
        // 13000 ms is accepted. Taps that fail validation still start the 3-second window.
        if (SystemClock.elapsedRealtime() - lastClickTime < 3000L) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        var sameDigit = 0
        if (binding.mpinView.edtTxtCode.text == null) return
        if (binding.mpinView.edtConfirmTxtCode.text == null) return
        val mPin = binding.mpinView.edtTxtCode.text.toString()
        val confirmPin = binding.mpinView.edtConfirmTxtCode.text.toString()

        // Input must be exactly four characters; anything else shows enter_valid_mpin.
        if (!TextUtils.isEmpty(mPin) && mPin.length == 4) {
            if (viewType != SendMoneyHelper.VALIDATE_MPIN) {
                // Counts the characters equal to the first one. "1111" gives 4 and is rejected,
                // while "1121" gives 3 and passes. The check runs only in create mode.
                for (i in 0 until mPin.length) {
                    if (mPin[i] == mPin[0]) {
                        sameDigit++
                    }
                }
                if (sameDigit == 4) {
                    setError(true, getString(R.string.all_digits_of_mpin_cannot_be_same))
                    return
                }
            }
            if (viewType == SendMoneyHelper.VALIDATE_MPIN) {
                // Validate mode skips the confirm comparison and passes the PIN on directly.
                this.mPinListener?.onMPINSubmit(mPin, SendMoneyHelper.VALIDATE_MPIN)
                dismissAllowingStateLoss()
            } else {
                if (mPin == confirmPin) {
                    this.mPinListener?.onMPINSubmit(mPin, SendMoneyHelper.CREATE_MPIN)
                    dismissAllowingStateLoss()
                } else {
                    // If the confirmation differs, setError's defaults show mpin_mismatch under
                    // the confirm field.
                    setError(true)
                }
            }
        } else {
            setError(true, getString(R.string.enter_valid_mpin))
        }
    }

    /**
     * The stroke is always applied to confirmPinLayout, whatever view is passed. When hiding, the
     * view's text is still replaced, by default with the mismatch message.
     */
    private fun setError(
        show: Boolean,
        errorMsg: String = getString(R.string.mpin_mismatch),
        errorTextView: AppCompatTextView = binding.mpinView.confirmErrText
    ) {
        errorTextView.visibility = if (show) View.VISIBLE else View.GONE
        errorTextView.text = errorMsg
        if (show) {
            binding.mpinView.confirmPinLayout.strokeColor =
                ContextCompat.getColor(requireActivity(), R.color.notification_delete_color)
            binding.mpinView.confirmPinLayout.strokeWidth =
                (resources.getDimension(R.dimen.dimension_1).toInt())
        } else {
            binding.mpinView.confirmPinLayout.strokeColor =
                ContextCompat.getColor(requireActivity(), R.color.transparent)
            binding.mpinView.confirmPinLayout.strokeWidth =
                (resources.getDimension(R.dimen.dimension_0).toInt())
        }
    }

    interface MPINListener {
        /**
         * viewType tells the host which action happened: CREATE_MPIN, VALIDATE_MPIN or
         * FORGET_MPIN. For FORGET_MPIN the PIN is empty.
         */
        fun onMPINSubmit(mPin: String, viewType: SendMoneyHelper)
    }

    // Shows every character of the source as an asterisk
    class AsteriskPasswordTransformationMethod : PasswordTransformationMethod() {
        override fun getTransformation(source: CharSequence, view: View): CharSequence {
            // A new wrapper is made on each call, with the same length as the source so cursor
            // positions line up.
            return PasswordCharSequence(source)
        }

        inner class PasswordCharSequence(private val mSource: CharSequence) :
            CharSequence {
            override fun get(index: Int): Char {
                // Every index shows an asterisk, whatever the source character is.
                return '*'
            }

            override val length: Int
                get() = mSource.length

            override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
                // Unlike get, subSequence returns the real characters from the source, not
                // asterisks.
                return mSource.subSequence(startIndex, endIndex)
            }
        }
    }
}
