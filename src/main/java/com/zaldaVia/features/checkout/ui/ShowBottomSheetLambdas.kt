package com.zaldaVia.features.checkout.ui

import androidx.compose.runtime.Composable

// Empty bottom sheet content.
internal val emptySheetContent =
        @Composable {
        }
