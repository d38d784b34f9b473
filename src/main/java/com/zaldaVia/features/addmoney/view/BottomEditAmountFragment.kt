/*
 * Shows a bottom sheet where the user types an amount to pay, and hands a whole-number amount back
 * to the caller through PayNowClickListener. onCreateDialog makes the sheet open expanded.
 * onCreateView inflates the layout, attaches a TextWatcher, disables Pay Now and wires its click
 * handler. The watcher keeps the rupee symbol at the front of the field and turns the button on or
 * off. The click handler drops that symbol, checks the rest, and then either shows an error or
 * dismisses the sheet and calls the listener.
 */
package com.zaldaVia.features.addmoney.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentBottomEditAmountBinding
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import kotlin.math.ceil
import org.koin.android.ext.android.inject

/**
 * The listener goes through the constructor, not the arguments. An instance the framework
 * re-creates, after a rotation or a process restore, gets the no-argument constructor and a null
 * listener, so it closes itself in onCreate instead of taking an amount that reaches no one.
 */
class BottomEditAmountFragment(private val listener: PayNowClickListener? = null) : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; being lateinit, any use before that throws.
     */
    private lateinit var binding: FragmentBottomEditAmountBinding

    val appUtils: AppUtils by inject()

    companion object {
        fun createInstance(listener: PayNowClickListener) =
            BottomEditAmountFragment(listener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built in onCreateDialog, so it sits in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle)
        if (listener == null) dismissAllowingStateLoss()
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog =
            super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The window can be null before the dialog is attached, hence the safe calls.
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        // Open the bottom sheet fully expanded once it is shown
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog)
                .findViewById<FrameLayout>(R.id.design_bottom_sheet)
            // design_bottom_sheet is the container BottomSheetDialog wraps the content in; forcing
            // STATE_EXPANDED opens it at full height rather than at its peek height.
            BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Shadows the inflater parameter with one built from the fragment's context.
        val inflater = LayoutInflater.from(context)
        // A null parent with attachToRoot false returns the layout unattached; the dialog attaches
        // the returned root.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_bottom_edit_amount,
            null,
            false
        )
        listenEditText()
        setText()
        setClickListeners()
        binding.lifecycleOwner = this
        return binding.root
    }


    private fun listenEditText() {
        binding.edittextAmountToSend.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                // Each setText below re-enters this method with the new text. Once the first
                // character is the symbol, only the lone-symbol check at the end can act, so the
                // nested calls stop.
                if (s != null)
                    if (s.isNotEmpty()) {

                        if (binding.edittextAmountToSend.text.toString().isEmpty()) {
                            if (!s.toString().contains(getString(R.string.rupee_symbol))) {
                                binding.edittextAmountToSend.setText("${getString(R.string.rupee_symbol)}$s")
                                binding.edittextAmountToSend.setSelection(binding.edittextAmountToSend.text.toString().length)
                                setPayNowEnable(true)

                                return
                            }
                        }

                        // Text not starting with the rupee symbol gets it prefixed, or has the symbol
                        // moved to the front when it is already present elsewhere. For example, typing "5" in
                        // an empty field becomes "₹5" with the cursor at the end.
                        if (binding.edittextAmountToSend.text.toString().isNotEmpty()
                            && (binding.edittextAmountToSend.text.toString()[0]
                                .toString() != getString(
                                R.string.rupee_symbol
                            ))
                        ) {
                            if (!binding.edittextAmountToSend.text.toString()
                                    .contains(getString(R.string.rupee_symbol))
                            ) {
                                binding.edittextAmountToSend.setText("${getString(R.string.rupee_symbol)}$s")
                                binding.edittextAmountToSend.setSelection(binding.edittextAmountToSend.text.toString().length)
                            } else {
                                // The symbol is present but not at the front, so every copy is
                                // removed and one is put back at the start. With the cursor before
                                // the symbol in "₹5", typing 3 gives "3₹5", which becomes "₹35".
                                binding.edittextAmountToSend.setText(
                                    getString(R.string.rupee_symbol) + binding.edittextAmountToSend.text.toString()
                                        .replace(getString(R.string.rupee_symbol), "").trimEnd()
                                )
                                binding.edittextAmountToSend.setSelection(binding.edittextAmountToSend.text.toString().length)
                            }
                            // Digits typed after the prefix reach neither branch, so the button
                            // keeps the state set here.
                            setPayNowEnable(true)
                            return
                        }

                        // Backspacing down to just the symbol clears the field and disables Pay
                        // Now; the empty text re-enters the watcher and is skipped by the
                        // isNotEmpty check.
                        if (s.toString() == getString(R.string.rupee_symbol)) {
                            binding.edittextAmountToSend.setText("")
                            setPayNowEnable(false)
                        }

                    }

            }
        })
    }


    interface PayNowClickListener {
        /**
         * Receives the amount rounded up to a whole number, after the sheet has been dismissed.
         */
        fun onBottomPayNowClick(amount: Int)
        /**
         * Used here only for amounts below one, with "failure" as imageType.
         */
        fun onShowDialog(
            title: String,
            description: String,
            buttonText: String,
            imageType: String
        )
    }

    private fun setClickListeners() {
        binding.payNow.setOnClickListener {

            // Allows an optional minus sign and one to eight digits, padded by whitespace; eight
            // digits cap the value at 99,999,999, inside Int range.
            val amountString = "^\\s*-?[0-9]{1,8}\\s*$"

            // substring(1) drops the first character, the symbol the watcher keeps at the front,
            // so "₹ 250 " leaves " 250 ", which matches.
            if (!binding.edittextAmountToSend.text.isNullOrEmpty() && binding.edittextAmountToSend.text.toString().substring(
                    1
                ).matches(amountString.toRegex())
            ) {
                // Spaces are removed before the symbol is dropped: "₹ 250 " becomes "₹250", then
                // 250.0.
                val amount = binding.edittextAmountToSend.text.toString().replace(" ", "")
                    .substring(1).toDouble()

                // The regex lets "₹-5" and "₹0" through; they close the sheet and ask the host to
                // show the pay-more-than-one error.
                if (amount < 1) {

                    this.dismissAllowingStateLoss()
                    listener?.onShowDialog(
                        getString(R.string.txt_sorry),
                        getString(R.string.error_pay_more_than_one),
                        getString(R.string.dof_close),
                        "failure"
                    )
                    return@setOnClickListener
                }


                // Since the regex admits only digits, ceil leaves the value unchanged, so "₹250"
                // gives 250.
                val enteredAmount = binding.edittextAmountToSend.text.toString().substring(1)

                // Hides the keyboard while payNow is still attached, before the sheet goes away.
                DeviceUtils.hideKeyboard(
                    requireContext(),
                    binding.payNow
                )

                this.dismissAllowingStateLoss()
                listener?.onBottomPayNowClick(ceil(enteredAmount.toDouble()).toInt())
                return@setOnClickListener
            }

            // Anything failing the regex, such as "₹12.5" or "₹abc", shows a popup and keeps the
            // sheet open for correction.
            DialogUtils.showBottomPopUp(
                requireActivity(),
                getString(R.string.txt_valid_amount_error)
            )


        }
    }


    private fun setText() {
        // Pay Now starts disabled until the watcher sees input.
        setPayNowEnable(false)
    }

    /**
     * Keeps enabled state, background and text color in step, so a disabled button also looks
     * inactive.
     */
    private fun setPayNowEnable(flag: Boolean) {
        with(binding.payNow) {
            isEnabled = flag
            if (flag) {
                background = ContextCompat.getDrawable(requireContext(), R.drawable.profile_dof_active_round)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.pay_now_text_active))
            } else {
                background = ContextCompat.getDrawable(requireContext(), R.drawable.dof_inactive_round)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.pay_now_text_inactive))
            }
        }
    }

}
