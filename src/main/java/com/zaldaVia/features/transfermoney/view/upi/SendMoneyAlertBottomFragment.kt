/*
 * Shows a bottom sheet that is fully expanded and cannot be cancelled, and handles the taps on its
 * buttons. An integer alert type chooses the sheet's icon, title, description and main button.
 * onCreateView inflates the layout, wires the click handlers and then fills the views through
 * setAlertData and setData. The handlers read the same alertType and upiViewModel fields that the
 * two-argument constructor sets. The permission types open the app's settings page. The SMS types
 * either ask the user to leave airplane mode or call sendSmsForUpi. Any other type shows an
 * invalid-QR message and a link to the sendRequestMoneyFragment destination.
 */
package com.zaldaVia.features.transfermoney.view.upi

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zaldaVia.features.transfermoney.viewmodel.UpiViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentSendMoneyBottomSheetBinding
import com.zaldaVia.utils.DeviceUtils

/**
 * The primary constructor takes no arguments so that Android can re-create the fragment; after
 * such a re-creation alertType and upiViewModel stay null.
 */
class SendMoneyAlertBottomFragment() : BottomSheetDialogFragment() {
    /**
     * A null value falls to the else branch in setAlertData and matches none of the click
     * conditions, so the main button then only dismisses the sheet.
     */
    private var alertType: Int? = null
    /**
     * This is held in a field rather than in fragment arguments, so it does not survive
     * re-creation; onCreateView checks it for null.
     */
    private var upiViewModel: UpiViewModel? = null
    /**
     * This is assigned in onCreateView, so setClickListeners, setAlertData and setData must run
     * only after that assignment.
     */
    private lateinit var binding: FragmentSendMoneyBottomSheetBinding

    constructor(alertType: Int, upiViewModel: UpiViewModel) : this() {
        this.alertType = alertType
        this.upiViewModel = upiViewModel
    }

