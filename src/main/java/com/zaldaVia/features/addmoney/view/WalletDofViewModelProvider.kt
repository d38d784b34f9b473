/*
 * Builds WalletDOFViewModel on demand: invoke takes the ViewModelStore from the owner producer,
 * picks the creation extras, and resolves the model through Koin in the fragment's scope. The
 * constructor must have run before invoke, because every stored field is read with !! or ?:
 * fallbacks.
 */
package com.zaldaVia.features.addmoney.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves WalletDOFViewModel through Koin in the store of the owner.
internal class WalletDofViewModelProvider : () -> ViewModel {

    internal constructor(
        fragment: Fragment,
        qualifier: Qualifier?,
        ownerProducer: () -> ViewModelStoreOwner,
        extrasProducer: (() -> CreationExtras)?,
        parameters: (() -> ParametersHolder)?
    ) {
        this.fragment = fragment
        this.qualifier = qualifier
        this.ownerProducer = ownerProducer
        this.extrasProducer = extrasProducer
        this.parameters = parameters
    }

    /**
     * These null initializers run before the secondary constructor's body even though they are
     * written below it, so the assignments made there are kept.
     */
    private var fragment: Fragment? = null
    private var qualifier: Qualifier? = null
    private var ownerProducer: (() -> ViewModelStoreOwner)? = null
    private var extrasProducer: (() -> CreationExtras)? = null
    private var parameters: (() -> ParametersHolder)? = null
    override fun invoke(): ViewModel {
        // The owner is produced afresh on each call, and the view model is stored in that owner's
        // store, not in the fragment's unless the owner is the fragment.
        val viewModelStore = ownerProducer!!().viewModelStore
        // Caller-supplied extras win; a null producer falls back to the fragment's default
        // creation extras.
        val extras = extrasProducer?.invoke() ?: fragment!!.defaultViewModelCreationExtras
        val scope = fragment!!.getKoinScope()
        // The key is passed as null, and the qualifier and parameters go through unchanged.
        return resolveViewModel(
            WalletDOFViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }

}
