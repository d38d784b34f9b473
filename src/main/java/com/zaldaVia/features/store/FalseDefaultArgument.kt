/*
 * Gives a navigation argument a default of false for when none is passed.
 */
package com.zaldaVia.features.store

import androidx.navigation.NavArgumentBuilder

internal object FalseDefaultArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(argument: NavArgumentBuilder) {
        argument.defaultValue = false
    }
}
