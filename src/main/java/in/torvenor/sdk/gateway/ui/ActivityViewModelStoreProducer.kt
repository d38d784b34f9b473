/*
 * Gives a fragment its host activity's view model store; requireActivity throws if the fragment is
 * not attached.
 */
package `in`.torvenor.sdk.gateway.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer(
  private val thisActivityViewModels: Fragment
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = thisActivityViewModels.requireActivity().viewModelStore
}
