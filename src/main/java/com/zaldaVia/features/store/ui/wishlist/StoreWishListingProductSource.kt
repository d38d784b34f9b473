/*
 * Pages wish list products for Paging 3 by asking the repository for 20 items per page, with Int
 * page keys that start at 1. Each load first posts a loading event to the shared LiveData. Page 1
 * posts FirstPageLoading and later pages post Loading. It then turns the repository result into a
 * page or an error. FirstPageLoaded is posted only after page 1 succeeds.
 */
package com.zaldaVia.features.store.ui.wishlist

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.zaldaVia.core.event.PaginationEvent
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.store.api.response.BaseProduct
import com.zaldaVia.features.store.ui.wishlist.repository.StoreWishListingRepository

class StoreWishListingProductSource(private val storeWishListingRepository: StoreWishListingRepository, private val paginationEvent: MutableLiveData<PaginationEvent>) : PagingSource<Int, BaseProduct>() {

    private val firstPageIndex :Int = 1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BaseProduct> {
        // A null key means the first load, or a refresh that had no anchor, so loading starts at
        // page 1.
        val pageNumber = params.key ?: firstPageIndex
        if (pageNumber == firstPageIndex) {
            paginationEvent.postValue(PaginationEvent.FirstPageLoading)
        } else {
            paginationEvent.postValue(PaginationEvent.Loading)
        }
        return when (val response = storeWishListingRepository.getStoreWishListingProducts((pageNumber), 20)
        ) {
            is ResultType.Success -> {
                // A Success result with a nonzero code is still treated as a failure, and its
                // Exception carries no message.
                if (response.value.code != 0) {
                    val errorMessage = Exception()
                    LoadResult.Error(errorMessage)
                } else {
                    // Only the first wishlist's products are paged, and missing data gives an
                    // empty page. prevKey is the page before, and null on page 1.
                    LoadResult.Page(data =  response.value.data?.wishlist?.getOrNull(0)?.products ?:  emptyList(), prevKey = if (pageNumber == firstPageIndex) null else pageNumber - 1,
                        nextKey = if (response.value.data?.wishlist?.getOrNull(0)?.products.isNullOrEmpty()
                        ) {
                            // An empty or missing product list ends paging with a null nextKey.
                            // Page 1 still reports loaded, even when it is empty.
                            if (pageNumber == firstPageIndex) {
                                paginationEvent.postValue(PaginationEvent.FirstPageLoaded)
                            }
                            null
                        } else {
                            if (pageNumber == firstPageIndex) {
                                paginationEvent.postValue(PaginationEvent.FirstPageLoaded)
                            }
                            pageNumber + 1
                        }
                    )
                }
            }
            is ResultType.Error -> {
                // A repository error becomes a Paging error whose message is the text of the error
                // state.
                val errorMessage = Exception(response.state.toString())
                LoadResult.Error(errorMessage)
            }
        }
    }

    override fun getRefreshKey(state: PagingState<Int, BaseProduct>): Int? {
        val anchorInt = state.anchorPosition
        return if (anchorInt == null) {
            null
        } else {
            val anchorPosition = anchorInt.toInt()
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Uses the page nearest the anchor and returns its prevKey + 1, or its nextKey - 1
            // when prevKey is null. For example, an anchor on page 3 gives 2 + 1 = 3, and an
            // anchor on page 1 with nextKey 2 gives 2 - 1 = 1.
            anchorPage?.prevKey?.plus(1) ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
