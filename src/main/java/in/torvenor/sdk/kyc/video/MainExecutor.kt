/*
 * Runs each task by posting it to a Handler on the main looper.
 */
package `in`.torvenor.sdk.kyc.video

import android.os.Handler
import android.os.Looper

class MainExecutor : ThreadExecutor(Handler(Looper.getMainLooper())) {
    override fun execute(runnable: Runnable) {
        handler.post(runnable)
    }
}
