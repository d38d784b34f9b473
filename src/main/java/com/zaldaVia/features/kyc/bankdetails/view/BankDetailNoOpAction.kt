/*
 * Provides a shared no-argument callback that does nothing when invoked.
 */
package com.zaldaVia.features.kyc.bankdetails.view

internal object BankDetailNoOpAction : () -> Unit {

    override fun invoke() = Unit
}
