/*
 * Builds a paged product list for one promotion and exposes its loading state and screen title.
 * Selected filters, sort type, the stored pincode and the initial search data are combined into
 * one LiveData. That value is mapped to search parameters, and each new parameter value resets the
 * state to Loading and yields a fresh Pager flow over PromotionProductSource. The source reports
 * each raw response back through preSearchResultData, which searchResult turns into the screen
 * title, an optional promotion toast and an Empty or Finished state. LiveData maps compute only
 * while observed, so both searchResultData and searchResult must be observed for this chain to
 * run.
 */
package com.zaldaVia.features.store.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.store.api.request.PriceAndDealRequest
import com.zaldaVia.features.store.api.request.ProductSearchRequest
import com.zaldaVia.features.store.api.response.ProductPromotionDetails
import com.zaldaVia.features.store.api.response.SearchProductResponse
import com.zaldaVia.features.store.api.response.SelectableFilter
import com.zaldaVia.features.store.api.response.SortType
import com.zaldaVia.features.store.api.response.StorePromotionResponse
import com.zaldaVia.features.store.api.response.SubCategoryFilter
import com.zaldaVia.features.store.paging.PromotionProductSource
import com.zaldaVia.features.store.repository.DiscoveryRepository
import com.zaldaVia.features.store.utils.ProductDataResult
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.AppPreferences

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * isProductsForYou is sent as isHomePage in every request, and searchData seeds the brands,
 * categories and query that filter selections then add to.
 */
