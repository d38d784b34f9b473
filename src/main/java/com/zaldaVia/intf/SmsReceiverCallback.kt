/*
 * Tells implementers that waiting for an OTP has timed out, passing an isTemp flag.
 */
package com.zaldaVia.intf

interface SmsReceiverCallback {
    fun onOtpTimeout(isTemp: Boolean)
}
