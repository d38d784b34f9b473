package `in`.torvenor.sdk.kyc.workflow

import `in`.torvenor.sdk.gateway.event.model.GatewayEvent
import `in`.torvenor.sdk.kyc.workflow.model.WorkflowResponse

/** Implemented by the app's activity or fragment that runs a TorvenorWorkflowSession. */
interface WorkflowResponseListener {
    fun onWorkflowSuccess(workflowResponse: WorkflowResponse)
    fun onWorkflowFailure(workflowResponse: WorkflowResponse)
    fun onGatewayEvent(gatewayEvent: GatewayEvent)
}
