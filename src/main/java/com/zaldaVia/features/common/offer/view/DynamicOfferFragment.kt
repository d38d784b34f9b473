/*
 * Shows the marketing banners for one screen, whose name comes from an attribute on the fragment's
 * XML tag. onInflate reads that name and asks OfferViewModel for offers. onViewCreated builds the
 * adapter and starts observing the view model's events, so results are handled in
 * handleOfferEvent. A tapped banner comes back through OfferCallback and is passed to
 * openActionUrl.
 */
package com.zaldaVia.features.common.offer.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.BaseFragment
import com.zaldaVia.core.extesions.observe
import com.zaldaVia.features.common.offer.data.network.response.MarketingBanner
import com.zaldaVia.features.common.offer.viewmodel.OfferEvent
import com.zaldaVia.features.common.offer.viewmodel.OfferViewModel
import com.zaldaVia.features.common.offer.viewmodel.itemviewholder.OfferCallback
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentDynamicOfferBinding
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

class DynamicOfferFragment : BaseFragment(), OfferCallback {

    private val offerViewModel: OfferViewModel by viewModel()
    private val appUtils: AppUtils by inject()
    private val appPreferences: AppPreferences by inject()
    private val retrofitUtils: RetrofitUtils by inject()
    private val analyticsHelper: AnalyticsHelper by inject()
    private lateinit var binding: FragmentDynamicOfferBinding
    private lateinit var offerAdapter: OfferAdapter
    private var screenName: String? = null

    /**
     * Without a network connection this shows a dialog and returns before any request is made. A
     * null screenName makes it do nothing.
     */
    private fun fetchOffers() {
        if (!DeviceUtils.isInternetAvailable(requireContext())) {
            DialogUtils.showNoNetworkDialog(activity)
            return
        }
        screenName?.let {
            offerViewModel.getOffer(it)
        }
    }

    /**
     * Only OfferResponse hides the loading view. The error branches show a dialog and leave the
     * loading view as it is.
     */
    private fun handleOfferEvent(offerEvent: OfferEvent) {
        when (offerEvent) {
            is OfferEvent.APIError -> {
                DialogUtils.showServerErrorPopup(requireActivity())
            }

            is OfferEvent.ResponseError -> {
                // The progress dialog is dismissed before APIErrorUtils takes over the error
                // response.
                DialogUtils.dismissProgress()
                APIErrorUtils.handleError(requireActivity(), offerEvent.response, appUtils, retrofitUtils)
            }

            is OfferEvent.ShowBottomDialogPopUp -> {
                DialogUtils.showBottomPopUp(requireActivity(), offerEvent.message)
            }

            is OfferEvent.OfferResponse -> {
                binding.loading.visibility = View.GONE
                val marketingBanner = offerEvent.marketingBanner
                // A null or empty banner list hides the list entirely rather than showing an empty
                // one.
                if (!marketingBanner.isNullOrEmpty()) {
                    binding.offerRecyclerview.visibility = View.VISIBLE
                    offerAdapter.setData(marketingBanner)
                } else {
                    binding.offerRecyclerview.visibility = View.GONE
                }

            }
        }
    }

    /**
     * offerAdapter is lateinit and handleOfferEvent uses it, so this must run before events are
     * observed, which is why onViewCreated calls it first.
     */
    private fun init() {
        offerAdapter = OfferAdapter(this)
        binding.offerRecyclerview.adapter = offerAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDynamicOfferBinding.inflate(inflater, container, false)
        // Lets the layout's binding expressions follow this fragment's lifecycle.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        // The attribute is read and the fetch started only while no screen name is set, so a
        // repeated onInflate on the same instance does not request again.
        if(screenName == null){
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyFragment_MembersInjector)
            if(typedArray.hasValue(R.styleable.MyFragment_MembersInjector_screen_name)){
                screenName = typedArray.getString(R.styleable.MyFragment_MembersInjector_screen_name)
                LogUtils.error(">>>>", "onInflate: $screenName")
                fetchOffers()
            }
            // The TypedArray is released only after the screen name has been read from it.
            typedArray.recycle()
        }
    }

    override fun onOfferClicked(marketingBanner: MarketingBanner) {
        val pageTitle = marketingBanner.actionPageTitle
        val url = marketingBanner.actionUrl
        val type = marketingBanner.actionType
        // A banner missing its title, URL or type is ignored on tap.
        if(pageTitle != null && url != null && type != null){
            openActionUrl(type, url, pageTitle, requireActivity(), appUtils, appPreferences, analyticsHelper, retrofitUtils)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        observe(offerViewModel.event) { handleOfferEvent(it) }
    }
}
