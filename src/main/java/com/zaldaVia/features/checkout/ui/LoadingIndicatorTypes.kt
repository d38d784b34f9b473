package com.zaldaVia.features.checkout.ui

/*
 * Types of loading indicator
 */
enum class LoadingIndicatorTypes {
    /**
     * Declaration order sets each ordinal, starting at 0 for Pulsing.
     */
    Pulsing, Flashing, Bouncing
}
