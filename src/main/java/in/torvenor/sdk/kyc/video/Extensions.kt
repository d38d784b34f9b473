/*
 * Supplies a main-thread Executor: the platform's on API 28 and later, otherwise a MainExecutor.
 */
package `in`.torvenor.sdk.kyc.video

import android.content.Context
import android.os.Build
import java.util.concurrent.Executor

fun Context.mainExecutor(): Executor {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        this.mainExecutor
    } else {
        MainExecutor()
    }
}
