/*
 * Fetches the corporate wallet balance and the wallet balance from HomeService, wrapping each
 * suspend call in safeApiCall.
 */
package com.zaldaVia.features.common.walletdof.repository

import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.features.home.data.network.HomeService

class WalletDOFRepository(private val homeService: HomeService) {

    suspend fun getCorporateWalletBalance() = safeApiCall { homeService.getCorporateWalletBalance() }
    suspend fun getWalletBalance() = safeApiCall { homeService.getWalletBalance() }
}
