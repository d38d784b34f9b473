/*
 * Fetches the complete-KYC benefits for a given type by running the KycService call inside
 * advancedApiCall, which returns the response as an ApiResult holding a ResultType.
 */
package com.zaldaVia.features.kyc

import com.zaldaVia.core.extesions.advancedApiCall
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.kyc.api.KycService
import com.zaldaVia.features.kyc.model.CompleteKycTopBenefitsResponse
import com.zaldaVia.model.GenericResponse

class CompleteKycRepository(private val kycService: KycService) {

    suspend fun getCompleteKycBenefits(type:String): ApiResult<out ResultType<GenericResponse<CompleteKycTopBenefitsResponse>>> =
        advancedApiCall() {
            kycService.getCompleteKycBenefits(type)
        }
}
