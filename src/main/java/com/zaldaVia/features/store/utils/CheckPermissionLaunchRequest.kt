/*
 * Wraps an Accompanist PermissionState as a no-argument function, so invoking it asks the system
 * to show that permission's request prompt.
 */
package com.zaldaVia.features.store.utils

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState

@Suppress("UNUSED_LAMBDA_EXPRESSION")
@OptIn(ExperimentalPermissionsApi::class)
internal class CheckPermissionLaunchRequest(private val permissionState: PermissionState) :
    () -> Unit {
    override fun invoke() {
        return permissionState.launchPermissionRequest()
    }
}
