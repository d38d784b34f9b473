/*
 * Cancel callback for the submit dialog; invoking it does nothing.
 */
package com.zaldaVia.features.kyc.personaldetails.view

object SubmitDialogCancelAction : Function0<Unit> {
  override fun invoke() {
    // no-op callback
  }
}
