/*
 * Keeps a full name and passes it to setUserNameValue on each call.
 */
package com.zaldaVia.features.store.ui.address

internal class UserNameSetter(private val fullName: String) : () -> Unit {
    override fun invoke() {
        setUserNameValue(fullName)
    }
}
