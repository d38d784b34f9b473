/*
 * Exposes four cold flows for the card screens: account details, top-up history, balance and
 * transit banners. Nothing is fetched at construction. Each collector runs the flow's repository
 * call anew, so collecting a flow twice fetches twice, and every result then passes through
 * mapToApiResult from BaseViewModel.
 */
package com.zaldaVia.features.ncmc.viewmodel

import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.common.offer.data.network.response.MarketingResponse
import com.zaldaVia.features.common.offer.repository.OfferRepository
import com.zaldaVia.features.ncmc.model.AccountDetails
import com.zaldaVia.features.ncmc.model.GetBalanceResponse
import com.zaldaVia.features.ncmc.model.TopUpHistory
import com.zaldaVia.features.ncmc.repository.NcmcRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/*
 * A SharedViewModel to get the details of NCMC card of user.
 * It loads account details, top-up history, balance and transit banners.
 */
class NcmcViewModel(private val ncmcRepository: NcmcRepository,
                    private val offerRepository: OfferRepository
                    ): BaseViewModel() {

    val accountDetails: Flow<ApiResult<AccountDetails>> =
            flow {
                // The repository call suspends inside the collector's coroutine, so the collecting
                // scope decides where and when the request runs.
                emit(ncmcRepository.getAccountDetails())
            }.mapToApiResult()


    val topUpHistory: Flow<ApiResult<TopUpHistory>> =
            flow {
                emit(ncmcRepository.getTopUpHistory())
            }.mapToApiResult()


    val getBalance: Flow<ApiResult<GetBalanceResponse>> =
            flow {
                emit(ncmcRepository.getBalanceResponse())
            }.mapToApiResult()


    val banners: Flow<ApiResult<MarketingResponse>> =
            flow {
                // The banners are requested by the fixed key "transit-services"; changing it
                // changes which banner set is asked for.
                emit(offerRepository.getBannerData("transit-services"))
            }.mapToApiResult()

}
