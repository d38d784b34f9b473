/*
 * Each call of this lambda creates a new page-index state starting at 0.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.runtime.mutableStateOf

internal val OrderListSearchSelectedPage = { mutableStateOf(0) }
