/*
 * A zero-argument callback that does nothing when invoked.
 */
package com.zaldaVia.features.dhaniplus.ui

internal object SelfieNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
