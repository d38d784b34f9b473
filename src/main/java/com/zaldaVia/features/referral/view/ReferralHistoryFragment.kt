/*
 * Shows a referral history screen. A factory places a parcelable response in the fragment's
 * arguments, and view creation reads it back and binds it, along with the view model, to a
 * data-binding layout. Once the view exists, the fragment asks the view model for history. It then
 * subscribes to the view model's events: loading events show or hide a progress dialog, fetched
 * history goes into the list adapter, and error events are sent to dialogs or to a response
 * handler.
 */
package com.zaldaVia.features.referral.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import com.zaldaVia.common.BaseFragment
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.extesions.observe
import com.zaldaVia.features.onefreedom.common.DofFunctions
import com.zaldaVia.features.referral.data.network.response.RegisteredUsersResponse
import com.zaldaVia.features.referral.view.adapter.ReferralHistoryAdapter
import com.zaldaVia.features.referral.viewmodel.ReferralHistoryViewModel
import com.zaldaVia.features.referral.viewmodel.event.ReferralHistoryEvent
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentRaltevoDostEarningsBinding
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReferralHistoryFragment : BaseFragment() {
    private val viewModel by viewModel<ReferralHistoryViewModel>()
    private val appUtils: AppUtils by inject()
    private val retrofitUtils: RetrofitUtils by inject()
    private lateinit var binding: FragmentRaltevoDostEarningsBinding
    private lateinit var adapter: ReferralHistoryAdapter
    private var registerUserResponse: RegisteredUsersResponse? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // This is null when the fragment was built without getInstance or without arguments, so
        // the binding's referralResponse may be null.
        registerUserResponse = arguments?.getParcelable(KEY_REG_USERS_RESPONSE)

        binding = FragmentRaltevoDostEarningsBinding.inflate(inflater, container, false).apply {
            // The lifecycle owner lets binding expressions that observe lifecycle-aware values in
            // the view model refresh while the view is active.
            lifecycleOwner = this@ReferralHistoryFragment
            viewModel = this@ReferralHistoryFragment.viewModel
            referralResponse = registerUserResponse
            // Applies the bound variables at once rather than on the next frame, so the first
            // layout already shows the response data.
            executePendingBindings()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request starts before the observers are attached, and its results reach the screen
        // only through the handlers registered in observe().
        viewModel.getReferralHistory()
        // The adapter is created before observe() subscribes, so the OnHistoryFetched handler
        // always finds it initialised.
        adapter = ReferralHistoryAdapter()
        initUI()
        observe()
    }

    private fun observe() {

        observe(viewModel.event) {
            when (it) {
                // ShowLoading and HideLoading bracket the request with a global progress dialog.
                ReferralHistoryEvent.ShowLoading -> {
                    DialogUtils.showProgress(requireActivity(), getString(R.string.loading))
                }
                ReferralHistoryEvent.HideLoading -> {
                    DialogUtils.dismissProgress()
                }
                is ReferralHistoryEvent.OnHistoryFetched -> {
                    adapter.setItems(it.history)
                }
            }
        }

        observe(viewModel.errorEvent) {
            handleErrorEvent(it)
        }

    }

    private fun initUI() {
        binding.earningHistoryRecyclerView.adapter = adapter
        // Adds a vertical divider between list rows.
        binding.earningHistoryRecyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        setCallbacks()
    }

    private fun setCallbacks() {
        binding.imageviewBack.setOnClickListener { requireActivity().onBackPressed() }
    }


    /**
     * Only three error kinds get a reaction, and any other ErrorEvent subtype falls into the empty
     * else branch and is ignored.
     */
    private fun handleErrorEvent(errorEvent: ErrorEvent) {
        when (errorEvent) {
            is ErrorEvent.APIError -> {
                DialogUtils.showServerErrorPopup(requireActivity())
            }
            is ErrorEvent.ShowBottomDialogPopUp -> {
                DofFunctions.showAlertDialog(errorEvent.message, requireActivity())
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

    }


    companion object {

        /**
         * The same key is used both to store the response in getInstance and to read it back in
         * onCreateView.
         */
        private const val KEY_REG_USERS_RESPONSE = "referralResponse"

        /**
         * The response goes in the arguments bundle rather than a field, so a fragment the system
         * recreates still finds it in onCreateView.
         */
        fun getInstance(registeredUsersResponse: RegisteredUsersResponse) =
            ReferralHistoryFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_REG_USERS_RESPONSE, registeredUsersResponse)
                }
            }
    }
}
