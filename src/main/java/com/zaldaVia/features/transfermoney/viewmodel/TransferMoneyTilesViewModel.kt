/*
 * Exposes transfer-money screen data as LiveData: tiles load once when first observed, while
 * balance and VPA info load only after refreshResponse() posts a trigger, and each refresh
 * rebuilds both requests through switchMap.
 */
package com.zaldaVia.features.transfermoney.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.data.network.response.BalanceResponse
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.transfermoney.model.TransferMoneyTilesResponse
import com.zaldaVia.features.transfermoney.model.VPAInfoResponse
import com.zaldaVia.features.transfermoney.repository.TransferMoneyRepository

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TransferMoneyTilesViewModel constructor(
    transferMoneyRepository: TransferMoneyRepository
) : BaseViewModel() {

    /**
     * Trigger with no payload; each posted Unit restarts the balance and VPA requests.
     */
    private val refreshResponse = MutableLiveData<Unit>()

    /**
     * Runs when it first gets an active observer, emitting Loading and then the repository result;
     * refresh does not rerun it.
     */
    val transferMoneyTilesResponse: LiveData<ApiResult<TransferMoneyTilesResponse>> =
        liveData {
            emit(ApiResult.Loading)
            emit(transferMoneyRepository.getTransferMoneyTiles())
        }.mapToApiResult()

    val getBalanceResponse: LiveData<ApiResult<BalanceResponse>> =
        refreshResponse.switchMap {
            liveData {
                emit(transferMoneyRepository.balanceForTransferMoneyTiles())
            }.mapToApiResult()
        }

    val vpaInfoResponse: LiveData<ApiResult<VPAInfoResponse>> =
        refreshResponse.switchMap {
            liveData {
                emit(ApiResult.Loading)
                emit(transferMoneyRepository.getVpaInfoForTransferMoney())
            }.mapToApiResult()
        }

    /**
     * Until this is first called, balance and VPA info never load.
     */
    fun refreshResponse() = viewModelScope.launch {
        refreshResponse.postValue(Unit)
    }
}
