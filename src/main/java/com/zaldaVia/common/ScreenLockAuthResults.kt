/*
 * Callback pair through which ScreenLockAuthUtil reports an authentication outcome.
 */
package com.zaldaVia.common

interface ScreenLockAuthResults {
    fun onAuthSuccess()
    fun onAuthFailure()
}
