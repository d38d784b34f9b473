/*
 * Exposes the safety video URL response to the UI, wrapped by mapToApiResult.
 */
package com.zaldaVia.features.transfermoney.view.upi.viewmodel

import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.transfermoney.model.SafetyVideoUrlResponse
import com.zaldaVia.features.transfermoney.repository.UpiSafetyRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UpiSafetyViewModel(
    private val upiSafetyRepository: UpiSafetyRepository
) : BaseViewModel() {

    /**
     * A cold flow, so each collector triggers its own getSafetyUrl call.
     */
    val upiSafetyResponse: Flow<ApiResult<SafetyVideoUrlResponse>> =
        flow { emit(upiSafetyRepository.getSafetyUrl()) }.mapToApiResult()

}
