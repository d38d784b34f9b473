/*
 * Retrofit API that asks the backend about a feature upgrade for an error code.
 */
package com.zaldaVia.features.upgrade.data.network.api

import com.zaldaVia.features.upgrade.data.model.ForceUpgradeResponse
import com.zaldaVia.model.GenericResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface ForceUpgradeService {

    /**
     * errorCode fills the path segment, so "E1" requests v1/api-client/feature-upgrade/E1.
     */
    @GET("v1/api-client/feature-upgrade/{errorCode}")
    suspend fun forceUpgrade(@Path("errorCode") errorCode: String): Response<GenericResponse<ForceUpgradeResponse>>
}
