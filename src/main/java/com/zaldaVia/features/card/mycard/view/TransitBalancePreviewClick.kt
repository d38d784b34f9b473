package com.zaldaVia.features.card.mycard.view

/**
 * Click handler for the transit balance preview; invoke performs no action.
 */
internal object TransitBalancePreviewClick : Function0<Unit> {
    override fun invoke() {
    }
}
