package com.zaldaVia.features.transfermoney.view.upi

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.zaldaVia.common.BaseFragment
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.extesions.observe
import com.zaldaVia.features.onefreedom.dialog.AlertDialog
import com.zaldaVia.features.onefreedom.dialog.AlertDialogArgs
import com.zaldaVia.features.onefreedom.dialog.AlertDialogItemClickType
import com.zaldaVia.features.onefreedom.dialog.AlertDialogListener
import com.zaldaVia.features.transfermoney.model.RaiseComplaintData
import com.zaldaVia.features.transfermoney.model.RaiseComplaintResponse
import com.zaldaVia.features.transfermoney.util.SendMoneyEvent
import com.zaldaVia.features.transfermoney.viewmodel.SendMoneyUpiViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentCreateComplaintBinding
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateComplaintFragment : BaseFragment() {

    private lateinit var binding: FragmentCreateComplaintBinding
    private var complaintData: RaiseComplaintData? = null
    private val viewModel: SendMoneyUpiViewModel by viewModel()
    val appUtils: AppUtils by inject()
    private val retrofitUtils: RetrofitUtils by inject()

    companion object {
        fun getInstance(): CreateComplaintFragment {
            return CreateComplaintFragment()
        }

        @JvmStatic
        fun submitComplaintOnClick(fragment: CreateComplaintFragment, view: View) {
            val issue = fragment.binding.etIssue.text.toString()
            fragment.raiseComplaint(issue)
        }

        @JvmStatic
        fun navigateUpOnClick(fragment: CreateComplaintFragment, view: View) {
            fragment.findNavController().navigateUp()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val CreateComplaintBinding = FragmentCreateComplaintBinding.inflate(inflater, container, false)
        val args = requireArguments()
        // From API 33 the typed getParcelable is used; older versions use the deprecated call with
        // a safe cast, so a value of another type becomes null.
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("create_complaint_data", RaiseComplaintData::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable<Parcelable>("create_complaint_data") as? RaiseComplaintData
        }
        // Missing arguments fall back to an empty RaiseComplaintData, so complaintData is non-null
        // once the view exists.
        complaintData = data ?: RaiseComplaintData()
        binding = CreateComplaintBinding
        // Lets data-bound views in the layout follow this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        onClickListener()
        observe(viewModel.event, ::handleEvent)
        observe(viewModel.errorEvent, ::handleErrorEvent)
    }

    private fun onClickListener() {
        binding.run {
            tvSubmitTicket.setOnClickListener { submitComplaintOnClick(this@CreateComplaintFragment, it) }
        }
    }

    /**
     * These three error types end the host activity once their message has been seen (its popup
     * timed out or was tapped), so the screen is never left open after a failed call; other events
     * are ignored. The host must be a UpiActivity or the cast throws.
     */
    private fun handleErrorEvent(error: ErrorEvent) {
        when (error) {
            is ErrorEvent.ShowBottomDialogPopUpWithCode -> {
                DialogUtils.showBottomPopUp(requireActivity(), error.message, (requireActivity() as UpiActivity).finishAfterPopUp)
            }
            is ErrorEvent.APIError -> {
                DialogUtils.showServerErrorPopup(requireActivity(), (requireActivity() as UpiActivity).finishAfterPopUp)
            }
            is ErrorEvent.ResponseError -> {
                APIErrorUtils.handleError(requireActivity(), error.response, appUtils, retrofitUtils, (requireActivity() as UpiActivity).finishAfterPopUp)
            }
            else -> {}
        }
    }

    /**
     * Events other than these three are ignored.
     */
    private fun handleEvent(event: SendMoneyEvent) {
        when (event) {
            is SendMoneyEvent.OnRaiseComplaintSuccess -> {
                showSuccessDialog(event.response)
            }
            is SendMoneyEvent.HideLoading -> {
                DialogUtils.dismissProgress()
            }
            is SendMoneyEvent.OnRaiseComplaintFailure -> {
                // A failure without a message shows no dialog.
                val message = event.message ?: return
                val title = getString(R.string.txt_sorry)
                val btnText = getString(R.string.retry_btn_string)
                showFailureDialog(title, message, btnText)
            }
            else -> {}
        }
    }

    private fun init() {
        complaintData?.let {
            binding.tvComplaintReason.text = it.reason
        }
        binding.run {
            ivBack.setOnClickListener { findNavController().navigateUp() }
        }
    }

    private fun raiseComplaint(issue: String) {
        // The network check runs before the progress dialog is shown, so being offline never
        // leaves a spinner on screen.
        if (!DeviceUtils.isInternetAvailable(requireActivity())) {
            DialogUtils.showNoNetworkDialog(requireActivity())
            return
        }
        // A request is sent, and the progress shown until it is answered (HideLoading), only when
        // the complaint data carries a raiseComplaintRequest.
        complaintData?.let {
            val raiseComplaintRequest = it.raiseComplaintRequest
            raiseComplaintRequest?.let { request ->
                request.userComplain = issue
                DialogUtils.showProgress(requireActivity(), getString(R.string.loading))
                viewModel.raiseComplaint(request)
            }
        }
    }

    private fun showFailureDialog(
        title: String,
        message: String,
        primaryBtnText: String
    ) {
        val alertDialog = AlertDialog(requireContext(), AlertDialogArgs(
            title,
            message,
            primaryBtnText,
            R.drawable.ic_complaint_close,
            false,
            false
        ))
        alertDialog.setListener(object : AlertDialogListener {
            override fun onItemClicked(type: AlertDialogItemClickType) {
                // Only the primary button is handled. It dismisses the dialog, then closes the
                // activity.
                if (type == AlertDialogItemClickType.PRIMARY_BUTTON) {
                    alertDialog.dismiss()
                    (requireActivity() as UpiActivity).finish()
                }
            }
        })
        alertDialog.show()
    }

    // Show success dialog
    private fun showSuccessDialog(it: RaiseComplaintResponse) {
        val dialog =
            ComplaintRaiseSuccessDialog.createInstance(it, object : ComplaintRaiseSuccessDialog.ComplaintSuccessCallback {
                override fun onDialogClicked() {
                    (requireActivity() as UpiActivity).finish()
                }
            })
        val ft = requireActivity().supportFragmentManager.beginTransaction()
        ft.add(dialog, "")
        // Allowing state loss lets the success dialog be added even if the result arrives after
        // the activity saved its state.
        ft.commitAllowingStateLoss()
    }
}
