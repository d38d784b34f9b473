/*
 * Closed set of three singleton cases, so a `when` over it is exhaustive.
 */
package com.zaldaVia.features.profile.viewmodel

sealed class DeleteAccountType {
    object ContinueMessage : DeleteAccountType()

    object Password : DeleteAccountType()

    object Result : DeleteAccountType()
}
