/*
 * Argument-builder callback that gives a navigation argument an empty-string default, the same
 * value as EmptyStringArgumentDefault.
 */
package com.zaldaVia.features.store

import androidx.navigation.NavArgumentBuilder

internal object EmptyStringArgumentDefaultAlt : (androidx.navigation.NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.defaultValue = ""
    }
}
