/*
 * Composable that renders BankDetailsScreen, passing the back-press callback through unchanged.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.runtime.Composable

@Composable
fun BankDetailsFlow(onBackPressed: () -> Unit){
    BankDetailsScreen(onBackPressed = onBackPressed)
}
