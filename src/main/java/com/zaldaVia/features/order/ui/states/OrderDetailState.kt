/*
 * Backs the order detail screen. On construction it registers itself and an error handler on the
 * shared view model, works out whether chat is enabled from the in-memory, cached or freshly
 * fetched store config, and requests the order details. Each result arrives as a
 * PharmacyOrderEvent through onChanged, which fills the Compose state, scrolls to the top, shows a
 * rating success for two seconds, opens the cart or chat, or stores a fetched config. The button
 * handlers write the current order or button as JSON into other preferences before handing the
 * action URL to openActionUrl. removeObservers drops only the event observer.
 */
package com.zaldaVia.features.order.ui.states

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.checkout.api.response.OrderTotalDetails
import com.zaldaVia.features.order.api.request.RatingAndReviewRequest
import com.zaldaVia.features.order.api.response.OrderDetailResponse
import com.zaldaVia.features.order.api.response.OrderRating
import com.zaldaVia.features.order.event.PharmacyOrderEvent
import com.zaldaVia.features.order.viewmodel.PharmacyOrderViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.ConfigResponse
import com.zaldaVia.features.store.api.response.Content
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.repository.DiscoveryHomePageRepositoryImpl
import com.zaldaVia.features.store.repository.DiscoveryRepositoryImpl
import com.zaldaVia.ui.fragment.WebViewFragment
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.ChatUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.openActionUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import prefs.AppPrefsReader

/**
 * These are the action URL values that the button handlers below match on; the handlers spell the
 * same strings inline.
 */
const val ORDER_ACTION_URL_CANCEL_ITEMS = "cancel_items"
const val ORDER_ACTION_URL_RETURN_ITEMS = "return_items"
const val ORDER_ACTION_URL_BUY_AGAIN = "buy_again"
const val ORDER_ACTION_URL_INVOICE= "invoice_type"
const val DOWNLOAD_CHARGES_INVOICE_ACTION_URL= "download_charges_invoice_type"
const val ORDER_ACTION_URL_PARTIAL_ORDER_RECEIVED = "partial_order_received"


/**
 * Implements Observer so the instance can be registered directly on the view model's event
 * LiveData.
 */
