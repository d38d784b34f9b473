/*
 * Fetches hard-stop content from the API, with the call wrapped by advancedApiCall.
 */
package com.zaldaVia.features.common.repository

import com.zaldaVia.common.APIInterface
import com.zaldaVia.core.extesions.advancedApiCall

class StocksHardStopRepository constructor(
    private val apiInterface: APIInterface
) {

    suspend fun getHardStopData() = advancedApiCall { apiInterface.getHardStopContent() }

}
