/*
 * Sets a navigation argument's default to the text Category, with no explicit type set.
 */
package com.zaldaVia.features.store

import androidx.navigation.NavArgumentBuilder

internal object CategoryArgument:( (androidx.navigation.NavArgumentBuilder) -> kotlin.Unit) {
    override fun invoke(navArgument: NavArgumentBuilder) {
            navArgument.defaultValue = "Category"
        }
}
