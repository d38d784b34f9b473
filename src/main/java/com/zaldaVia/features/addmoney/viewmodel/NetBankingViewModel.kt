/*
 * Loads the bank list through the repository and turns each outcome into a NetBankingEvent posted
 * on a single observable stream. getBankList drives the flow: it posts ShowLoading, awaits the
 * repository on the main dispatcher, posts HideLoading, then sends success through the API code
 * check and failures through handleError. Screens observe event and react to each value in the
 * order it was posted.
 */
package com.zaldaVia.features.addmoney.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ErrorState
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.addmoney.model.GetBankResponse
import com.zaldaVia.features.addmoney.repository.AddMoneyRepository
import com.zaldaVia.features.addmoney.viewmodel.NetBankingEvent.APIError
import com.zaldaVia.features.addmoney.viewmodel.NetBankingEvent.GetBankApiSuccess
import com.zaldaVia.features.addmoney.viewmodel.NetBankingEvent.HideLoading
import com.zaldaVia.features.addmoney.viewmodel.NetBankingEvent.ResponseError
import com.zaldaVia.features.addmoney.viewmodel.NetBankingEvent.ShowBottomDialogPopup
import com.zaldaVia.features.addmoney.viewmodel.NetBankingEvent.ShowLoading
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider

import kotlinx.coroutines.launch

class NetBankingViewModel(
    private val addMoneyRepository: AddMoneyRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider
) : ViewModel() {

    /**
     * Only this class writes to it, and event exposes it read-only as LiveData.
     */
    private val _event = SingleLiveData<NetBankingEvent>()
    val event: LiveData<NetBankingEvent> = _event

    // A non-zero API code is shown to the user as a popup instead of running the success block
    private fun checkApiSuccess(
        apiCode: Int,
        message: String?,
        onSuccess: () -> Unit
    ) {
        if (apiCode != 0) {
            // Only the message is passed here, so resId stays null in this popup.
            _event.value = ShowBottomDialogPopup(message)
        } else {
            onSuccess()
        }
    }

    private fun handleError(errorState: ErrorState) {
        // The when is used as an expression, so it must cover every ErrorState subtype, and each
        // one becomes an error event that carries the raw response or exception.
        _event.value = when (errorState) {
            is ErrorState.ErrorResponse -> ResponseError(errorState.response)
            is ErrorState.GenericError -> APIError(errorState.exception)
        }
    }

    fun getBankList(mLaunchType: LaunchType) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            showLoading()
            val response = addMoneyRepository.getBank(mLaunchType)
            // HideLoading is posted before either branch runs, so the loader closes on success and
            // on failure alike.
            hideLoading()
            if (response is ResultType.Success) handleGetBankSuccess(response.value as GenericResponse<GetBankResponse>)
            if (response is ResultType.Error) handleError(response.state)
        }
    }

    private fun handleGetBankSuccess(genericResponse: GenericResponse<GetBankResponse>) {
        checkApiSuccess(genericResponse.code, genericResponse.message) {
            val data = genericResponse.data
            // A code of 0 with null data posts nothing after HideLoading, while a code of 3 posts
            // a popup with the server message instead.
            if (data != null) {
                _event.value = GetBankApiSuccess(data)
            }
        }
    }

    private
    fun hideLoading() {
        _event.value = HideLoading
    }

    /**
     * This is public while hideLoading is private.
     */
    fun showLoading() {
        _event.value = ShowLoading
    }
}
