/*
 * Supplies view-model CreationExtras from the given producer, falling back to the host activity's
 * defaults when the producer is absent or returns null.
 */
package `in`.torvenor.sdk.kyc.mlkit

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class ActivityViewModelExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
