/*
 * Provides a shared string callback that ignores its argument entirely.
 */
package com.zaldaVia.features.kyc.bankdetails.view

internal object NoOpStringAction : (String) -> Unit {

    override fun invoke(it: String) = Unit
}
