package com.zaldaVia.features.services.view

/**
 * Does nothing when invoked; a single shared no-op callback.
 */
private object ShimmerViews2Action : () -> Unit {
    override fun invoke() = Unit
}
