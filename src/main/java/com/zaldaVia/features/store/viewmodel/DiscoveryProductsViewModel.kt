/*
 * Builds paged product search results for a store discovery screen from the selected filters, sort
 * type, pin code and incoming search data. Those four LiveData sources are combined and mapped
 * into one repository parameter object. Each new parameter set, and each refreshData call,
 * replaces the Pager, whose paging source reports raw results through preSearchResultData.
 * searchResult turns those results into the loading state and fills the filter, sort and child
 * category lists that the screen reads back. productSearchResult pushes two pages of a default
 * request into the same result path, so both paths share the loading state and those lists.
 */
package com.zaldaVia.features.store.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.store.api.request.PriceAndDealRequest
import com.zaldaVia.features.store.api.request.ProductSearchRequest
import com.zaldaVia.features.store.api.response.Aggregation
import com.zaldaVia.features.store.api.response.BaseCategory
import com.zaldaVia.features.store.api.response.BaseProduct
import com.zaldaVia.features.store.api.response.BrandFilter
import com.zaldaVia.features.store.api.response.CategoryFilter
import com.zaldaVia.features.store.api.response.CategoryTagsFilter
import com.zaldaVia.features.store.api.response.DealFilter
import com.zaldaVia.features.store.api.response.SearchProductResponse
import com.zaldaVia.features.store.api.response.SelectableFilter
import com.zaldaVia.features.store.api.response.SortType
import com.zaldaVia.features.store.api.response.StoreProductSearchResponse
import com.zaldaVia.features.store.api.response.SubCategoryFilter
import com.zaldaVia.features.store.paging.SubCategoriesProductSource
import com.zaldaVia.features.store.repository.DiscoveryRepository
import com.zaldaVia.features.store.repository.DiscoveryRepositoryImpl
import com.zaldaVia.features.store.utils.ProductDataResult
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.LogUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * isProductsForYou is copied into every ProductSearchRequest built from filters and into each
 * paging source; searchData only seeds the search LiveData and can be replaced later with
 * setSearchData.
 */
