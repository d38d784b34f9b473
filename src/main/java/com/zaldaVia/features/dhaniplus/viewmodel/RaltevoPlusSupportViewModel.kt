/*
 * Exposes grievances as LiveData that emits Loading first and then the repository result. The map
 * step turns each Finished value into a Finished holding the result of handleResultType() on its
 * value, or null when the value is null, and passes Loading through.
 */
package com.zaldaVia.features.dhaniplus.viewmodel

import androidx.lifecycle.liveData
import androidx.lifecycle.map

import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.dhaniplus.repository.RaltevoPlusSupportRepository

class RaltevoPlusSupportViewModel(repository: RaltevoPlusSupportRepository) : BaseViewModel() {

    val grievances = liveData {
        emit(ApiResult.Loading)
        emit(repository.getGrievances())
    }.map {
        when (it) {
            is ApiResult.Finished -> ApiResult.Finished(it.value?.handleResultType())
            is ApiResult.Loading -> it
        }
    }
}
