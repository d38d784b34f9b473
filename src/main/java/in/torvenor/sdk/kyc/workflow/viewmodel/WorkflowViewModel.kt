/*
 * Holds the workflow page's last step and last camera request for whatever scope creates it
 * through factory. Each setter replaces its value outright.
 */
package `in`.torvenor.sdk.kyc.workflow.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import `in`.torvenor.sdk.kyc.workflow.TorvenorCameraStateObject
import `in`.torvenor.sdk.kyc.workflow.TorvenorStateObject

/** The workflow page's current step and the capture it last asked for. */
class WorkflowViewModel : ViewModel() {
    companion object {
        /**
         * Ignores modelClass and always builds a WorkflowViewModel, so it must be used only for
         * this class. The cast is unchecked.
         */
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                WorkflowViewModel() as T
        }
    }

    /**
     * Volatile, so a value set on one thread is seen by the next read on another. Writes go only
     * through the two setters below.
     */
    @Volatile
    var currentStateObject: TorvenorStateObject? = null
        private set

    @Volatile
    var cameraStateObject: TorvenorCameraStateObject? = null
        private set

    fun setCurrentStateObject(stateObject: TorvenorStateObject) {
        currentStateObject = stateObject
    }

    fun setCameraStateObject(stateObject: TorvenorCameraStateObject) {
        cameraStateObject = stateObject
    }
}