class DiscoveryProductsViewModel(
    private val discoveryRepository: DiscoveryRepositoryImpl,
    appPreferences: AppPreferences,
    private val isProductsForYou: Boolean = false,
    searchData: SearchProductResponse.SearchProductData? = null
) : BaseViewModel() {
    var wishListMessage = mutableStateOf("")
        private set
    val isTraceLogged = AtomicBoolean(false)
    /**
     * Holds Unit only as a trigger; each new value re-runs the switchMap in searchResultData and
     * so builds a fresh Pager.
     */
    private val refreshData = MutableLiveData(Unit)
    /**
     * Set back to Loading whenever a new Pager is built, and moved to Empty or Finished only by
     * the first result that arrives after that.
     */
    private val _productDataResult = MutableStateFlow<ProductDataResult>(ProductDataResult.Loading)
    val productDataResult: StateFlow<ProductDataResult> = _productDataResult
    fun refreshData() {
        // The repository is cleared before the trigger fires, so the rebuilt Pager is created only
        // after the clear.
        discoveryRepository.clearAll()
        refreshData.value = Unit
    }

    /**
     * Seeded from the stored "pincode" preference, falling back to an empty string when none is
     * stored.
     */
    private val _pinCodeData: MutableLiveData<String> =
        MutableLiveData(appPreferences.getStringFromOtherPreference("pincode") ?: "")
    val pinCodeData: LiveData<String> = _pinCodeData
    fun setPinCode(pinCode: String) {
        _pinCodeData.value = pinCode
    }

    private val _searchDataMutableLiveData: MutableLiveData<SearchProductResponse.SearchProductData?> =
        MutableLiveData(searchData)

    private val tag = LogUtils.makeLogTag(DiscoveryProductsViewModel::class.java)
    private val _filterList = mutableListOf<SubCategoryFilter>()
    private val _sortList = mutableListOf<SortType>()
    /**
     * Used both as the initial selection and by clearFilters, so clearing brings the request back
     * to the search data's own brands, categories and tags.
     */
    private val defaultFilter = listOf<SelectableFilter>()
    private val _selectedFilters = MutableLiveData(defaultFilter)
    /**
     * Lets the child category list be filled at most once over the lifetime of the view model; see
     * searchResult.
     */
    private val _isNewChildCategoriesNeeded = AtomicBoolean(true)
    private val _sortType = MutableLiveData<SortType>()
    val sortType: LiveData<SortType> get() = _sortType
    val selectedFilters: LiveData<List<SelectableFilter>> get() = _selectedFilters
    fun setSelectedFilters(list: List<SelectableFilter>) {
        _selectedFilters.value = list
    }

    fun setSortType(sortType: SortType) {
        _sortType.value = sortType
    }

    fun clearFilters() {
        _selectedFilters.value = defaultFilter
    }

    private val sortAndFilter =
        selectedFilters.combineWith(sortType) { list, type -> Pair(list, type) }
    /**
     * Nests the four inputs as Triple(Pair(filters, sort), pinCode, searchData); the map below
     * unpacks them by position.
     */
    private val searchParameterData =
        sortAndFilter.combineWith(pinCodeData) { list, str ->
            Pair(list, str)
        }.combineWith(_searchDataMutableLiveData) { pair, search ->
            Triple(pair?.first, pair?.second, search)
        }
    private val searchProductsParameters = searchParameterData.map {
        // Selected filters override the search data's lists kind by kind; a kind with no selection
        // falls back to the search data values further down.
        val selectableFilters = it.first?.first
        val sortType = it.first?.second
        val searchData = it.third
        var brands = searchData?.brands ?: listOf()
        var categoryTags = searchData?.categoryTags ?: listOf()
        var categoryTree = searchData?.categorySlug ?: listOf()
        var filterBrands = mutableListOf<String>()
        var filterTags = mutableListOf<String>()
        var filterCategories = mutableListOf<String>()
        var minDiscount: Int? = null
        var maxDiscount: Int? = null
        var minPrice: Int? = null
        var maxPrice: Int? = null
        var searchQuery = searchData?.searchQuery ?: ""
        var supplierName = searchData?.supplierName ?: ""
        if (selectableFilters != null)
            for (filter in selectableFilters) {
                // Filters of any other type are ignored, and entries without a slug or data are
                // skipped.
                when (filter.type) {
                    "brands" -> {
                        filter.slug?.let { filterBrands.add(it) }
                    }

                    "category" -> {
                        filter.slug?.let { filterCategories.add(it) }
                    }

                    "special_deals" -> {
                        // Several deal filters widen into one range: selecting (10, 30) and (40,
                        // 60) gives minDiscount 10 and maxDiscount 60.
                        filter.data?.let {
                            if (minDiscount == null || it.first < minDiscount)
                                minDiscount = it.first
                            if (maxDiscount == null || it.second > maxDiscount)
                                maxDiscount = it.second
                        }
                    }

                    "price" -> {
                        // Only one price range is sent; if several price filters are selected the
                        // last one wins.
                        filter.data?.let {
                            minPrice = it.first
                            maxPrice = it.second
                        }
                    }

                    "query" -> {
                        // A query filter replaces the search data's query rather than adding to
                        // it.
                        filter.slug?.let { searchQuery = it }
                    }

                    "category_tags" -> {
                        filter.slug?.let { filterTags.add(it) }
                    }
                }
            }
        // With no supplier the text goes into the filter parameter and the body query stays empty;
        // with a supplier it is the other way round, so query "rice" with an empty supplier gives
        // filter "rice" and an empty apiSearchQuery.
        val query = if (supplierName.isEmpty()) {
            searchQuery
        } else {
            ""
        }
        val apiSearchQuery = if (supplierName.isEmpty()) {
            ""
        } else
            searchQuery
        // The fallback applies per list, so choosing a brand still keeps the search data's
        // categories and tags.
        if (filterCategories.isEmpty())
            filterCategories = categoryTree.toMutableList()
        if (filterBrands.isEmpty())
            filterBrands = brands.toMutableList()
        if (filterTags.isEmpty())
            filterTags = categoryTags.toMutableList()
        val data = ProductSearchRequest(
            filterCategories,
            isProductsForYou,
            filterBrands,
            filterTags,
            if (minDiscount == null && maxDiscount == null) null else {
                // The first deal filter sets both bounds together, so the zero defaults are not
                // reached here.
                PriceAndDealRequest(minDiscount ?: 0, maxDiscount ?: 0)
            },
            if (minPrice == null || maxPrice == null) null else {
                PriceAndDealRequest(
                    minPrice ?: 0, maxPrice ?: 0
                )
            },
            sortType?.key,
            apiSearchQuery
        )
        // The parameters always describe page 1 at offset 0, with the pin code current when the
        // inputs last changed.
        DiscoveryRepository.SearchProductsParameters(
            from = 0,
            filter = query,
            categoryDetail = if (filterCategories.isEmpty()) 0 else 1,
            page = 1,
            pinCode = it.second,
            productSearchRequest = data
        )
    }
    private val preSearchResultData =
        MutableLiveData<ResultType<GenericResponse<StoreProductSearchResponse>>>()

    /**
     * handleResultType comes from the base class and its value is cast to the response type, so
     * null means no usable data.
     */
    val searchResult = preSearchResultData.map { result ->
        val apiData = result.handleResultType() as StoreProductSearchResponse?
        if (_productDataResult.value == ProductDataResult.Loading)
            _productDataResult.value =
                if (apiData?.products.isNullOrEmpty()) ProductDataResult.Empty else ProductDataResult.Finished
        // Filter, sort and child category lists are filled once and then kept across new searches;
        // the filter list stays empty, and is tried again on the next result, if no aggregation
        // maps to a known filter kind.
        if (_filterList.isEmpty())
            _filterList.addAll(mutableListOf<SubCategoryFilter>().also { list ->
                apiData?.aggregations?.forEach {
                    getSubCategoryFiler(it)?.let { filter ->
                        list.add(filter)
                    }
                }
            })
        if (_sortList.isEmpty())
            apiData?.sortingOptions?.let {
                _sortList.addAll(it)
            }
        // The flag is cleared even when this result carries no child categories, so in that case
        // the list is never filled later.
        if (_childCategoryList.isEmpty() && _isNewChildCategoriesNeeded.compareAndSet(true, false))
            apiData?.childCategories?.let {
                _childCategoryList.addAll(it)
            }
        apiData
    }
    val searchResultData: LiveData<Flow<PagingData<BaseProduct>>> = refreshData.switchMap {
        // Mapping inside switchMap means a new Pager is created both on each refresh and on each
        // change of the search parameters.
        searchProductsParameters.map {
            // Reset here so the next result reported by the new source counts as the first one.
            _productDataResult.value = ProductDataResult.Loading
            // Pages of 20 are loaded, and cachedIn keeps loaded pages in viewModelScope so
            // re-collecting the flow does not reload them.
            Pager(
                PagingConfig(
                    pageSize = 20,
                ),
                pagingSourceFactory = {
                    SubCategoriesProductSource(
                        discoveryRepository,
                        it,
                        isProductsForYou
                    ) { result ->
                        preSearchResultData.value = result
                    }
                }
            ).flow.cachedIn(viewModelScope)
        }
    }
    /**
     * Default request with no filters and isProductsForYou true, using the pin code stored at
     * construction rather than later setPinCode values.
     */
    private val searchDataRequest = DiscoveryRepository.SearchProductsParameters(
        from = 0,
        filter = "",
        categoryDetail = 0,
        page = 1,
        pinCode = appPreferences.getStringFromOtherPreference("pincode") ?: "",
        productSearchRequest = ProductSearchRequest(listOf(), true, listOf(), listOf(), null, null, null, null)
    )

    // Loads the first two result pages of the default request and forwards each result.
    val productSearchResult: LiveData<Unit> = liveData {
        emit(discoveryRepository.searchProductsImpl(searchDataRequest, true))
        emit(discoveryRepository.searchProductsImpl(searchDataRequest.copy(page = 2), true))
    }.map {
        // Both pages land in preSearchResultData, so they go through the same once-only list
        // filling in searchResult as paged results.
        preSearchResultData.value = it
    }
    /**
     * Declared after searchResult, which reads it only inside its map lambda, so it is initialised
     * by the time that lambda runs.
     */
    private val _childCategoryList = mutableListOf<BaseCategory>()
    val childCategoryList: List<BaseCategory> get() = _childCategoryList
    val filterList: List<SubCategoryFilter> get() = _filterList
    val sortList: List<SortType> get() = _sortList

    fun setSearchData(searchData: SearchProductResponse.SearchProductData?) {
        _searchDataMutableLiveData.value = searchData
    }

    /**
     * Returns null both when Gson throws a JsonParseException, which is logged, and when parsing
     * yields null.
     */
    private fun <T> getJsonObject(clazz: Class<T>, bucket: JsonElement): T? {
        try {
            val brand = Gson()
                .fromJson(bucket, clazz)
            if (brand != null)
                return brand
        } catch (exception: JsonParseException) {
            LogUtils.error(tag, exception)
        }
        return null
    }

    /**
     * Anything other than a JSON array gives an empty list; array elements that fail to parse are
     * dropped one by one.
     */
    private fun <T> getListFromBucket(buckets: JsonElement?, clazz: Class<T>): List<T> {
        val list = mutableListOf<T>()
        if (buckets is JsonArray)
            buckets.filterNotNull().forEach { bucket ->
                getJsonObject(clazz, bucket)?.let { list.add(it) }
            }
        return list
    }

    /**
     * Only a JSON object is parsed; an array or primitive yields null.
     */
    private fun <T> getObjectFromBucket(buckets: JsonElement?, clazz: Class<T>): T? {
        if (buckets is JsonObject)
            return getJsonObject(clazz, buckets)
        return null
    }

    /**
     * Maps an aggregation to a filter kind by name, using the same names the request mapping
     * switches on; a missing name, missing buckets or an unknown name gives null, which
     * searchResult drops.
     */
    private fun getSubCategoryFiler(aggregation: Aggregation): SubCategoryFilter? {
        val buckets = aggregation.buckets ?: return null
        return aggregation.name?.let {
            when (it) {
                "brands" -> {
                    SubCategoryFilter.TypeBrand(getListFromBucket(buckets, BrandFilter::class.java))
                }

                "category" -> {
                    SubCategoryFilter.TypeCategory(
                        getListFromBucket(
                            buckets,
                            CategoryFilter::class.java
                        )
                    )
                }

                "special_deals" -> {
                    SubCategoryFilter.TypeDeal(getListFromBucket(buckets, DealFilter::class.java))
                }

                "price" -> {
                    // Price buckets are a single object parsed straight into TypePrice, unlike the
                    // list kinds.
                    getObjectFromBucket(buckets, SubCategoryFilter.TypePrice::class.java)
                }

                "category_tags" -> {
                    SubCategoryFilter.TypeCategoryTag(
                        getListFromBucket(
                            buckets,
                            CategoryTagsFilter::class.java
                        )
                    )
                }

                else -> {
                    null
                }
            }
        }
    }
}
