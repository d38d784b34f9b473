/*
 * Exposes two MPIN calls of the transfer-money service, one requesting an OTP and one setting the
 * MPIN. Each runs inside safeApiCall and returns a ResultType whose GenericResponse body is
 * untyped Any.
 */
package com.zaldaVia.features.checkout.repository

import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.transfermoney.data.network.TransferMoneyService
import com.zaldaVia.features.transfermoney.model.SetMpinRequest
import com.zaldaVia.model.GenericResponse

class TwoFactorAuthRepository constructor (
    private val transferMoneyService: TransferMoneyService
        ){
    suspend fun sendMpinOtp(): ResultType<GenericResponse<Any>> {
        return safeApiCall {
            transferMoneyService.sendMpinOtp()
        }
    }

    suspend fun setMpin(request: SetMpinRequest): ResultType<GenericResponse<Any>> {
        return safeApiCall {
            transferMoneyService.setMpin(request)
        }
    }
}
