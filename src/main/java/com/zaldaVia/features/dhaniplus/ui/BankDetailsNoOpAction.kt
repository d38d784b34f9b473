/*
 * A zero-argument action that does nothing, usable wherever a callback is required.
 */
package com.zaldaVia.features.dhaniplus.ui

import kotlin.Unit

internal object BankDetailsNoOpAction : Function0<Unit> {
    override fun invoke() {}
}
