/*
 * Wraps a complaint-status response as a no-argument callback; running it posts the response data
 * to the send-money view model as a complaint-status success event.
 */
package com.zaldaVia.features.transfermoney.viewmodel

import com.zaldaVia.features.transfermoney.model.ComplaintStatusResponse
import com.zaldaVia.features.transfermoney.util.SendMoneyEvent
import com.zaldaVia.model.GenericResponse

internal class ComplaintStatusSuccessHandler(
    private val genericResponse: GenericResponse<ComplaintStatusResponse>,
    private val viewModel: SendMoneyUpiViewModel
) : () -> Unit {
    override fun invoke() {
        // A null data payload posts nothing, so observers keep whatever event they last saw.
        genericResponse.data?.apply {
            viewModel.mutableLiveData.value = SendMoneyEvent.OnComplaintStatusSuccess(this)
        }
    }
}
