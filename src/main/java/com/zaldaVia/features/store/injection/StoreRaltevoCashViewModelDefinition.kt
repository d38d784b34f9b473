/*
 * Koin definition for StoreRaltevoCashViewModel. The pharmacy base URL and a named OkHttp client
 * go through RetrofitProvider, Retrofit creates an EPharmacyService, and
 * StoreRaltevoCashRepository wraps it. The ViewModel gets that repository together with a
 * dispatchers provider taken from the scope by type. The wiring matches
 * EPharmacyViewModelDefinition except for the client qualifier and the repository and ViewModel
 * classes.
 */
package com.zaldaVia.features.store.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.store.api.network.EPharmacyService
import com.zaldaVia.features.store.repository.StoreRaltevoCashRepository
import com.zaldaVia.features.store.viewmodel.StoreRaltevoCashViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.getConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Pharmacy RaltevoCash ViewModel
 */
internal object StoreRaltevoCashViewModelDefinition : Function2<Scope, ParametersHolder, StoreRaltevoCashViewModel> {
    /**
     * Each invocation builds a fresh service, repository and ViewModel; parametersHolder is left
     * unused.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): StoreRaltevoCashViewModel {
        // Pairs the pharmacy base URL with the client named OKHTTP_BUILDER_WITH_RALTEVO_API. The
        // qualifier string must exactly match a registered client definition.
        return StoreRaltevoCashViewModel(
            StoreRaltevoCashRepository(
                RetrofitProvider.provideRetrofit(
                    apiBaseUrl = getConfig(
                        context = scope.androidContext(),
                        id = R.string.base_url_pharmacy
                    ),
                    okHttpClient = scope.get(
                        qualifier = named("OKHTTP_BUILDER_WITH_RALTEVO_API")
                    )
                ).create(EPharmacyService::class.java)
            ),
            coroutineDispatchersProvider = scope.get()
        )
    }
}
