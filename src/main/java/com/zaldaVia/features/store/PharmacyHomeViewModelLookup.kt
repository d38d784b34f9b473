/*
 * Resolves PharmacyHomeViewModel through Koin into the activity's ViewModelStore when invoked.
 * Because the store holds the instance, the same activity gets one shared view model across calls
 * and configuration changes.
 */
package com.zaldaVia.features.store

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.zaldaVia.features.store.viewmodel.PharmacyHomeViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("PackageName", "PackageDirectoryMismatch", "ClassName")
class PharmacyHomeViewModelLookup(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // When extrasProducer is null, the activity's defaultViewModelCreationExtras are used
        // instead. No explicit key is given, and the qualifier and parameters pass unchanged to
        // Koin with the activity's scope.
        return resolveViewModel(
            PharmacyHomeViewModel::class,
            activity.viewModelStore,
            null,
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier,
            activity.getKoinScope(),
            parameters
        )
    }
}
