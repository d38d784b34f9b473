/*
 * Backs a services screen: it loads the services list on demand, the credit line balance when
 * created and the due bills on request, and formats the inbox badge. Writing to _refreshData
 * drives servicesData, which emits Loading and then the repository result. A failed result is
 * mapped to an empty Finished, and its error is posted to localErrorEvent. A stored timestamp in
 * user preferences decides when the re-KYC banner may show again, and a screen lock auth failure
 * is reported through authErrorEvent.
 */
package com.zaldaVia.features.services.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.common.ScreenLockAuthResults
import com.zaldaVia.common.ComposeUtils.postErrorEvent
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.services.data.response.DataDue
import com.zaldaVia.features.services.data.response.ServicesResponse
import com.zaldaVia.features.services.repository.ServicesRepository
import com.zaldaVia.features.store.repository.RepositoryCacheManager
import com.zaldaVia.features.store.utils.Event
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.UserPreferences

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.ceil

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ServicesViewModel(
    private val servicesRepository: ServicesRepository,
    private val userPreferences: UserPreferences
) : BaseViewModel(), ScreenLockAuthResults {

    val inboxInitialized = AtomicBoolean()
    private val _inboxCount = SingleLiveData<String?>()
    val inboxCount: LiveData<String?> = _inboxCount

    private val _refreshData = MutableLiveData<Unit>()
    private val _localErrorEvent = SingleLiveData<Event<ErrorEvent>>()
    val localErrorEvent: LiveData<Event<ErrorEvent>> = _localErrorEvent
    private val _authErrorEvent = MutableLiveData<Event<Boolean>>()
    val authErrorEvent= _authErrorEvent

    val curativeTileBalance = MutableStateFlow("")
    val dueBills: MutableState<DataDue?> =mutableStateOf(null)

    /**
     * Runs on creation, so the credit line balance is fetched once per ViewModel; the services
     * list waits for refreshData().
     */
    init {
        RepositoryCacheManager.refreshServices.set(true)
        getCreditLineBalance()

    }

    /**
     * toHours truncates, so with reNoticeInHours 24 a click 24h59m ago gives 24 and returns false,
     * while 25 hours gives true.
     */
    fun canDisplayReKycBanner(reNoticeInHours : Int): Boolean {
        val lastSeenTimeStamp: Long = userPreferences.getLongFromUserPreference(KYC_LATER_CLICK_TIME_STAMP)
        // Return true if the last seen time stamp is empty i.e. 0L
        if (lastSeenTimeStamp == 0L)
            return true
        val currentTimeStamp = System.currentTimeMillis()
        val diff = currentTimeStamp - lastSeenTimeStamp
        val diffHours = TimeUnit.MILLISECONDS.toHours(diff)
        // If the difference in hours between current and last re notice time is not more than reNoticeInHours return false
        return diffHours > reNoticeInHours
    }

    override fun onAuthSuccess() {LogUtils.info("ServicesViewModel", "onAuthSuccess")}

    /**
     * Nothing is fetched until _refreshData is set; each new trigger makes switchMap drop the
     * previous liveData source for a new one.
     */
    val servicesData = _refreshData.switchMap {
        liveData {
            emit(ApiResult.Loading)
            emit(servicesRepository.getServices())
        }.map { result ->
            when (result) {
                is ApiResult.Loading -> return@map result
                is ApiResult.Finished -> {
                    val value = result.value
                    if (value is ResultType.Error) {
                        handleError(value.state) {
                            ComposeUtils.postErrorEvent(it, _localErrorEvent)
                        }
                        // Observers get Finished(null) rather than the error, so the screen sees
                        // no data while the error travels separately through _localErrorEvent.
                        return@map ApiResult.Finished(null)
                    } else
                        return@map ApiResult.Finished(value?.let { it.handleResultType() as ServicesResponse? })
                }
            }
        }
    }

    fun refreshData() {
        // Only clears the balance text; this method starts no new balance request.
        curativeTileBalance.value = ""
        _refreshData.value = Unit
    }

    /**
     * Zero or negative hides the badge (null); 150 shows "99+", 99 shows "99".
     */
    fun setInboxCount(count: Int) {
        if (count <= 0)
            _inboxCount.value = null
        else
            _inboxCount.value = if (count > MAX_INBOX_COUNT) "$MAX_INBOX_COUNT+" else "$count"
    }

    fun getCreditLineBalance() {
        viewModelScope.launch {
            servicesRepository.getCreditLineCurativeTile().handleResponse(true) {
                // The amount is rounded up and kept only if positive, e.g. 1234.2 becomes 1235.0
                // and then "₹1235", while 0 or a missing amount leaves an empty string.
                val amountD = it?.amount?.let { amount->
                    ceil(amount.toDouble())
                }?.takeIf { value->
                    value >0.0
                }
                val displayAmount = amountD?.toInt()?.toString() ?: ""
                curativeTileBalance.value = if (displayAmount.isNotEmpty()) "₹$displayAmount" else ""
            }
        }
    }
    fun getDueBill(){
        viewModelScope.launch {
            servicesRepository.getDueBills().handleResponse(true){
                // dueBills is Compose state, so composables reading it recompose when it is set.
                dueBills.value=it
            }
        }
    }

    /**
     * Storing the current time makes canDisplayReKycBanner return false until more than
     * reNoticeInHours have passed.
     */
    fun putCurrentReKycInPreferences(){
        userPreferences.putLongInUserPreference(KYC_LATER_CLICK_TIME_STAMP, System.currentTimeMillis())
    }

    override fun onAuthFailure() {
        _authErrorEvent.value = Event(true)
    }

    companion object {
        private const val MAX_INBOX_COUNT = 99
        private const val KYC_LATER_CLICK_TIME_STAMP = "kyc_later_click_time_stamp"
    }
}
