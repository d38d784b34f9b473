/*
 * Produces PharmacyOrderViewModel lazily by resolving it through Koin and storing it in the
 * activity's ViewModelStore. Later invocations from that activity receive the stored instance
 * instead of a freshly built one.
 */
package com.zaldaVia.features.store

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.zaldaVia.features.order.viewmodel.PharmacyOrderViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("PackageName", "PackageDirectoryMismatch", "ClassName")
class PharmacyOrderViewModelLookup(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The extras come from the producer if one is present, otherwise from the activity's
        // defaults. The key is left null, and Koin builds the view model from the activity's scope
        // with the given qualifier and parameters.
        return resolveViewModel(
            PharmacyOrderViewModel::class,
            activity.viewModelStore,
            null,
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier,
            activity.getKoinScope(),
            parameters
        )
    }
}
