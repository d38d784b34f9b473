package com.zaldaVia.features.profile.view

/**
 * Shared stateless no-op handler for items that need no click action.
 */
object EmptyAction : () -> Unit {
    override fun invoke() {
        //nothing to do
    }
}
