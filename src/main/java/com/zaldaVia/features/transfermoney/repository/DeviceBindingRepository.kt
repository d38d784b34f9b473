/*
 * Groups the UPI device-binding service calls, each wrapped in advancedApiCall; the repository
 * keeps no state between calls.
 */
package com.zaldaVia.features.transfermoney.repository

import com.zaldaVia.core.extesions.advancedApiCall
import com.zaldaVia.features.transfermoney.data.network.TransferMoneyService
import com.zaldaVia.features.transfermoney.model.UpiRegisterDeviceRequest
import com.zaldaVia.features.transfermoney.model.UpiRegisterVpaRequest

class DeviceBindingRepository(
    private val transferMoneyService: TransferMoneyService
) {

    suspend fun getVpaInfo() =
        advancedApiCall {
            transferMoneyService.getVPAInfo()
        }

    /**
     * The code is passed unchanged into UpiRegisterDeviceRequest.
     */
    suspend fun registerDevice(code: String) =
        advancedApiCall { transferMoneyService.registerDevice(UpiRegisterDeviceRequest(code)) }

    /**
     * The request always carries true and takes no caller input.
     */
    suspend fun registerVpa() =
        advancedApiCall { transferMoneyService.registerVpa(UpiRegisterVpaRequest(true)) }
}
