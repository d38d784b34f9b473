/*
 * Gives a navigation argument an empty-string default for when none is passed.
 */
package com.zaldaVia.features.store

import androidx.navigation.NavArgumentBuilder

internal object EmptyStringDefaultArgument3 : (NavArgumentBuilder) -> Unit {
    override fun invoke(argument: NavArgumentBuilder) {
        argument.defaultValue = ""
    }
}
