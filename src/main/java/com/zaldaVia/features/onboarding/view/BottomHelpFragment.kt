package com.zaldaVia.features.onboarding.view

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.launcher.viewmodel.LauncherEvent
import com.zaldaVia.features.launcher.viewmodel.LauncherViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentBottomHelpBinding
import com.zaldaVia.model.CustomerSupportResponse
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.openActionUrl
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The framework re-creates fragments through this public no-argument constructor. Only the
 * arguments bundle survives that, and itemClickListener is set only by the private constructor, so a
 * re-created sheet that would offer a ticket closes in onCreate.
 */
class BottomHelpFragment() : BottomSheetDialogFragment() {

    private var itemClickListener: BottomHelpItemClick? = null

    private constructor(itemClickListener: BottomHelpItemClick? = null) : this() {
        this.itemClickListener = itemClickListener
    }

    companion object {
        private var mInstance: BottomHelpFragment? = null

        fun getInstance(
            launchType: String? = null,
            transactionStatus: String? = null,
            itemClickListener: BottomHelpItemClick? = null
        ): BottomHelpFragment {
            var finalInstance: BottomHelpFragment
            // Only one sheet from this factory is tracked at a time. A sheet that is already
            // tracked is dismissed before the new one replaces it in mInstance.
            if (mInstance == null) {
                finalInstance = BottomHelpFragment(itemClickListener)
                val bundle = Bundle()
                bundle.putString("launch_type", launchType)
                bundle.putString("transaction_status", transactionStatus)
                finalInstance.arguments = bundle
                mInstance = finalInstance
            } else {
                mInstance?.dismissAllowingStateLoss()
                finalInstance = BottomHelpFragment(itemClickListener)
                val bundle = Bundle()
                bundle.putString("launch_type", launchType)
                bundle.putString("transaction_status", transactionStatus)
                finalInstance.arguments = bundle
                mInstance = finalInstance
            }

            return finalInstance
        }

        private fun expandBottomSheet(dialog: DialogInterface) {
            // design_bottom_sheet is the container id that BottomSheetDialog uses for the sheet
            // content.
            val view = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from(view as FrameLayout).state = BottomSheetBehavior.STATE_EXPANDED
        }

        @JvmStatic
        fun setupClickListenersLambda2(fragment: BottomHelpFragment, view: View) {
            openActionUrl(
                "inapp",
                "store-faq",
                "",
                fragment.requireContext(),
                fragment.appUtils,
                fragment.appPreferences,
                fragment.analyticsHelper,
                fragment.retrofitUtils
            )
            // dismissAllowingStateLoss avoids an exception if the host state has already been
            // saved.
            fragment.dismissAllowingStateLoss()
        }

        @JvmStatic
        fun setupClickListenersLambda4(fragment: BottomHelpFragment, view: View) {
            fragment.checkPhoneStatePermission()
        }

        @JvmStatic
        fun setupClickListenersLambda6(fragment: BottomHelpFragment, view: View) {
            // The sheet is dismissed before the listener runs, so whatever the listener opens
            // is not stacked under this sheet.
            fragment.dismissAllowingStateLoss()
            fragment.itemClickListener?.onItemClick()
        }
    }

    private var launchType: String? = null
    private var transactionStatus: String? = null
    private val appUtils by inject<AppUtils>()
    private val appPreferences by inject<AppPreferences>()
    private val analyticsHelper by inject<AnalyticsHelper>()
    private val retrofitUtils by inject<RetrofitUtils>()
    private val viewModel: LauncherViewModel by viewModel()

    private lateinit var binding: FragmentBottomHelpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launch type and status are read back from arguments, so they persist across
        // re-creation.
        arguments?.let {
            launchType = it.getString("launch_type")
            transactionStatus = it.getString("transaction_status")
        }
        // Re-created without its listener, the create-ticket row (shown for LAUNCH_PAYMENT_SUCCESS on
        // a payment that did not succeed) would start nothing: the sheet closes instead.
        if (launchType == "LAUNCH_PAYMENT_SUCCESS" && transactionStatus != "success" && itemClickListener == null)
            dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // On show, the sheet is forced to STATE_EXPANDED instead of opening at its peek height.
        dialog.setOnShowListener(::expandBottomSheet)
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = FragmentBottomHelpBinding.inflate(inflater, container, false)
        this.binding.lifecycleOwner = this

        // The observer is registered before getCustomerSupport() runs, so the
        // CustomerSupportSuccess and error events from that call are handled here.
        viewModel.event.observe(viewLifecycleOwner, Observer(::handleEvent))

