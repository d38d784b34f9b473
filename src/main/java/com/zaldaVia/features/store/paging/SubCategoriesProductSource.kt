/*
 * Feeds products to the Paging library one page at a time, using the search parameters themselves
 * as the page key. The first load falls back to the initial parameters. Each later key is a copy
 * of the current parameters with the page number raised by one. Every repository response, error
 * or success, goes to updateResponse before it becomes a paging result. Paging stops when a page
 * comes back with no products.
 */
package com.zaldaVia.features.store.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.store.api.response.BaseProduct
import com.zaldaVia.features.store.api.response.StoreProductSearchResponse
import com.zaldaVia.features.store.repository.DiscoveryRepository
import com.zaldaVia.features.store.repository.DiscoveryRepositoryImpl
import com.zaldaVia.model.GenericResponse

class SubCategoriesProductSource(
    private val subCategoryRepository: DiscoveryRepositoryImpl,
    private val initialSearchParameters: DiscoveryRepository.SearchProductsParameters,
    private val isCachingEnabled : Boolean,
    private val updateResponse: (response: ResultType<GenericResponse<StoreProductSearchResponse>>) -> Unit
) : PagingSource<DiscoveryRepository.SearchProductsParameters, BaseProduct>(){

    override suspend fun load(params: LoadParams<DiscoveryRepository.SearchProductsParameters>): LoadResult<DiscoveryRepository.SearchProductsParameters, BaseProduct> {

        //The actual parameter for API call: For 1st call, will be initialParams
        val searchParams = params.key ?: initialSearchParameters

        // A missing page number counts as page 1, so a first call with no page gives a next key
        // with page 2.
        val currentPage = searchParams.page ?: 1

        return when (val response = subCategoryRepository.searchProductsImpl(
            searchParams,
            isCachingEnabled
        )) {
            is ResultType.Error -> {
                // The callback runs on both branches, so the observer sees each raw response even
                // when paging reports an error.
                updateResponse(response)
                LoadResult.Error(Exception(response.state.toString()))
            }
            is ResultType.Success -> {

                updateResponse(response)

                val data = response.value

                // A successful call whose body code is non-zero still becomes a load error, with
                // an exception that carries no message.
                if (data.code == 0) {
                    LoadResult.Page(
                        data = data.data?.products ?: listOf(),
                        prevKey = null, // Only paging forward.
                        nextKey =
                        if (!data.data?.products.isNullOrEmpty())
                            searchParams.copy(page = currentPage + 1)
                        else
                            null // end of the list
                    )
                } else {
                    LoadResult.Error(Exception())
                }
            }
        }
    }

    override fun getRefreshKey(state: PagingState<DiscoveryRepository.SearchProductsParameters, BaseProduct>): DiscoveryRepository.SearchProductsParameters? {
        return state.anchorPosition?.let {
            // Prefers the previous key's page plus one, else the next key's page minus one.
            // Because load always sets prevKey to null, the next key decides: if the nearest
            // page's next key holds page 5, the refresh reloads page 4. If that page is null, the
            // copy keeps a null page and load treats it as page 1.
            state.closestPageToPosition(it)?.prevKey?.copy(page = state.closestPageToPosition(it)?.prevKey?.page?.plus(
                1
            ))
                ?: state.closestPageToPosition(it)?.nextKey?.copy(page = state.closestPageToPosition(it)?.nextKey?.page?.minus(
                    1
                ))
        }
    }
}
