/*
 * The repository forwards each referral call to ReferralService, wrapping it in safeApiCall or
 * advancedApiCall so callers get a ResultType. getHowToRefer is the only method that uses
 * advancedApiCall. That call returns an ApiResult wrapping the ResultType one level deeper, so its
 * callers unwrap it differently from the others.
 */
package com.zaldaVia.features.referral.repository

import com.zaldaVia.core.extesions.advancedApiCall
import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.onefreedom.data.network.response.DOFTopBenefitsResponse
import com.zaldaVia.features.referral.data.network.ReferralService
import com.zaldaVia.features.referral.data.network.response.ReferralEarningHistoryResponse
import com.zaldaVia.features.referral.data.network.response.ReferralLinkResponse
import com.zaldaVia.features.referral.data.network.response.RegisteredUsersResponse
import com.zaldaVia.features.referral.model.ReferralLinkRequest
import com.zaldaVia.features.rewards.data.network.response.OffersResponse
import com.zaldaVia.model.GenericResponse

class ReferralRepository(private val referralService: ReferralService) {

    /**
     * The request is passed on as it is, and the type code is not checked here.
     */
    suspend fun generateReferralLink(request: ReferralLinkRequest): ResultType<GenericResponse<ReferralLinkResponse>> {
        return safeApiCall { referralService.generateReferralLink(request) }
    }

    suspend fun getHowToRefer(): ApiResult<ResultType<GenericResponse<DOFTopBenefitsResponse>>> {
        // The benefits type code is fixed to "OF" here instead of being taken from the caller.
        return advancedApiCall { referralService.getDOFTopAndHealthBenefits("OF") }
    }

    /**
     * The type string is forwarded unchanged to the offers endpoint.
     */
    suspend fun getOffers(type: String): ResultType<GenericResponse<OffersResponse>> {
        return safeApiCall { referralService.getOffers(type) }
    }

    suspend fun getReferralEarningHistory(): ResultType<GenericResponse<List<ReferralEarningHistoryResponse>>> {
        return safeApiCall { referralService.getReferralEarningHistory() }
    }

    suspend fun getRegisteredUsers(): ResultType<GenericResponse<RegisteredUsersResponse>> {
        return safeApiCall { referralService.getRegisteredUsers() }
    }
}
