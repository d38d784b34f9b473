package com.zaldaVia.features.store.ui.discovery

/**
 * Click action that forwards to the wrapped callback.
 */
internal class DashboardScreenHeaderClickAction(
    private val onClick: () -> Unit
) : () -> Unit {
    /**
     * Lets the callback be passed wherever a () -> Unit is expected.
     */
    override fun invoke() = onClick()
}
