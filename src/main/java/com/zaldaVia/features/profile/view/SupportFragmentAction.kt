/*
 * Defers the launchSupportFragment extension on the held Context until invoked.
 */
package com.zaldaVia.features.profile.view

import android.content.Context

class SupportFragmentAction(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        context.launchSupportFragment()
    }
}
