/*
 * Shows a bottom sheet of net banking banks, loaded through NetBankingViewModel for the given
 * launch type, and hands the bank the user taps back to the caller's listener. onViewCreated
 * requests the list and observes the view model's events. Loading events show or hide a progress
 * dialog, errors close it and report the problem, and a success fills the popular and all-bank
 * lists. Both adapters report taps to this fragment, which forwards them to clickListener and then
 * closes the sheet.
 */
package com.zaldaVia.features.addmoney.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.addmoney.model.AddMoneyBank
import com.zaldaVia.features.addmoney.model.GetBankResponse
import com.zaldaVia.features.addmoney.view.adapter.AllBankAdapter
import com.zaldaVia.features.addmoney.view.adapter.TopBankAdapter
import com.zaldaVia.features.addmoney.viewmodel.NetBankingEvent
import com.zaldaVia.features.addmoney.viewmodel.NetBankingViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentBottomNetBankingBinding
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The listener and launch type are held only in constructor fields, not in the arguments bundle,
 * so a system-recreated instance does not have them.
 */
class NetBankingBottomSheetDialogFragment(
    val clickListener: NetBankingItemClick?,
    val launchType: LaunchType
) : BottomSheetDialogFragment(), TopBankAdapter.NetBankingClickListener,
    AllBankAdapter.NetBankingClickListener {

    /**
     * Android recreates fragments through this no-argument constructor, after a configuration
     * change or process restore. The listener is then null, so no one would get the chosen bank,
     * and the sheet closes itself in onCreate.
     */
    constructor() : this(null, LaunchType.ADD_MONEY)

    private val viewModel: NetBankingViewModel by viewModel()
    private lateinit var binding: FragmentBottomNetBankingBinding
    private lateinit var allBankAdapter: AllBankAdapter
    private lateinit var topBankAdapter: TopBankAdapter
    /**
     * appUtils and retrofitUtils are used only when passed to APIErrorUtils.handleError for a
     * ResponseError event.
     */
    private val appUtils by inject<AppUtils>()
    private val retrofitUtils by inject<RetrofitUtils>()

    companion object {
        fun createInstance(
            clickListener: NetBankingItemClick,
            launchType: LaunchType
        ): NetBankingBottomSheetDialogFragment {
            // Unlike the primary constructor, this factory takes a non-null listener, so a sheet
            // built here can deliver the chosen bank.
            return NetBankingBottomSheetDialogFragment(clickListener, launchType)
        }
    }

    interface NetBankingItemClick {
        fun onNetBankingItemClick(data: AddMoneyBank)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // dismissAllowingStateLoss is used because this can run during restore, when a plain
        // dismiss could fail once state has been saved.
        if (clickListener == null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet is forced collapsed each time it is shown; layout!! throws if the dialog has
        // no design_bottom_sheet view.
        dialog.setOnShowListener { di: DialogInterface ->
            val bottomSheetDialog = di as BottomSheetDialog
            val layout =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
            BottomSheetBehavior.from<FrameLayout>(layout!!)
                .state = BottomSheetBehavior.STATE_COLLAPSED
        }
        // The window can be null before the dialog is attached, so the animation is set only when
        // one exists.
        dialog.window?.let {
            it.attributes.windowAnimations = R.style.DialogAnimation
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and without attaching, because the dialog adds the root view
        // itself.
        binding =
            DataBindingUtil
                .inflate(LayoutInflater.from(context), R.layout.fragment_bottom_net_banking, null, false)
        return binding.root
    }

    /**
     * Forwards the bank first, then closes the sheet, so the caller gets the selection before the
     * dismiss.
     */
    override fun onTopBankItemClick(data: AddMoneyBank) {
        clickListener?.onNetBankingItemClick(data)
        dismissAllowingStateLoss()
    }

    override fun onAllBankItemClick(data: AddMoneyBank) {
        clickListener?.onNetBankingItemClick(data)
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = this
        // The bank list is requested every time the view is created, so a recreated view fetches
        // it again.
        viewModel.getBankList(launchType)
        // Observing with viewLifecycleOwner stops event handling once the view is destroyed, which
        // keeps binding and requireActivity out of reach then.
        viewModel.event.observe(viewLifecycleOwner) {
            when (it) {
                is NetBankingEvent.GetBankApiSuccess -> {
                    setData(it.response)
                }
                is NetBankingEvent.ShowLoading -> DialogUtils.showProgress(
                    requireActivity(),
                    getString(R.string.loading)
                )
                is NetBankingEvent.HideLoading -> DialogUtils.dismissProgress()
                is NetBankingEvent.APIError -> {
                    // Both error branches close the progress dialog themselves before showing
                    // feedback.
                    DialogUtils.dismissProgress()
                    DialogUtils.showServerErrorPopup(requireActivity())
                }
                is NetBankingEvent.ResponseError -> {
                    DialogUtils.dismissProgress()
                    APIErrorUtils.handleError(
                        requireActivity(),
                        it.response,
                        appUtils,
                        retrofitUtils
                    )
                }
                is NetBankingEvent.ShowBottomDialogPopup -> {
                    DialogUtils.showBottomPopUp(requireActivity(), it.message)
                }
            }
        }

        binding.ivCross.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Each section is shown only when its list has items. For example, no popular banks and 20 all
     * banks shows only the all-bank list, and topBankAdapter stays uninitialized. Every success
     * event builds new adapters, so a repeat replaces the lists instead of adding to the old ones.
     */
    private fun setData(bankResponse: GetBankResponse) {
        // The close icon is made visible only once data has arrived, although its click listener
        // is set earlier.
        binding.ivCross.apply {
            visibility = View.VISIBLE
        }
        if (bankResponse.popularBanks.isNotEmpty()) {
            binding.tvTopBanks.apply {
                visibility = View.VISIBLE
            }
            binding.recyclerViewTopBankList.apply {
                visibility = View.VISIBLE
            }
            topBankAdapter = TopBankAdapter(requireActivity(), this)
            binding.recyclerViewTopBankList.adapter = topBankAdapter
            topBankAdapter.addAll(bankResponse.popularBanks)
        }
        if (bankResponse.allBanks.isNotEmpty()) {
            binding.tvAllBanks.apply {
                visibility = View.VISIBLE
            }
            binding.recyclerViewAllBanksList.apply {
                visibility = View.VISIBLE
            }
            allBankAdapter = AllBankAdapter(this)
            binding.recyclerViewAllBanksList.adapter = allBankAdapter
            allBankAdapter.addAll(bankResponse.allBanks)
        }
    }
}
