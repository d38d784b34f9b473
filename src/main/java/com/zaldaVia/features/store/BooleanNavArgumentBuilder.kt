/*
 * Configures a navigation argument as a boolean that falls back to false when the route omits it.
 */
package com.zaldaVia.features.store

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object BooleanNavArgumentBuilder : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.apply {
            type = NavType.BoolType
            defaultValue = false
        }
    }
}
