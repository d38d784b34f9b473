/*
 * Outcome of an MPIN check: plain success, or failure carrying a message.
 */
package com.zaldaVia.features.transfermoney.util

sealed class MPinVerifyEvent {
    object MPinSuccess : MPinVerifyEvent()
    class InvalidMPin(val message : String) : MPinVerifyEvent()
}
