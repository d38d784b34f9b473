/*
 * Holds the Compose state for a store search screen: popular searches, recent searches, product
 * search results, the search term and the clear-button flag. On construction it reads the
 * recent-search limit and the saved recent searches from preferences, subscribes to the view
 * model's event and error streams, and then fills popular searches from a cached response or calls
 * getPopularSearch on the view model. Each popular-search response is written back to preferences
 * with an expiry time. Recent searches are kept in preferences as a JSON array, newest first.
 */
package com.zaldaVia.features.store.ui.search

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.store.api.response.PopularSearchResponse
import com.zaldaVia.features.store.api.response.SearchProductResponse.SearchProductData
import com.zaldaVia.features.store.event.StoreSearchEvent
import com.zaldaVia.features.store.viewmodel.StoreSearchViewModel
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import java.util.concurrent.TimeUnit

/**
 * The context must be an Activity, because every error branch in handleSearchEvents casts it to
 * one.
 */
class StoreSearchScreenState(
    val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val appUtils: AppUtils,
    private val appPreferences: AppPreferences,
    private val retrofitUtils: RetrofitUtils,
    val storeSearchViewModel: StoreSearchViewModel,
) {

    val popularSearchesList = mutableStateListOf<SearchProductData>()
    val recentSearchesList = mutableStateListOf<SearchProductData>()
    val searchProductList = mutableStateListOf<SearchProductData>()

    val searchTermKey = mutableStateOf("")
    val searchData = mutableStateOf<SearchProductData?>(null)
    val showClearButton = mutableStateOf(false)

    /**
     * Starts at 5 and is then overwritten in init from preferences and by each popular-search
     * response; addSearchKeyInRecentList compares the stored list's size against it.
     */
    private val recentSearchMaxCount = mutableStateOf(MAX_RECENT_SEARCH_SIZE)

    init {

        recentSearchMaxCount.value =
            appPreferences.getLongFromOtherPreference("recent_search_count", 5L)
                .toInt()

        // Observers are attached before getPopularSearchResponse, which may start a fetch whose
        // success event is handled here.
        handleSearchEvents()

        getRecentSearchList().forEach {
            // Entries loaded from storage are flagged as recent, while product results are flagged
            // false when they arrive.
            it.isRecentSearch = true;
            recentSearchesList.add(it)
        }

        getPopularSearchResponse()
    }

    private fun getPopularSearchResponse() {

        val response =
            appPreferences.getStringFromOtherPreference("popular_search_data")

        // A missing or empty cache always leads to a fetch; otherwise the cache is used only while
        // its stored expiry time is still ahead.
        if (response.isNullOrEmpty()) {
            storeSearchViewModel.getPopularSearch()
        } else {

            // Stored value is the expiry time of the cached response in milliseconds
            val maxAge = appPreferences.getLongFromOtherPreference("popular_search_ttl")
            val popularSearchResp =
                Gson().fromJson(response, PopularSearchResponse::class.java)

            // For example, a stored expiry of 1000 with a current time of 1500 triggers a fetch.
            // With a later expiry, each word becomes a SearchProductData whose three text fields
            // all hold that word.
            if (maxAge < System.currentTimeMillis()) {
                storeSearchViewModel.getPopularSearch()
            } else {
                popularSearchResp.popularSearchWords?.forEach {
                    popularSearchesList.add(
                        SearchProductData(
                            "",
                            arrayListOf(),
                            arrayListOf(),
                            arrayListOf(),
                            it,
                            it,
                            it,
                            false
                        )
                    )
                }
            }
        }
    }

    private fun getRecentSearchList(): ArrayList<SearchProductData> {
        val jsonString =
            appPreferences.getStringFromOtherPreference("key_recent_search") ?: ""
        // A missing or empty stored string yields an empty list. The result is a new mutable
        // ArrayList, so callers can edit it and save it again.
        val array: Array<SearchProductData> = if (jsonString.isEmpty()) {
            arrayOf()
        } else {
            Gson().fromJson(jsonString, Array<SearchProductData>::class.java)
        }

        val arrayList = ArrayList<SearchProductData>()
        arrayList.addAll(array.toList())
        return arrayList
    }

    private fun handleSearchEvents() {
        storeSearchViewModel.event.observe(lifecycleOwner, Observer { event ->
            when (event) {
                is StoreSearchEvent.PopularSearchAPISuccess -> {
                    onPopularSearchResponseReceived(event.popularSearchResponse)
                }

                is StoreSearchEvent.OnProductSearchListSuccess -> {
                    // Each product-search success replaces the whole result list rather than
                    // appending to it.
                    searchProductList.clear()
                    for (data in event.searchProductResponse.products) {
                        data.isRecentSearch = false
                        searchProductList.add(data)
                    }
                }

                else -> {}
            }
        })

        // Each error type maps to a dialog or to the shared store error handler; other events are
        // ignored.
        storeSearchViewModel.errorEvent.observe(lifecycleOwner,
            Observer { event ->
                when (event) {
                    is ErrorEvent.APIError -> {
                        DialogUtils.showServerErrorPopup(context as Activity)
                    }

                    is ErrorEvent.ResponseError -> {
                        APIErrorUtils.handleStoreError(
                            context as Activity,
                            event.response,
                            appUtils,
                            appPreferences,
                            retrofitUtils
                        )
                    }

                    is ErrorEvent.ShowBottomDialogPopUp -> {
                        DialogUtils.showBottomPopUp(context as Activity, event.message)
                    }

                    else -> {

                    }
                }
            })
    }

    private fun onPopularSearchResponseReceived(popularSearchResponse: PopularSearchResponse) {
        // If the response has no word list, the current popular list is kept, but the response is
        // still cached below.
        popularSearchResponse.popularSearchWords?.let {
            popularSearchesList.clear()
            it.forEach {
                popularSearchesList.add(
                    SearchProductData(
                        "",
                        arrayListOf(),
                        arrayListOf(),
                        arrayListOf(),
                        it,
                        it,
                        it,
                        false
                    )
                )
            }
        }

        appPreferences.putStringInOtherPreference(
            "popular_search_data",
            Gson().toJson(popularSearchResponse)
        )

        // A missing recentSearchCount falls back to 5, and the value is persisted so the next init
        // starts with it.
        recentSearchMaxCount.value = popularSearchResponse.recentSearchCount ?: MAX_RECENT_SEARCH_SIZE

        appPreferences.putLongInOtherPreference(
            "recent_search_count",
            recentSearchMaxCount.value
                .toLong()
        )

        // ttl is in seconds. For example, ttl 3600 at time T stores T + 3,600,000 ms. A missing
        // ttl stores the current time, so any later check treats the cache as expired.
        val ttl = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(
            popularSearchResponse.ttl ?: 0L
        )

        appPreferences.putLongInOtherPreference("popular_search_ttl", ttl)


    }

    /**
     * Does nothing for null. It matches on displayText ignoring case, removes the last match so
     * the term moves to the front, and only rewrites the stored list; recentSearchesList in memory
     * is not changed here.
     */
    fun addSearchKeyInRecentList(searchData: SearchProductData?) {
        searchData?.let { searchObj ->

            val recentSearchList = getRecentSearchList()
            var isAlreadyExist: SearchProductData? = null

            for (it in recentSearchList) {
                if (searchObj.displayText.equals(it.displayText, true)) {
                    isAlreadyExist = it
                }
            }

            if (isAlreadyExist != null) {
                recentSearchList.remove(isAlreadyExist)
            } else if (recentSearchList.size == recentSearchMaxCount.value) {
                // With a limit of 5 and 5 stored entries, a new term drops the oldest entry at
                // index 4 before insertion at index 0, so the count stays at 5.
                recentSearchList.removeAt(recentSearchList.size - 1)
            }
            recentSearchList.add(0, searchObj)
            val searchJson = Gson().toJson(
                recentSearchList.toArray(),
                Array<SearchProductData>::class.java
            )
            appPreferences.putStringInOtherPreference(
                "key_recent_search",
                searchJson
            )

        }
    }

    /**
     * Clears the term, the results and the clear-button flag together, so the screen returns to
     * its empty-search state.
     */
    fun onClearSearchClicked() {
        showClearButton.value = false
        searchProductList.clear()
        searchTermKey.value = ""
    }

    companion object {
        private const val MAX_RECENT_SEARCH_SIZE = 5
        const val MAX_RECENT_SEARCH_SHOW_COUNT = 2
    }


}
