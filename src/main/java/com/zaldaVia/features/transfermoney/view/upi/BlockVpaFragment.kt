package com.zaldaVia.features.transfermoney.view.upi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zaldaVia.common.BaseFragment
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.utils.handleWalletApiError
import com.zaldaVia.features.transfermoney.adapters.BlockedVpaAdapter
import com.zaldaVia.features.transfermoney.model.BlockUserListResponse
import com.zaldaVia.features.transfermoney.viewmodel.BlockVpaViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentBlockVpaBinding
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BlockVpaFragment : BaseFragment() {
    private val blockVpaViewModel by viewModel<BlockVpaViewModel>()

    private lateinit var blockedVpaAdapter: BlockedVpaAdapter
    private lateinit var binding: FragmentBlockVpaBinding

    private val appUtils by inject<AppUtils>()
    private val retrofitUtils by inject<RetrofitUtils>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBlockVpaBinding.inflate(
            layoutInflater,
            container,
            false
        ).apply {
            viewModel = blockVpaViewModel
            // Ties the layout's bindings to the view lifecycle, so they stop updating once the
            // view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            // Each row's unblock action goes straight to the view model.
            blockedVpaAdapter = BlockedVpaAdapter(blockVpaViewModel::unblockUser)
            recyclerView.adapter = blockedVpaAdapter
            backBtn.setOnClickListener {
                requireActivity().onBackPressed()
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Content that comes back null, or any state other than Finished and Loading, falls to the
        // empty else branch, so the screen is left as it is.
        blockVpaViewModel.blockedUsers.observe(viewLifecycleOwner) { event ->
            when (val resource = event.getContentIfNotHandled()) {
                is ApiResult.Finished -> {
                    DialogUtils.dismissProgress()
                    // The value is cast as nullable. If it or its blockList is null, the title and
                    // the rows keep their previous state.
                    val blockedListingResponse = resource.value as BlockUserListResponse?
                    blockedListingResponse?.let { listResponse ->
                        listResponse.blockList?.let { data ->
                            with(binding) {
                                // An empty list still goes to submitList, so old rows are cleared
                                // while the title switches to the no-blocked-users text.
                                blockedUserTitle.setText(if (data.isEmpty()) R.string.no_blocked_users else R.string.blocked_users)
                                blockedVpaAdapter.submitList(data)
                            }
                        }
                    }
                }
                ApiResult.Loading -> DialogUtils.showProgress(requireActivity(), "")
                else -> {

                }
            }
        }
        blockVpaViewModel.errorEvent.observe(viewLifecycleOwner) {
            handleWalletApiError(it, requireContext(), appUtils, retrofitUtils)
        }

    }

    // Called by WishListingObserver: each hands the observed value on to function.
    companion object {
        @JvmStatic fun onFirstVpaEvent(value: Any?, function: (Any?) -> Unit) = function(value)
        @JvmStatic fun onSecondVpaEvent(value: Any?, function: (Any?) -> Unit) = function(value)
    }
}
