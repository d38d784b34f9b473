/*
 * Backs the paged order history screen. getOrderList builds a paging flow from the view model,
 * caches it in the given scope and mirrors each emitted PagingData into orderListResponse, while a
 * pagination observer toggles the shimmer. Rating changes are sent through getRatingAndReviewApi.
 * On success, they are written straight into the displayed paging item picked by parentListIndex
 * and childListIndex, followed by a two-second success banner. Errors are shown as dialogs, and
 * add-to-cart success opens the cart with the stored quotation id.
 */
package com.zaldaVia.features.order.ui.states

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.compose.LazyPagingItems
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.event.PaginationEvent
import com.zaldaVia.features.order.api.request.RatingAndReviewRequest
import com.zaldaVia.features.order.api.response.OrderHistoryResponse
import com.zaldaVia.features.order.api.response.OrderHistoryResponse.Order
import com.zaldaVia.features.order.api.response.OrderListItem
import com.zaldaVia.features.order.api.response.OrderRating
import com.zaldaVia.features.order.event.PharmacyOrderEvent
import com.zaldaVia.features.order.viewmodel.PharmacyOrderViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch



class OrderListState(
        private val context: Context,
        private val appUtils: AppUtils,
        private val appPreferences: AppPreferences,
        private val retrofitUtils: RetrofitUtils,
        private val scope: CoroutineScope,
        val pharmacyOrderViewModel: PharmacyOrderViewModel,
        private val lifecycleOwner: LifecycleOwner,
) : Observer<PharmacyOrderEvent?> {

    /**
     * Starts empty, so collectors see no orders before getOrderList runs.
     */
    private val _orderListResponse = MutableStateFlow<PagingData<Order>>(PagingData.empty())

    /**
     * The same MutableStateFlow object as the private field, not a separate copy.
     */
    var orderListResponse: MutableStateFlow<PagingData<Order>> = _orderListResponse

    val textState = mutableStateOf(TextFieldValue(""))

    private val _searchOrderQuery = mutableStateOf("")

    val searchOrderQuery: MutableState<String> = _searchOrderQuery

    var filterBy = mutableStateOf("all")

    var pagination = mutableStateOf<OrderHistoryResponse.Pagination?>(null)
    var orderHistoryResponse: OrderHistoryResponse? = null
    var showShimmer = mutableStateOf(true)

    var paginationEvent = MutableLiveData<PaginationEvent>()
    val listState = LazyListState()

    var lazyOrderHistoryItems = mutableStateOf<LazyPagingItems<Order>?>(null)

    var orderItems = ArrayList<Order>()

    private var startJob: Job? = null
    private var orderListJob: Job? = null
    /**
     * Ensures the pagination observer is added only once, however many times getOrderList is
     * called.
     */
    private var paginationObserved = false
    /**
     * These two indexes must point at the tapped order and its item before a rating success
     * arrives, because they index the displayed paging items.
     */
    var parentListIndex: Int = 0
    var childListIndex: Int = 0

    var productItem: OrderListItem? = null

    val reqSubmitSuccessView = mutableStateOf(false)

    private fun initObservers(lifecycleOwner: LifecycleOwner, context: Context) {
        pharmacyOrderViewModel.event.observe(lifecycleOwner, this)
        pharmacyOrderViewModel.errorEvent.observe(lifecycleOwner) {
            when (it) {
                is ErrorEvent.APIError -> {
                    DialogUtils.showServerErrorPopup(context as Activity)
                }
                is ErrorEvent.ResponseError -> {
                    APIErrorUtils.handleStoreError(
                            context as Activity,
                            it.response,
                            appUtils,
                            appPreferences,
                            retrofitUtils
                    )
                }
                is ErrorEvent.ShowBottomDialogPopUp -> {
                    DialogUtils.showBottomPopUp(context as Activity, it.message)
                }
                else -> {}
            }
        }
    }

    fun getOrderList(
            query: String,
            filterBy: String,
            scope: CoroutineScope,
            orderLaunchType: String?,
            orderId: String? = null,
    ): Flow<PagingData<Order>> {
        // Each call creates a new paging flow. Its callbacks keep the latest pagination and the
        // full response for the UI.
        val flow =
                pharmacyOrderViewModel.getOrderHistoryPagination(
                        query,
                        filterBy,
                        orderLaunchType,
                        paginationDetailCallBack = {
                            pagination.value = it
                        },
                        paginationAndRatingCallback = {
                            orderHistoryResponse = it
                        },
                        orderId
                )
                        .cachedIn(scope)

        // The previous collection is cancelled so that only the newest query feeds
        // orderListResponse. For example, changing filterBy from all to another value stops
        // updates from the old flow.
        orderListJob?.cancel()
        if (!paginationObserved) {
            paginationObserved = true
            // A first-page loading event shows the shimmer, and any other pagination event hides
            // it.
            pharmacyOrderViewModel.paginationEvent.observe(lifecycleOwner) { event ->
                when (event) {
                    is PaginationEvent.FirstPageLoading -> {
                        showShimmer.value = true
                    }
                    else -> {
                        showShimmer.value = false
                    }
                }
            }
        }
        orderListJob = scope.launch {
            flow.collect {
                _orderListResponse.value = it
            }
        }
        // Returns the same cached flow, so the caller and the collector above share one upstream
        // load.
        return flow
    }

    var orderRating = mutableStateOf<OrderRating?>(null)

    /**
     * Only read, as the quotation_id passed to the cart; nothing in this class sets it.
     */
    private var storeOrderId = mutableStateOf("")

    var isRatingFirstTime = mutableStateOf(false)

    init {
        initObservers(lifecycleOwner, context)
    }

    /**
     * Takes the selected item from productItem and the new rating from orderRating. Missing ids
     * default to 0 and a missing review to an empty string.
     */
    fun getRatingAndReviewApi() {
        val request =
                RatingAndReviewRequest(
                        order_item_id = productItem?.orderItemId ?: 0,
                        bad_rating_reason_id = productItem?.badRatingReasonId ?: 0,
                        review = productItem?.review.orEmpty(),
                        rating = orderRating.value?.rating ?: 0
                )
        pharmacyOrderViewModel.getRatingAndReview(request)
    }

    fun updateSearchQuery(query: String) {
        _searchOrderQuery.value = query
    }

    override fun onChanged(value: PharmacyOrderEvent?) {
        when (value) {
            is PharmacyOrderEvent.OnAddToCartSuccess -> {
                (context as DashboardActivity).navigateTo(
                        AppNav.Cart,
                        "quotation_id" to storeOrderId.value
                )
            }
            is PharmacyOrderEvent.RatingAndReviewSuccess -> {
                // Edits the displayed Order item in place. isRatingFirstTime is taken from the old
                // rating, with null or 0 meaning first time, before that rating is overwritten.
                lazyOrderHistoryItems.value
                        ?.get(parentListIndex)
                        ?.orderItems
                        ?.get(childListIndex)
                        ?.apply {
                            isRatingFirstTime.value = (rating ?: 0) == 0
                            rating = orderRating.value?.rating
                            ratingText = orderRating.value?.ratingText
                        }
                updateOrderList()
                startJob?.cancel()
                // Restarting the job stops the first timer from hiding a second success banner
                // early.
                startJob =
                        scope.launch {
                            reqSubmitSuccessView.value = true
                            delay(2000)
                            reqSubmitSuccessView.value = false
                        }
            }
            else -> {}
        }
    }

    private fun updateOrderList(): Flow<PagingData<Order>> = flow {
        orderListResponse.collect {
            lazyOrderHistoryItems
        }
    }

    /**
     * Only the event observers are removed; the error and pagination observers stay until
     * lifecycleOwner is destroyed.
     */
    fun removeObservers() {
        pharmacyOrderViewModel.event.removeObservers(lifecycleOwner)
    }
}
