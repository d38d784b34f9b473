/*
 * Shows the referral screen: it binds the layout to ReferralViewModel, asks for registered users,
 * lists promo items through ReferralAdapter, and reacts to the view model's event and error
 * streams. A promo click stores that promo's feed, and a later OnLinkGenerated event combines its
 * description with the returned referral code to build a share link. If no promo was stored first,
 * no link is built. OnCheckDetail stacks ReferralHistoryFragment over the same activity container,
 * and each error kind gets its own popup or handler.
 */
package com.zaldaVia.features.referral.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zaldaVia.common.BaseFragment
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.extesions.AddFragmentParameters
import com.zaldaVia.core.extesions.FragmentAnimationTye
import com.zaldaVia.core.extesions.addFragment
import com.zaldaVia.core.extesions.observe
import com.zaldaVia.features.onefreedom.common.DofFunctions
import com.zaldaVia.features.referral.data.network.response.RegisteredUsersResponse
import com.zaldaVia.features.referral.view.adapter.ReferralAdapter
import com.zaldaVia.features.referral.viewmodel.ReferralViewModel
import com.zaldaVia.features.referral.viewmodel.event.ReferralEvent
import com.zaldaVia.features.rewards.data.network.response.PromotionalFeed
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentRaltevoDostReferralBinding
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.generateLink
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**This fragment has following features :
 * 1) Sharing the referral code
 * 2) Display Referral History in [ReferralHistoryFragment]
 * 3) Display promo banners of Referral Advantage
 */

class ReferralFragment : BaseFragment() {

    companion object {
        fun getInstance() = ReferralFragment()
    }

    /**
     * Created in onViewCreated before observe() registers, so OnPromoFetched always finds it
     * initialised.
     */
    private lateinit var adapter: ReferralAdapter
    private lateinit var binding: FragmentRaltevoDostReferralBinding
    private val viewModel by viewModel<ReferralViewModel>()
    /**
     * The most recently clicked promo, kept between events; it stays null until an OnPromoClicked
     * arrives with a non-null feed.
     */
    private var promoFeed: PromotionalFeed? = null
    private val appUtils: AppUtils      by inject()
    private val retrofitUtils: RetrofitUtils      by inject()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentRaltevoDostReferralBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // Applies the view model bindings at once, before the view is handed back.
        binding.executePendingBindings()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getRegisteredUsers()
        // Must run before initUI, which attaches the adapter to the list, and before observe,
        // which feeds it items.
        adapter = ReferralAdapter(viewModel.itemCallback)
        initUI()
        observe()
    }

    /**
     * ErrorEvent kinds not matched here are ignored.
     */
    private fun handleErrorEvent(errorEvent: ErrorEvent) {
        when (errorEvent) {
            is ErrorEvent.APIError -> {
                DialogUtils.showServerErrorPopup(requireActivity())
            }

            is ErrorEvent.ResponseError -> {
                APIErrorUtils.handleError(requireActivity(), errorEvent.response, appUtils,retrofitUtils)

            }
            is ErrorEvent.ShowBottomDialogPopUp -> {
                DofFunctions.showAlertDialog(
                    errorEvent.message,
                    requireActivity()
                )
            }
            else -> {}
        }
    }


    private fun initUI() {
        binding.financialReferralRecyclerView.also {
            it.adapter = adapter
        }
        setCallbacks()
    }

    /**
     * A null response does nothing. Otherwise the history fragment goes into the activity's
     * replace_layout through the activity's fragment manager, with "ReferralFragment" in the slot
     * where the activity passes null for addToBackStack.
     */
    private fun loadHistoryFragment(registeredUsers: RegisteredUsersResponse?) {
        registeredUsers?.let {
            addFragment(
                AddFragmentParameters(
                    requireActivity().supportFragmentManager,
                    R.id.replace_layout,
                    ReferralHistoryFragment.getInstance(it),
                    "ReferralFragment",
                    fragmentAnimationTye = FragmentAnimationTye.DEFAULT_ANIMATION
                )
            )
        }
    }

    private fun observe() {
        observe(viewModel.event) { event ->
            when (event) {
                ReferralEvent.ShowLoading -> {
                    DialogUtils.showProgress(requireActivity(), getString(R.string.loading))
                }
                ReferralEvent.HideLoading -> {
                    DialogUtils.dismissProgress()
                }
                is ReferralEvent.OnLinkGenerated -> {
                    // Without a previously clicked promo, the generated referral code is dropped
                    // and no share happens.
                    promoFeed?.let {
                        showShareView(it.description, event.response.referralCode)
                    }
                }
                is ReferralEvent.OnPromoFetched -> {
                    adapter.setItems(event.promoList)
                }
                is ReferralEvent.OnCheckDetail -> {
                    loadHistoryFragment(event.registeredUsersResponse)
                }
                is ReferralEvent.OnPromoClicked -> {
                    // A click carrying a null feed keeps the earlier selection.
                    event.promoFeed?.let {
                        promoFeed = it
                    }
                }
            }
        }
        // Errors come on a separate stream from normal events and are routed through
        // handleErrorEvent.
        observe(viewModel.errorEvent) { event ->
            handleErrorEvent(event)
        }
    }

    private fun setCallbacks() {

        // Goes through the activity's onBackPressed, so the same pop-or-deep-link rule applies
        // here.
        binding.imageviewBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    private fun showShareView(message: String, code: String) {
        // The promo description becomes the message that goes with the referral code, and
        // shareRequired asks for the link to be shared.
        generateLink(requireContext(), 
            code,
            message,
            shareRequired = true
        )

    }
}
