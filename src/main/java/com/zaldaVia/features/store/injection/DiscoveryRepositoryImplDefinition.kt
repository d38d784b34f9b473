/*
 * Builds the discovery repository for Koin. A Retrofit EPharmacyService is created from the
 * pharmacy base URL and the OkHttpClient registered under the OKHTTP_BUILDER_WITH_RALTEVO_API
 * qualifier, then wrapped in DiscoveryRepository and DiscoveryRepositoryImpl. The discovery
 * products view model definition resolves this result from the scope, and the parameters holder is
 * ignored.
 */
package com.zaldaVia.features.store.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.store.api.network.EPharmacyService
import com.zaldaVia.features.store.repository.DiscoveryRepository
import com.zaldaVia.features.store.repository.DiscoveryRepositoryImpl
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.getConfig
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object DiscoveryRepositoryImplDefinition : Function2<Scope, ParametersHolder, DiscoveryRepositoryImpl> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): DiscoveryRepositoryImpl {
        // Koin throws here if the qualified client is not registered or no Android context was
        // supplied at startup.
        return DiscoveryRepositoryImpl(
            DiscoveryRepository(
                RetrofitProvider.provideRetrofit(
                    getConfig(scope.androidContext(), R.string.base_url_pharmacy),
                    scope.get<OkHttpClient>(
                        named("OKHTTP_BUILDER_WITH_RALTEVO_API"),
                        null
                    )
                ).create(EPharmacyService::class.java)
            )
        )
    }
}
