package com.zaldaVia.features.store.ui.address

/**
 * Captures the name at construction; every call sets that same value again.
 */
private class UserNameSetter(private val fullName: String) : () -> Unit {
    override fun invoke() {
        setUserNameValue(fullName)
    }
}
