/*
 * Declares the Retrofit endpoints as suspend functions that return the raw Response around a
 * GenericResponse body, leaving status and error handling to the caller. Only the three POST calls
 * carry RetrofitUtils.ShapeSecure.
 */
package com.zaldaVia.common

import com.zaldaVia.features.common.response.HardStopResponse
import com.zaldaVia.model.DeviceInfoRequest
import com.zaldaVia.model.DeviceInfoResponse
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.PushEventRequest
import com.zaldaVia.model.PushEventResponse
import com.zaldaVia.model.ReferralDetails
import com.zaldaVia.model.UserProfileResponse
import com.zaldaVia.utils.RetrofitUtils
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface APIInterface {
    @GET("v2/user/app-static/stock/hardstop")
    suspend fun getHardStopContent(): Response<GenericResponse<HardStopResponse>>

    /**
     * This path starts with a slash, so Retrofit resolves it from the host root instead of
     * appending it to any path in the base URL; the same holds for fetchReferralDetails.
     */
    @RetrofitUtils.ShapeSecure
    @POST("/v1/referral/claim/{referralCode}")
    suspend fun claimReferral(@Path("referralCode") referralCode: String?): Response<GenericResponse<Any>>

    @GET("/v1/referral/detail/{referralCode}")
    suspend fun fetchReferralDetails(@Path("referralCode") referralCode: String?): Response<GenericResponse<ReferralDetails>>

    @RetrofitUtils.ShapeSecure
    @POST("raltevo/v1/user/register-device")
    suspend fun registerDeviceInfo(@Body deviceInfoRequest: DeviceInfoRequest?): Response<GenericResponse<DeviceInfoResponse>>

    /**
     * A null eventName makes Retrofit drop the query parameter entirely.
     */
    @GET("v1/event/get")
    suspend fun getEvent(@Query("eventName") eventName:String?): Response<GenericResponse<PushEventResponse>>

    @RetrofitUtils.ShapeSecure
    @POST("v1/event/save")
    suspend fun saveEvent(@Body request: PushEventRequest?): Response<GenericResponse<Any>>

    @GET("v3/user/profile")
    suspend fun profileInfo(): Response<GenericResponse<UserProfileResponse>>
}
