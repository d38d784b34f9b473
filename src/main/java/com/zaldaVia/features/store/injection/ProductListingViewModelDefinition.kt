/*
 * Builds ProductListingViewModel for Koin from four inputs: a DiscoveryRepository over a fresh
 * EPharmacyService (pharmacy base URL, WITH_RALTEVO_API client), AppPreferences from the scope,
 * and two positional parameters supplied by the caller.
 */
package com.zaldaVia.features.store.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.store.api.network.EPharmacyService
import com.zaldaVia.features.store.api.response.SearchProductResponse
import com.zaldaVia.features.store.repository.DiscoveryRepository
import com.zaldaVia.features.store.viewmodel.ProductListingViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.getConfig
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ProductListingViewModelDefinition :
    Function2<Scope, ParametersHolder, ProductListingViewModel> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): ProductListingViewModel {
        val apiService: EPharmacyService =
            RetrofitProvider.provideRetrofit(
                scope.androidContext().getConfig(R.string.base_url_pharmacy),
                scope.get<OkHttpClient>(qualifier = named("OKHTTP_BUILDER_WITH_RALTEVO_API"))
            ).create(EPharmacyService::class.java)
        val repository = DiscoveryRepository(apiService)

        // Parameters are read by position, so index 0 must be the Boolean for isProductsForYou and
        // index 1 the SearchProductData. A caller passing parametersOf(true, data) matches this
        // order. Passing only one value fails when index 1 is read, and the order of the caller's
        // values must match these indexes.
        return ProductListingViewModel(
            discoveryRepository = repository,
            appPreferences = scope.get<AppPreferences>(),
            isProductsForYou = params.get<Boolean>(0),
            searchData = params.get<SearchProductResponse.SearchProductData>(1),
        )
    }
}
