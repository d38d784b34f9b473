/*
 * Provides a composable lambda that emits nothing, for slots that require content.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.runtime.Composable

internal val emptyContent: @Composable () -> Unit = {}
