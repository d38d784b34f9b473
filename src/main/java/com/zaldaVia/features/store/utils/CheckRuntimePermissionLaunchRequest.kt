/*
 * Behaves like CheckPermissionLaunchRequest: invoking it calls launchPermissionRequest on the held
 * PermissionState, which opens the system prompt for that permission.
 */
package com.zaldaVia.features.store.utils

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState

@Suppress("UNUSED_LAMBDA_EXPRESSION")
@OptIn(ExperimentalPermissionsApi::class)
internal class CheckRuntimePermissionLaunchRequest(private val permissionState: PermissionState) :
    () -> Unit {
    override fun invoke() {
        return permissionState.launchPermissionRequest()
    }
}
