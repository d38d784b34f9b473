/*
 * Exposes the store categories as LiveData: a liveData builder emits a loading state and then the
 * repository's result, and a map step runs the finished value through handleResultType while
 * passing loading through unchanged.
 */
package com.zaldaVia.features.store.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map

import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.store.api.response.CategoriesResponse
import com.zaldaVia.features.store.repository.StoreCategoryRepository
import com.zaldaVia.model.GenericResponse

class StoreCategoryViewModel(
    repository: StoreCategoryRepository
) : BaseViewModel() {

    val categoryData: LiveData<ApiResult<CategoriesResponse>> =
        liveData {
            emit(ApiResult.Loading)
            emit(repository.getCategories())
        }
            .map {
                // A Finished with a null value stays Finished with null, because the let block is
                // skipped.
                when(it){
                    is ApiResult.Loading -> it
                    is ApiResult.Finished -> ApiResult.Finished(it.value
                        ?.let { result->
                            handleResultType<CategoriesResponse>(result)
                        })
                }
            }
}
