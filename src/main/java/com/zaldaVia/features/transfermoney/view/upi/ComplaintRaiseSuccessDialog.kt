package com.zaldaVia.features.transfermoney.view.upi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.zaldaVia.features.transfermoney.model.RaiseComplaintResponse
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.ComplaintRaiseSuccessDialogBinding
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.writeToClipboard

class ComplaintRaiseSuccessDialog(
    private val response: RaiseComplaintResponse?,
    private val listener: ComplaintSuccessCallback?,
) : DialogFragment() {

    /**
     * Android re-creates fragments through this no-argument constructor, after a rotation or a
     * process restore. The ticket and listener are lost then, so the dialog closes (onViewCreated).
     */
    constructor() : this(null, null)

    private lateinit var binding: ComplaintRaiseSuccessDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ComplaintRaiseSuccessDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Set once onStart runs for a fragment shown as a dialog; the !! throws if it is embedded
        // as a plain fragment.
        val dialog = dialog!!
        dialog.window?.apply {
            // setStatusBarColor takes effect only while this flag is set on the window.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            setStatusBarColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.overlay_light_grey
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-created without the ticket, there is nothing to show: close instead.
        if (response == null) {
            dismissAllowingStateLoss()
            return
        }
        setText()
        clickListener()
    }

    private fun clickListener() {
        // A tap anywhere on the root closes the dialog; the copy icon handles its own click, so
        // copying doesn't close it.
        binding.rootLayout.setOnClickListener { onDoneClick() }
        binding.ivCopyTicketNo.setOnClickListener { onCopyTicketClick() }
    }

    private fun setText() {
        binding.tvTicketNumber.text = getString(R.string.ticket_number_format, response?.ticketNumber)
        // Null keeps the layout's own text in tvDateTime.
        response?.complainRaisedTimestamp?.let {
            binding.tvDateTime.text = it
        }
    }

    private fun onCopyTicketClick() {
        // A null ticket copies an empty string; vibration and popup show only when the write
        // succeeds.
        if (writeToClipboard(requireActivity(), response?.ticketNumber ?: "")) {
            DeviceUtils.vibrateDevice(requireActivity(), 50)
            DialogUtils.showBottomPopUp(requireActivity(), getString(R.string.ticket_number_copied))
        }
    }

    private fun onDoneClick() {
        listener?.onDialogClicked()
        // The listener runs first; the state-loss variant avoids throwing if state is already
        // saved.
        dismissAllowingStateLoss()
    }

    interface ComplaintSuccessCallback {
        fun onDialogClicked()
    }

    companion object {
        fun createInstance(
            response: RaiseComplaintResponse,
            listener: ComplaintSuccessCallback,
        ): ComplaintRaiseSuccessDialog {
            return ComplaintRaiseSuccessDialog(response, listener)
        }

        @JvmStatic
        fun onDoneClick(dialog: ComplaintRaiseSuccessDialog, view: View) {
            dialog.onDoneClick()
        }

        @JvmStatic
        fun onCopyTicketClick(dialog: ComplaintRaiseSuccessDialog, view: View) {
            dialog.onCopyTicketClick()
        }
    }
}
