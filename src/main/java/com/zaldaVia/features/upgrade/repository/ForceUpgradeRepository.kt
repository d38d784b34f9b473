/*
 * Fetches force-upgrade details for an error code from the service, with safeApiCall wrapping the
 * call's outcome in a ResultType for the caller.
 */
package com.zaldaVia.features.upgrade.repository

import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.upgrade.data.model.ForceUpgradeResponse
import com.zaldaVia.features.upgrade.data.network.api.ForceUpgradeService
import com.zaldaVia.model.GenericResponse

class ForceUpgradeRepository(private val service: ForceUpgradeService) {

    suspend fun forceUpgrade(errorCode: String): ResultType<GenericResponse<ForceUpgradeResponse>> =
        safeApiCall { service.forceUpgrade(errorCode) }
}
