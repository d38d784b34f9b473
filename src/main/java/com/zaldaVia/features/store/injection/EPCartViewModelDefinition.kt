/*
 * Builds EPCartViewModel for Koin. Each call creates a fresh Retrofit-backed EPharmacyService on
 * the pharmacy base URL with the WITHOUT_RALTEVO_API OkHttpClient and wraps it in
 * EPCartRepository. That repository and the scope's CoroutineDispatchersProvider go to the view
 * model. Nothing is cached here, so every view model instance gets its own service and repository.
 */
package com.zaldaVia.features.store.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.checkout.repository.EPCartRepository
import com.zaldaVia.features.checkout.viewmodel.EPCartViewModel
import com.zaldaVia.features.store.api.network.EPharmacyService
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.getConfig
import com.zaldaVia.utils.CoroutineDispatchersProvider
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object EPCartViewModelDefinition : Function2<Scope, ParametersHolder, EPCartViewModel> {
    override operator fun invoke(scope: Scope, it: ParametersHolder): EPCartViewModel {
        // Both the base URL config entry and the qualified client must resolve, or view model
        // creation throws.
        val ePharmacyService: EPharmacyService =
            RetrofitProvider.provideRetrofit(
                scope.androidContext().getConfig(R.string.base_url_pharmacy),
                scope.get<OkHttpClient>(qualifier = named("OKHTTP_BUILDER_WITHOUT_RALTEVO_API"))
            ).create(EPharmacyService::class.java)
        val repository = EPCartRepository(ePharmacyService)

        return EPCartViewModel(
            cartRepository = repository,
            coroutineDispatchersProvider = scope.get<CoroutineDispatchersProvider>()
        )
    }
}
