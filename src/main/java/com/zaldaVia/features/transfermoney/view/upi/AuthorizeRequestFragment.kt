/*
 * Lists pending UPI collect requests that the user can accept or decline, but only after the
 * device's VPA state has been checked. On view creation it observes four view models and asks for
 * VPA info. The VpaInfoSuccess, RegisterDeviceSuccess and RegisterVpaSuccess events update the
 * shared vpaInfoResponse field and pass through checkForVpaStatus, which shows a binding prompt,
 * registers the VPA, shows a message, offers to re-enable UPI, or starts observing the request
 * list. Device binding sends an SMS with a keyword and randomCode, directly or through an SMS app,
 * then calls registerDevice with the same code after a delay. Accepting or declining a request
 * first needs location permission.
 */
package com.zaldaVia.features.transfermoney.view.upi

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.SmsManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.common.BaseFragment
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.extesions.observe
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFEvent
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel
import com.zaldaVia.features.dialog.view.DialogFragmentArguments
import com.zaldaVia.features.dialog.view.NewDialogFragment
import com.zaldaVia.features.transfermoney.adapters.AuthorizeRequestAdapter
import com.zaldaVia.features.transfermoney.intf.OnAuthorizeRequestClick
import com.zaldaVia.features.transfermoney.intf.OnDeclineRequestDialogListener
import com.zaldaVia.features.transfermoney.model.AuthorizeRequest
import com.zaldaVia.features.transfermoney.model.CollectActionRequest
import com.zaldaVia.features.transfermoney.model.UpiData
import com.zaldaVia.features.transfermoney.model.VPAInfoResponse
import com.zaldaVia.features.transfermoney.model.ValidateVpaResponse
import com.zaldaVia.features.transfermoney.util.SendMoneyEvent
import com.zaldaVia.features.transfermoney.viewmodel.AuthorizeRequestViewModel
import com.zaldaVia.features.transfermoney.viewmodel.SendMoneyUpiViewModel
import com.zaldaVia.features.transfermoney.viewmodel.UpiViewModel
import com.zaldaVia.intf.LocationPermissionCallback
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentAuthorizeRequestBinding
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DataUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.WalletUtils
import com.zaldaVia.utils.getAlphaNumericString
import com.zaldaVia.utils.isSimAvailable
import com.zaldaVia.utils.showVpaBlockPendingMessage
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AuthorizeRequestFragment : BaseFragment(), OnAuthorizeRequestClick,
    OnDeclineRequestDialogListener, EnableUpiDialogFragment.EnableUpiListener {
    private val viewModel: AuthorizeRequestViewModel by viewModel()
    private val walletDOFViewModel: WalletDOFViewModel by viewModel()
    private val sendMoneyUpiViewModel: SendMoneyUpiViewModel by viewModel()
    private val upiViewModel: UpiViewModel by viewModel()
    private val appUtils: AppUtils by inject()
    private val analyticsHelper: AnalyticsHelper by inject()
    private val dataUtils: DataUtils by inject()
    private val retrofitUtils: RetrofitUtils by inject()
    private lateinit var binding: FragmentAuthorizeRequestBinding
    /**
     * Latest VPA state. The event handlers replace it only with non-null payloads, so an event
     * without data keeps the previous value.
     */
    private var vpaInfoResponse: VPAInfoResponse? = null
    /**
     * Generated once per fragment instance, so the SMS body, any retried SMS and the later
     * registerDevice call all carry the same 35-character code.
     */
    private val randomCode = getAlphaNumericString(35)
    /**
     * Set when the SMS app is opened by intent, so onResume knows the user may have sent the
     * binding SMS and should register the device.
     */
    private var isSmsSend:Boolean = false
    /**
     * Keeps authorizeRequests from getting a second observer when checkForVpaStatus reaches
     * "active" more than once.
     */
    private var isAuthorizeRequestObserved: Boolean = false

    private val smsPermissionContract = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // The processing overlay stays visible until registration succeeds or an error handler
            // hides it.
            binding.clProcessing.visibility = View.VISIBLE
            // send the device binding SMS from the SIM chosen for UPI
            val smsManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // API 31 and above take a subscription-bound SmsManager from the system service;
                // older versions use the static factory with the same subscription id.
                requireContext().getSystemService(SmsManager::class.java)
                    .createForSubscriptionId(DeviceUtils.getSubscriptionId(requireContext(), appUtils))
            } else {
                SmsManager.getSmsManagerForSubscriptionId(
                    DeviceUtils.getSubscriptionId(requireContext(), appUtils)
                )
            }
            val smsBody = "${vpaInfoResponse?.deviceBindingSMSKeyword} ${randomCode}"
            // No sent or delivery intents are passed, so success of the send is not tracked;
            // registration relies only on the delay below.
            smsManager.sendTextMessage(
                vpaInfoResponse?.serviceProviderNumber,
                null,
                smsBody,
                null,
                null
            )
            if (vpaInfoResponse?.deviceBindingRequired == true) {
                // The delay is registerDeviceTimeout in seconds: a value of 10 waits 10000 ms, and
                // a null value waits 5000 ms.
                Handler(Looper.getMainLooper()).postDelayed({
                    sendMoneyUpiViewModel.registerDevice(randomCode)
                }, (vpaInfoResponse?.registerDeviceTimeout ?: 5L) * 1000L)
            }
        } else {
            // Without SEND_SMS, the user sends the same body from an SMS app instead.
            sendSMSViaIntent()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAuthorizeRequestBinding.inflate(layoutInflater, container, false).apply {
            viewModel = this@AuthorizeRequestFragment.viewModel
            walletDof.setViewModel(walletDOFViewModel)
            // Binds the layout's LiveData to the view lifecycle, so bindings stop when the view is
            // destroyed.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        binding.authorizeRequestRecyclerView.adapter = AuthorizeRequestAdapter(this)
        binding.commonHeader.tvTitle.text =
            requireActivity().getString(R.string.authorize_requests)
        // Reset on each view creation so the list observer can be attached again for a new view.
        isAuthorizeRequestObserved = false
        observe(this, viewModel.errorEvent, ::handleErrorEvent)
        observe(this, walletDOFViewModel.errorEvent, ::handleErrorEvent)
        observe(this, walletDOFViewModel.event, ::handleWalletEvent)
        observe(this, sendMoneyUpiViewModel.errorEvent, ::handleErrorEvent)
        observe(this, sendMoneyUpiViewModel.event, ::handleEvent)
        observe(this, upiViewModel.event, ::handleEvent)
        binding.walletDof.cardView2.visibility = View.GONE
        binding.commonHeader.ivBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // Starts the chain: getVpaInfo produces VpaInfoSuccess, which handleEvent routes into
        // checkForVpaStatus.
        sendMoneyUpiViewModel.getVpaInfo()
    }

    private fun handleWalletEvent(event: WalletDOFEvent) {
        WalletUtils.handleWalletEvent(
            requireActivity(),
            event,
            analyticsHelper,
            appUtils,
            dataUtils
        )
    }

    private fun handleErrorEvent(errorEvent: ErrorEvent) {
        // Every error first dismisses any progress dialog, whichever branch follows.
        DialogUtils.dismissProgress()
        when (errorEvent) {
            is ErrorEvent.ShowBottomDialogPopUpWithCode -> {
                // Code 100059 hides the overlay and offers to resend the binding SMS through
                // retryDialog.
                if (errorEvent.errorCode == 100059) {
                    binding.clProcessing.visibility = View.GONE
                    retryDialog(errorEvent.message)
                } else if (errorEvent.errorCode == 100071) {
                    binding.progressLottie.visibility = View.GONE
                    binding.tvProgressTitle.visibility = View.GONE
                    DialogUtils.showBottomPopUp(requireActivity(), errorEvent.message)
                    Handler(Looper.getMainLooper()).postDelayed({
                        viewModel.triggerEvent(SendMoneyEvent.EventBack)
                    }, 5000L)
                } else {
                    binding.clProcessing.visibility = View.GONE
                    DialogUtils.showBottomPopUp(requireActivity(), errorEvent.message)
                }
            }
            is ErrorEvent.APIError -> {
                binding.clProcessing.visibility = View.GONE
                DialogUtils.showServerErrorPopup(requireActivity())
            }
            is ErrorEvent.ResponseError -> {
                binding.clProcessing.visibility = View.GONE
                APIErrorUtils.handleError(
                    requireActivity(),
                    errorEvent.response,
                    appUtils,
                    retrofitUtils
                )
            }
            else -> {}
        }
    }

    /**
     * Shared by sendMoneyUpiViewModel and upiViewModel; event types not listed are ignored.
     */
    private fun handleEvent(event: SendMoneyEvent) {
        when (event) {
            is SendMoneyEvent.CollectActionSuccess -> {
                // Reloads the list after a decline, so the declined request no longer appears once
                // the server drops it.
                viewModel.refreshData()
            }

            is SendMoneyEvent.SendSms -> {
                sendSMS()
            }

            is SendMoneyEvent.VpaInfoSuccess -> {
                if(event.vpaInfoResponse!=null){
                    vpaInfoResponse =event.vpaInfoResponse
                }
                // The defaults mean no popup here: a "failed" or "na" status goes straight to VPA
                // registration.
                checkForVpaStatus()
            }

            is SendMoneyEvent.RegisterDeviceSuccess -> {
                binding.clProcessing.visibility = View.GONE
                if(event.response!=null){
                    vpaInfoResponse =event.response
                }
                // With isPopupShow true, a "failed" status shows the block message instead of
                // registering again, and any server message is shown.
                checkForVpaStatus(true)
            }
            is SendMoneyEvent.RegisterVpaSuccess->{
                if(event.response!=null){
                    vpaInfoResponse =event.response
                }
                // Both flags true: a VPA still "na" after registration shows the message rather
                // than registering again.
                checkForVpaStatus(true, true)
            }

            else -> {

            }

        }
    }

    private fun observeAuthorizeRequest(){
        if (isAuthorizeRequestObserved) return
        isAuthorizeRequestObserved = true
        observe(this, viewModel.authorizeRequests) { result ->
            if (result == ApiResult.Loading) {
                binding.shimmerView.shimmerLayout.startShimmer()
                binding.shimmerView.shimmerLayout.visibility = View.VISIBLE
                binding.tvEmptyList.visibility = View.GONE
                binding.authorizeRequestRecyclerView.visibility = View.GONE
            } else if (result is ApiResult.Finished) {
                stopShimmerAnimation()
                // An empty list shows the empty text and leaves the list hidden from the loading
                // state. A null value falls to the else branch and submits null.
                if (result.value?.isEmpty() == true) {
                    binding.tvEmptyList.visibility = View.VISIBLE
                } else {
                    binding.tvEmptyList.visibility = View.GONE
                    binding.authorizeRequestRecyclerView.visibility = View.VISIBLE
                    (binding.authorizeRequestRecyclerView.adapter as? AuthorizeRequestAdapter)?.submitList(
                        result.value
                    )
                }
            }
        }
    }
    /**
     * If no SIM is present, a dialog closes the activity; a null vpaInfoResponse does nothing.
     * When binding is required, the alert sheet gets type 6 for an "active" status (any case) and
     * type 5 otherwise. Otherwise the status is matched exactly: "Active" falls to the else
     * branch. "disabled" opens the enable-UPI dialog, whose success re-queries VPA info.
     */
    private fun checkForVpaStatus(isPopupShow:Boolean=false, isVpaRegistered: Boolean = false){
        if (isSimAvailable(requireActivity() as BaseActivity)) {
            if (vpaInfoResponse != null) {
                if(isPopupShow && !vpaInfoResponse?.message.isNullOrEmpty()){
                    DialogUtils.showBottomPopUp(requireActivity(), vpaInfoResponse?.message)
                }
                if (vpaInfoResponse?.deviceBindingRequired == true) {
                    if (vpaInfoResponse?.status.equals("active",true)){
                        showAlertRequireDialog(6)
                    }
                    else {
                        showAlertRequireDialog(5)
                    }
                    stopShimmerAnimation()
                } else {
                    when (vpaInfoResponse?.status) {
                        "active"-> {
                             observeAuthorizeRequest()
                        }
                        "failed"-> {
                            // A "failed" status from the first lookup retries registration. After
                            // a device or VPA registration result it shows the message, so a
                            // failure from registration is not retried.
                            if(isPopupShow){
                                (requireActivity() as AppCompatActivity).showVpaBlockPendingMessage(
                                    vpaInfoResponse?.message,
                                    true
                                )
                            }
                            else {
                                sendMoneyUpiViewModel.registerVpa(true)
                            }
                        }
                        "na" -> {
                            //call register vpa api
                            stopShimmerAnimation()
                            // A device just registered is still "na" and registers its VPA; a VPA
                            // register result still "na" shows the message, so it does not loop.
                            if(isVpaRegistered){
                                (requireActivity() as AppCompatActivity).showVpaBlockPendingMessage(
                                    vpaInfoResponse?.message,
                                    true
                                )
                            }
                            else {
                                sendMoneyUpiViewModel.registerVpa(true)
                            }
                        }
                        "disabled" -> {
                            (requireActivity() as UpiActivity).showEnableUpiDialog(
                                vpaInfoResponse?.vpa ?: "", this
                            )
                        }
                        else ->{
                            (requireActivity() as AppCompatActivity).showVpaBlockPendingMessage(
                                vpaInfoResponse?.message,
                                true
                            )
                        }
                    }
                }
            }
        } else {
            // On OK the host activity finishes, so the list is never shown without a SIM.
            DialogUtils.showCustomDialog(requireActivity(), getString(R.string.sim_absent_message), getString(R.string.ok_text)) {
                requireActivity().finish()
            }
        }
    }

    /**
     * The left button goes back. The right button resends the SMS through the permission path,
     * reusing the same randomCode.
     */
    private fun retryDialog(errorMessage: String) {
        val dialogFragmentArguments = DialogFragmentArguments(
            getString(R.string.standard_sms_charges),
            null,
            getString(R.string.retry),
            errorMessage,
            null
        )
        val dialogFragment =
            NewDialogFragment.getInstance(
                dialogFragmentArguments,
                object : NewDialogFragment.ItemClickListner {
                    override fun leftClick() {
                        viewModel.triggerEvent(SendMoneyEvent.EventBack)
                    }

                    override fun rightClick() {
                        sendSMS()
                    }
                })
        // Added by transaction with an empty tag rather than shown, so several retries can stack
        // dialogs.
        childFragmentManager.beginTransaction().add(dialogFragment, "")
            .commit()
    }

    private fun sendSMS() {
        // If the permission is already granted, the contract reports true without a prompt and the
        // SMS goes out directly.
        smsPermissionContract.launch(Manifest.permission.SEND_SMS)
    }

    /**
     * isSmsSend is set before startActivity, so returning from the SMS app triggers registration
     * in onResume. If the launch throws, the flag and the overlay are reset.
     */
    private fun sendSMSViaIntent() {
        try {
            var smsBody = "${vpaInfoResponse?.deviceBindingSMSKeyword} ${randomCode}"
            binding.clProcessing.visibility = View.VISIBLE
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("sms:${vpaInfoResponse?.serviceProviderNumber}")
            )
            isSmsSend = true
            intent.putExtra("sms_body", smsBody)
            startActivity(intent)
        } catch (e: Exception) {
            isSmsSend = false
            binding.clProcessing.visibility = View.GONE
            LogUtils.error(tag.orEmpty(), e.toString())
        }
    }


    /**
     * The amount passes through Double, so a request for 150 is sent as "150.0" and a missing
     * amount as "0.0". Empty VPA and validation responses are passed along with the
     * "AUTHORIZE_REQUEST" source tag.
     */
    private fun goToSendMoneyScreen(request: AuthorizeRequest?) {
        request?.let {
            val upiData =  UpiData()
            upiData.payeeAddress = it.address
            val amount = it.requestedAmount;
            val safeAmount = amount?.toDouble() ?: 0.0;
            upiData.transactionAmount = safeAmount.toString()
            upiData.txnCode = it.txnCode
            upiData.remark = it.note
             findNavController().navigate(
                 AuthorizeRequestFragmentDirections.actionAuthorizeRequestFragmentToSendMoneyUpiFragment(
                    upiData,
                    VPAInfoResponse(),
                    ValidateVpaResponse(),
                    "AUTHORIZE_REQUEST"
                )
            )
        }
    }

    /**
     * Navigation only happens when location permission is granted; a denial leaves the list
     * unchanged.
     */
    override fun onAccept(authorizeRequest: AuthorizeRequest) {
        askLocationPermission {
            goToSendMoneyScreen(authorizeRequest)
        }
    }

    override fun onDecline(authorizeRequest: AuthorizeRequest) {
        askLocationPermission {
            UpiDeclineDialog.newInstance(
                authorizeRequest,
                this@AuthorizeRequestFragment
            ).show(childFragmentManager, "")
        }
    }

    /**
     * Success comes back as CollectActionSuccess, which refreshes the list; a missing txnCode is
     * sent as an empty string.
     */
    override fun onDeclineRequest(authorizeRequest: AuthorizeRequest, isBlockUpiUser: Boolean) {
        sendMoneyUpiViewModel.showLoading()
        sendMoneyUpiViewModel.collectAction(
            CollectActionRequest(
                "Decline",
                "",
                authorizeRequest.txnCode ?: "",
                isBlockUpiUser
            ))
    }

    private fun showAlertRequireDialog(permissionType: Int) {
        // Guards against showing the sheet after the fragment detaches or the activity is
        // destroyed, since the call comes from asynchronous events.
        if (isAdded && !requireActivity().isDestroyed) {
            SendMoneyAlertBottomFragment.getInstance(permissionType,upiViewModel)
                .show(childFragmentManager, "")
        }
    }

    private fun stopShimmerAnimation() {
        binding.shimmerView.shimmerLayout.stopShimmer()
        binding.shimmerView.shimmerLayout.visibility = View.GONE
    }

    /**
     * Only a grant runs the action; a denial or a dialog click does nothing.
     */
    private fun askLocationPermission(onPermissionGranted: () -> Unit) {
        (requireActivity() as BaseActivity).checkLocationPermission(
            object : LocationPermissionCallback {
                override fun onDialogClicked(type: String?) {
                }

                override fun onLocationPermissionGranted() {
                    onPermissionGranted()
                }

                override fun onLocationDenied() {}
            }
        )
    }

    override fun onResume() {
        super.onResume()
        val deviceRegisterData = vpaInfoResponse
        // The flag is cleared first, so later resumes do not register again. A timeout of 3 waits
        // 3000 ms, and a null timeout waits 5000 ms.
        if(deviceRegisterData?.deviceBindingRequired==true && isSmsSend){
            isSmsSend=false
            Handler(Looper.getMainLooper()).postDelayed({
                sendMoneyUpiViewModel.registerDevice(randomCode)
            },( ((deviceRegisterData.registerDeviceTimeout ?: 5).toLong()) *1000L)
            )
        }
        // The wallet balance is fetched only when a network is available, on every resume.
        if (DeviceUtils.isInternetAvailable(requireContext())) {
            walletDOFViewModel.getWalletBalance()
        }
    }

    override fun onEnableUpiSuccess() {
        // Re-runs the VPA lookup, so the new status goes through checkForVpaStatus again.
        sendMoneyUpiViewModel.getVpaInfo()
    }
}
