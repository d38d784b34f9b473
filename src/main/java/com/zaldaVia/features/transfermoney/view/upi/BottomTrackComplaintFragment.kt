/*
 * Shows one complaint's ticket in a bottom sheet: the ticket number, a status label and colour,
 * and, depending on the status, an estimate or a remark, plus when the complaint was raised.
 * createInstance hands the callback and the status response to the constructor. Android then calls
 * onCreateDialog to set the animation and full expansion, onCreateView to inflate the binding, and
 * onViewCreated to fill the views through initUI and wire the close icon in that order. Closing
 * dismisses the sheet first and then tells the listener.
 */
package com.zaldaVia.features.transfermoney.view.upi

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.isVisible

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zaldaVia.features.transfermoney.model.ComplaintStatus
import com.zaldaVia.features.transfermoney.model.ComplaintStatusResponse
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentBottomTrackComplaintBinding
import com.zaldaVia.utils.AppUtils

import org.koin.android.ext.android.inject

/**
 * Both values live only in constructor fields, not in the fragment arguments, so they last only as
 * long as this instance.
 */
class BottomTrackComplaintFragment(
    private val listener: ComplaintOptionCallback?,
    private val complaintStatusResponse : ComplaintStatusResponse?,
): BottomSheetDialogFragment() {

    /**
     * Android re-creates fragments through this no-argument constructor, after a rotation or a
     * process restore. The complaint status is lost then, so the sheet closes (onViewCreated).
     */
    constructor() : this(null, null)

    private lateinit var binding: FragmentBottomTrackComplaintBinding
    val appUtils : AppUtils by inject()

    companion object{
        fun createInstance(
            listener: ComplaintOptionCallback,
            complaintStatusResponse: ComplaintStatusResponse
        ) = BottomTrackComplaintFragment(listener,complaintStatusResponse)
    }

    private fun initUI(){
        // initUI runs only after onViewCreated has checked that the response is non-null, so these
        // safe calls never meet a null response here.
        binding.tvTicketNumber.text = getString(R.string.ticket_number_format,complaintStatusResponse?.ticketNumber)
        // The raw status and black are the fallback: a status matching none of the three types
        // below is shown as its raw string in black.
        var status = complaintStatusResponse?.status
        var color = requireContext().getColor(R.color.black)

        when (complaintStatusResponse?.status) {
            ComplaintStatus.INITIATED.type -> {
                status = ComplaintStatus.INITIATED_TITLE.type
                color = requireContext().getColor(R.color.colorPrimary)
            }
            ComplaintStatus.IN_PROGRESS.type -> {
                status = ComplaintStatus.IN_PROGRESS_TITLE.type
                color = requireContext().getColor(R.color.colorPrimary)
                // Only the in-progress case makes the estimate visible; the other branches leave
                // its visibility as the layout sets it.
                binding.tvEstimation.text = complaintStatusResponse?.estimation
                binding.tvEstimation.isVisible = true
            }
            ComplaintStatus.RESOLVED.type -> {
                status = ComplaintStatus.RESOLVED_TITLE.type
                color = requireContext().getColor(R.color.color_navy_blue)

                // The remark title and text appear only for a resolved complaint whose remark is
                // non-null; an empty remark still shows both views.
                if (complaintStatusResponse?.remark != null) {
                    binding.tvRemarkTitle.isVisible = true
                    binding.tvReason.isVisible = true
                    binding.tvReason.text = complaintStatusResponse?.remark
                }
            }
        }

        binding.tvTicketStatus.text = status
        binding.tvTicketStatus.setTextColor(color)

        // Show when the complaint was raised
        complaintStatusResponse?.complainRaisedTimestamp?.let { time ->
            binding.tvDateTime.text=  getString(R.string.bracket_format, time)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        // Open the bottom sheet fully expanded
        dialog.setOnShowListener { dialog1 ->
            val bottomSheet = (dialog1 as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBottomTrackComplaintBinding.inflate(inflater, container, false)
        // Setting the lifecycle owner lets binding expressions observe LiveData for as long as
        // this fragment is alive.
        binding.apply { lifecycleOwner = this@BottomTrackComplaintFragment }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-created without the complaint status, there is no ticket to show: close instead.
        if (complaintStatusResponse == null) {
            // dismissAllowingStateLoss does not throw if the fragment state has already been
            // saved.
            dismissAllowingStateLoss()
            return
        }
        initUI()
        clickListeners()
    }


    /**
     * The host implements this to react after the user closes the sheet with the cancel icon.
     */
    interface ComplaintOptionCallback {
        fun onCloseClicked()

    }
    private fun clickListeners(){
        binding.ivCancel.setOnClickListener {
            // The sheet is dismissed before the listener runs; after a re-creation the listener is
            // null and nothing is notified.
            dismissAllowingStateLoss()
            listener?.onCloseClicked()
        }

    }


}
