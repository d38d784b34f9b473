/*
 * Lists the events of the UPI device-binding flow as a sealed hierarchy, so a when over them can
 * be exhaustive. Some cases carry data, such as a balance, a message, a VPA or the register-VPA
 * API result.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose.state

import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.kyc.model.UserBalanceResponse
import com.zaldaVia.features.transfermoney.model.VPAInfoResponse
import com.zaldaVia.model.GenericResponse

sealed class DeviceBindingEvent {
    object Loading : DeviceBindingEvent()

    class Active(val userBalance: UserBalanceResponse?) : DeviceBindingEvent()

    /**
     * Declared as a class with no fields, so each instance is distinct and equality is by
     * identity.
     */
    class ShowUpiNotEnabledForUserMessage : DeviceBindingEvent()

    class ShowVpaBlockPendingMessage(val message: String?) : DeviceBindingEvent()

    class RegisterVpa(val registerVpa: ApiResult<ResultType<GenericResponse<VPAInfoResponse>>?>) :
        DeviceBindingEvent()

    class ShowAlertRequireDialog(val type: Int) : DeviceBindingEvent()

    class ShowBottomPopUp(val message: String) : DeviceBindingEvent()

    class ShowEnableUpiDialog(val vpa: String) : DeviceBindingEvent()

    object BindingInProgress : DeviceBindingEvent()

}
