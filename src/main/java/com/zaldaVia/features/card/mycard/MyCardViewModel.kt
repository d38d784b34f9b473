/*
 * Runs the card screen's requests (card list, wallet and corporate balances, blocking, status
 * change, CVV) through CardRepository and turns each result into a CardEvent or an error event.
 * Each request launches on the main dispatcher, sends Success to a private handler and Error to
 * handleError. Most handlers emit only inside checkForApiSuccess, while the status update checks
 * the response code itself. Each event is reset to null right after it is set, so the stored value
 * does not linger. The CVV flow is separate: a posted uuid drives a switchMap that fetches and
 * exposes the result.
 */
package com.zaldaVia.features.card.mycard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.card.CardEvent
import com.zaldaVia.features.card.CardRepository
import com.zaldaVia.features.card.model.GetCardResponse
import com.zaldaVia.features.ncmc.model.GetBalanceResponse
import com.zaldaVia.features.rewards.data.network.response.RaltevoPointsResponse
import com.zaldaVia.model.BlockCardRequest
import com.zaldaVia.model.BlockCardResponse
import com.zaldaVia.model.CardCvvResponse
import com.zaldaVia.model.CardStatusRequest
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.CoroutineDispatchersProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MyCardViewModel(
    private val cardRepository: CardRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider,
    private val appUtils: AppUtils
) : BaseViewModel() {

    private val _event = SingleLiveData<CardEvent>()
    val event: LiveData<CardEvent> = _event

    /**
     * Holds the uuid most recently requested through getCardCvv and drives cardCvv.
     */
    private val cardUuid = MutableLiveData<String>()

    // Each posted card uuid fetches its CVV and pairs the handled result with that uuid
    val cardCvv: LiveData<Pair<String, CardCvvResponse?>> =
        cardUuid.switchMap { uuid ->
            liveData {
                // Guards against a null uuid in cardUuid, in which case nothing is emitted.
                if (uuid == null) return@liveData
                emit(cardRepository.getCardCvv(uuid))
            }.map { uuid to handleResultType(it) }
        }

    /**
     * postValue delivers the uuid to the main thread later, so cardCvv updates after this Job
     * finishes, not when it finishes.
     */
    fun getCardCvv(uuid: String): Job {
        return viewModelScope.launch {
            cardUuid.postValue(uuid)
        }
    }

    fun blockCard(blockUdioCardRequest: BlockCardRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // Skips the repository call if viewModelScope was cancelled before the coroutine body
            // started.
            if (!isActive) return@launch
            when (val result = cardRepository.blockCard(blockUdioCardRequest)) {
                is ResultType.Success -> handleBlockCardSuccess(result.value)
                is ResultType.Error -> handleError(result.state)
            }
        }
    }

    fun updateCardStatus(cardStatusRequest: CardStatusRequest, isCorporateCard: Boolean = false) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val result = cardRepository.updateCardStatus(cardStatusRequest)) {
                is ResultType.Success -> handleUpdateCardStatusSuccess(result.value, isCorporateCard)
                is ResultType.Error -> handleError(result.state)
            }
        }
    }

    fun getBalance() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val result = cardRepository.getBalance()) {
                is ResultType.Success -> handleBalanceSuccess(result.value)
                is ResultType.Error -> handleError(result.state)
            }
        }
    }

    fun getCorporateWalletBalance() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val result = cardRepository.getCorporateWalletBalance()) {
                is ResultType.Success -> handleCorporateWalletBalanceSuccess(result.value)
                is ResultType.Error -> handleError(result.state)
            }
        }
    }

    fun getUdioCards() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val result = cardRepository.getUdioCards()) {
                is ResultType.Success -> handleFetchCardSuccess(result.value)
                is ResultType.Error -> handleError(result.state)
            }
        }
    }

    private fun handleFetchCardSuccess(genericResponse: GenericResponse<GetCardResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            genericResponse.data?.let {
                _event.value = CardEvent.GetUdioCardSuccess(it)
                // The reset follows every success event in this class, so observers of event also
                // see null values.
                _event.value = null
            }
        }
    }

    private fun handleCorporateWalletBalanceSuccess(genericResponse: GenericResponse<List<RaltevoPointsResponse>>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            genericResponse.data?.let {
                // Only the first list entry is reported, and an empty list sends null.
                _event.value = CardEvent.OnCorporateWalletBalanceReceived(it.getOrNull(0))
                _event.value = null
            }
        }
    }

    private fun handleBalanceSuccess(genericResponse: GenericResponse<GetBalanceResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            genericResponse.data?.let {
                // A null isHighRiskUser counts as not high risk, so only an explicit true sets the
                // flag.
                appUtils.setHighRiskUser(it.isHighRiskUser == true)
                _event.value = CardEvent.OnWalletBalanceReceived(it.wallet)
                _event.value = null
                // Wallet and transit balances go out as two separate events from one response,
                // each followed by its own reset.
                _event.value = CardEvent.OnTransitBalanceReceived(it.transit)
                _event.value = null
            }
        }
    }

    private fun handleBlockCardSuccess(genericResponse: GenericResponse<List<BlockCardResponse>>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            val data = genericResponse.data
            // The block success event carries no data and is sent whenever checkForApiSuccess runs
            // this block.
            _event.value = CardEvent.OnCardBlockedSuccessfully
            _event.value = null
        }
    }

    /**
     * Branches on the response code directly instead of using checkForApiSuccess. For example,
     * code 0 with isCorporateCard true emits UpdateCardSuccess(message, true). Code 546436 opens a
     * dialog that includes the code, and any other code opens a dialog with the message only.
     */
    private fun handleUpdateCardStatusSuccess(
        genericResponse: GenericResponse<Any>,
        isCorporateCard: Boolean
    ) = when (genericResponse.code) {
        546436 -> {
            setErrorEventValue(
                ErrorEvent.ShowBottomDialogPopUpWithCode(
                    genericResponse.code,
                    genericResponse.message
                )
            )
        }
        0 -> {
            _event.value = CardEvent.UpdateCardSuccess(genericResponse.message, isCorporateCard)
            _event.value = null
        }
        else -> {
            setErrorEventValue(
                ErrorEvent.ShowBottomDialogPopUp(
                    genericResponse.message
                )
            )
        }
    }

    /**
     * Both flags stay null until their setters are called, and this class never reads them itself.
     */
    var isRaltevoCardActive: Boolean? = null
    var isCorporateCardActive: Boolean? = null

    fun setRaltevoCardActive(value: Boolean) {
        isRaltevoCardActive = value
    }

    fun setCorporateCardActive(value: Boolean) {
        isCorporateCardActive = value
    }

}