class OrderDetailState(
    private val context: Context,
    private val appUtils: AppUtils,
    private val appPreferences: AppPreferences,
    private val retrofitUtils: RetrofitUtils,
    private val chatUtils: ChatUtils,
    itemId: Int,
    private val scope: CoroutineScope,
    private val lifecycleOwner: LifecycleOwner,
    val pharmacyOrderViewModel: PharmacyOrderViewModel,
    val analyticsHelper: AnalyticsHelper,
    val discoveryProductsRepository: DiscoveryRepositoryImpl,
    val discoveryHomePageRepository: DiscoveryHomePageRepositoryImpl
) : Observer<PharmacyOrderEvent?> {

    /**
     * Null until the first OnOrderDetailsSuccess. While it is null, the cancel, return and
     * partial-received clicks store no order JSON, and buy again stores 0 for both id and
     * quantity.
     */
    val orderDetailsResponse: MutableState<OrderDetailResponse?> = mutableStateOf(null)
    val detailedTracking: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Holds the running two-second success-banner coroutine, so a new rating success can cancel it
     * and restart the timer.
     */
    private var startJob: Job? = null
    private val TAG: String = LogUtils.makeLogTag(WebViewFragment::class.java)
    var ratingState = mutableStateOf<Int?>(null)
    var ratingTextState = mutableStateOf<String?>(null)
    val reqSubmitSuccessView = mutableStateOf(false)
    val listState = LazyListState()
    /**
     * Read by getRatingAndReviewApi to build the request, and read again on RatingAndReviewSuccess
     * to update the shown order; nothing in this class assigns it.
     */
    var orderRating: OrderRating? = null
    var isRatingFirstTime = mutableStateOf(false)
    val contentList: MutableList<Content> = ArrayList()
    val showInvoicePreview: MutableState<Boolean> = mutableStateOf(false)
    val highLight: MutableState<Boolean> = mutableStateOf(false)
    val currentTitle: MutableState<String> = mutableStateOf("")
    val currentSummaryInfo: MutableState<MutableList<OrderTotalDetails>> = mutableStateOf(mutableListOf())
    val downloadInvoiceActionUrl: MutableState<String> = mutableStateOf("")
    val invoiceFileName: MutableState<String> = mutableStateOf("")
    /**
     * Null until a config is known; after that it takes the config's enableKaptureChatSetting.
     */
    val enableKaptureChatSetting: MutableState<Boolean?> = mutableStateOf(null)

    init {
        initObservers(lifecycleOwner)
        // The cast throws unless the context is a DashboardActivity. The activity's in-memory
        // config is tried first, then the cached JSON, then a network fetch.
        val dashboardActivity = context as DashboardActivity
        dashboardActivity.getConfigResponse()?.let {
            enableKaptureChatSetting.value = it.enableKaptureChatSetting
        } ?: kotlin.run {
            /**
             * getting the store config from cache
             */
            val storeConfig = AppPrefsReader.readOtherPreference(appUtils, "key_store_config_response")
            // With no cached JSON, the setting stays null until the fetch below answers with
            // HandleConfigSuccess.
            if (!storeConfig.isNullOrEmpty()) {
                val storeConfigResponse = ComposeUtils.fromJson(storeConfig, ConfigResponse::class.java) as ConfigResponse
                enableKaptureChatSetting.value = storeConfigResponse.enableKaptureChatSetting
            } else {
                /**
                 * getting the store config api is call if not available locally
                 */
                pharmacyOrderViewModel.getStoreConfig()
            }
        }
        // Issued last, after the observers and the config handling; the reply arrives as
        // OnOrderDetailsSuccess in onChanged.
        callOrderHistoryDetailsAPI(itemId)
    }

    private fun initObservers(lifecycleOwner: LifecycleOwner) {
        pharmacyOrderViewModel.event.observe(lifecycleOwner, this)
        // A single handler covers all error kinds, and any kind other than the three below is
        // ignored.
        val errorEventHandler: (ErrorEvent?) -> Unit = { errorEvent ->
            when (errorEvent) {
                is ErrorEvent.APIError -> {
                    DialogUtils.showServerErrorPopup(context as Activity)
                }

                is ErrorEvent.ResponseError -> {
                    APIErrorUtils.handleStoreError(context as Activity, errorEvent.response, appUtils, appPreferences, retrofitUtils)
                }

                is ErrorEvent.ShowBottomDialogPopUp -> {
                    DialogUtils.showBottomPopUp(context as Activity, errorEvent.message)
                }
                else -> {}
            }
        }

        pharmacyOrderViewModel.errorEvent.observe(
            lifecycleOwner, Observer<ErrorEvent?>(
                errorEventHandler
            )
        )
    }

    /**
     * Builds the request from the loaded order and orderRating, turning each missing value into 0
     * or an empty string. For example, with no order loaded and a rating of 4, it sends item 0,
     * reason 0, an empty review and rating 4.
     */
    fun getRatingAndReviewApi() {
        val req = RatingAndReviewRequest(
            order_item_id = orderDetailsResponse.value?.orderItemId ?: 0,
            bad_rating_reason_id = orderDetailsResponse.value?.badRatingReasonId ?: 0,
            review = orderDetailsResponse.value?.review ?: "",
            rating = orderRating?.rating ?: 0
        )
        pharmacyOrderViewModel.getRatingAndReview(req)
    }

    /**
     * Only inapp buttons get the preference writes below. Every button except invoice_type is then
     * passed to openActionUrl when it has an actionType, using the analyticsHelper argument rather
     * than the property. invoice_type is never passed on; when it is inapp, it opens the invoice
     * preview instead.
     */
    fun onActionButtonClicked(
        actionButton: OrderDetailResponse.ActionButtons,
        analyticsHelper: AnalyticsHelper
    ) {
        if (actionButton.actionType == "inapp") {
            when (actionButton.actionUrl) {
                "cancel_items" -> {
                    orderDetailsResponse.value?.let {
                        // Written before openActionUrl runs later in this same call, so the JSON
                        // is already stored when navigation starts.
                        appPreferences.putStringInOtherPreference(
                            "order_details", Gson().toJson(it)
                        )
                    }
                }

                "invoice_type" -> {
                    // Fixed file name for this invoice. The same preview state is reused for
                    // charges invoices under a different name, and showInvoicePreview turns the
                    // preview on.
                    invoiceFileName.value = "raltevo_plus_invoice"
                    downloadInvoiceActionUrl.value = actionButton.actionUrl
                    showInvoicePreview.value = true
                }
                "buy_again" -> {
                    val productID = orderDetailsResponse.value?.productId ?: 0
                    // The product id and quantity are stored under product_id and product_qty,
                    // each 0 when no order is loaded.
                    appPreferences.putIntInOtherPreference(
                        "product_id", productID
                    )

                    val productQty = orderDetailsResponse.value?.quantity ?: 0
                    appPreferences.putIntInOtherPreference(
                        "product_qty", productQty
                    )
                }

                "return_items" -> {
                    orderDetailsResponse.value?.let {
                        appPreferences.putStringInOtherPreference(
                            "order_details", Gson().toJson(it)
                        )
                    }
                    // The order null check only gates this write: action_button is saved only when
                    // an order is loaded, next to the order JSON.
                    orderDetailsResponse.value?.let { _ ->
                        actionButton.let { actionbuttons ->
                            appPreferences.putStringInOtherPreference(
                                "action_button", Gson().toJson(actionbuttons)
                            )
                        }
                    }
                }

                "partial_order_received" -> {
                    // Same two writes as for return_items: the order JSON first, then the button
                    // JSON.
                    orderDetailsResponse.value?.let {
                        appPreferences.putStringInOtherPreference(
                            "order_details", Gson().toJson(it)
                        )
                    }
                    orderDetailsResponse.value?.let { _ ->
                        actionButton.let { actionbuttons ->
                            appPreferences.putStringInOtherPreference(
                                "action_button", Gson().toJson(actionbuttons)
                            )
                        }
                    }
                }
            }
        }
        if (actionButton.actionUrl != "invoice_type") {
            /**
             * Redirect from one screen to another
             */
            actionButton.actionType?.let { type ->
                openActionUrl(
                    actionType = type,
                    actionURL = actionButton.actionUrl,
                    actionPageTitle = "",
                    context = context,
                    appUtils = appUtils,
                    appPreferences = appPreferences,
                    analyticsHelper = analyticsHelper,
                    retrofitUtils = retrofitUtils
                )
            }
        }
    }

    /**
     * Only inapp download buttons do anything. The charges invoice opens the preview under its own
     * file name, any other inapp URL is opened with the button label as the page title, and all
     * other action types are ignored.
     */
    fun onDownloadActionButtonClicked(
        downloadActionButton: OrderDetailResponse.DownloadButtons
    ) {
        if (downloadActionButton.actionType == "inapp") {
            if (downloadActionButton.actionUrl == "download_charges_invoice_type") {
                invoiceFileName.value = "charges_invoice"
                downloadInvoiceActionUrl.value = downloadActionButton.actionUrl
                showInvoicePreview.value = true
            } else {
                openActionUrl(
                    actionType = downloadActionButton.actionType,
                    actionURL = downloadActionButton.actionUrl,
                    actionPageTitle = downloadActionButton.label ?: "",
                    context = context,
                    appUtils = appUtils,
                    appPreferences = appPreferences,
                    analyticsHelper = analyticsHelper,
                    retrofitUtils = retrofitUtils
                )
            }
        }
    }

    fun onTrackLinkClicked() {
        val trackingLink = orderDetailsResponse.value?.shipment?.trackingLink ?: ""
        openLinkInBrowser(trackingLink)
    }

    /**
     * A missing tracking link becomes an empty Uri. A failure to start the activity, such as no
     * app handling the link, is logged rather than thrown.
     */
    private fun openLinkInBrowser(link: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: Exception) {
            LogUtils.error(TAG, "Error : $e", e)
        }
    }

    override fun onChanged(value: PharmacyOrderEvent?) {
        when (value) {
            is PharmacyOrderEvent.OnOrderDetailsSuccess -> {
                orderDetailsResponse.value = value.orderDetailsResponse
                // A missing rating or rating text shows as 0 or an empty string, so the rating UI
                // always gets a value.
                ratingState.value = value.orderDetailsResponse.rating ?: 0
                ratingTextState.value = value.orderDetailsResponse.ratingText ?: ""
                /**
                 * when OrderDetail is successful, we will scroll the list to top.
                 */

                scope.launch {
                    listState.animateScrollToItem(0)
                }
            }

            is PharmacyOrderEvent.RatingAndReviewSuccess -> {
                // isRatingFirstTime is computed from the old rating before the copy replaces it,
                // and a rating of 0 counts as first time too. For example, an old rating of null
                // with orderRating 5 gives true and a copy rated 5.
                orderDetailsResponse.value = orderDetailsResponse.value?.let {
                    isRatingFirstTime.value = (it.rating ?: 0) == 0      // OrderedData has rating null if it is 1st time posting the rating
                    it.copy(
                        rating = orderRating?.rating ?: 0,
                        ratingText = orderRating?.ratingText ?: ""
                    )
                }
                ratingState.value = orderRating?.rating ?: 0
                ratingTextState.value = orderRating?.ratingText ?: ""
                // The earlier job is cancelled before relaunching, so its delay ending cannot hide
                // a second success banner early.
                startJob?.cancel()
                startJob = scope.launch {
                    reqSubmitSuccessView.value = true
                    delay(2000)
                    reqSubmitSuccessView.value = false
                }
            }

            is PharmacyOrderEvent.OnAddToCartSuccess -> {
                (context as DashboardActivity).navigateTo(AppNav.Cart)
            }

            is PharmacyOrderEvent.FetchChatSettingSuccess -> {
                // The chat settings are saved as JSON under key_kap_chat_setting before
                // startKapChat is called.
                val chatResponse = value.chatSettingResponse
                val chatSetting = Gson().toJson(chatResponse)
                appPreferences.putStringInOtherPreference("key_kap_chat_setting", chatSetting)
                chatUtils.startKapChat(context)
            }

            is PharmacyOrderEvent.HandleConfigSuccess -> {
                // Updates the chat flag, the activity's in-memory config and the cached JSON,
                // which are the same sources that init reads.
                enableKaptureChatSetting.value =
                    value.configResponseSuccess?.enableKaptureChatSetting
                (context as DashboardActivity).setConfigResponse(value.configResponseSuccess)
                val res = Gson().toJson(value.configResponseSuccess)
                appUtils.userPreferences.appPreferences.putStringInOtherPreference(
                    "key_store_config_response", res
                )
                // Set Home Page Cache time
                value.configResponseSuccess?.apply {
                    // With no homePageCacheTtl, the timeouts of both discovery repositories are
                    // left as they are.
                    homePageCacheTtl?.let { ttl ->
                        val timeoutInSeconds = ttl.toInt()
                        discoveryProductsRepository.setTimeoutInSeconds(timeoutInSeconds)
                        discoveryHomePageRepository.setTimeoutInSeconds(timeoutInSeconds)
                    }
                }
            }

            else -> {

            }
        }
    }

    /**
     * call order history details api
     */
    fun callOrderHistoryDetailsAPI(itemId: Int) {
        pharmacyOrderViewModel.getOrderHistoryDetails(itemId)
    }

    fun getChatSetting() {
        pharmacyOrderViewModel.getChatSetting()
    }

    /**
     * Only the event observer is removed; the error observer stays until lifecycleOwner is
     * destroyed.
     */
    fun removeObservers() {
        pharmacyOrderViewModel.event.removeObservers(lifecycleOwner)
    }

}
