/*
 * Enumerates the two press states, Pressed and Released.
 */
package com.zaldaVia.features.store.ui.scratchCard

enum class BounceState {
    Pressed,
    Released
}
