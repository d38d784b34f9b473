/*
 * Bundles the icon resource, texts, close flag and back-press callback for one screen.
 */
package com.zaldaVia.features.dpsummary.ui.screens

data class DPSummaryCongratulationScreenData(
    val icon: Int,
    val title: String,
    val description: String,
    val showClose: Boolean = true,
    val buttonText: String,
    val onBackPressed: () -> Unit
)
