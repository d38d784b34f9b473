/*
 * Wraps APIInterface calls so callers get typed results instead of raw Retrofit responses.
 * Referral and device calls go through safeApiCall and return ResultType. Event and profile calls
 * go through advancedApiCall and return ResultType nested in ApiResult, so callers must unwrap the
 * two groups differently.
 */
package com.zaldaVia.common

import com.zaldaVia.core.extesions.advancedApiCall
import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.model.DeviceInfoRequest
import com.zaldaVia.model.DeviceInfoResponse
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.PushEventRequest
import com.zaldaVia.model.PushEventResponse
import com.zaldaVia.model.ReferralDetails
import com.zaldaVia.model.UserProfileResponse

class ApiRepository (private val apiInterface: APIInterface) {

    suspend fun claimReferral(
        referralCode: String?,
    ): ResultType<GenericResponse<Any>> {
        return safeApiCall { apiInterface.claimReferral(referralCode) }
    }

    suspend fun fetchReferralDetails(
        referralCode: String?
    )
    : ResultType<GenericResponse<ReferralDetails>> {
        return safeApiCall { apiInterface.fetchReferralDetails(referralCode) }
    }

    suspend fun registerDevice(request: DeviceInfoRequest)
            : ResultType<GenericResponse<DeviceInfoResponse>> {
        return safeApiCall { apiInterface.registerDeviceInfo(request) }
    }

    /**
     * Takes a non-null name even though the interface accepts null, so the query parameter is
     * always sent.
     */
    suspend fun getEvent(eventName: String)
    : ApiResult<ResultType<GenericResponse<PushEventResponse>>>{
        return advancedApiCall { apiInterface.getEvent(eventName) }
    }

    suspend fun saveEvent(mEventName: String)
    : ApiResult<ResultType<GenericResponse<Any>>>{
        // Builds a fresh PushEventRequest with only eventName set from the argument; any other
        // fields stay at their defaults.
        return advancedApiCall { apiInterface.saveEvent(PushEventRequest().apply { this.eventName = mEventName }) }
    }

    suspend fun getProfileInfo()
    : ApiResult<ResultType<GenericResponse<UserProfileResponse>>>{
        return advancedApiCall { apiInterface.profileInfo() }
    }

}
