/*
 * Exposes stocks hard-stop content as a flow that fetches from the repository and passes the
 * result through mapToApiResult.
 */
package com.zaldaVia.features.common.view

import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.common.repository.StocksHardStopRepository
import com.zaldaVia.features.common.response.HardStopResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class StocksHardStopViewModel(private val repository: StocksHardStopRepository) : BaseViewModel() {

    /**
     * Cold flow, so each collection calls the repository again.
     */
    val hardStopContent: Flow<ApiResult<HardStopResponse>> = flow {
        emit(repository.getHardStopData())
    }.mapToApiResult()
}
