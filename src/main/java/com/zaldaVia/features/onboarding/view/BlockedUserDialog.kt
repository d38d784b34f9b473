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
     * This stays empty until a plan row is tapped. Only the literal "card_type_fcc" picks the
     * cashback route.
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
        binding.tvCancel.setOnClickListener {
            setupClickListenersLambda1(this, it)
        }
        binding.tvContinue.setOnClickListener {
            setupClickListenersLambda3(this, it)
        }

        binding.ofPlanLayout.setOnClickListener {
            setupClickListenersLambda4(this, it)
        }

        binding.fccPlanLayout.setOnClickListener {
            setupClickListenersLambda5(this, it)
        }
    }

    companion object {
        @JvmStatic
        fun setupClickListenersLambda1(dialog: BlockedUserDialog, view: View) {
            // The cast assumes the host is OnBoardingActivity. Any other host throws
            // ClassCastException here.
            (dialog.requireActivity() as OnBoardingActivity).launchHomeScreen()
            // Unlike dismiss(), this does not throw if the activity state has already been saved.
            dialog.dismissAllowingStateLoss()
            dialog.requireActivity().finish()
        }

        @JvmStatic
        fun setupClickListenersLambda3(dialog: BlockedUserDialog, view: View) {
            // If no plan row has been tapped, Continue does nothing and the dialog stays open.
            if (dialog.cardType.isNotEmpty()) {
                if (dialog.cardType == "card_type_fcc") {
                    openActionUrl(
                        "inapp",
                        "cashback", "",
                        dialog.requireContext(),
                        dialog.appUtils,
                        dialog.appPreferences,
                        dialog.analyticsHelper,
                        dialog.retrofitUtils
                    )
                } else dialog.startActivity(Intent(dialog.requireActivity(), DashboardActivity::class.java).apply {
                    // Any non-empty choice other than the FCC card opens DashboardActivity on page
                    // 63.
                    putExtra("page_number", 63)
                })
                // The dialog closes and the host finishes only after a plan was chosen and
                // navigation started.
                dialog.dismissAllowingStateLoss()
                dialog.requireActivity().finish()
            }
        }

        @JvmStatic
        fun setupClickListenersLambda4(dialog: BlockedUserDialog, view: View) {
            dialog.cardType = "card_type_one_freedom"
            // The two rows act as a radio pair: each tap selects its own icon and clears the
            // other.
            dialog.binding.ivOneFreedomRadio.setImageResource(R.drawable.ic_radio_button_orange_selected)
            dialog.binding.ivFCCRadio.setImageResource(R.drawable.ic_radio_button_orange_unselected)
        }

        @JvmStatic
        fun setupClickListenersLambda5(dialog: BlockedUserDialog, view: View) {
            dialog.cardType = "card_type_fcc"
            dialog.binding.ivOneFreedomRadio.setImageResource(R.drawable.ic_radio_button_orange_unselected)
            dialog.binding.ivFCCRadio.setImageResource(R.drawable.ic_radio_button_orange_selected)
        }
    }
}
