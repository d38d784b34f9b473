/*
 * Builds the discovery home page repository for Koin. It resolves the pharmacy base URL from
 * config and a qualified OkHttpClient, creates an EPharmacyService through Retrofit, and wraps a
 * DiscoveryHomePageRepository in DiscoveryHomePageRepositoryImpl. The module registers it as a
 * lazy single, so this runs on the first request and its result is reused after that.
 */
package com.zaldaVia.features.store.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.store.api.network.EPharmacyService
import com.zaldaVia.features.store.repository.DiscoveryHomePageRepository
import com.zaldaVia.features.store.repository.DiscoveryHomePageRepositoryImpl
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.getConfig
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object DiscoveryHomePageRepositoryImplDefinition :
    Function2<Scope, ParametersHolder, DiscoveryHomePageRepositoryImpl> {

    override operator fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): DiscoveryHomePageRepositoryImpl {
        // Unlike the cart, search and product detail definitions, this one uses the WITH_RALTEVO_API
        // client.
        val apiService: EPharmacyService =
            RetrofitProvider.provideRetrofit(
                scope.androidContext().getConfig(R.string.base_url_pharmacy),
                scope.get<OkHttpClient>(qualifier = named("OKHTTP_BUILDER_WITH_RALTEVO_API"))
            ).create(EPharmacyService::class.java)
        // The plain repository takes the service, and the Impl receives only that repository, so
        // both use the same service instance.
        val repository = DiscoveryHomePageRepository(apiService)
        return DiscoveryHomePageRepositoryImpl(repository)
    }
}
