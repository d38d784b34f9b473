/*
 * Supplies view model creation extras for a fragment: the given producer's result when one is set,
 * otherwise the host activity's default extras.
 */
package `in`.torvenor.sdk.gateway.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityViewModelExtrasProducer(
  private val extrasProducer: (() -> CreationExtras)?,
  private val thisActivityViewModels: Fragment
) : () -> CreationExtras {
  override fun invoke(): CreationExtras = extrasProducer?.invoke()
      ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
}
