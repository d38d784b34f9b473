/*
 * Supplies DiscoveryHomePageViewModel to Koin by taking its repository from the scope instead of
 * building one, so every such view model shares the single DiscoveryHomePageRepositoryImpl
 * registered in the module. Creation fails if that single is not registered.
 */
package com.zaldaVia.features.store.injection

import com.zaldaVia.features.store.repository.DiscoveryHomePageRepositoryImpl
import com.zaldaVia.features.store.viewmodel.DiscoveryHomePageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiscoveryHomePageViewModelDefinition :
    Function2<Scope, ParametersHolder, DiscoveryHomePageViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): DiscoveryHomePageViewModel {
        return DiscoveryHomePageViewModel(
            repository = scope.get<DiscoveryHomePageRepositoryImpl>()
        )
    }
}
