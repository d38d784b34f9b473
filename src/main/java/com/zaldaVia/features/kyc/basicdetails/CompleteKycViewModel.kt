/*
 * Exposes KYC benefits for the "kycv3" key as a cold flow: each collector triggers a fresh
 * repository call, and its emission passes through mapToApiResult.
 */
package com.zaldaVia.features.kyc.basicdetails

import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.kyc.CompleteKycRepository
import com.zaldaVia.features.kyc.model.CompleteKycTopBenefitsResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CompleteKycViewModel(
    private val repository: CompleteKycRepository
) : BaseViewModel() {

    val benefits: Flow<ApiResult<CompleteKycTopBenefitsResponse>> =
        flow { emit(repository.getCompleteKycBenefits("kycv3")) }.mapToApiResult()

}
