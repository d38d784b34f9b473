/*
 * Exposes the authorization requests as LiveData and reloads them on demand. Each value set on the
 * trigger makes switchMap start a new block that emits Loading and then the repository result. map
 * then passes Loading through and converts Finished through handleResultType.
 */
package com.zaldaVia.features.transfermoney.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.transfermoney.model.AuthorizeRequest
import com.zaldaVia.features.transfermoney.repository.TransferMoneyRepository
import com.zaldaVia.model.GenericResponse

class AuthorizeRequestViewModel(
    val repository: TransferMoneyRepository
) : SendMoneyBaseViewModel() {

    /**
     * Starts with Unit, so the first active observer triggers a load without a call to
     * refreshData.
     */
    private val _refreshRequests = MutableLiveData(Unit)
    val authorizeRequests: LiveData<ApiResult<List<AuthorizeRequest>>> =
        _refreshRequests.switchMap {
            liveData<ApiResult<ResultType<GenericResponse<List<AuthorizeRequest>>>>> {
                emit(ApiResult.Loading)
                emit(repository.getAuthorizeRequests())
            }.map { result ->
                when (result) {
                    is ApiResult.Loading -> result
                    is ApiResult.Finished -> ApiResult.Finished(result.value?.handleResultType())
                }
            }
        }

    /**
     * Setting the same Unit again still notifies switchMap, which swaps in a fresh load.
     */
    fun refreshData() {
        _refreshRequests.value = Unit
    }
}
