/*
 * Shows a short snackbar through the host held in the given mutable state.
 */
package com.zaldaVia.features.card.activatephysical.view

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState

internal suspend inline fun showChangeCardAddressSubmitSnackbar(snackBarHostState: MutableState<SnackbarHostState>) {
  // Suspends until the snackbar is dismissed or times out; it offers no action.
  snackBarHostState.value.showSnackbar(message = "", actionLabel = null, duration = SnackbarDuration.Short)
}
