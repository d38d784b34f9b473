/*
 * Shows a dialog that asks the user to pick one of two plans and then sends them on. Tapping a
 * plan row stores its key in cardType and swaps the two radio icons. Continue does nothing until a
 * plan is picked; it then opens the in-app cashback action for the FCC plan, or otherwise starts
 * DashboardActivity with a page_number extra, and finishes the host activity. Cancel launches the
 * home screen through the host activity before finishing it. Helpers are injected lazily through
 * Koin.
 */
package com.zaldaVia.features.onboarding.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentDialogBlockedUserBinding
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.openActionUrl
import org.koin.android.ext.android.inject

class BlockedUserDialog : DialogFragment() {
    private lateinit var binding: FragmentDialogBlockedUserBinding
    private val appUtils by inject<AppUtils>()
    private val appPreferences by inject<AppPreferences>()
    private val analyticsHelper by inject<AnalyticsHelper>()
    private val retrofitUtils by inject<RetrofitUtils>()
    /**
     * Empty means no plan is chosen yet, and the continue listener ignores taps while it stays
     * empty.
     */
    private var cardType = ""

    override fun getTheme(): Int {
        return R.style.DialogStyle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentDialogBlockedUserBinding.inflate(layoutInflater, container, false)
        // Lets data-binding expressions observe LiveData within this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        setClickListeners()
    }

    private fun setClickListeners() {
        // The cast throws ClassCastException if the dialog is hosted by any activity other than
        // OnBoardingActivity.
        binding.tvCancel.setOnClickListener {
            (requireActivity() as OnBoardingActivity).launchHomeScreen()
            dismissAllowingStateLoss()
            requireActivity().finish()
        }
        binding.tvContinue.setOnClickListener {
            // Only the two plan rows set cardType, so any non-empty value other than the FCC key
            // means the One Freedom plan and leads to the dashboard branch.
            if (cardType.isNotEmpty()) {
                if (cardType == "card_type_fcc") {
                    openActionUrl(
                        "inapp",
                        "cashback", "",
                        requireContext(),
                        appUtils,
                        appPreferences,
                        analyticsHelper,
                        retrofitUtils
                    )
                } else startActivity(Intent(requireActivity(), DashboardActivity::class.java).apply {
                    putExtra("page_number", 63)
                })
                // Allowing state loss avoids an IllegalStateException when the host has already
                // saved its state.
                dismissAllowingStateLoss()
                requireActivity().finish()
            }
        }

        // The rows act as one radio group, since each selects its own icon and clears the other's.
        binding.ofPlanLayout.setOnClickListener {
            cardType = "card_type_one_freedom"
            binding.ivOneFreedomRadio.setImageResource(R.drawable.ic_radio_button_orange_selected)
            binding.ivFCCRadio.setImageResource(R.drawable.ic_radio_button_orange_unselected)
        }

        binding.fccPlanLayout.setOnClickListener {
            cardType = "card_type_fcc"
            binding.ivOneFreedomRadio.setImageResource(R.drawable.ic_radio_button_orange_unselected)
            binding.ivFCCRadio.setImageResource(R.drawable.ic_radio_button_orange_selected)
        }
    }
}
