/*
 * Keeps one shared registry of RegisterDeviceListener objects: callers add or remove listeners,
 * and notifyObservers calls onAppUpdate on each one in the order they were added.
 */
package com.zaldaVia.service

class AppUpdateObserver private constructor() {
    private val listeners: MutableList<RegisterDeviceListener> = ArrayList()

    fun addObserver(channel: RegisterDeviceListener) {
        listeners.add(channel)
    }

    fun notifyObservers() {
        for (listener in listeners) {
            listener.onAppUpdate()
        }
    }

    fun removeObserver(channel: RegisterDeviceListener) {
        listeners.remove(channel)
    }

    companion object {
        private var appUpdateObserver: AppUpdateObserver? = null

        /**
         * The observer is created on first access, and later reads return that same object.
         */
        val instance: AppUpdateObserver
            get() {
                if (appUpdateObserver == null) {
                    appUpdateObserver = AppUpdateObserver()
                }
                return appUpdateObserver!!
            }
    }
}
