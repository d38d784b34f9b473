/*
 * Resolves an UpiViewModel through Koin on invocation, using the store of whatever owner
 * ownerProducer returns, extras, and the fragment's Koin scope. Which owner is returned decides
 * whether the instance is shared beyond this fragment.
 */
package com.zaldaVia.features.transfermoney.view.upi

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zaldaVia.features.transfermoney.viewmodel.UpiViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SendMoneyUpiFragmentUpiViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : Lambda<UpiViewModel>(0), Function0<UpiViewModel> {
    override fun invoke(): UpiViewModel {
        // Calling ownerProducer here, not at construction, defers choosing the owner until first
        // use.
        val viewModelStore = ownerProducer().viewModelStore
        // Falls back to the fragment's default extras when none are supplied
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The scope is taken from the fragment regardless of which owner supplied the store.
        val koinScope = fragment.getKoinScope()
        // An instance already in the store is returned as is; otherwise Koin builds one.
        return resolveViewModel(
            UpiViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = koinScope,
            parameters = parameters,
        )
    }
}
