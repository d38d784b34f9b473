/*
 * Supplies a shared composable column slot that draws nothing, for callers needing empty content.
 */
package com.zaldaVia.features.onboarding.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal val emptyOnBoardingColumnContent: @Composable() (ColumnScope.() -> Unit) = {}
