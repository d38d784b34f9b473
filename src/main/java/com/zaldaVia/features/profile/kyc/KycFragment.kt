/*
 * Shows the KYC upgrade prompt as a dimmed dialog. On view creation it asks the view model for
 * pending balances and top benefits, then fills the view from the events it observes. Tapping the
 * upgrade card calls openActionUrl with "inapp" and dismisses the dialog, and cancel only
 * dismisses. The launcher given to newInstance is kept in companion state that every instance
 * shares.
 */
package com.zaldaVia.features.profile.kyc

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.DialogFragment
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.profile.adapter.KYCBenefitAdapter
import com.zaldaVia.features.profile.data.model.KycPendingBalanceResponse
import com.zaldaVia.features.profile.viewmodel.KycViewModel
import com.zaldaVia.features.profile.viewmodel.ProfileEvent
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentKycBinding
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.openActionUrl
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

private val TAG = LogUtils.makeLogTag(KycFragment::class.java)

class KycFragment : DialogFragment(), View.OnClickListener {
    companion object {
        /**
         * This lives on the companion, so it outlives any single dialog, and each newInstance call
         * overwrites it.
         */
        var kycLauncher: ActivityResultLauncher<Intent>? = null
        fun newInstance(kycLaunch: ActivityResultLauncher<Intent>?): KycFragment {
            this.kycLauncher = kycLaunch
            return KycFragment()
        }
    }

    private var _binding: FragmentKycBinding? = null
    // This works only between onCreateView and onDestroyView, since _binding is null outside that
    // window and the !! throws.
    private val binding get() = _binding!!
    private val viewModel: KycViewModel by viewModel()
    private lateinit var kycBenefitAdapter: KYCBenefitAdapter

    val appUtils: AppUtils by inject()
    private val retrofitUtils: RetrofitUtils by inject()
    private val analyticsHelper: AnalyticsHelper by inject()
    private val appPreferences: AppPreferences by inject()

    override fun onClick(view: View?) {
        // A null view does nothing. rootLayout also routes here but matches no branch, so its
        // clicks are absorbed.
        view?.run {
            when (id) {
                R.id.cardVwUpgrade -> {
                    launchFCCActivity()
                    // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss
                    // throws after the host has saved its state.
                    dismissAllowingStateLoss()
                }
                R.id.cancel -> {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun launchFCCActivity() {
        openActionUrl("inapp", "raltevo-cashback-card","",requireContext(), appUtils, appPreferences, analyticsHelper, retrofitUtils)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.Theme_KYCDialogWithDim)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentKycBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy.
        _binding = null
    }

    override fun onStart() {
        try {
            super.onStart()
            // The window is styled only while attached and while the activity is still running. A
            // BadTokenException raised in this block is caught and logged.
            if (isFragmentAttached() && requireActivity().isFinishing.not()) {
                val window = dialog!!.window
                window?.let {
                    it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    it.statusBarColor = requireContext().getColor(R.color.color_navy_blue)
                }
            }
        } catch (e: WindowManager.BadTokenException) {
            LogUtils.info(TAG, "exception : $e")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cardVwUpgrade.setOnClickListener(this)
        binding.rootLayout.setOnClickListener(this)
        binding.cancel.setOnClickListener(this)
        // Both requests are sent on every view creation, so a recreated view fetches again.
        viewModel.getKYCPendingBalance()
        viewModel.getTopBenefits("kycv2")

        viewModel.event.observe(viewLifecycleOwner) {
            handleEvent(it)
        }
        kycBenefitAdapter = KYCBenefitAdapter()
        binding.kycBenefitsRecyclerView.adapter = kycBenefitAdapter

    }

    private fun handleEvent(profileEvent: ProfileEvent) {
        when (profileEvent) {
            is ProfileEvent.HideLoading -> {
                DialogUtils.dismissProgress()
            }
            is ProfileEvent.KycPendingBalanceSuccess -> {
                // A null response is ignored.
                profileEvent.response?.let {
                    pendingBalanceResponse(it)
                }
            }
            is ProfileEvent.APIError -> {
                DialogUtils.dismissProgress()
                DialogUtils.showServerErrorPopup(requireActivity());
            }

            is ProfileEvent.ResponseError -> {
                DialogUtils.dismissProgress()
                APIErrorUtils.handleError(
                    requireActivity(),
                    profileEvent.response,
                    appUtils,
                    retrofitUtils
                )
            }

            is ProfileEvent.TopBenefitsData -> {
                 kycBenefitAdapter.setItems(profileEvent.dofTopBenefitResponse.content.benefits)
                // The shimmer placeholder is hidden only when benefits arrive, so it stays visible
                // after an API or response error.
                binding.clShimmar.visibility=View.GONE
            }
            else -> {}
        }
    }

    private fun pendingBalanceResponse(response: GenericResponse<KycPendingBalanceResponse>) {
        // If data is null, nothing changes. Missing amounts count as 0.0.
        if (response.data == null) return
        val raltevoCash = response.data?.raltevoCash ?: 0.0
        val generalCash = response.data?.generalCash ?: 0.0
        // The section is shown when either amount is positive. For example, raltevoCash 0.0 and
        // generalCash 12.5 show it with both amounts. If both are 0.0, nothing is set and the
        // layout keeps its inflated visibility.
        if (raltevoCash > 0.0 || generalCash > 0.0) {
            binding.pendingLoadLayout.visibility = View.VISIBLE

            // raltevoPayAmount shows generalCash, and raltevoCashAmount shows raltevoCash, both
            // through the same emi_amount format.
            binding.raltevoPayAmount.text =
                String.format(getString(R.string.emi_amount), generalCash)

            binding.raltevoCashAmount.text =
                String.format(getString(R.string.emi_amount), raltevoCash)
        }
    }

    // onStart uses this check before touching the dialog window.
    fun isFragmentAttached() = isAdded && activity != null

}