    /**
     * Opens the system app-details screen for this package, where the user can grant the
     * permission the alert asked for.
     */
    private fun openAppSetting() {
        val intent = Intent()
        intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The "package" scheme with the package name as the scheme-specific part is the URI form
        // that the app-details settings action expects.
        val uri = Uri.fromParts("package", requireActivity().packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * Tries the airplane-mode settings screen first and falls back to the wireless settings screen
     * if nothing handles it. If neither exists, it shows a short toast with the same instruction.
     */
    private fun openToggleFlightModeSetting() {
        try {
            var intent = Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            try {
                var intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    requireContext(),
                    R.string.pls_disable_airplane_mode_to_continue_with_device_binding,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }


    companion object {
        /**
         * Passes both values through the secondary constructor rather than a Bundle, so they are
         * lost if the fragment is re-created.
         */
        fun getInstance(alertType: Int, upiViewModel: UpiViewModel): SendMoneyAlertBottomFragment {
            return SendMoneyAlertBottomFragment(alertType, upiViewModel)
        }
    }

    // Alert types: 1 camera, 4 storage, 3 location, 5 UPI SMS, 6 device binding SMS
    private fun setAlertData() {
        // Underlines the send-by-UPI-ID text; the else branch below is the only place that makes
        // it visible.
        binding.tvSendByUpiId.paintFlags = binding.tvSendByUpiId.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        when (alertType) {
            // Camera and storage share the icon and the button text and differ only in the
            // description.
            1, 4 -> {
                val description = if (alertType == 1) {
                    getString(R.string.raltevo_camera_permission_needed)
                } else {
                    getString(R.string.raltevo_storage_permission_needed)
                }
                setData(
                    R.drawable.ic_send_money_camera,
                    getString(R.string.access_required),
                    description, getString(R.string.go_to_settings)
                )
            }
            3 -> {
                setData(
                    R.drawable.ic_location_permission,
                    getString(R.string.location_permission_required),
                    getString(R.string.send_money_permission_msg),
                    getString(R.string.open_settings_lower)
                )
            }
            // Types 5 and 6 differ only in the description; both pass isNotes = true, so the notes
            // view is shown.
            5 -> {
                setData(
                    R.drawable.ic_verify_device,
                    getString(R.string.send_sms_to_verify_device),
                    getString(R.string.new_upi_sms_txt),
                    getString(R.string.txt_continue),
                    true
                )
            }
            6 -> {
                setData(
                    R.drawable.ic_verify_device,
                    getString(R.string.send_sms_to_verify_device),
                    getString(R.string.new_device_sms_txt),
                    getString(R.string.txt_continue),
                    true
                )
            }
            else -> {
                // This branch covers every other value, including null. It also reveals the
                // send-by-UPI-ID link with its "or" separator and sets the icon's width and height
                // to the 48 dimension.
                setData(
                    R.drawable.ic_invalid_qr_code,
                    getString(R.string.invalid_qr_code),
                    getString(R.string.invalid_qr_code_desc),
                    getString(R.string.retry)
                )
                binding.tvSendByUpiId.visibility = View.VISIBLE
                binding.tvOr.visibility = View.VISIBLE
                binding.imgIcon.layoutParams.width =
                    resources.getDimension(R.dimen.dimension_48).toInt()
                binding.imgIcon.layoutParams.height =
                    resources.getDimension(R.dimen.dimension_48).toInt()
            }
        }
    }

    /**
     * Each handler receives this fragment explicitly as a parameter.
     */
    private fun setClickListeners() {
        binding.imgClose.setOnClickListener {
            handleCloseClick(this, it)
        }
        binding.tvGoToSettings.setOnClickListener {
            handleGoToSettingsClick(this, it)
        }
        binding.tvSendByUpiId.setOnClickListener {
            handleSendByUpiIdClick(this, it)
        }
    }

    private fun handleCloseClick(fragment: SendMoneyAlertBottomFragment, view: View) {
        // Only the SMS types notify the view model of the close; the sheet is dismissed for every
        // type.
        if (fragment.alertType == 5 || fragment.alertType == 6)
            fragment.upiViewModel?.onCloseClick()
        fragment.dismissAllowingStateLoss()
    }

    private fun handleGoToSettingsClick(fragment: SendMoneyAlertBottomFragment, view: View) {
        // Permission alerts send the user to app settings and close the sheet; unlisted types
        // close the sheet so the user can retry.
        if (fragment.alertType == 3
            || fragment.alertType == 1 ||
            fragment.alertType == 4
        ) {
            fragment.openAppSetting()
            fragment.dismissAllowingStateLoss()
        } else if (fragment.alertType == 5 || fragment.alertType == 6) {
            // While airplane mode is on, the sheet stays open behind a dialog. The dialog's
            // positive button opens the airplane-mode settings, and Cancel only closes the dialog.
            if (DeviceUtils.isFlightModeOn(requireContext())) {
                AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.action_required))
                    .setPositiveButton(
                        getString(R.string.go_to_setting),
                        DialogInterface.OnClickListener(this::handleFlightModeDialogClick)
                    )
                    .setNegativeButton(getString(R.string.cancel), null)
                    .setMessage(getString(R.string.pls_disable_airplane_mode_to_continue_with_device_binding))
                    .show()
            } else {
                // The SMS request is started before the sheet is dismissed.
                fragment.upiViewModel?.sendSmsForUpi()
                fragment.dismissAllowingStateLoss()
            }
        } else {
            fragment.dismissAllowingStateLoss()
        }
    }

    /**
     * The dialog and button index are unused; the signature only has to match
     * DialogInterface.OnClickListener so the method can be passed as a reference.
     */
    private fun handleFlightModeDialogClick(di: DialogInterface, i: Int) {
        openToggleFlightModeSetting()
    }

    private fun handleSendByUpiIdClick(fragment: SendMoneyAlertBottomFragment, v: View) {
        // Dismisses the sheet first, then navigates with this fragment's NavController to the
        // send/request money destination.
        fragment.dismissAllowingStateLoss()
        fragment.findNavController().navigate(R.id.sendRequestMoneyFragment)
    }

    /**
     * Fills the four views shared by all alert types; isNotes defaults to false, so only callers
     * that pass true show tvNotes.
     */
    private fun setData(
        icon: Int,
        title: String,
        description: String,
        buttonTxt: String,
        isNotes: Boolean = false
    ) {
        binding.imgIcon.setImageResource(icon)
        binding.tvAccessRequest.text = title
        binding.tvDescription.text = description
        binding.tvGoToSettings.text = buttonTxt
        binding.tvNotes.visibility = if (isNotes) View.VISIBLE else View.GONE
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Expand the sheet fully once shown and make it non-cancelable
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            // The !! assumes the material bottom-sheet container is present once the dialog is
            // shown.
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from(bottomSheet as FrameLayout).state = BottomSheetBehavior.STATE_EXPANDED
            // With cancelable set to false, back presses and outside touches no longer close the
            // sheet, so it closes only through its own buttons.
            bottomSheetDialog.setCancelable(false)
        }
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Builds a fresh inflater from the context and inflates with no parent, so the inflater
        // and container passed in are not used.
        var inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_send_money_bottom_sheet, null, false
        )
        // Re-created by Android through the no-argument constructor (a rotation, a process
        // restore), the sheet has lost its alert type and view model: it closes instead.
        if (upiViewModel == null) dismissAllowingStateLoss()
        // Setup still runs after a dismiss request; in that case setAlertData falls to the else
        // branch because alertType is null.
        setClickListeners()
        setAlertData()
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies the DialogAnimation style to the dialog window's animations once the view
        // exists.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
    }


}
