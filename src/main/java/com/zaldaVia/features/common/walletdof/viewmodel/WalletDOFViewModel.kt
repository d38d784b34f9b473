/*
 * Loads a personal wallet balance and a corporate balance through the repository, then publishes
 * the results as LiveData along with a stream of one-off events. Each public load sets its own
 * loading flag and launches on the injected main dispatcher. It awaits the repository, clears the
 * flag, and then routes Error results to handleError and Success results through
 * checkForApiSuccess. That check treats any nonzero response code as a failure. Wallet loads also
 * report to a Firebase Performance trace and remember the last good balance, which decides whether
 * the next refresh shows the loader.
 */
package com.zaldaVia.features.common.walletdof.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zaldaVia.core.data.network.response.BalanceResponse
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ErrorState
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.common.walletdof.repository.WalletDOFRepository
import com.zaldaVia.features.rewards.data.network.response.RaltevoPointsResponse
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.CoroutineDispatchersProvider
import com.zaldaVia.utils.FirebasePerfUtils

import kotlinx.coroutines.launch

class WalletDOFViewModel(
    private val walletDOFRepository: WalletDOFRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider,
    private val appUtils: AppUtils
) : ViewModel() {

    /**
     * Carries both the click events and the balance-update events posted by the two response
     * handlers.
     */
    private val _event = SingleLiveData<WalletDOFEvent>()
    val event: LiveData<WalletDOFEvent> = _event

    private val _walletBalanceLiveData = MutableLiveData<BalanceResponse>()
    val walletBalanceLiveData: LiveData<BalanceResponse> = _walletBalanceLiveData

    private val _corporateWalletBalanceLiveData = MutableLiveData<List<RaltevoPointsResponse>>()
    val corporateWalletBalanceLiveData: LiveData<List<RaltevoPointsResponse>> =
        _corporateWalletBalanceLiveData

    private val _errorEvent = SingleLiveData<ErrorEvent>()
    val errorEvent: LiveData<ErrorEvent> = _errorEvent

    /**
     * Holds the last balance that arrived with code 0 and non-null data. It is never published;
     * getWalletBalance reads it only to choose whether to show the loader.
     */
    private var cachedResponse: BalanceResponse? = null

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * Kept separate from isLoading, so the two loads can run together without one clearing the
     * other's indicator.
     */
    private val _isCorporateBalLoading = MutableLiveData<Boolean>()
    val isCorporateBalanceLoading: LiveData<Boolean> = _isCorporateBalLoading
    /**
     * Code 0 runs block. Any other code posts the server message as a bottom dialog error and
     * skips block, so no balance LiveData or update event changes.
     */
    private fun checkForApiSuccess(responseCode: Int, message: String, block: () -> Unit) {
        if (responseCode != 0) {
            _errorEvent.value = ErrorEvent.ShowBottomDialogPopUp(message)
        } else {
            block.invoke()
        }
    }

    /**
     * The when covers both error states: a server ErrorResponse becomes ResponseError, and a
     * thrown GenericError becomes APIError.
     */
    private fun handleError(errorState: ErrorState) {
        _errorEvent.value = when (errorState) {
            is ErrorState.ErrorResponse -> ErrorEvent.ResponseError(errorState.response)
            is ErrorState.GenericError -> ErrorEvent.APIError(errorState.exception)
        }
    }


    fun getCorporateWalletBalance() {
        startCorporateLoading()
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val balanceResponse = walletDOFRepository.getCorporateWalletBalance()
            // Cleared as soon as the repository returns, before the result is inspected, so the
            // indicator turns off on success and on error alike.
            stopCorporateLoading()
            val errorMessage = when (balanceResponse) {
                is ResultType.Success -> {
                    balanceResponse.value.message.takeIf { balanceResponse.value.code != 0 }
                }
                is ResultType.Error -> {
                    when (val errorState = balanceResponse.state) {
                        is ErrorState.ErrorResponse -> errorState.response.message()
                        is ErrorState.GenericError -> errorState.exception.message
                    }
                }
            }
            when (balanceResponse) {
                is ResultType.Error -> handleError(balanceResponse.state)
                is ResultType.Success -> handleCorporateBalanceResponse(balanceResponse.value)
            }
        }
    }

    fun getWalletBalance() {
        // Clearing the cache here means a refresh runs without the loader only when the previous
        // load succeeded; otherwise the loader is shown.
        if (cachedResponse != null) {
            // skip the loader when a cached response exists
            cachedResponse = null
        } else {
            startLoading()
        }

        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val balanceResponse = walletDOFRepository.getWalletBalance()
            stopLoading()
            // A Success with code 0 gives null, and a Success with a nonzero code gives its
            // message. An Error gives the response message or the exception message.
            val errorMessage = when (balanceResponse) {
                is ResultType.Success -> {
                    // Written on every Success, even one with a nonzero code; missing data records
                    // false.
                    appUtils.setHighRiskUser(
                        balanceResponse.value.data?.isHighRiskUser ?: false
                    )
                    balanceResponse.value.message.takeIf { balanceResponse.value.code != 0 }
                }
                is ResultType.Error -> {
                    when (val errorState = balanceResponse.state) {
                        is ErrorState.ErrorResponse -> errorState.response.message()
                        is ErrorState.GenericError -> errorState.exception.message
                    }
                }
            }
            // Only failures increment the metric, keyed by their message. The step is then marked
            // finished whatever the outcome.
            errorMessage?.let {
                FirebasePerfUtils.incrementMetric(
                    FirebasePerfUtils.TracePath.HOME_FULL_VIEW_RENDER,
                    it
                )
            }
            FirebasePerfUtils.stopIfCompleted(
                FirebasePerfUtils.TracePath.HOME_FULL_VIEW_RENDER,
                FirebasePerfUtils.TraceStep.GET_WALLET_FINISHED,
            )
            when (balanceResponse) {
                is ResultType.Error -> handleError(balanceResponse.state)
                is ResultType.Success -> handleWalletBalanceResponse(balanceResponse.value)
            }
        }
    }

    private fun handleCorporateBalanceResponse(response: GenericResponse<List<RaltevoPointsResponse>>) {
        checkForApiSuccess(response.code, response.message) {
            // Accepts the list only when it is non-empty and its first entry's code equals
            // "corporate", ignoring case; later entries are not checked.
            if (!response.data.isNullOrEmpty() && response.data?.first()?.code?.equals(
                    "corporate", true) == true) {
                response.data?.let {
                    _event.value = WalletDOFEvent.UpdateCorporateWalletBalance(it)
                    _corporateWalletBalanceLiveData.value = it
                }

            } else {
                // In every other case, the event and the LiveData both receive a one-element
                // placeholder list with a 0.0 amount, so observers still get a value.
                _event.value =
                    WalletDOFEvent.UpdateCorporateWalletBalance(arrayListOf(RaltevoPointsResponse("",
                        "",0.0)))
                _corporateWalletBalanceLiveData.value =
                    arrayListOf(RaltevoPointsResponse("", "", 0.0))
            }
        }
    }

    private fun handleWalletBalanceResponse(response: GenericResponse<BalanceResponse>) {
        checkForApiSuccess(response.code, response.message) {
            // The cache and the event are set only when data is present. The LiveData below is
            // assigned even when data is null, which pushes null to its observers.
            response.data?.let {
                cachedResponse = it
                _event.value = WalletDOFEvent.UpdateWalletBalance(it)
            }
            _walletBalanceLiveData.value = response.data
        }
    }

    private fun startCorporateLoading() {
        _isCorporateBalLoading.value = true
    }

    private fun startLoading() {
        _isLoading.value = true
    }

    private fun stopCorporateLoading() {
        _isCorporateBalLoading.value = false
    }

    private fun stopLoading() {
        _isLoading.value = false
    }

    /**
     * Posts a fixed event with no payload; it touches no loading or balance state.
     */
    fun onAddWalletBalanceClicked() {
        _event.value = WalletDOFEvent.OnAddWalletBalanceClicked
    }

    fun onDailyCashbackClick() {
        _event.value = WalletDOFEvent.OnDailyCashbackClicked
    }
}
