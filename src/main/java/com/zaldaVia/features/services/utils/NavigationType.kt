/*
 * Holds string keys that name wallet navigation targets; all three are compile-time constants.
 */
package com.zaldaVia.features.services.utils

object NavigationType {
    const val WALLET_NOTIFICATION = "wallet_notification"
    const val WALLET_SUPPORT = "wallet_support"
    const val WALLET_SUPPORT_WITH_TILES = "wallet_support_with_tiles"
}
