/*
 * One shared instance, reached through getInstance, keeps at most one face listener and forwards
 * each detection result or load failure to it, doing nothing while none is set.
 */
package `in`.torvenor.sdk.kyc.callback

import com.google.mlkit.vision.face.Face

/** Hands the face detector's results on to the screen that listens for them. */
class TorvenorCallbacks private constructor() {

    interface TorvenorFaceListener {
        fun faceDetected(faces: List<Face?>?)
        fun onFaceModuleLoadFailur()
    }

    private var faceListener: TorvenorFaceListener? = null

    /**
     * Replaces any earlier listener; null detaches it, and results arriving after that are
     * dropped.
     */
    fun listenFaceDetection(listener: TorvenorFaceListener?) {
        faceListener = listener
    }

    fun faceDetected(faces: List<Face?>?) {
        faceListener?.faceDetected(faces)
    }

    fun onFaceModuleLoadFailur() {
        faceListener?.onFaceModuleLoadFailur()
    }

    companion object {
        private val instance = TorvenorCallbacks()

        @JvmStatic
        fun getInstance(): TorvenorCallbacks = instance
    }
}
