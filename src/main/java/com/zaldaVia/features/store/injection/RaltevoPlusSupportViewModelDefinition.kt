/*
 * Koin definition for RaltevoPlusSupportViewModel, built by nesting. getConfig supplies the main
 * base URL and the scope supplies a named OkHttp client; RetrofitProvider combines them, Retrofit
 * creates RaltevoPlusService, and RaltevoPlusSupportRepository wraps that service for the
 * ViewModel. Nothing is cached here, so every invocation yields a new repository and ViewModel.
 */
package com.zaldaVia.features.store.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.dhaniplus.api.RaltevoPlusService
import com.zaldaVia.features.dhaniplus.repository.RaltevoPlusSupportRepository
import com.zaldaVia.features.dhaniplus.viewmodel.RaltevoPlusSupportViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.getConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * RaltevoPlus support ViewModel
 */
internal object RaltevoPlusSupportViewModelDefinition :
    Function2<Scope, ParametersHolder, RaltevoPlusSupportViewModel> {
    /**
     * Wraps the same RaltevoPlusService, main base URL and WITH_RALTEVO_API client as
     * RaltevoPlusViewModelDefinition in RaltevoPlusSupportRepository.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): RaltevoPlusSupportViewModel {
        // Only the repository is passed; no dispatchers provider is resolved, and parametersHolder
        // is ignored.
        return RaltevoPlusSupportViewModel(
            RaltevoPlusSupportRepository(
                RetrofitProvider.provideRetrofit(
                    apiBaseUrl = getConfig(context = scope.androidContext(), id = R.string.base_url),
                    okHttpClient = scope.get(
                        qualifier = named("OKHTTP_BUILDER_WITH_RALTEVO_API")
                    )
                ).create(RaltevoPlusService::class.java)
            )
        )
    }
}
