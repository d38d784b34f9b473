/*
 * Wraps a value so that getContentIfNotHandled returns it on the first call and null on every
 * later call.
 */
package com.zaldaVia.utils

open class Event<out T>(private val content: T) {
    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) null
        else {
            hasBeenHandled = true
            content
        }
    }
}
