/*
 * Wraps the four network calls of ServiceSectionService. Three calls go through safeApiCall and
 * return a ResultType of a GenericResponse. getServices uses advancedApiCall instead, which puts
 * an ApiResult layer around that ResultType. The class holds no state beyond the injected service.
 */
package com.zaldaVia.features.services.repository

import com.zaldaVia.core.extesions.advancedApiCall
import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.dpsummary.model.CurativeTileResponse
import com.zaldaVia.features.services.data.network.ServiceSectionService
import com.zaldaVia.features.services.data.response.BillPaymentsResponse
import com.zaldaVia.features.services.data.response.DataDue
import com.zaldaVia.features.services.data.response.ServicesResponse
import com.zaldaVia.model.GenericResponse

class ServicesRepository(
    private val serviceSectionService: ServiceSectionService,
) {

    suspend fun getBillPayments(): ResultType<GenericResponse<BillPaymentsResponse>> =
        safeApiCall { serviceSectionService.getBillPayments() }

    suspend fun getCreditLineCurativeTile(): ResultType<GenericResponse<CurativeTileResponse>> =
        safeApiCall { serviceSectionService.getCurativeTile() }

    suspend fun getDueBills(): ResultType<GenericResponse<DataDue>> =
        safeApiCall { serviceSectionService.getDueBills() }

    /**
     * Callers must unwrap the ApiResult before reaching the ResultType, unlike with the other
     * three methods.
     */
    suspend fun getServices(): ApiResult<ResultType<GenericResponse<ServicesResponse>>> =
        advancedApiCall { serviceSectionService.getServices() }

}
