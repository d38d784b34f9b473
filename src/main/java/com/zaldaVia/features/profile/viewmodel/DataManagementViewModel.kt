/*
 * Loads data-management settings as a cold flow and submits changes, reporting progress through
 * one state flow of dialog events. A change emits ShowLoading, calls the repository, then emits
 * ChangeSuccess only from handleResponse's callback. A StateFlow skips a value equal to its
 * current one, so ShowLoading after a failed change is not re-delivered.
 */
package com.zaldaVia.features.profile.viewmodel

import androidx.lifecycle.viewModelScope

import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.profile.data.model.DataManagementResponse
import com.zaldaVia.features.profile.repository.ProfileRepository
import com.zaldaVia.utils.CoroutineDispatchersProvider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class DataManagementViewModel(
    private val profileRepository: ProfileRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider
) : BaseViewModel() {
    /**
     * Starts at null, meaning no event until the first update.
     */
    private val _event = MutableStateFlow<DataManagementDialogEvent?>(null)
    val event: StateFlow<DataManagementDialogEvent?>
        get() = _event

    /**
     * Each new collector runs a fresh repository fetch.
     */
    val dataManagementResponse: Flow<ApiResult<DataManagementResponse>> =
        flow { emit(profileRepository.getDataManagement()) }.mapToApiResult()

    fun updateDataManagement(password: String? = null) {
        viewModelScope.launch(
            context = coroutineDispatchersProvider.main
        ) {
            // Set before the repository call, so observers see loading throughout.
            _event.emit(DataManagementDialogEvent.ShowLoading)
            val changeDataManagement = profileRepository.changeDataManagement(password)
            handleResponse(
                changeDataManagement,
                false,
            ) {
                viewModelScope.launch {
                    _event.emit(DataManagementDialogEvent.ChangeSuccess)
                }
            }
        }
    }
}
