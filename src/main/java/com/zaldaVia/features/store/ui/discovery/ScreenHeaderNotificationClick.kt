/*
 * Calls the wrapped action unchanged each time it is invoked.
 */
package com.zaldaVia.features.store.ui.discovery

internal class ScreenHeaderNotificationClick(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
