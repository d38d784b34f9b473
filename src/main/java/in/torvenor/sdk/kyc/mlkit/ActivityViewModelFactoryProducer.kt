/*
 * Returns the host activity's default view-model factory on each call; requireActivity throws
 * while the fragment has no activity.
 */
package `in`.torvenor.sdk.kyc.mlkit

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class ActivityViewModelFactoryProducer(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
