/*
 * Shared callback that does nothing when invoked, for actions needing no response.
 */
package com.zaldaVia.features.services.view

private object ServicesScreenNoOpAction : () -> Unit {

  override fun invoke() = Unit
}
