/*
 * Blocks, unblocks and lists blocked VPAs through the transfer-money service. Each request is
 * wrapped in an advancedApiCall lambda.
 */
package com.zaldaVia.features.transfermoney.repository

import com.zaldaVia.core.extesions.advancedApiCall
import com.zaldaVia.features.transfermoney.data.network.TransferMoneyService
import com.zaldaVia.features.transfermoney.model.BlockUserRequest

class BlockVpaRepository(
    private val transferMoneyService: TransferMoneyService
) {

    /**
     * Turns the flag into an action string sent with the VPA in a BlockUserRequest: true sends
     * "block" and false sends "unblock".
     */
    suspend fun changeBlock(vpa: String, block: Boolean) = advancedApiCall(apiCall =
        {
            transferMoneyService.blockUser(
                BlockUserRequest(
                    vpa,
                    if (block) "block" else "unblock"
                )
            )
        })

    suspend fun getBlockedUserList() =
        advancedApiCall(apiCall = {
            transferMoneyService.getBlockedUserList()
        })
}
