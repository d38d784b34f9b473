/*
 * Resolves a SendMoneyUpiViewModel through Koin when invoked, combining a store from the owner
 * producer, creation extras and the fragment's Koin scope. The owner producer decides whose store
 * holds the instance, so different owners give separate instances. Qualifier and parameters are
 * forwarded unchanged.
 */
package com.zaldaVia.features.transfermoney.view.upi

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zaldaVia.features.transfermoney.viewmodel.SendMoneyUpiViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SendMoneyUpiFragmentSendMoneyUpiViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : Lambda<SendMoneyUpiViewModel>(0), Function0<SendMoneyUpiViewModel> {
    override fun invoke(): SendMoneyUpiViewModel {
        // The store keys the cached instance: a second invoke against the same store returns the
        // existing view model.
        val viewModelStore = ownerProducer().viewModelStore
        // Falls back to the fragment's default extras when none are supplied
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The Koin scope always comes from the fragment, even when the store belongs to another
        // owner.
        val koinScope = fragment.getKoinScope()
        // Parameters only matter when the view model is first created in this store.
        return resolveViewModel(
            SendMoneyUpiViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = koinScope,
            parameters = parameters,
        )
    }
}
