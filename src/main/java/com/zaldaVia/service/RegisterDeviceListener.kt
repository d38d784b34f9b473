/*
 * Callback that AppUpdateObserver invokes on registered listeners when notified.
 */
package com.zaldaVia.service

interface RegisterDeviceListener {
    fun onAppUpdate()
}
