/*
 * Callback that collapses the promo-code section by setting the shared expand state to false.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.runtime.MutableState

internal class PromoCodeCollapseAction(
    val expand: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expand.value = false
    }
}
