/*
 * Holds a string resource title, a drawable icon and a click action together.
 */
package com.zaldaVia.features.profile.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

internal data class ProfileComponent(
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
    val onClick: () -> Unit
)
