/*
 * A 16dp vertical gap for use as a lazy-list item.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * It is zero wide, and the top padding is its only source of height.
 */
val transferToBankLandingItemSpacer: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.padding(top = 16.dp)) }
