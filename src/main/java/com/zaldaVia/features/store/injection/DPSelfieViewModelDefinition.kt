package com.zaldaVia.features.store.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.dhaniplus.api.RaltevoPlusService
import com.zaldaVia.features.dhaniplus.repository.RaltevoPlusRepository
import com.zaldaVia.features.dhaniplus.ui.DPSelfieViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.getConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Same wiring as RaltevoPlusViewModelDefinition: main base URL, RaltevoPlusService and the
 * WITH_RALTEVO_API client.
 */
internal object DPSelfieViewModelDefinition : Function2<Scope, ParametersHolder, DPSelfieViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DPSelfieViewModel {
        // Each invocation builds a new RaltevoPlusRepository. The dispatchers provider is resolved
        // by type, so a definition for it must be registered.
        return DPSelfieViewModel(
            RaltevoPlusRepository(
                RetrofitProvider.provideRetrofit(
                    apiBaseUrl = getConfig(
                        context = scope.androidContext(),
                        id = R.string.base_url
                    ),
                    okHttpClient = scope.get(
                        qualifier = named("OKHTTP_BUILDER_WITH_RALTEVO_API")
                    )
                ).create(RaltevoPlusService::class.java)
            ),
            coroutineDispatchersProvider = scope.get()
        )
    }
}
