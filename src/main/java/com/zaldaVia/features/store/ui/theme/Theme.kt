/*
 * Builds a Material light palette for the store screens from two shared theme colors on a white
 * background.
 */
package com.zaldaVia.features.store.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import com.zaldaVia.features.store.theme.colorPrimary
import com.zaldaVia.features.store.theme.sortMenuButtonColor

/**
 * Color slots not passed here, such as secondary, keep the defaults of lightColors.
 */
val storeColors: Colors = lightColors(
    primary = colorPrimary,
    primaryVariant = sortMenuButtonColor,
    background = Color.White
)
