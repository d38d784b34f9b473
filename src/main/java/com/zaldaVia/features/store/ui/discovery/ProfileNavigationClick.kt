/*
 * When invoked as a click handler, navigates the parent navigation controller to the profile
 * route.
 */
package com.zaldaVia.features.store.ui.discovery

import androidx.navigation.NavHostController

import com.zaldaVia.features.store.model.AppNav

internal class ProfileNavigationClick(
    private val parentNavController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        parentNavController.navigate(AppNav.Profile.route)
    }
}
