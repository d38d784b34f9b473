/*
 * Builds StoreSearchViewModel for Koin. A new Retrofit instance on the pharmacy base URL creates
 * an EPharmacyService, and StoreSearchRepository wraps it. The view model receives that repository
 * together with the CoroutineDispatchersProvider from the scope, and no caller parameters are
 * read.
 */
package com.zaldaVia.features.store.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.store.api.network.EPharmacyService
import com.zaldaVia.features.store.repository.StoreSearchRepository
import com.zaldaVia.features.store.viewmodel.StoreSearchViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.getConfig
import com.zaldaVia.utils.CoroutineDispatchersProvider
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object StoreSearchViewModelDefinition : Function2<Scope, ParametersHolder, StoreSearchViewModel> {
    override operator fun invoke(scope: Scope, it: ParametersHolder): StoreSearchViewModel {
        // Uses the WITHOUT_RALTEVO_API client, as the cart and product detail definitions do.
        // Changing it changes which client configuration search calls go through.
        val ePharmaRetrofit: EPharmacyService =
            RetrofitProvider.provideRetrofit(
                scope.androidContext().getConfig(R.string.base_url_pharmacy),
                scope.get<OkHttpClient>(qualifier = named("OKHTTP_BUILDER_WITHOUT_RALTEVO_API"))
            ).create(EPharmacyService::class.java)
        // Each view model instance gets its own repository and service, and neither is shared
        // through Koin.
        val repository = StoreSearchRepository(ePharmaRetrofit)

        // Named arguments bind the repository to pharmacyRepository. The dispatchers provider must
        // be registered in Koin, or creation fails here.
        return StoreSearchViewModel(
            pharmacyRepository = repository,
            coroutineDispatchersProvider = scope.get<CoroutineDispatchersProvider>()
        )
    }
}
