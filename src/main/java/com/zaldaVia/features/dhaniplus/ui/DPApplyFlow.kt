/*
 * Hosts ThankYouForApplyScreen in a Material Scaffold and forwards the back callback to it.
 */
package com.zaldaVia.features.dhaniplus.ui

import android.annotation.SuppressLint
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable

/**
 * The content lambda ignores the Scaffold's padding, hence the suppression.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun DPApplyFlow(onBackPressed: () -> Unit) {
    Scaffold() { ThankYouForApplyScreen(onBackPressed) }
}
