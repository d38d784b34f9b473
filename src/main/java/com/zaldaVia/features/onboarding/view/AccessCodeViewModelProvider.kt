/*
 * Creates or fetches an AccessCodeViewModel through Koin when invoked. The instance is kept in the
 * view model store of whatever owner ownerProducer returns, so that store, not this class, decides
 * whether an existing instance is reused.
 */
package com.zaldaVia.features.onboarding.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.zaldaVia.features.onboarding.viewmodel.AccessCodeViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AccessCodeViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) :
    Function0<ViewModel> {
    /**
     * Extras fall back to the fragment's default creation extras when extrasProducer is null. The
     * Koin scope always comes from the fragment, even when ownerProducer returns a different
     * owner.
     */
    override fun invoke(): ViewModel = resolveViewModel(
        AccessCodeViewModel::class,
        ownerProducer().viewModelStore,
        extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parameters
    )
}
