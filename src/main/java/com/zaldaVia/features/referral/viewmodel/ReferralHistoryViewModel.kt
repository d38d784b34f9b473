/*
 * Loads the referral earning history and reports progress and outcome as ReferralHistoryEvent
 * values. getReferralHistory emits ShowLoading, awaits the repository, then emits HideLoading.
 * Next, on the main dispatcher, a Success value goes to handleGenericResponse with
 * onReferralHistory as its handler, which emits OnHistoryFetched. An Error state goes to
 * handleErrorResponse.
 */
package com.zaldaVia.features.referral.viewmodel

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.referral.data.network.response.ReferralEarningHistoryResponse
import com.zaldaVia.features.referral.repository.ReferralRepository
import com.zaldaVia.features.referral.viewmodel.event.ReferralHistoryEvent
import com.zaldaVia.utils.CoroutineDispatchersProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReferralHistoryViewModel(
    private val repository: ReferralRepository,
    private val dispatchersProvider: CoroutineDispatchersProvider
) : BaseViewModel() {

    private val _event = SingleLiveData<ReferralHistoryEvent>()
    val event: LiveData<ReferralHistoryEvent> = _event

    /**
     * Marked main-thread because it uses setValue. getReferralHistory calls it only from inside
     * its main-dispatcher block.
     */
    @MainThread
    internal fun onReferralHistory(history: List<ReferralEarningHistoryResponse>) =
        _event.setValue(ReferralHistoryEvent.OnHistoryFetched(history))

    fun getReferralHistory() {
        viewModelScope.launch(dispatchersProvider.main) {

            _event.postValue(ReferralHistoryEvent.ShowLoading)

            val pagesResult = repository.getReferralEarningHistory()

            // Emitted before the result is examined, so the loading state ends on both success and
            // error.
            _event.postValue(ReferralHistoryEvent.HideLoading)

            withContext(dispatchersProvider.main) {
                when (pagesResult) {
                    is ResultType.Success -> handleGenericResponse(
                        pagesResult.value,
                        ::onReferralHistory
                    )
                    is ResultType.Error -> handleErrorResponse(pagesResult.state)
                }
            }
        }
    }
}
