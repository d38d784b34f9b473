/*
 * Invoking it sets the shared MutableState flag to true, so any composable reading that state then
 * recomposes.
 */
package com.zaldaVia.features.store.utils

import androidx.compose.runtime.MutableState

@Suppress("UNUSED_LAMBDA_EXPRESSION")
internal class CheckPermissionSetRationaleShown(private val doNotShowRationale: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
       doNotShowRationale.value = true
    }
}
