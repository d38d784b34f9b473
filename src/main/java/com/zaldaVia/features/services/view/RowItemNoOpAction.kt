/*
 * Click callback that does nothing, shared as one object.
 */
package com.zaldaVia.features.services.view

internal object RowItemNoOpAction : () -> Unit {
    override fun invoke() {}
}
