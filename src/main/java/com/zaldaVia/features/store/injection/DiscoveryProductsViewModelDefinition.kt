package com.zaldaVia.features.store.injection

import com.zaldaVia.features.store.api.response.SearchProductResponse
import com.zaldaVia.features.store.repository.DiscoveryRepositoryImpl
import com.zaldaVia.features.store.viewmodel.DiscoveryProductsViewModel
import com.zaldaVia.utils.AppPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiscoveryProductsViewModelDefinition : Function2<Scope, ParametersHolder, DiscoveryProductsViewModel> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): DiscoveryProductsViewModel {
        // Parameters are positional: index 0 the Boolean and index 1 the SearchProductData; callers
        // that pass none (koinViewModel<DiscoveryProductsViewModel>()) get the constructor's
        // defaults. The repository comes from its own registration.
        return DiscoveryProductsViewModel(
            scope.get<DiscoveryRepositoryImpl>(null, null),
            scope.get<AppPreferences>(null, null),
            if (params.size() > 0) params.get<Boolean>(0) else false,
            if (params.size() > 1) params.get<SearchProductResponse.SearchProductData>(1) else null
        )
    }
}
