/*
 * Builds the rewards screen and routes everything that happens on it through one event stream.
 * onCreateView inflates the binding and creates four adapters, each given the view model.
 * onViewCreated attaches those adapters, subscribes handleEvent to the view model's event stream,
 * and then requests points, offers and the first transaction page. handleEvent reacts to each
 * RewardsEvent: it fills an adapter, toggles the empty-state views, shows a dialog, or opens an
 * action URL after a KYC check. The adapters must exist before onViewCreated runs and before any
 * event arrives, because both use the lateinit fields directly.
 */
package com.zaldaVia.features.rewards.view

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.VideoView
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.BaseFragment
import com.zaldaVia.core.analytics.AnalyticsWrapper
import com.zaldaVia.core.extesions.observe
import com.zaldaVia.features.rewards.data.network.response.PromotionalFeed
import com.zaldaVia.features.rewards.viewmodel.RewardsEvent
import com.zaldaVia.features.rewards.viewmodel.RewardsViewModel
import com.zaldaVia.features.walletStatement.model.NewTransactionRequest
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentRewardsBinding
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.getUserKycLevel
import com.zaldaVia.utils.matchesKycCriteria
import com.zaldaVia.utils.openActionUrl
import com.zaldaVia.enums.KycLevel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Rewards screen with games, promotions, Raltevo cash and the latest wallet transactions.
 */
class RewardsFragment : BaseFragment() {


    /**
     * Assigned in onCreateView; handleEvent reads it, so events must not be handled before the
     * view is inflated.
     */
    private lateinit var binding: FragmentRewardsBinding
    /**
     * Three instances of the same adapter class, told apart only by the RewardsAdapterType passed
     * at construction.
     */
    private lateinit var gamesAdapter: GamesAndPromoAdapter
    private lateinit var raltevoCashAdapter: GamesAndPromoAdapter
    private lateinit var rewardsPromoAdapter: GamesAndPromoAdapter
    private lateinit var rewardsTransactionAdapter: RewardsTransactionAdapter
    /**
     * The same view model instance is bound to the layout and handed to every
     * GamesAndPromoAdapter.
     */
    private val rewardsViewModel by viewModel<RewardsViewModel>()
    private val analyticsWrapper by inject<AnalyticsWrapper>()
    private val appUtils by inject<AppUtils>()
    private val appPreferences by inject<AppPreferences>()
    private val retrofitUtils by inject<RetrofitUtils>()
    private val analyticsHelper by inject<AnalyticsHelper>()

    /**
     * Shows the KYC popup whenever the stored level differs from FULL_KYC. The comparison ignores
     * case, so "full_kyc" counts as full and gets no popup.
     */
    private fun checkForKYCStatus() {
        val kycLevel = getUserKycLevel(appUtils.userPreferences, true)
        if (!kycLevel.equals(KycLevel.FULL_KYC.toString(), true)) {
            DialogUtils.showKycPopUp(requireActivity())
        }

    }

    private fun fetchWalletTransaction() {
        // The next line calls requireContext, which throws when the fragment is not attached, so
        // the call bails out early instead.
        if (!isFragmentAttached()) {
            return
        }
        val networkCheck = DeviceUtils.isInternetAvailable(requireContext())
        // With no network the request is skipped and only a dialog is shown; nothing retries it
        // later.
        if (!networkCheck) {
            DialogUtils.showNoNetworkDialog(activity)
            return
        }

        // First page of the latest successful transactions
        val transactionRequest = NewTransactionRequest().apply {
            // Asks for page 1 with three items, so at most three recent successful transactions
            // are previewed here.
            batchSize = TRANSACTION_BATCH_SIZE
            pageNo = 1
            transactionStatus = arrayListOf("success")

        }
        rewardsViewModel.getWalletTransaction(transactionRequest)
    }

    companion object {
        private const val TRANSACTION_BATCH_SIZE = 3
        fun getInstance(): RewardsFragment {
            return RewardsFragment()
        }
    }

