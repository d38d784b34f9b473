package com.zaldaVia.utils

import android.util.Log

/**
 * The app's logging front: every call goes to android.util.Log under the caller's tag. enter/exit
 * mark a method's start and end, checkIf logs a value being checked.
 */
object LogUtils {

    /** The name of the method that reads this property. */
    val methodName: String
        get() = Throwable().stackTrace.getOrNull(1)?.methodName.orEmpty()

    fun makeLogTag(cls: Class<*>): String = cls.simpleName

    fun makeLogTag(name: String): String = name

    fun info(tag: String?, message: Any?) {
        Log.i(tag, message?.toString().orEmpty())
    }

    fun error(tag: String?, message: Any?, throwable: Throwable? = null) {
        Log.e(tag, message?.toString().orEmpty(), throwable)
    }

    fun checkIf(tag: String?, message: Any?) {
        Log.d(tag, message?.toString().orEmpty())
    }

    fun enter(tag: String?, message: Any?) {
        Log.v(tag, "enter: ${message?.toString().orEmpty()}")
    }

    fun exit(tag: String?, message: Any?) {
        Log.v(tag, "exit: ${message?.toString().orEmpty()}")
    }
}
