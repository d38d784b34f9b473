/*
 * Runs the pharmacy order screens' server calls and turns their results into UI events. Most
 * public methods launch a coroutine in viewModelScope on the main dispatcher and call one
 * PharmacyOrderRepository method. A Success result goes to a private handler, which passes the
 * response code and message to checkForApiSuccess along with a block that posts a
 * PharmacyOrderEvent to _event. An Error result goes to handleError, and any other ResultType is
 * ignored. Order history is paged instead: a Pager builds PharmacyOrderPageSource instances that
 * share this model's paginationEvent and singleErrorEvent.
 */
package com.zaldaVia.features.order.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.event.PaginationEvent
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.checkout.api.request.EPAddToCartRequest
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.order.api.request.PartialCancelItemRequest
import com.zaldaVia.features.order.api.request.RatingAndReviewRequest
import com.zaldaVia.features.order.api.response.CancelItemResponse
import com.zaldaVia.features.order.api.response.EPharmacyOrderDetail
import com.zaldaVia.features.order.api.response.OrderDetailResponse
import com.zaldaVia.features.order.api.response.OrderHistoryResponse
import com.zaldaVia.features.order.api.response.OrderInvoiceResponse
import com.zaldaVia.features.order.api.response.ReturnOrderItemResponse
import com.zaldaVia.features.order.event.PharmacyOrderEvent
import com.zaldaVia.features.order.pagination.PharmacyOrderPageSource
import com.zaldaVia.features.order.repository.PharmacyOrderRepository
import com.zaldaVia.features.store.api.response.ConfigResponse
import com.zaldaVia.model.ChatSettingResponse
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.RequestBody

/**
 * The repository does the network work and the dispatcher provider supplies the main dispatcher
 * that every launch here uses.
 */
