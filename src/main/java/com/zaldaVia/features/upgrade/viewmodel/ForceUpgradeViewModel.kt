/*
 * Produces the upgrade info for one error code, either built from the update saved in preferences
 * or fetched through the repository. Both paths emit a single ResultType, which is then mapped to
 * a Response holding the update or null.
 */
package com.zaldaVia.features.upgrade.viewmodel

import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.upgrade.data.model.ForceUpgradeResponse
import com.zaldaVia.features.upgrade.repository.ForceUpgradeRepository
import com.zaldaVia.model.AppUpdate
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.AppUtils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class ForceUpgradeViewModel(
    private val repository: ForceUpgradeRepository,
    private val errorCode: String, private val appUtils: AppUtils
) : BaseViewModel() {

    companion object {
        /**
         * Only this exact code takes the preference path; every other errorCode goes to the
         * repository.
         */
        const val SAVED_UPDATE_CODE = "4260000"
    }

    val forceUpgradeData: Flow<UpgradeResponse> = flow<ResultType<GenericResponse<ForceUpgradeResponse>>> {
        // The saved update code serves the update stored in preferences instead of calling the API
        if (errorCode==SAVED_UPDATE_CODE){
            val response = GenericResponse<ForceUpgradeResponse>()
            // Wraps the stored update in an otherwise empty response so both paths emit the same
            // result type.
            response.data = ForceUpgradeResponse( appUtils.getAppUpdateFromPreference())
            emit(ResultType.Success(response))
            return@flow
        }
        emit(repository.forceUpgrade(errorCode))
    }.map { result ->
        if (result is ResultType.Success)
            // A failed call and a success without data both give a Response carrying null.
            UpgradeResponse.Response(result.value.data?.appUpdate)
        else
            UpgradeResponse.Response(null)
    }


    sealed class UpgradeResponse {
        class Response(val appUpdate: AppUpdate?) : UpgradeResponse()
        object NoResponse : UpgradeResponse()
    }

}
