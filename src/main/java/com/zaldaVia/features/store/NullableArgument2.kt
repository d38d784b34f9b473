/*
 * Lets a navigation argument be null by setting nullable on its builder.
 */
package com.zaldaVia.features.store

import androidx.navigation.NavArgumentBuilder

internal object NullableArgument2 : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.nullable = true
    }

}
