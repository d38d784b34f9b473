/*
 * Loads support tiles through the repository and turns each result into a SupportEvent on
 * tilesEvent, while isLoading marks the load and service carries the tile the user tapped.
 * getTiles starts two coroutines, a direct fetch and a cache-expiry-based fetch, and both feed
 * handleTileResponse, so the screen may get two tile events. A success updates the cache before
 * the tiles are published.
 */
package com.zaldaVia.features.support.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ErrorState
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.support.data.network.response.SupportResponse
import com.zaldaVia.features.support.data.network.response.Tile
import com.zaldaVia.features.support.repository.SupportRepository
import com.zaldaVia.features.support.viewmodel.itemviewholder.SupportCallback
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider
import com.zaldaVia.utils.LogUtils
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SupportViewModel (
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider,
    private val supportRepository: SupportRepository
) : ViewModel(), SupportCallback {

    /**
     * Set only by onSupportClicked.
     */
    private val _event = SingleLiveData<Tile>()
    val service: LiveData<Tile> = _event

    private val _tilesEvent = SingleLiveData<SupportEvent>()
    val tilesEvent: LiveData<SupportEvent> get() = _tilesEvent

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> get() = _isLoading

    // A code of 0 means the API call succeeded; anything else shows the message
    private fun checkForApiSuccess(
        code: Int,
        message: String,
        successBlock: () -> Unit
    ) {
        // For example, code 5 posts its message and skips successBlock, so the cache is not
        // updated and no tiles are sent.
        if (code != 0) {
            _tilesEvent.value = SupportEvent.ShowBottomDialogPopUp(message)
        } else {
            successBlock()
        }
    }

    private fun handleError(state: ErrorState) {
        _tilesEvent.value = when (state) {
            is ErrorState.ErrorResponse -> SupportEvent.ResponseError(state.response)
            is ErrorState.GenericError -> SupportEvent.APIError(state.exception)
        }
    }

    private fun handleTileResponse(response: ResultType<GenericResponse<SupportResponse>>?) {
        // A null result matches neither branch and is dropped without an event.
        when (response) {
            is ResultType.Error -> handleError(response.state)
            is ResultType.Success -> handleSupportTileResponse(response.value)
            else -> {}
        }
    }

    fun getTiles() {
        startLoading()
        // Kept so the second coroutine can wait for it before clearing the loading flag.
        val tilesJob = viewModelScope.launch(coroutineDispatchersProvider.main) {
            try {
                // Skips the fetch if the coroutine is no longer active.
                if (!isActive) return@launch
                val response = supportRepository.getSupportData()
                handleTileResponse(response)
            } catch (ex: Exception) {
                // Failures are only logged here; the screen gets no event for them.
                LogUtils.error(LogUtils.makeLogTag(SupportViewModel::class.java), ex.toString(), ex)
            }
        }
        viewModelScope.launch {
            try {
                if (!isActive) return@launch
                val response = supportRepository.doTileAPIBasedOnCacheExpiry()
                handleTileResponse(response)
            } catch (ex: Exception) {
                LogUtils.error(LogUtils.makeLogTag(SupportViewModel::class.java), ex.toString(), ex)
            } finally {
                // Waiting for the first job means isLoading turns false only after both fetches
                // end, even when this one throws.
                tilesJob.join()
                _isLoading.value = false
            }
        }
    }

    override fun onSupportClicked(type: Tile) {
        _event.value = type
    }

    private fun handleSupportTileResponse(genericResponse: GenericResponse<SupportResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            val data = genericResponse.data
            // Called with data as received, even null, before the tiles event is posted.
            supportRepository.updateCacheAndSetExpiryTime(data)
            handleTileData(data?.tiles)
        }
    }

    private fun handleTileData(tiles: List<Tile>?) {
        // With null tiles the event value becomes null rather than an empty tile list.
        _tilesEvent.value = tiles?.let { SupportEvent.OnSuccessTileReceived(it) }
    }

    private fun startLoading() {
        _isLoading.value = true
    }
}
