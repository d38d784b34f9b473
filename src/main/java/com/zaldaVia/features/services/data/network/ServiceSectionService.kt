/*
 * Declares Retrofit suspend GET calls for the services section: services, bill payment tiles, the
 * credit-line curative tile and due bills. Each returns a Response wrapping GenericResponse, so an
 * HTTP error status comes back as a Response to check rather than as an exception, while network
 * failures still throw.
 */
package com.zaldaVia.features.services.data.network

import com.zaldaVia.features.dpsummary.model.CurativeTileResponse
import com.zaldaVia.features.services.data.response.BillPaymentsResponse
import com.zaldaVia.features.services.data.response.DataDue
import com.zaldaVia.features.services.data.response.ServicesResponse
import com.zaldaVia.model.GenericResponse
import retrofit2.Response
import retrofit2.http.GET

interface ServiceSectionService{

    @GET("v1/user/services")
    suspend fun getServices(): Response<GenericResponse<ServicesResponse>>

    @GET("v1/user/billpayments")
    suspend fun getBillPayments(): Response<GenericResponse<BillPaymentsResponse>>

    @GET("v1/creditline/curative-tile")
    suspend fun getCurativeTile(): Response<GenericResponse<CurativeTileResponse>>

    @GET("v1/billpay-recharge/get-due-bills")
    suspend fun getDueBills(): Response<GenericResponse<DataDue>>

}
