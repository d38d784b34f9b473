/*
 * Back action for search that hides the soft keyboard when a controller exists, then navigates the
 * parent controller up.
 */
package com.zaldaVia.features.store

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class OnSearchNavigateUp(
    private val keyboardController: SoftwareKeyboardController?,
    private val activity: DashboardActivity,
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        activity.parentNavController.navigateUp()
    }
}
