/*
 * A dismiss callback that does nothing when it is invoked.
 */
package com.zaldaVia.features.dhaniplus.ui

import kotlin.Unit

internal object BankDetailsDismissNoOp : () -> Unit {
    override fun invoke() {}
}
