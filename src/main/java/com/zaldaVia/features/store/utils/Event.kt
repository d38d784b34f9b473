/*
 * Delivers a value once: getContentIfNotHandled returns it on the first call and null after that,
 * while peekContent always returns it.
 */
package com.zaldaVia.features.store.utils

open class Event<out T>(private val content: T) {

    var hasBeenHandled: Boolean = false
        private set

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
