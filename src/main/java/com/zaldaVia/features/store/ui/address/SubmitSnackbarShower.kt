/*
 * Suspends while a short snackbar shows on the host held in the state, returning once it is
 * dismissed or times out.
 */
package com.zaldaVia.features.store.ui.address

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState

internal suspend fun showSubmitSnackbar(snackBarHostState: MutableState<SnackbarHostState>) {
    snackBarHostState.value.showSnackbar(
        message = "", duration = SnackbarDuration.Short
    )
}
