package com.zaldaVia.features.ncmc.view

/**
 * Stateless no-op click callback; invoking it does nothing and returns Unit.
 */
internal object WalletBalanceTilePreviewClick : Function0<Unit> {
    override fun invoke() {}
}
