/*
 * Supplies EPharmacyViewModel on demand by resolving it through Koin into the activity's
 * ViewModelStore. The store keeps the instance, so later calls from the same activity return it
 * rather than creating a new one.
 */
package com.zaldaVia.features.store

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.zaldaVia.features.store.viewmodel.EPharmacyViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("PackageName", "PackageDirectoryMismatch", "ClassName")
class EPharmacyViewModelLookup(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Extras fall back to the activity's default creation extras when no producer is given.
        // Passing null as the key leaves the store's default keying in place, and the activity's
        // Koin scope resolves the dependencies.
        return resolveViewModel(
            EPharmacyViewModel::class,
            activity.viewModelStore,
            null,
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier,
            activity.getKoinScope(),
            parameters
        )
    }
}