class ProductListingViewModel(
    private val discoveryRepository: DiscoveryRepository,
    appPreferences: AppPreferences,
    private val isProductsForYou: Boolean = false,
    searchData: SearchProductResponse.SearchProductData? = null
) : BaseViewModel() {


    /**
     * Read each time the pager creates a PromotionProductSource, not when searchResultData maps,
     * so a new value applies from the next source onward; 1 is used until it is assigned.
     */
    var promotionId :Int = 1

    val wishListMessage: MutableState<String> = mutableStateOf("")

    private val _productDataResult = MutableStateFlow<ProductDataResult>(ProductDataResult.Loading)
    val productDataResult: StateFlow<ProductDataResult> get() = _productDataResult

    /**
     * The pincode is read from preferences once at construction, and a missing value becomes an
     * empty string.
     */
    private val pinCodeData =
        MutableLiveData(appPreferences.getStringFromOtherPreference("pincode") ?: "")

    private val _searchDataMutableLiveData = MutableLiveData(searchData)

    private val _filterList = ArrayList<SubCategoryFilter>()
    val filterList: List<SubCategoryFilter> get() = _filterList

    private var defaultFilter: List<SelectableFilter> = listOf()

    private val _selectedFilters = MutableLiveData(defaultFilter)


    val promotionData = mutableStateOf<ProductPromotionDetails?>(null)
    val screenTitle = mutableStateOf("")


    /**
     * Setting the value notifies observers even when the list is unchanged, so the combined
     * parameters can be recomputed and a new pager built.
     */
    fun refreshList() {
        _selectedFilters.value = defaultFilter
    }

    private val _sortType = MutableLiveData<SortType>()
    private val selectedFilters: LiveData<List<SelectableFilter>>
        get() = _selectedFilters
    private val sortType: LiveData<SortType>
        get() = _sortType

    private val sortAndFilter: LiveData<Pair<List<SelectableFilter>?, SortType?>> =
        selectedFilters.combineWith(sortType) { selectedFilters, sortType ->
            Pair(selectedFilters, sortType)
        }

    private val searchParameterData =
        sortAndFilter.combineWith(pinCodeData) { sortAndFilterValue, pincode ->
            Pair(sortAndFilterValue, pincode)
        }.combineWith(_searchDataMutableLiveData) { sortAndFilterAndPincode, searchData ->
            Triple(sortAndFilterAndPincode?.first, sortAndFilterAndPincode?.second, searchData)
        }

    private val searchProductsParameters = searchParameterData.map {
        val sortAndFilters = it.first
        val filters = sortAndFilters?.first
        val sortType = sortAndFilters?.second
        val pincode = it.second
        val searchData = it.third
        var brands: MutableList<String> = searchData?.brands?.toMutableList() ?: mutableListOf()
        var categories: MutableList<String> = searchData?.categorySlug?.toMutableList() ?: mutableListOf()
        var query: String = searchData?.searchQuery ?: ""

        var deliveryTimeMin: Int? = null
        var deliveryTimeMax: Int? = null
        var priceMin: Int? = null
        var priceMax: Int? = null
        // Brands and categories are appended to those from searchData, a query filter replaces the
        // search query, and the last price filter wins. Filter types not listed here are ignored.
        filters?.forEach { selectableFilter ->
            when (selectableFilter.type) {
                "brands" -> selectableFilter.slug?.let { brands.add(it) }
                "special_deals" -> {
                    // keep the widest range over all selected deal filters
                    selectableFilter.data?.let {
                        // Example: deal ranges (10, 30) and (5, 20) give min 5 and max 30. The
                        // elvis is needed because a captured var cannot be smart-cast; the null
                        // case is already handled by the left side.
                        if (deliveryTimeMin == null || (it.first < deliveryTimeMin ?: 0)) {
                            deliveryTimeMin = it.first
                        }
                        if (deliveryTimeMax == null || (it.second > deliveryTimeMax ?: 0)) {
                            deliveryTimeMax = it.second
                        }
                    }
                }

                "category" -> selectableFilter.slug?.let { categories.add(it) }

                "price" -> {
                    // Example: price filters (100, 500) then (200, 800) send a range of 200 to
                    // 800.
                    selectableFilter.data?.let {
                        priceMin = it.first
                        priceMax = it.second
                    }
                }

                "query" -> selectableFilter.slug?.let { query = it }
            }

        }

        // The delivery-time range goes out as the discount range when either bound is set, and a
        // missing side becomes 0. Price is sent only when both bounds are set. The category flag is 1 only when at least one
        // category slug is present.
        DiscoveryRepository.SearchProductsParameters(
            0,
            filter = query,
            categoryDetail = if (categories.isNotEmpty()) 1 else 0,
            page = 1,
            pinCode = pincode,
            productSearchRequest = ProductSearchRequest(
                categorySlug = categories, isHomePage = isProductsForYou, brands = brands,
                discount = if (deliveryTimeMin == null && deliveryTimeMax == null) null
                else PriceAndDealRequest(min = deliveryTimeMin ?: 0, max = deliveryTimeMax ?: 0),
                price = if (priceMin == null || priceMax == null) null
                else PriceAndDealRequest(min = priceMin ?: 0, max = priceMax ?: 0),
                sort = sortType?.key
            )
        )
    }
    private val preSearchResultData= MutableLiveData<ResultType<GenericResponse<StorePromotionResponse>>>()

    val searchResult = preSearchResultData.map {
        // The response is unwrapped by handleResultType and cast. A null response leaves the title
        // untouched and counts as an empty promotion list below.
        val response= it.handleResultType() as StorePromotionResponse?
        if(_productDataResult.value == ProductDataResult.Loading) {
            response?.promotions?.getOrNull(0)?.let{
                screenTitle.value = it.name ?: ""
                if(it.titleToast != null ){
                    promotionData.value=ProductPromotionDetails(offerTitle = it.titleToast, offerSubText =response?.promotions?.getOrNull(0)?.subtitleToast)
                }
            }
            val promotionList = response?.promotions ?:listOf()
            _productDataResult.value = if (promotionList.isEmpty()) ProductDataResult.Empty
            else ProductDataResult.Finished
        }
        response
    }

    val searchResultData = searchProductsParameters.map {

            // Reset so that the next response from the new pager rewrites the title, toast and
            // state.
            _productDataResult.value = ProductDataResult.Loading
        // A new Pager is built for each parameter value, loading 20 items per page. cachedIn keeps
        // loaded pages in viewModelScope, so collecting the flow again does not reload them.
        Pager(
           config = PagingConfig(pageSize = 20),
            pagingSourceFactory = {
                PromotionProductSource(
                    promotionId = promotionId,
                    subCategoryRepository = discoveryRepository,
                    updateResponse = {resultType -> preSearchResultData.value = resultType }
                )
            }).flow.cachedIn(viewModelScope)


    }

}
