package com.zaldaVia.features.transfermoney.view.upi

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.transfermoney.model.ComplaintListResponse
import com.zaldaVia.features.transfermoney.util.SendMoneyEvent
import com.zaldaVia.features.transfermoney.view.adapter.ComplaintCallback
import com.zaldaVia.features.transfermoney.view.adapter.ComplaintListAdapter
import com.zaldaVia.features.transfermoney.viewmodel.SendMoneyUpiViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentBottomComplaintListBinding
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet that loads the complaints for txnCode and passes the tapped one to listener before
 * closing.
 */
class BottomComplaintListFragment(
    private val txnCode: String?,
    private val listener: ComplaintListCallback?,
) : BottomSheetDialogFragment(), ComplaintCallback {

    /**
     * Android re-creates fragments through this no-argument constructor, after a rotation or a
     * process restore. The transaction code and listener are lost then, so the sheet closes
     * instead of loading (getComplaintList).
     */
    constructor() : this(null, null)

    companion object {
        fun createInstance(
            txnCode: String?,
            listener: ComplaintListCallback,
        ): BottomComplaintListFragment {
            return BottomComplaintListFragment(txnCode, listener)
        }

        // Called by WishListingObserver: each hands the observed value on to function.
        @JvmStatic fun invokeFirstObserver(value: Any?, function: (Any?) -> Unit) = function(value)
        @JvmStatic fun invokeSecondObserver(value: Any?, function: (Any?) -> Unit) = function(value)
    }
    interface ComplaintListCallback {
        fun onListClicked(complaint: ComplaintListResponse.Complain)
    }
    private lateinit var binding: FragmentBottomComplaintListBinding
    private val sendMoneyViewModel: SendMoneyUpiViewModel by viewModel()
    val appUtils: AppUtils by inject()

    private val retrofitUtils: RetrofitUtils by inject()

    private lateinit var adapter: ComplaintListAdapter

    private lateinit var complaintList: ArrayList<ComplaintListResponse.Complain>
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation

        // The sheet container is looked up only once the dialog is shown, so it can be forced open
        // instead of resting at its peek height.
        dialog.setOnShowListener {
            expandBottomSheet(it)
        }
        return dialog
    }
    private fun expandBottomSheet(di: DialogInterface?) {
        val dialog: BottomSheetDialog = di as BottomSheetDialog
        val bottomSheet: View? = dialog
            .findViewById(R.id.design_bottom_sheet)
        val behaviour = BottomSheetBehavior.from(bottomSheet as FrameLayout)
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentBottomComplaintListBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        // Bound to the view lifecycle so observers are removed when the view is destroyed.
        sendMoneyViewModel.event.observe(viewLifecycleOwner,
            Observer { handleEvent(it) })
        sendMoneyViewModel.errorEvent.observe(viewLifecycleOwner,
            Observer { handleErrorEvent(it) })
        binding.loading.visibility = View.VISIBLE
        getComplaintList()
        return binding.root
    }

    private fun getComplaintList() {
        // Re-created without its listener, a chosen complaint could reach no one: close instead.
        if (listener == null) {
            dismissAllowingStateLoss()
            return
        }
        // Offline, no request is made, so no success, error or HideLoading event follows.
        if (!DeviceUtils.isInternetAvailable(requireActivity())) {
            DialogUtils.showNoNetworkDialog(requireActivity())
            return
        }
        DialogUtils.showProgress(requireActivity(), getString(R.string.loading))
        // A null txnCode is sent as an empty string.
        sendMoneyViewModel.getComplaintList(txnCode ?: "")
    }

    private fun handleComplaintResponse(response: ComplaintListResponse) {
        binding.loading.visibility = View.GONE

        // On an empty list nothing is bound and complaintList stays unset. No adapter exists then,
        // so onItemClicked cannot fire.
        if (response.complainList.isNotEmpty()) {
            complaintList = response.complainList
            adapter = ComplaintListAdapter(this, response.complainList)
            binding.rvComplaintList.adapter = adapter
            binding.rvComplaintList.visibility = View.VISIBLE
        }
    }

    /**
     * position indexes complaintList, which is the same list handed to the adapter.
     */
    override fun onItemClicked(position: Int) {
        listener?.onListClicked(complaintList[position])
        // Allowing state loss keeps a tap that lands after the state is saved from throwing.
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clickListeners()
    }

    private fun clickListeners() {
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun handleErrorEvent(errorEvent: ErrorEvent) {
        binding.loading.visibility = View.GONE
        // Each handled error shows its message and finishes the host, which must be an
        // UpiActivity or the cast throws, once the message has been seen (its popup timed out or
        // was tapped). Other errors only hide the loader.
        when (errorEvent) {
            is ErrorEvent.ShowBottomDialogPopUp -> {
                DialogUtils.showBottomPopUp(requireActivity(), errorEvent.message, (requireActivity() as UpiActivity).finishAfterPopUp)
            }
            is ErrorEvent.APIError -> {
                DialogUtils.showServerErrorPopup(requireActivity(), (requireActivity() as UpiActivity).finishAfterPopUp)
            }
            is ErrorEvent.ResponseError -> {
                APIErrorUtils.handleError(requireActivity(), errorEvent.response, appUtils,
                    retrofitUtils, (requireActivity() as UpiActivity).finishAfterPopUp)
            }

            else -> {}
        }
    }

    private fun handleEvent(event: SendMoneyEvent) {
        when (event) {
            is SendMoneyEvent.OnComplaintListSuccess -> handleComplaintResponse(event.response)

            is SendMoneyEvent.HideLoading -> {
                // The progress dialog opened before the request is closed only by this event, not
                // by the success or error handlers.
                DialogUtils.dismissProgress()
            }

            else -> {}
        }
    }
}
