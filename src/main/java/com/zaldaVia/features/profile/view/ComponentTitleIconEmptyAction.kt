/*
 * A stateless no-op click action, for places that need a callback but no effect.
 */
package com.zaldaVia.features.profile.view

private object ComponentTitleIconEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
