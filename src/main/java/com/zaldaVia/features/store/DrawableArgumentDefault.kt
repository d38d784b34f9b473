/*
 * Argument-builder callback that makes the error image drawable the default value of a navigation
 * argument.
 */
package com.zaldaVia.features.store

import androidx.navigation.NavArgumentBuilder
import com.zaldaVia.mobile.R

internal object DrawableArgumentDefault : (androidx.navigation.NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.defaultValue = R.drawable.ic_raltevo_plus_error_image
    }
}
