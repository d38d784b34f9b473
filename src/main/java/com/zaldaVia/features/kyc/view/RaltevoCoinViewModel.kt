/*
 * Wraps a single repository call for the coin transaction response in a flow builder and passes
 * that flow through mapToApiResult before exposing it as raltevoCoins.
 */
package com.zaldaVia.features.kyc.view

import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.kyc.KycRepository
import com.zaldaVia.features.kyc.model.RaltevoCoinTransactionResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RaltevoCoinViewModel(kycRepository: KycRepository): BaseViewModel() {

    val raltevoCoins:Flow<ApiResult<RaltevoCoinTransactionResponse>> =
        flow { emit(kycRepository.getRaltevoCoinTransactionResponse()) }.mapToApiResult()

}
