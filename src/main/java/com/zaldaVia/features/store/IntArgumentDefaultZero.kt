/*
 * Declares a navigation argument as an Int that reads as 0 whenever the route leaves it out.
 */
package com.zaldaVia.features.store

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object IntArgumentDefaultZero : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.IntType
        navArgument.defaultValue = 0
    }
}
