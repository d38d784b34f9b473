/*
 * Hands out the host activity's ViewModelStore, so view models obtained through it are kept at
 * activity scope.
 */
package `in`.torvenor.sdk.kyc.mlkit

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class ActivityViewModelStoreProducer(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
