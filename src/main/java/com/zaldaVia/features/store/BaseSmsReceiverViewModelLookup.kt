/*
 * Resolves BaseSmsReceiverViewModel through Koin into the activity's ViewModelStore when invoked.
 * Repeated calls from the same activity get the stored instance back, so it survives configuration
 * changes instead of being rebuilt.
 */
package com.zaldaVia.features.store

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.zaldaVia.common.BaseSmsReceiverViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("PackageName", "PackageDirectoryMismatch", "ClassName")
class BaseSmsReceiverViewModelLookup(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Creation extras come from extrasProducer when it is given, otherwise from the activity's
        // defaults. No custom store key is passed, and the activity's Koin scope supplies the view
        // model's dependencies.
        return resolveViewModel(
            BaseSmsReceiverViewModel::class,
            activity.viewModelStore,
            null,
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier,
            activity.getKoinScope(),
            parameters
        )
    }
}
