/*
 * Types a navigation argument as Int with a default of 0, so leaving it out yields zero.
 */
package com.zaldaVia.features.store

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object IntArgumentDefaultZeroAlt : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.IntType
        navArgument.defaultValue = 0
    }
}
