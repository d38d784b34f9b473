/*
 * Back-press action that delegates to the activity's exit callback.
 */
package com.zaldaVia.features.store

internal class ExitAppHandler(private val activity: DashboardActivity):() -> Unit {
    override fun invoke() {
        activity.exitAppCallback()
    }

}
