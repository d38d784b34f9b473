/*
 * Runs after activation and either forwards an empty bundle to the optional next-page callback or
 * pops the dashboard back to the store.
 */
package com.zaldaVia.features.checkout.ui

import android.os.Bundle
import com.zaldaVia.features.store.DashboardActivity

private class PostActivationAction(
    private val fromActivateRaltevoPlus: Boolean,
    private val moveToNextPageCallback: ((Bundle, Boolean, Int) -> Unit)?,
    private val context: DashboardActivity,
) : () -> Unit {
    override fun invoke() {
        if (this.fromActivateRaltevoPlus) {
            this.moveToNextPageCallback?.invoke(Bundle(), false, 0)
            // Returning here skips the pop back to the store, even when the callback is null.
            return
        }
        this.context.popBackToStore()
    }
}
