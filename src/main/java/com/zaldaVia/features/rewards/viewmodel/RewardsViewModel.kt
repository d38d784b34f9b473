/*
 * Fetches reward points, wallet transactions and offers through the repository and turns each
 * result into LiveData values or RewardsEvent values for the view. Each request returns a
 * ResultType: an Error becomes an error event, while a Success passes through checkForApiSuccess
 * before its data is mapped. Offer results are stored in the companion object, so later calls,
 * even from a new instance, reuse them instead of refetching. Game items do not go to the view
 * directly; they are handed to gameCache, and the collector started in init re-emits them as Games
 * events.
 */
package com.zaldaVia.features.rewards.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ErrorState
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.rewards.cache.RewardsCache
import com.zaldaVia.features.rewards.data.network.response.RaltevoPointsResponse
import com.zaldaVia.features.rewards.data.network.response.OffersResponse
import com.zaldaVia.features.rewards.data.network.response.PromotionalFeed
import com.zaldaVia.features.rewards.mapper.RaltevoPointsMapper
import com.zaldaVia.features.rewards.mapper.OfferMapper
import com.zaldaVia.features.rewards.model.RewardsListItem
import com.zaldaVia.features.rewards.repository.RewardsRepository
import com.zaldaVia.features.rewards.viewmodel.itemviewholder.GameAndPromoClickCallback
import com.zaldaVia.features.walletStatement.model.NewTransactionRequest
import com.zaldaVia.features.walletStatement.model.NewTransactionResponse
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Manages Rewards Business Logic
 * */