        // A null or any non-"success" status counts as not successful, so those cases fetch the
        // support details and show the loader.
        if (transactionStatus != "success") {
            binding.loading.visibility = View.VISIBLE
            getCustomerSupport()
        }
        initView()
        return binding.root
    }

    private fun initView() {
        if (transactionStatus == "success") {
            binding.tvHelpTitle.text = getString(R.string.know_more_about_raltevo_upi)
            binding.clTicketLayout.visibility = View.GONE
            binding.loading.visibility = View.GONE
            binding.tvCall.visibility = View.GONE
            binding.tvHelpSubTitle.visibility = View.GONE
            binding.tvSubText.visibility = View.VISIBLE
            // OR-ing keeps the existing paint flags and adds only the underline.
            binding.tvSubText.paintFlags = Paint.UNDERLINE_TEXT_FLAG or binding.tvSubText.paintFlags
            binding.tvSubText.setOnClickListener {
                setupClickListenersLambda2(this, it)
            }
        } else {
            // The create-ticket row is shown only for LAUNCH_PAYMENT_SUCCESS and stays hidden
            // otherwise.
            if (launchType == "LAUNCH_PAYMENT_SUCCESS")
                binding.clTicketLayout.visibility = View.VISIBLE

            binding.tvCall.setOnClickListener {
                checkPhoneStatePermission()
            }

            binding.clCreateTicket.setOnClickListener {
                setupClickListenersLambda6(this, it)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // 5102 must match the request code passed in checkPhoneStatePermission.
        if (requestCode == 5102) {
            // grantResults is empty when the permission request is interrupted, so it is checked
            // before indexing.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openDialer()
            }
            dismissAllowingStateLoss()
        }
    }

    private fun checkPhoneStatePermission() {
        val permissionCheck = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_PHONE_STATE)
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            openDialer()
            // The sheet closes once the dialer opened directly, or after the permission prompt returns.
            dismissAllowingStateLoss()
        } else {
            //request permission
            requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE), 5102)
        }
    }

    private fun getCustomerSupport() {
        if (!DeviceUtils.isInternetAvailable(requireActivity())) {
            DialogUtils.showNoNetworkDialog(requireActivity())
            return
        }
        DialogUtils.showProgress(requireActivity(), getString(R.string.loading))
        viewModel.getCustomerSupport()
    }

    private fun handleCustomerSupportResponse(customerSupportResponse: CustomerSupportResponse) {
        binding.loading.visibility = View.GONE
        // A null field in the response falls back to a bundled string, so the call button and
        // subtitle never end up blank.
        binding.tvCall.text = customerSupportResponse.tollFreeNumber ?: requireContext().getString(R.string.need_help_rest_number)
        binding.tvHelpSubTitle.text = customerSupportResponse.UpiTollFreeNumberAvailableTime ?: requireContext().getString(R.string.text_time)
    }

    private fun handleEvent(event: LauncherEvent) {
        when (event) {
            is LauncherEvent.ResponseError -> {
                DialogUtils.dismissProgress()
                APIErrorUtils.handleError(
                    requireActivity(),
                    event.response,
                    appUtils,
                    retrofitUtils
                )
            }
            is LauncherEvent.APIError -> {
                DialogUtils.dismissProgress()
                DialogUtils.showServerErrorPopup(requireActivity())
            }
            is LauncherEvent.HideLoading -> {
                DialogUtils.dismissProgress()
            }
            is LauncherEvent.ShowBottomDialogPopup -> {
                showBottomPopUp(event)
            }
            is LauncherEvent.CustomerSupportSuccess -> {
                handleCustomerSupportResponse(event.customerSupportResponse)
            }
            else -> {
                //do nothing
            }
        }
    }

    private fun openDialer() {
        // The number dialled is whatever tvCall currently shows. That is the fetched toll-free
        // number, or the fallback string once a response arrives.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + binding.tvCall.text))
        val chooserTitle = resources.getString(R.string.chooser_title)
        val chooserIntent = Intent.createChooser(intent, chooserTitle)
        // The chooser is started only when some activity handles ACTION_DIAL. Otherwise a direct
        // start is tried, and a failure shows the toast.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            requireContext().startActivity(chooserIntent)
        } else {
            try {
                startActivity(intent)
            } catch (e: Exception) {
                LogUtils.info(tag, e.message)
                Toast.makeText(requireContext(), getString(R.string.tel_app_not_found_message), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showBottomPopUp(event: LauncherEvent.ShowBottomDialogPopup) {
        // If an event carries both a message and a resId, two popups are shown.
        if (event.message != null)
            DialogUtils.showBottomPopUp(requireActivity(), event.message)
        if (event.resId != null)
            DialogUtils.showBottomPopUp(requireActivity(), getString(event.resId))
    }

    interface BottomHelpItemClick {
        fun onItemClick()
    }
}
