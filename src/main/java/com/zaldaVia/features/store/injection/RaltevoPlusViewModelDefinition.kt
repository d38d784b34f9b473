/*
 * Koin definition that returns a RaltevoPlusViewModel whenever invoked with a scope. The scope
 * provides the Android context for reading the base URL through getConfig, the OkHttp client under
 * the WITH_RALTEVO_API qualifier and, by type, the coroutine dispatchers provider.
 * RetrofitProvider and Retrofit turn the URL and client into a RaltevoPlusService that
 * RaltevoPlusRepository wraps.
 */
package com.zaldaVia.features.store.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.dhaniplus.api.RaltevoPlusService
import com.zaldaVia.features.dhaniplus.repository.RaltevoPlusRepository
import com.zaldaVia.features.dhaniplus.viewmodel.RaltevoPlusViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.getConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * RaltevoPlus ViewModel
 */
internal object RaltevoPlusViewModelDefinition :
    Function2<Scope, ParametersHolder, RaltevoPlusViewModel> {
    /**
     * Uses the main base URL, not the pharmacy one. DPSelfieViewModelDefinition shares this
     * service and client setup, but each builds its own RaltevoPlusRepository.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RaltevoPlusViewModel {
        // A missing client or dispatchers definition makes scope.get fail here, before any
        // ViewModel is built.
        return RaltevoPlusViewModel(
            RaltevoPlusRepository(
                RetrofitProvider.provideRetrofit(
                    apiBaseUrl = getConfig(context = scope.androidContext(), id = R.string.base_url),
                    okHttpClient = scope.get(
                        qualifier = named("OKHTTP_BUILDER_WITH_RALTEVO_API")
                    )
                ).create(RaltevoPlusService::class.java)
            ),
            coroutineDispatchersProvider = scope.get()
        )
    }
}
