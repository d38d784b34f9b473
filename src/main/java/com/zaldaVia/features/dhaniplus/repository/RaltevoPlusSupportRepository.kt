/*
 * Fetches the support popup data by running the RaltevoPlusService call inside advancedApiCall,
 * which yields the ApiResult handed back to callers.
 */
package com.zaldaVia.features.dhaniplus.repository

import com.zaldaVia.core.extesions.advancedApiCall
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.dhaniplus.api.RaltevoPlusService
import com.zaldaVia.features.dhaniplus.api.response.RaltevoPlusSupportResponse
import com.zaldaVia.model.GenericResponse

class RaltevoPlusSupportRepository(
    private val pharmacyService: RaltevoPlusService
) {
    /**
     * The name says grievances, but the only request made is the support popup call.
     */
    suspend fun getGrievances(): ApiResult<ResultType<GenericResponse<RaltevoPlusSupportResponse>>> = advancedApiCall {
        pharmacyService.getRaltevoPlusSupportPopup()
    }
}
