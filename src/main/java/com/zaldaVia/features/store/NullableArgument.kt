/*
 * Marks a navigation argument as nullable, so the route may carry null.
 */
package com.zaldaVia.features.store

import androidx.navigation.NavArgumentBuilder

internal object NullableArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.nullable = true
    }
}
