/*
 * Hosts RaltevoPlusCongratulationScreen in a Material Scaffold and forwards the back callback to
 * it.
 */
package com.zaldaVia.features.dhaniplus.ui

import android.annotation.SuppressLint
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable

/**
 * Suppressed because the content lambda never reads the Scaffold's padding.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun DPCongratulationFlow(onBackPressed: () -> Unit) {
    Scaffold { RaltevoPlusCongratulationScreen(onBackPressed) }
}