class PharmacyOrderViewModel(
    private val pharmacyOrderRepository: PharmacyOrderRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider,
) : BaseViewModel() {

    /**
     * Private so that only this class's handlers set a value; observers read it through event,
     * which exposes it as plain LiveData.
     */
    private val _event = SingleLiveData<PharmacyOrderEvent>()
    val event: LiveData<PharmacyOrderEvent> = _event

    /**
     * The page source factory reads this var each time it builds a source, so a source gets
     * whatever object the property holds at that moment. If it is reassigned, sources built
     * earlier keep posting to the old object.
     */
    var paginationEvent = MutableLiveData<PaginationEvent>()

    /**
     * Posts OnAddToCartSuccess once the response passes checkForApiSuccess.
     */
    fun addToCartProduct(request: EPAddToCartRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // viewModelScope is cancelled when the ViewModel is cleared, so this returns early if
            // the coroutine starts after cancellation and before any repository call.
            if (!isActive) return@launch
            when (val state = pharmacyOrderRepository.getAddToCartProduct(request = request)) {
                is ResultType.Success -> handleAddToCartResponse(state.value)
                is ResultType.Error -> {
                    handleError(state.state)
                }

                else -> Unit
            }
        }
    }

    /**
     * Returns a cold flow of order pages. The factory runs for each new source, such as on refresh
     * or invalidation, and every source gets the same filter, query and callbacks. A null
     * orderLaunchType becomes an empty string through orEmpty. The pagination callback is wrapped
     * so it runs only when the page source passes a non-null Pagination. With pageSize 1, Paging
     * asks for one item per load, and the source decides how it uses that hint.
     */
    fun getOrderHistoryPagination(
        query: String,
        filterBy: String,
        orderLaunchType: String?,
        paginationDetailCallBack: (OrderHistoryResponse.Pagination) -> Unit,
        paginationAndRatingCallback: (OrderHistoryResponse) -> Unit,
        orderId: String?,
    ): Flow<PagingData<OrderHistoryResponse.Order>> = Pager(
        config = PagingConfig(
            pageSize = 1
        ),
        initialKey = null,
        pagingSourceFactory = {
            PharmacyOrderPageSource(
                pharmacyOrderRepository,
                paginationEvent,
                singleErrorEvent,
                filterBy,
                query,
                orderLaunchType.orEmpty(),
                orderId,
                { it?.let(paginationDetailCallBack) },
                paginationAndRatingCallback
            )
        }
    ).flow

    /**
     * Gives the result through onSuccess rather than through _event. If the response has no data,
     * onSuccess is never called.
     */
    fun getOrderItemInvoice(
        orderItemId: Int,
        orderId: Int,
        invoiceActionUrl: String,
        onSuccess: (fileUrl: String, extension: String) -> Unit
    ) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val state =
                pharmacyOrderRepository.getOrderItemInvoice(orderItemId, orderId, invoiceActionUrl)) {
                is ResultType.Success -> handleStoreInvoiceResponse(onSuccess, state.value)
                is ResultType.Error -> {
                    handleError(state.state)
                }

                else -> Unit
            }
        }
    }

    /**
     * Posts OnQuotationOrderHistorySuccess only when the checked response carries non-null data.
     */
    fun getQuotationOrderDetails(orderUuid: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val state = pharmacyOrderRepository.getQuotationOrderDetails(orderUuid)) {
                is ResultType.Success -> handleQuotationOrderDetailsResponse(state.value)
                is ResultType.Error -> {
                    handleError(state.state)
                }

                else -> Unit
            }
        }
    }

    /**
     * The response body is typed as Any and ignored; only the code and message decide whether
     * RatingAndReviewSuccess is posted.
     */
    fun getRatingAndReview(ratingAndReviewRequest: RatingAndReviewRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val state = pharmacyOrderRepository.getRatingAndReview(ratingAndReviewRequest)) {
                is ResultType.Success -> handleRatingAndReviewResponse(state.value)
                is ResultType.Error -> {
                    handleError(state.state)
                }

                else -> Unit
            }
        }
    }

    /**
     * Sends the partial cancel request and posts OnPartialCancelSuccess with the returned
     * CancelItemResponse when data is present.
     */
    fun partialCancelOrder(cancelItemRequest: PartialCancelItemRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val state = pharmacyOrderRepository.partialCancel(cancelItemRequest)) {
                is ResultType.Success -> handlePartialOrderResponse(state.value)
                is ResultType.Error -> {
                    handleError(state.state)
                }

                else -> Unit
            }
        }
    }

    /**
     * filePart is passed to the repository unchanged, so the caller builds the whole multipart
     * body.
     */
    fun returnOrder(filePart: RequestBody) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val state = pharmacyOrderRepository.returnOrder(filePart)) {
                is ResultType.Success -> handleReturnOrderResponse(state.value)
                is ResultType.Error -> {
                    handleError(state.state)
                }

                else -> Unit
            }
        }
    }


    /**
     * The checkout payload is not read; the event carries no data.
     */
    private fun handleAddToCartResponse(value: GenericResponse<EPCheckoutResponse>) {
        checkForApiSuccess(value.code, value.message) {
            _event.value = PharmacyOrderEvent.OnAddToCartSuccess
        }
    }

    /**
     * A successful response with null data posts nothing, so observers get no signal in that case.
     */
    private fun handleChatSettingSuccess(genericResponse: GenericResponse<ChatSettingResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            genericResponse.data?.let {
                _event.value =
                    PharmacyOrderEvent.FetchChatSettingSuccess(it)
            }
        }
    }

    /**
     * Unlike the other handlers, this one does not guard against null data; value.data is wrapped
     * in HandleConfigSuccess whatever it is.
     */
    private fun handleConfigResponse(value: GenericResponse<ConfigResponse>) {
        checkForApiSuccess(value.code, value.message) {
            _event.value = PharmacyOrderEvent.HandleConfigSuccess((value.data))
        }
    }

    /**
     * Same null-data rule as the other detail handlers: no data means no OnOrderDetailsSuccess.
     */
    private fun handleOrderHistoryDetailsResponse(value: GenericResponse<OrderDetailResponse>) {
        checkForApiSuccess(value.code, value.message) {
            value.data?.let {
                _event.value = PharmacyOrderEvent.OnOrderDetailsSuccess(it)
            }
        }
    }

    private fun handlePartialOrderResponse(value: GenericResponse<CancelItemResponse>) {
        checkForApiSuccess(value.code, value.message) {
            value.data?.let {
                _event.value = PharmacyOrderEvent.OnPartialCancelSuccess(it)
            }
        }
    }

    private fun handleQuotationOrderDetailsResponse(value: GenericResponse<EPharmacyOrderDetail>) {
        checkForApiSuccess(value.code, value.message) {
            value.data?.let {
                _event.value = PharmacyOrderEvent.OnQuotationOrderHistorySuccess(it)
            }
        }
    }

    /**
     * Posts an event with no payload, matching the ignored Any body.
     */
    private fun handleRatingAndReviewResponse(value: GenericResponse<Any>) {
        checkForApiSuccess(value.code, value.message) {
            _event.value = PharmacyOrderEvent.RatingAndReviewSuccess
        }
    }

    private fun handleReturnOrderResponse(value: GenericResponse<ReturnOrderItemResponse>) {
        checkForApiSuccess(value.code, value.message) {
            value.data?.let {
                _event.value = PharmacyOrderEvent.OnReturnOrderSuccess(it)
            }
        }
    }

    /**
     * Null file or extension fields become empty strings, so the callback always receives two
     * non-null strings, possibly empty.
     */
    private fun handleStoreInvoiceResponse(
        onSuccess: (fileUrl: String, extension: String) -> Unit,
        value: GenericResponse<OrderInvoiceResponse>
    ) {
        checkForApiSuccess(value.code, value.message) {
            value.data?.let {
                onSuccess(it.file.orEmpty(), it.extension.orEmpty())
            }
        }
    }

    /**
     * Runs without the isActive pre-check used by the other launchers and posts
     * FetchChatSettingSuccess only for non-null data.
     */
    fun getChatSetting() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            when (val state =
                pharmacyOrderRepository.getChatSetting()) {
                is ResultType.Success -> handleChatSettingSuccess(state.value)
                is ResultType.Error -> {
                    handleError(state.state)
                }

                else -> Unit
            }
        }
    }

    /**
     * id is the numeric order id sent to the repository; the result arrives as
     * OnOrderDetailsSuccess.
     */
    fun getOrderHistoryDetails(id: Int) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val state = pharmacyOrderRepository.getOrderHistoryDetails(id)) {
                is ResultType.Success -> handleOrderHistoryDetailsResponse(state.value)
                is ResultType.Error -> {
                    handleError(state.state)
                }

                else -> Unit
            }
        }
    }

    /**
     * Fetches the store configuration and forwards it through handleConfigResponse.
     */
    fun getStoreConfig() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val state = pharmacyOrderRepository.getConfig()) {
                is ResultType.Success -> handleConfigResponse(state.value)
                is ResultType.Error -> {
                    handleError(state.state)
                }

                else -> Unit
            }
        }
    }


}


/**
 * Builds the name by plain string templating with no cleaning: "123".toReturnFileName("pdf") gives
 * "RTRN_123.pdf", while an extension that already starts with a dot gives a double dot, as in
 * "RTRN_123..pdf".
 */
fun String.toReturnFileName(extension: String) = ("RTRN_${this}.${extension}")
