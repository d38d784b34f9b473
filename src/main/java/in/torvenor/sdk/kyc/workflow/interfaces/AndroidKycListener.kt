package `in`.torvenor.sdk.kyc.workflow.interfaces

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import `in`.torvenor.sdk.gateway.viewmodel.TorvenorViewModel
import `in`.torvenor.sdk.kyc.workflow.TorvenorCameraStateObject
import `in`.torvenor.sdk.kyc.workflow.TorvenorStateObject
import `in`.torvenor.sdk.kyc.workflow.viewmodel.WorkflowViewModel

@Keep
class AndroidKycListener(
    val workflowViewModel: WorkflowViewModel, val torvenorViewModel: TorvenorViewModel,
  val  workFlowListener: WorkflowListener) {

    /**
     *   Event to trigger Native Camera to capture photo or video
     *   @param objectdata Json Data to specify the media to capture.
     */
    @JavascriptInterface
    fun startNativeCamera(objectdata: String) {

        // Called from page JavaScript on a WebView background thread, not the main thread. The raw
        // JSON string is handed over as is.
        workflowViewModel.setCameraStateObject(TorvenorCameraStateObject(objectdata))
    }

    /**
     *   Event to update the current state of the workflow
     *   @param state Data of the current state.
     */
    @JavascriptInterface
    fun setCurrentState(state: String) {
        val stateObject = TorvenorStateObject(state)
        // The same state object goes to both view models, so both see identical state for the
        // current step.
        workflowViewModel.setCurrentStateObject(stateObject)
        torvenorViewModel.currentState.set(stateObject)
    }


    /**
     *   Event to open a UPI App
     *   @param packageName used to specify the UPI App Name.
     *   @param intentUrl    intent Url to open in the UPI App.
     */
    @JavascriptInterface
    fun openUpiIntent(packageName: String, intentUrl: String) {
        workFlowListener.startUpiApp(packageName, intentUrl)
    }

    /**
     *   Event to notify SDK of a successful workflow
     */
    @JavascriptInterface
    fun onSuccess() {
        workFlowListener.onSuccess()
    }

    /**
     *   Event to notify SDK of a failed workflow
     *   @param code Code describing the error which is occurred
     *   @param lastState stateObject of the step in workflow.
     */
    @JavascriptInterface
    fun onFailure(code: Int, lastState: String) {
        workFlowListener.onFailure(code, lastState)
    }

    /**
     * Exposed to page JavaScript. The returned string, or null, goes straight back to the calling
     * script.
     */
    @JavascriptInterface
    fun getInstalledApps(intentUrl: String): String? {
        return workFlowListener.getInstalledApps(intentUrl)
    }

    /**
     * Exposed to page JavaScript. The url reaches the listener unchanged.
     */
    @JavascriptInterface
    fun openExternalLink(url: String) {
        workFlowListener.openExternalLink(url)
    }
}
