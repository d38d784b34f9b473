/*
 * Shows the outcome of a UPI send-money transaction and the actions that follow from it: copying
 * IDs, sharing a receipt image, getting help and tracking or raising a complaint. Data arrives
 * either as a parcelled response in the arguments or as a txnCode that the view model resolves.
 * Results come back through the observed event and errorEvent streams, and handleEvent stores each
 * success into upiTransactionResponse and redraws the screen. Complaint status is fetched only for
 * transactions that already have a complaint, and is cached in complaintResponse for the
 * track-complaint sheet. Click handlers made with setClickListener run only once
 * upiTransactionResponse has been assigned.
 */
package com.zaldaVia.features.transfermoney.view

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.zaldaVia.common.BaseFragment
import com.zaldaVia.core.bindings.formatDoubleAmount
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.extesions.observe
import com.zaldaVia.features.card.activatephysical.view.ParcelableExtras
import com.zaldaVia.features.onboarding.view.BottomHelpFragment
import com.zaldaVia.features.transfermoney.model.ComplaintListResponse
import com.zaldaVia.features.transfermoney.model.ComplaintStatusResponse
import com.zaldaVia.features.transfermoney.model.RaiseComplaintData
import com.zaldaVia.features.transfermoney.model.RaiseComplaintRequest
import com.zaldaVia.features.transfermoney.model.UpiTransactionInfoResponse
import com.zaldaVia.features.transfermoney.util.SendMoneyEvent
import com.zaldaVia.features.transfermoney.view.upi.BottomComplaintListFragment
import com.zaldaVia.features.transfermoney.view.upi.BottomTrackComplaintFragment
import com.zaldaVia.features.transfermoney.viewmodel.SendMoneyUpiViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentSendMoneyStatusBinding
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeepLinkUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.getImageUri
import com.zaldaVia.utils.writeToClipboard

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SendMoneyStatusFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, and every other method here reads views through it, so none of
     * them may run before the view exists.
     */
    private lateinit var binding: FragmentSendMoneyStatusBinding
    private val appUtils: AppUtils by inject()
    private val retrofitUtils: RetrofitUtils by inject()
    /**
     * On the transaction_data path this is set in onViewCreated. On the txnCode path it is set
     * only when UpiTransactionInfoSuccess arrives, and until then the OnClickListener wrapper
     * answers clicks with a wait toast.
     */
    lateinit var upiTransactionResponse: UpiTransactionInfoResponse
    private val sendMoneyViewModel: SendMoneyUpiViewModel  by viewModel()
    /**
     * Stays null until OnComplaintStatusSuccess arrives, and launchBottomTrackComplaint treats
     * null as a signal to request the status again.
     */
    private var complaintResponse: ComplaintStatusResponse? = null

    /**
     * Hides the progress overlay first so it never stays over a popup. Both popup variants show
     * only the message. Every branch, including unmatched error types, ends with
     * sendMoneyViewModel.finishActivity().
     */
    private fun handleErrorEvent(errorEvent: ErrorEvent) {
        binding.constProgress.visibility = View.GONE

        when (errorEvent) {
            is ErrorEvent.ShowBottomDialogPopUp -> {
                DialogUtils.showBottomPopUp(requireActivity(), errorEvent.message)
            }

            is ErrorEvent.ShowBottomDialogPopUpWithCode -> {
                DialogUtils.showBottomPopUp(requireActivity(), errorEvent.message)
            }

            is ErrorEvent.APIError -> {
                DialogUtils.showServerErrorPopup(requireActivity())
            }

            is ErrorEvent.ResponseError -> {
                APIErrorUtils.handleError(
                    requireActivity(),
                    errorEvent.response,
                    appUtils,
                    retrofitUtils
                )
            }

            else -> {}
        }
        sendMoneyViewModel.finishActivity()
    }

    /**
     * A transaction-info success replaces the whole response and re-renders. A lookup by txnCode
     * therefore overwrites any data that came from the arguments.
     */
    private fun handleEvent(event: SendMoneyEvent) {
        when (event) {
            is SendMoneyEvent.UpiTransactionInfoSuccess -> {
                binding.constProgress.visibility = View.GONE
                upiTransactionResponse = event.upiTransactionInfoResponse
                setTransactionData()
                // Complaint status is requested only when a complaint exists, so complaintResponse
                // stays null for other transactions.
                if (upiTransactionResponse.isComplainRaised)
                    callComplaintAPI()
            }

            is SendMoneyEvent.OnComplaintStatusSuccess -> {
                complaintResponse = event.response
            }

            is SendMoneyEvent.CloseActivity -> {
                requireActivity().finish()
            }

            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentSendMoneyStatusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is initialised before any observer is attached or any request is made.
        sendMoneyViewModel.init()
        // There are three entry modes: a parcelled response, a bare txnCode to look up, or
        // neither, which leaves the screen.
        if(requireArguments().containsKey("transaction_data")){
            observe(sendMoneyViewModel.errorEvent){handleErrorEvent(it)}
            observe(sendMoneyViewModel.event){handleEvent(it)}
            val bundle = requireArguments()
            // API 33 and above read the parcel through ParcelableExtras, and older versions use
            // the untyped getParcelable. A missing or mistyped value falls back to an empty
            // UpiTransactionInfoResponse, so the field is always assigned on this path.
            upiTransactionResponse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ParcelableExtras.getTransactionData(bundle) as UpiTransactionInfoResponse?
            } else {
                bundle.getParcelable("transaction_data") as? UpiTransactionInfoResponse
            } ?: UpiTransactionInfoResponse()
            if (upiTransactionResponse == null) {
                findNavController().navigateUp()
            }
            setTransactionData()
            if (upiTransactionResponse.isComplainRaised)
                callComplaintAPI()
            // When the parcel carries no status text, the full info is fetched again by txnCode,
            // sending an empty string when txnCode is null. The success event then re-renders the
            // screen with the fetched data.
            if(upiTransactionResponse.upiTextStatusResponse==null)
                sendMoneyViewModel.getTransactionInfoUsingTxnCode(upiTransactionResponse.txnCode?:"")
        } else if (requireArguments().containsKey("txnCode")) {
            observe(sendMoneyViewModel.errorEvent) { handleErrorEvent(it) }
            observe(sendMoneyViewModel.event) { handleEvent(it) }
            // The overlay stays visible until handleEvent or handleErrorEvent hides it.
            binding.constProgress.visibility = View.VISIBLE
            sendMoneyViewModel.infoUsingWalletTxnCode(requireArguments().getString("txnCode", ""))
        } else {
            findNavController().navigateUp()
        }


        setClickListeners()
        // With dismissAfterDelay set, the task is closed after 1000 ms and any pending deep-link
        // flag is cleared first. The coroutine belongs to lifecycleScope, so it is cancelled if
        // the fragment is destroyed before the delay ends.
        if (requireArguments().getBoolean("dismissAfterDelay")) {
            lifecycleScope.launch {
                delay(1000)
                withContext(Dispatchers.Main) {
                    if (DeepLinkUtils.getInstance().isDeepLinkUrlClicked) {
                        DeepLinkUtils.getInstance().isDeepLinkUrlClicked = false
                    }
                    requireActivity().finishAndRemoveTask()
                }
            }
        }
    }

    private fun setClickListeners() {
        // Help, share and both copy icons use the initialised-check wrapper below. Done and ticket
        // status are wired to SendMoneyStatusFragmentClickListener instead.
        binding.txtVwNeedHelp.setClickListener { handleHelp() }
        binding.tvDone.setOnClickListener(SendMoneyStatusFragmentClickListener(this, 0))

        binding.llShare.setClickListener {
            saveReceiptAndShare()
        }

        binding.ivCopyTransactionId.setClickListener {
            // The confirmation vibration and popup happen only when writeToClipboard reports
            // success. A null txnCode is copied as an empty string.
            if (writeToClipboard(
                    requireActivity(),
                    upiTransactionResponse.txnCode ?: ""
                )
            ) {
                DeviceUtils.vibrateDevice(requireActivity(), 50)
                DialogUtils.showBottomPopUp(
                    requireActivity(),
                    getString(R.string.upi_transaction_number_copied)
                )
            }
        }

        binding.ivCopyUTRNumber.setClickListener {
            if (writeToClipboard(
                    requireActivity(),
                    upiTransactionResponse.txnRefCodeNpci ?: ""
                )
            ) {
                DeviceUtils.vibrateDevice(requireActivity(), 50)
                DialogUtils.showBottomPopUp(
                    requireActivity(),
                    getString(R.string.utr_number_copied)
                )
            }
        }
        // The ticket-status view is visible only when a complaint has been raised, because
        // setTransactionData sets that visibility.
        binding.tvTicketStatus.setOnClickListener(SendMoneyStatusFragmentClickListener(this, 1))
    }

    /**
     * The complaint option is offered only when no complaint exists yet and the response allows
     * one. In every other case the help sheet gets a null key and a null callback, so it shows no
     * complaint path.
     */
    private fun handleHelp() {
        val helpItemClick: BottomHelpFragment.BottomHelpItemClick?
        val helpKey: String?
        if (!upiTransactionResponse.isComplainRaised && upiTransactionResponse.isRaiseComplainAllowed) {
            helpItemClick = object : BottomHelpFragment.BottomHelpItemClick {
                override fun onItemClick() {
                    // The callback can fire after the user leaves, so it stops when the fragment
                    // is detached or the activity is destroyed.
                    if (!isFragmentAttached() || requireActivity().isDestroyed) return

                    val transaction = requireActivity().supportFragmentManager.beginTransaction()
                    val fragment = BottomComplaintListFragment(
                        upiTransactionResponse.txnCode,
                        object : BottomComplaintListFragment.ComplaintListCallback {
                            override fun onListClicked(complaint: ComplaintListResponse.Complain) {
                                if (!isAdded || requireActivity().isDestroyed) return
                                val bundle = Bundle()
                                // The complaint's own flag, reason code and sub-type are combined
                                // with this transaction's codes and type to build the request,
                                // with null as the last argument.
                                val raiseComplaintRequest = RaiseComplaintRequest(
                                    complaint.flag,
                                    complaint.reasonCode,
                                    upiTransactionResponse.txnCode,
                                    upiTransactionResponse.txnRefCodeNpci,
                                    complaint.txnSubType,
                                    upiTransactionResponse.txnType,
                                    null
                                )
                                val raiseComplaintData = RaiseComplaintData(
                                    complaint.reason,
                                    raiseComplaintRequest
                                )
                                bundle.putParcelable("create_complaint_data", raiseComplaintData)

                                // The request and its reason are passed to CreateComplaintFragment
                                // through the generated navigation action.
                                findNavController().navigate(SendMoneyStatusFragmentDirections.actionSendMoneyStatusFragmentToCreateComplaintFragment(
                                    raiseComplaintData
                                ))
                            }
                        }
                    )
                    // commitAllowingStateLoss lets the sheet be added even after the activity
                    // state has been saved, where a plain commit would throw.
                    transaction.add(fragment, fragment.tag).commitAllowingStateLoss()
                }
            }
            helpKey = "LAUNCH_PAYMENT_SUCCESS"
        } else {
            helpItemClick = null
            helpKey = null
        }
        if (!isFragmentAttached() || requireActivity().isDestroyed) return
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        val instance = BottomHelpFragment.getInstance(helpKey,upiTransactionResponse.status,helpItemClick)
        transaction.add(instance, instance.tag).commitAllowingStateLoss()
    }

    /**
     * The status is matched exactly against lowercase strings. Any other value keeps the layout's
     * default image and leaves the UTR and pay-using rows visible. A pending status hides the UTR
     * row, and a failed status hides both the UTR and pay-using rows.
     */
    private fun setStatus() {
        when (upiTransactionResponse.status) {
            "success" -> {
                binding.imgSuccessAndFailed.setImageResource(R.drawable.ic_check_success)
            }

            "pending" -> {
                binding.imgSuccessAndFailed.setImageResource(R.drawable.ic_send_money_pending)
                binding.constraintUtrNumber.visibility = View.GONE
            }

            "failed" -> {
                binding.imgSuccessAndFailed.setImageResource(R.drawable.ic_recharge_failure)
                binding.constraintUtrNumber.visibility = View.GONE
                binding.payUsing.visibility = View.GONE
            }
        }
    }

    /**
     * Null amounts are shown as 0.0. The card-limit label and value appear only for a positive
     * dofCreditAmount, so a value of 0.0, a negative value or null hides both views.
     */
    private fun setTransactionData() {
        formatDoubleAmount(binding.tvTotalBalance, upiTransactionResponse.amount ?: 0.0)
        formatDoubleAmount(binding.walletBalance, upiTransactionResponse.walletAmount ?: 0.0)
        if ((upiTransactionResponse.dofCreditAmount ?: 0.0) > 0.0) {
            formatDoubleAmount(binding.cardLimitUsed, upiTransactionResponse.dofCreditAmount ?: 0.0)
        } else {
            binding.tvCardLimitUsed.visibility = View.GONE
            binding.cardLimitUsed.visibility = View.GONE
        }
        binding.tvTransactionNumber.text = upiTransactionResponse.txnCode
        binding.tvTransactionUTRNumber.text = upiTransactionResponse.txnRefCodeNpci
        // The timestamp is passed to Date as epoch milliseconds and printed in the device locale,
        // for example as 2024-03-05, 14:07:09. A value of zero or below leaves the date view
        // unchanged.
        val timestamp = upiTransactionResponse.txnTimestamp
        val monthDayTimeFormatSlash =
            SimpleDateFormat(
                "yyyy-MM-dd, HH:mm:ss",
                Locale.getDefault()
            )
        if (timestamp > 0) {
            binding.tvDateOfTransaction.text =
                monthDayTimeFormatSlash.format(Date(timestamp))
        }
        // This formatted UPI ID is a default that is later replaced by upidText whenever status
        // text is present.
        binding.tvUpiId.text = getString(R.string.upi_send_money_upi_id).format(upiTransactionResponse.payeeVpa)
        binding.constraintParent.visibility = View.VISIBLE
        setStatus()
        binding.tvTicketStatus.setVisibility(if (upiTransactionResponse.isComplainRaised) View.VISIBLE else View.GONE)
        val responseUpiText = upiTransactionResponse.upiTextStatusResponse
        if (responseUpiText != null) {
            binding.tvSuccessAndFailedMsg.text = responseUpiText.statusText
            // Each literal "{Rs}" in the title is replaced by the rupee-symbol string resource. A
            // null title leaves the view empty.
            binding.tvUpiMsg.text = responseUpiText.title?.replace("{Rs}",
                requireContext().getString(R.string.rupee_symbol)
            )
            binding.tvUpiId.text = responseUpiText.upidText
            // The pending subtitle is only ever shown here and never hidden again, so a later
            // render without a subtitle keeps the earlier text.
            if (!responseUpiText.subtitle.isNullOrEmpty()) {
                binding.pendingTxt.visibility = View.VISIBLE
                binding.pendingTxt.text = responseUpiText.subtitle
            }
        }
    }

    /**
     * Nothing is requested when complainDetails or ticketNumber is null. Otherwise the answer
     * arrives later as OnComplaintStatusSuccess.
     */
    private fun callComplaintAPI() {
        upiTransactionResponse.complainDetails?.ticketNumber?.let { sendMoneyViewModel.getComplaintStatus(it) }
    }
    /**
     * With no cached status this only starts a fetch, and the user must tap again after the result
     * arrives to see the sheet.
     */
    private fun launchBottomTrackComplaint() {
        if (complaintResponse != null) {
            if (!isFragmentAttached() || requireActivity().isDestroyed) return
            val transaction = requireActivity().supportFragmentManager.beginTransaction()
            val fragment = BottomTrackComplaintFragment(
                object : BottomTrackComplaintFragment.ComplaintOptionCallback {
                    override fun onCloseClicked() {}
                },
                complaintResponse!!
            )
            transaction.add(fragment, fragment.tag).commitAllowingStateLoss()
        } else {
           callComplaintAPI()
        }
    }

    private fun saveReceiptAndShare() {
        // Help and share are hidden so they do not appear in the captured receipt image, and they
        // are restored once the chooser has been started.
        binding.txtVwNeedHelp.visibility = View.GONE
        binding.llShare.visibility = View.GONE
        // The bitmap takes the layout's current laid-out size. createBitmap throws if either
        // dimension is zero, so this depends on the layout having been measured.
        val bitmap = Bitmap.createBitmap(binding.screenshotLayout.width, binding.screenshotLayout.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        binding.screenshotLayout.draw(canvas)
        val uri = getImageUri(bitmap,"qrCode.png", requireContext())
        val intent = Intent(Intent.ACTION_SEND)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.type = "image/jpeg"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        startActivity(Intent.createChooser(intent, ""))
        binding.txtVwNeedHelp.visibility = View.VISIBLE
        binding.llShare.visibility = View.VISIBLE
    }

    /**
     * An inner class, so it can check the fragment's lateinit field and reach requireContext.
     */
    abstract inner class OnClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            // Clicks are only handled once the transaction data has been loaded
            if (this@SendMoneyStatusFragment::upiTransactionResponse.isInitialized)
                onClick()
            else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.cb_please_wait),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        abstract fun onClick()
    }

    /**
     * Adapts a lambda to the guarded listener, so the action runs only after
     * upiTransactionResponse has been assigned.
     */
    private fun View.setClickListener(onClickAction: () -> Unit) {
        this.setOnClickListener(object : OnClickListener() {
            override fun onClick() {
                onClickAction.invoke()
            }
        })
    }

    /**
     * Static entry points that take the fragment explicitly. Neither one uses its view argument.
     */
    companion object {
        @JvmStatic
        fun onDoneClicked(fragment: SendMoneyStatusFragment, view: View) {
            // Done delegates to the activity's back handling.
            fragment.requireActivity().onBackPressed()
        }

        @JvmStatic
        fun onTrackComplaintClicked(fragment: SendMoneyStatusFragment, view: View) {
            // Goes through the same cached-or-fetch logic as the other complaint paths.
            fragment.launchBottomTrackComplaint()
        }
    }
}
