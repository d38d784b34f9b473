/*
 * Keeps a mobile number and passes it to setMobileNumberValue on each call.
 */
package com.zaldaVia.features.store.ui.address

internal class MobileNumberSetter(private val mobileNumber: String) : () -> Unit {
    override fun invoke() {
        setMobileNumberValue(mobileNumber)
    }
}
