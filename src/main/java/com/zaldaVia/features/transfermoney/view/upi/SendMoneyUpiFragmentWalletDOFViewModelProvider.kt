/*
 * Produces a WalletDOFViewModel via Koin when invoked, reading the store from the owner producer
 * and the scope from the fragment. The owner controls sharing: two providers given the same owner
 * get one instance.
 */
package com.zaldaVia.features.transfermoney.view.upi

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SendMoneyUpiFragmentWalletDOFViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : Lambda<WalletDOFViewModel>(0), Function0<WalletDOFViewModel> {
    override fun invoke(): WalletDOFViewModel {
        // The owner is chosen only at invoke time, so it must be ready then.
        val viewModelStore = ownerProducer().viewModelStore
        // Falls back to the fragment's default extras when none are supplied
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The scope used for dependencies is always the fragment's own Koin scope.
        val koinScope = fragment.getKoinScope()
        // Existing instances in the store are reused, and the parameter producer is used only on
        // creation.
        return resolveViewModel(
            WalletDOFViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = koinScope,
            parameters = parameters,
        )
    }
}
