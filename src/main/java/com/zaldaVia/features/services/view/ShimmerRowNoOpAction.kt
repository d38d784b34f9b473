/*
 * A no-argument callback that does nothing, visible within this module.
 */
package com.zaldaVia.features.services.view

internal object ShimmerRowNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
