/*
 * Configures a navigation argument as a string that defaults to empty when the route does not
 * supply it.
 */
package com.zaldaVia.features.store

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object StringArgument:((androidx.navigation.NavArgumentBuilder) -> kotlin.Unit) {
    override fun invoke(navArgument: NavArgumentBuilder) {
            navArgument.defaultValue = ""
            navArgument.type = NavType.StringType
        }
}
