/*
 * Abstract Executor base that holds the Handler subclasses post tasks through.
 */
package `in`.torvenor.sdk.kyc.video

import android.os.Handler
import java.util.concurrent.Executor

abstract class ThreadExecutor(val handler: Handler) : Executor
