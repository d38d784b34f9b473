package com.zaldaVia.features.services.view

/**
 * Does nothing when invoked; a single shared no-op callback.
 */
internal object ShimmerViews2Action : () -> Unit {
    override fun invoke() = Unit
}
