/*
 * Feeds a Paging 3 list with the products of one store promotion, requesting 20 per page by page
 * number from 1 upward. Every repository result, failed ones included, is passed to updateResponse
 * before it becomes a page or an error.
 */
package com.zaldaVia.features.store.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.store.api.response.BaseProduct
import com.zaldaVia.features.store.api.response.StorePromotionResponse
import com.zaldaVia.features.store.repository.DiscoveryRepository
import com.zaldaVia.model.GenericResponse

class PromotionProductSource(
    private val promotionId: Int,
    private val subCategoryRepository: DiscoveryRepository,
    private val updateResponse: (ResultType<GenericResponse<StorePromotionResponse>>) -> Unit
) :
    PagingSource<Int, BaseProduct>() {
    private val firstPageIndex = 1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BaseProduct> {
        // A null key means the initial load, so paging starts at page 1.
        val page = params.key ?: firstPageIndex
        val result = subCategoryRepository.getStorePromotionProducts(promotionId, page, 20)

        updateResponse.invoke(result)
        return when (result) {
            is ResultType.Success -> {
                // A non-zero code counts as a failure even though the call itself succeeded.
                if (result.value.code == 0) {
                    // Only the first promotion's products are used, and an empty or missing list
                    // ends paging.
                    val list = result.value.data?.promotions?.getOrNull(0)?.products
                    LoadResult.Page(
                        data = result.value.data?.promotions?.getOrNull(0)?.products ?: emptyList(),
                        prevKey = null,
                        nextKey = if (list.isNullOrEmpty()) null else page + 1
                    )
                } else {
                    LoadResult.Error(Exception())

                }
            }
            is ResultType.Error -> LoadResult.Error(Exception("${result.state}"))

        }
    }


    override fun getRefreshKey(state: PagingState<Int, BaseProduct>): Int? {

        // prevKey is always null from load, so the refresh key comes from nextKey minus 1: nextKey
        // 4 gives page 3.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }

    }
}
