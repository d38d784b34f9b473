/*
 * Fetches wallet top-up data and drives payment steps through two network services, wrapping every
 * request in safeApiCall so callers receive a ResultType instead of the raw response. Methods that
 * take a LaunchType send the request to the pharmacy service only for LaunchType.PHARMACY and to
 * the general add-money service for every other value. Methods without that parameter always use
 * the general service. The repository holds no state beyond the two injected services, so calls
 * can be made in any order and each one performs a single request.
 */
package com.zaldaVia.features.addmoney.repository

import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.addmoney.data.network.AddMoneyService
import com.zaldaVia.features.addmoney.data.network.PharmacyAddMoneyService
import com.zaldaVia.features.addmoney.model.AddMoneyRequest
import com.zaldaVia.features.addmoney.model.AddMoneyResponse
import com.zaldaVia.features.addmoney.model.DeleteCardRequest
import com.zaldaVia.features.addmoney.model.GetBankResponse
import com.zaldaVia.features.addmoney.model.PgPaymentOptionsResponse
import com.zaldaVia.features.addmoney.model.PgPollingResponse
import com.zaldaVia.features.addmoney.model.RazorPayCallBackRequest
import com.zaldaVia.features.addmoney.model.RazorPayCallBackResponse
import com.zaldaVia.features.addmoney.model.SaveCardResponse
import com.zaldaVia.features.addmoney.model.TransactionLimitResponse
import com.zaldaVia.features.store.api.response.ValidateVPAResponse
import com.zaldaVia.features.transfermoney.model.TokenizedCardResponse
import com.zaldaVia.features.transfermoney.model.UpiPayPollingResponse
import com.zaldaVia.model.GenericResponse

/**
 * Both services are supplied by the caller; the repository never creates or swaps them.
 */
class AddMoneyRepository(
    private val addMoneyService: AddMoneyService,
    private val pharmacyAddMoneyService: PharmacyAddMoneyService
) {

    suspend fun getBank(mLaunchType: LaunchType): ResultType<GenericResponse<GetBankResponse?>> {
        return safeApiCall {
            // Comparing against PHARMACY rather than listing types means any other LaunchType,
            // including one added later, goes to addMoneyService; here the second branch is
            // written as else, while later methods write false, with the same effect.
            when (mLaunchType != LaunchType.PHARMACY) {
                true -> addMoneyService.getBank()
                else -> pharmacyAddMoneyService.getBank()
            }
        }
    }

    /**
     * Overload without a launch type: it reaches addMoneyService even when the current flow is a
     * pharmacy one, so pharmacy callers need the other getBank.
     */
    suspend fun getBank(): ResultType<GenericResponse<GetBankResponse?>> {
        return safeApiCall { addMoneyService.getBank() }
    }

    suspend fun addMoney(
        request: AddMoneyRequest, mLaunchType: LaunchType
    ): ResultType<GenericResponse<AddMoneyResponse?>> {
        return safeApiCall {
            when (mLaunchType != LaunchType.PHARMACY) {
                true -> addMoneyService.addMoney(request)
                false -> pharmacyAddMoneyService.addMoney(request)
            }
        }
    }

    suspend fun deleteCard(request: DeleteCardRequest): ResultType<GenericResponse<String?>> {
        return safeApiCall { addMoneyService.deleteCard(request) }
    }

    /**
     * The bin string is forwarded unchanged, so any trimming or length check must happen before
     * this call.
     */
    suspend fun getBinType(
        bin: String, mLaunchType: LaunchType
    ): ResultType<GenericResponse<String?>> {
        return safeApiCall {
            when (mLaunchType != LaunchType.PHARMACY) {
                true -> addMoneyService.getBinType(bin)
                false -> pharmacyAddMoneyService.getBinType(bin)
            }
        }
    }

    suspend fun getPaymentOptions(): ResultType<GenericResponse<PgPaymentOptionsResponse?>> {
        return safeApiCall { addMoneyService.getPaymentOptions() }
    }

    suspend fun getTokenizedCards(): ResultType<GenericResponse<TokenizedCardResponse?>> {
        return safeApiCall { addMoneyService.getTokenizedCards(false) }
    }

    suspend fun getTransactionLimits(
        limitType: String
    ): ResultType<GenericResponse<TransactionLimitResponse?>> {
        return safeApiCall { addMoneyService.getTransactionLimits(limitType) }
    }

    suspend fun getValidateVPA(
        vpa: String
    ): ResultType<GenericResponse<ValidateVPAResponse?>> {
        return safeApiCall { addMoneyService.getValidateVPA(vpa) }
    }

    /**
     * Each call makes one status request for txnNum; repeating it until a final state is reached
     * is left to the caller.
     */
    suspend fun pgPolling(
        txnNum: String, mLaunchType: LaunchType
    ): ResultType<GenericResponse<PgPollingResponse?>> {
        return safeApiCall {
            when (mLaunchType != LaunchType.PHARMACY) {
                true -> addMoneyService.pgPolling(txnNum)
                false -> pharmacyAddMoneyService.pgPolling(txnNum)
            }
        }
    }

    suspend fun razorpayCallBack(
        orderId: String, request: RazorPayCallBackRequest, mLaunchType: LaunchType
    ): ResultType<GenericResponse<RazorPayCallBackResponse?>> {
        return safeApiCall {
            when (mLaunchType != LaunchType.PHARMACY) {
                true -> addMoneyService.razorpayCallBack(orderId, request)
                false -> pharmacyAddMoneyService.razorpayCallBack(orderId, request)
            }
        }
    }

    suspend fun saveCard(): ResultType<GenericResponse<SaveCardResponse?>> {
        return safeApiCall { addMoneyService.saveCard() }
    }

    /**
     * Unlike pgPolling, UPI polling has no pharmacy route and always uses addMoneyService.
     */
    suspend fun upiPolling(txnNum: String): ResultType<GenericResponse<UpiPayPollingResponse?>> {
        return safeApiCall { addMoneyService.upiPayPolling(txnNum) }
    }
}
