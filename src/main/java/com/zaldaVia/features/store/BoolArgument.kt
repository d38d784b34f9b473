/*
 * Configures a navigation argument as a boolean that defaults to false when the route does not
 * supply it.
 */
package com.zaldaVia.features.store

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

 object BoolArgument:((androidx.navigation.NavArgumentBuilder) -> kotlin.Unit) {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.defaultValue = false
        navArgument.type = NavType.BoolType
    }

}
