/*
 * Declares two rounded shapes: one rounds only the top corners by 12dp, and the other rounds only
 * the end side by 36dp. The remaining corners stay square, and start and end follow the layout
 * direction.
 */
package com.zaldaVia.features.store.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

val sortHeadingBackground = RoundedCornerShape(topEnd = 12.dp, topStart = 12.dp)
val selectedFilterIndicatorShape = RoundedCornerShape(topEnd = 36.dp, bottomEnd = 36.dp)
