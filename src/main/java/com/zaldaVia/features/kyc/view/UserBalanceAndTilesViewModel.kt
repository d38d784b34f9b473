/*
 * Fetches the user profile when the view model is created and exposes tiles and balance as cold
 * flows. A profile success passes to handleProfileSuccess, which stores the data in prefs and
 * raises the shared RepositoryCacheManager.refreshServices flag, while an error goes to
 * handleError. Tiles and balance are requested only when collected, once per collector.
 */
package com.zaldaVia.features.kyc.view

import androidx.lifecycle.viewModelScope
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.kyc.KycRepository
import com.zaldaVia.features.kyc.model.UserBalanceResponse
import com.zaldaVia.features.services.data.response.ServicesResponse
import com.zaldaVia.features.store.repository.RepositoryCacheManager
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.UserProfileResponse
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.CoroutineDispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class UserBalanceAndTilesViewModel(
    private val kycRepository: KycRepository,
    coroutineDispatchersProvider: CoroutineDispatchersProvider,
    val appUtils: AppUtils,
    private val tilesType: String
) : BaseViewModel() {


    init {
        viewModelScope.launch(coroutineDispatchersProvider.main) {

            when (val profileResult = kycRepository.getProfile()) {
                is ResultType.Success ->
                    handleProfileSuccess(profileResult.value)
                is ResultType.Error -> {
                    handleError(profileResult.state)
                }
            }
        }

    }


    /**
     * The flow builder is cold, so each new collector calls getTiles again.
     */
    val userTiles: Flow<ApiResult<ServicesResponse>> = flow {
        emit(kycRepository.getTiles(tilesType))
    }.mapToApiResult()

    val userBalance: Flow<ApiResult<UserBalanceResponse>> = flow {
        emit(kycRepository.getUserBalance())
    }.mapToApiResult()


    private fun handleProfileSuccess(genericResponse: GenericResponse<UserProfileResponse>) {
        genericResponse.apply {
            checkForApiSuccess(code, message) {
                // Null data skips both the prefs save and the refresh flag.
                data?.let {
                    appUtils.saveProfileInfoObjectInPrefs(it)
                    RepositoryCacheManager.refreshServices.set(true)
                }
            }
        }
    }
}