    private fun handleEvent(rewardsEvent: RewardsEvent) {
        when (rewardsEvent) {
            is RewardsEvent.Games -> {
                // An empty list hides the two section labels, but the adapter still receives the
                // empty list below.
                if (rewardsEvent.items.isEmpty()) {
                    binding.textView11.visibility = View.GONE
                    binding.textView10.visibility = View.GONE
                }
                gamesAdapter.setData(rewardsEvent.items.toMutableList())
            }
            is RewardsEvent.OnGameClicked -> {
                analyticsWrapper.trackEvent("game_played")
                // Game and promo clicks differ only in the analytics event name; both go through
                // the same KYC-gated action.
                handlePromotionalFeedAction((rewardsEvent.item))
            }
            is RewardsEvent.OnPromoClicked -> {
                analyticsWrapper.trackEvent("dost_tile_click")
                handlePromotionalFeedAction((rewardsEvent.item))
            }
            is RewardsEvent.OnViewStatementClicked -> {
                // Opens the fixed in-app "transactions" destination with an empty page title.
                openActionUrl(
                    "inapp",
                    "transactions",
                    "",
                    requireContext(),
                    appUtils,
                    appPreferences,
                    analyticsHelper,
                    retrofitUtils
                )
            }
            is RewardsEvent.RewardsPromo -> {
                rewardsPromoAdapter.setData(rewardsEvent.items.toMutableList())
            }
            is RewardsEvent.ShowVideo -> {
                // A null video URL is ignored, and no dialog is shown.
                rewardsEvent.videoUrl?.let { url -> showVideoView(url) }
            }
            is RewardsEvent.APIError -> {
                DialogUtils.showServerErrorPopup(requireActivity())
            }
            is RewardsEvent.ResponseError -> {
                APIErrorUtils.handleError(
                    requireActivity(),
                    rewardsEvent.response,
                    appUtils,
                    retrofitUtils
                )
            }
            is RewardsEvent.RaltevoCash -> {
                raltevoCashAdapter.setData(rewardsEvent.items.toMutableList())
            }
            is RewardsEvent.ShowBottomDialogPopUp -> {
                DialogUtils.showBottomPopUp(requireActivity(), rewardsEvent.message)
            }
            is RewardsEvent.CheckForKYCStatus -> {
                checkForKYCStatus()
            }
            is RewardsEvent.WalletTransactionList -> {
                // An empty list shows the "no transaction" text and hides the statement button. A
                // non-empty list reverses both views and replaces the adapter items.
                if (rewardsEvent.transactions.isEmpty()) {
                    binding.tvNoTransaction.visibility = View.VISIBLE
                    binding.materialViewStatementButton.visibility = View.GONE
                } else {
                    binding.tvNoTransaction.visibility = View.GONE
                    binding.materialViewStatementButton.visibility = View.VISIBLE
                    rewardsTransactionAdapter.setItems(rewardsEvent.transactions)
                }
            }
        }
    }


    private fun handlePromotionalFeedAction(promotionalFeed: PromotionalFeed) {

        // The feed's required level is compared with the user's stored level. Only a match opens
        // the feed's action; otherwise the KYC popup appears.
        if (matchesKycCriteria(
                promotionalFeed.requiredKycLevel,
                getUserKycLevel(appUtils.userPreferences)
            )
        ) {
            openActionUrl(
                promotionalFeed.actionType,
                promotionalFeed.actionUrl,
                promotionalFeed.actionPageTitle,
                requireActivity(),
                appUtils,
                appPreferences,
                analyticsHelper,
                retrofitUtils
            )
        } else {
            DialogUtils.showKycPopUp(requireActivity())
        }
    }


    /**
     * Plays the URL in a title-less dialog that uses the video layout.
     */
    private fun showVideoView(url: String) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_video_view)
        dialog.show()
        // The lookup is done on the dialog, because that is where setContentView put the layout.
        val videoView = dialog.findViewById<VideoView>(R.id.dialog_video_view)
        videoView.setVideoURI(Uri.parse(url))
        videoView.start()

        // Stops playback when the dialog is closed, so the video does not keep streaming after
        // dismissal.
        dialog.setOnDismissListener {
            videoView.stopPlayback()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentRewardsBinding.inflate(inflater, container, false)
        // Setting the lifecycle owner lets LiveData expressions in the layout update while the
        // fragment is active.
        binding.lifecycleOwner = this
        binding.viewModel = rewardsViewModel
        gamesAdapter = GamesAndPromoAdapter(rewardsViewModel, RewardsAdapterType.GAME_VIEW)
        rewardsPromoAdapter = GamesAndPromoAdapter(rewardsViewModel, RewardsAdapterType.PROMO_VIEW);
        raltevoCashAdapter =
            GamesAndPromoAdapter(rewardsViewModel, RewardsAdapterType.RALTEVO_CASH_VIEW)
        rewardsTransactionAdapter = RewardsTransactionAdapter()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.gameRecyclerview.adapter = gamesAdapter
        binding.rewardsPromoRecyclerview.adapter = rewardsPromoAdapter
        binding.raltevoCashRecyclerview.adapter = raltevoCashAdapter
        binding.rewardsTransactionRecyclerview.adapter = rewardsTransactionAdapter
        // Events are observed with the fragment as owner, and every event is handed to
        // handleEvent.
        observe(this, rewardsViewModel.event) {
            handleEvent(it)
        }
        // Raltevo points, offers and the first transaction page are requested every time the view is
        // created.
        rewardsViewModel.getRaltevoPoints()
        rewardsViewModel.getOffers()
        // Runs last, after the observer is registered, so the resulting WalletTransactionList
        // event has a handler.
        fetchWalletTransaction()

        binding.btnBack.setOnClickListener {
            // The back button delegates to the activity's back handling rather than popping the
            // fragment directly.
            requireActivity().onBackPressed()
        }

        // Logs a "rewards" screen event each time the view is created, including on recreation.
        analyticsWrapper.trackEvent("rewards")
    }


}
