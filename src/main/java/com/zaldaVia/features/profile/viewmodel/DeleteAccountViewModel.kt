/*
 * Drives the account-deletion dialog: a cold flow fetches deletion details from ProfileRepository,
 * and deleteAccountConsent sends the deletion request and reports progress through a StateFlow of
 * DeleteDialogEvent values that the screen collects.
 */
package com.zaldaVia.features.profile.viewmodel

import androidx.lifecycle.viewModelScope
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.profile.data.model.DeleteAccountResponse
import com.zaldaVia.features.profile.repository.ProfileRepository
import com.zaldaVia.utils.CoroutineDispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class DeleteAccountViewModel (private val profileRepository: ProfileRepository,
                              private val coroutineDispatchersProvider: CoroutineDispatchersProvider) : BaseViewModel() {

    /**
     * Starts as null, so collectors see no event until a request begins; as a StateFlow it keeps
     * only the latest value, so a collector that subscribes after success still receives
     * ChangeSuccess.
     */
    private val _event = MutableStateFlow<DeleteDialogEvent?>(null)

    /**
     * Cold flow: every new collection calls getDeleteAccountData again rather than sharing one
     * result.
     */
    val deleteAccountResponse: Flow<ApiResult<DeleteAccountResponse>> =
        flow {
            emit(profileRepository.getDeleteAccountData())
        }.mapToApiResult()


    fun deleteAccountConsent(password: String? = null) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            _event.emit(DeleteDialogEvent.ShowLoading)
            val response = profileRepository.deleteAccount(password)
            handleResponse(response, false) {
                viewModelScope.launch { _event.emit(DeleteDialogEvent.ChangeSuccess) }
            }
        }
    }

    val event: StateFlow<DeleteDialogEvent?>
        get() = _event
}
