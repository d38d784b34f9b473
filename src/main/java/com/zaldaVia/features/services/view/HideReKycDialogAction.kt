/*
 * Callback that hides the re-KYC dialog by setting the shared Compose flag to false.
 */
package com.zaldaVia.features.services.view

import androidx.compose.runtime.MutableState

internal class HideReKycDialogAction(private val showReKycDialog: MutableState<Boolean>): () -> Unit {

  override fun invoke() {
    showReKycDialog.value = false
  }
}