class RewardsViewModel(
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider,
    private val rewardsRepository: RewardsRepository,
    private val raltevoPointsMapper: RaltevoPointsMapper,
    internal val offerMapper: OfferMapper,
    internal val gameCache : RewardsCache,
) :
    ViewModel(), GameAndPromoClickCallback {

    /**
     * Set only from a code-0 points response; a response with null data posts null rather than
     * keeping the old value.
     */
    private val _raltevoPointsLiveData = MutableLiveData<Double?>()
    val raltevoPointsLiveData: LiveData<Double?>
        get() = _raltevoPointsLiveData

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean>
        get() = _isLoading

    internal val _event = SingleLiveData<RewardsEvent>()

    val event: LiveData<RewardsEvent>
        get() = _event

    /**
     * Stays null until an offers response with code 0 and non-null data arrives.
     */
    internal var videoUrl : String? = null

    /**
     * Initialisers and init run in declaration order, and the launched block can start at once on
     * viewModelScope's main dispatcher, so _event must be declared above this block.
     */
    init {
        // Start collecting from the game cache
        observeGameCache()
    }

    private val _isTransactionLoading = MutableLiveData<Boolean>()
    val isTransactionLoading: LiveData<Boolean>
        get() = _isTransactionLoading

    /**
     * Code 0 is the only success value; any other code, for example 5, shows the response message
     * in a bottom dialog and skips successBlock.
     */
    private fun checkForApiSuccess(code: Int, message: String, successBlock: () -> Unit) {
        if (code != 0) {
            _event.value = RewardsEvent.ShowBottomDialogPopUp(message)
        } else {
            successBlock()
        }
    }

    /**
     * Server error bodies and thrown exceptions become distinct events, so the view can treat them
     * differently.
     */
    private fun handleError(state: ErrorState) {
        _event.value = when (state) {
            is ErrorState.ErrorResponse -> RewardsEvent.ResponseError(state.response)
            is ErrorState.GenericError -> RewardsEvent.APIError(state.exception)
        }
    }

    /**
     * Fetches Raltevo Points
     * */
    fun getRaltevoPoints() {
        // Set before launching and cleared once the repository returns, on both the success and
        // error paths.
        _isLoading.value = true
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val result = rewardsRepository.getRaltevoPoints()
            _isLoading.value = false
            when (result) {
                is ResultType.Success -> {
                    handleRaltevoPointsResponse(result.value)
                }

                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }

    /**
     * Fetches wallet transactions
     * @param newTransactionRequest Request Body
     * */
    fun getWalletTransaction(newTransactionRequest: NewTransactionRequest) {
        // A separate flag from isLoading, so a transaction fetch and a points fetch don't clear
        // each other's loading state.
        _isTransactionLoading.value = true
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val result = rewardsRepository.getWalletTransaction(newTransactionRequest)
            _isTransactionLoading.value = false
            when (result) {
                is ResultType.Success -> {
                    handleWalletTransactionSuccess(result.value)
                }

                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }

    /**
     *  Handles OnGame Click
     *  @param promotionalFeed clicked PromotionalFeed
     * */
    override fun onGameClicked(promotionalFeed: PromotionalFeed) {
        _event.value = RewardsEvent.OnGameClicked(promotionalFeed)

    }

    /**
     *  Handles onPromo Click
     *  @param promotionalFeed clicked PromotionalFeed
     * */
    override fun onPromoClicked(promotionalFeed: PromotionalFeed) {
        _event.value =RewardsEvent.OnPromoClicked(promotionalFeed)
    }

    /**
     * Runs the mapper only when the response code is 0.
     */
    private fun handleRaltevoPointsResponse(genericResponse: GenericResponse<List<RaltevoPointsResponse>?>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            _raltevoPointsLiveData.value = genericResponse.data?.let {
                raltevoPointsMapper.getRaltevoPoints(it)
            }
        }
    }

    /**
     * Games go to the cache, and the cache's collector emits them. Promo and cash items are posted
     * as two back-to-back events.
     */
    private fun handleOfferResponse(it: GenericResponse<OffersResponse?>) {
        checkForApiSuccess(it.code, it.message) {
            it.data?.let { offerResponse ->
                // Updating the game cache here
                gameCache.onGameDataReceived(offerMapper.getGames(offerResponse.allOffers))
                _event.value =
                    RewardsEvent.RewardsPromo(offerMapper.getRewardsPromo(offerResponse.allOffers))
                _event.value = RewardsEvent.RaltevoCash(offerMapper.getRaltevoCashItems(offerResponse.allOffers))

                videoUrl = offerMapper.getVideoUrl(offerResponse.allOffers)
            }
        }
    }


    /**
     * API Response Handler For new Transaction Request
     * @param genericResponse Response from API
     * */
    private fun handleWalletTransactionSuccess(genericResponse: GenericResponse<NewTransactionResponse?>) {
        // A code-0 response with null data posts no event.
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            genericResponse.data?.let {
                _event.value = RewardsEvent.WalletTransactionList(it.transactions)
            }
        }
    }

    /**
     * Observes game changes from the cache
     */
    private fun observeGameCache() {
        // Posts a single placeholder promo item first. The argument passed to observeChanges is
        // read after the delay, and it tells the cache whether an offers result is already held.
        viewModelScope.launch {
            _event.value = RewardsEvent.RewardsPromo(listOf(RewardsListItem(true,null)))
            delay(1)
            gameCache.observeChanges(response != null).collect{
                _event.value = RewardsEvent.Games(it)

            }
        }
    }

    fun getOffers(){

        viewModelScope.launch (coroutineDispatchersProvider.main){
            // The first call hits the repository. Later calls reuse the stored result after a
            // short suspend. A stored Success is never cleared here, so it is served to every
            // later instance.
            response = when(response){
                null ->{
                    rewardsRepository.getOffers()
                }else ->{
                    delay(1)
                    response
                }
            }
            response?.let { it->
                when (it) {

                    is ResultType.Error -> {
                        // Clearing the stored Error means the next getOffers call fetches again
                        // instead of replaying the failure.
                        response = null
                        handleError(it.state)
                    }

                    is ResultType.Success -> handleOfferResponse(it.value)
                }
            }
        }
    }

    /**
     * No data is attached; the view decides what to show.
     */
    fun onViewStatementClicked() {
        _event.value = RewardsEvent.OnViewStatementClicked
    }


    /**
     * A single slot shared by all RewardsViewModel instances, written only by getOffers.
     */
    companion object{
        // Offers result shared across view model instances
        private var response : ResultType<GenericResponse<OffersResponse?>>? = null
    }


}
