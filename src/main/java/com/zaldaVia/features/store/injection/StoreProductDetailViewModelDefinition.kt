/*
 * Builds StoreProductDetailViewModel for Koin from four inputs: a StoreProductDetailRepository
 * over a fresh EPharmacyService using the WITHOUT_RALTEVO_API client, the scope's
 * CoroutineDispatchersProvider, and up to two optional positional parameters.
 */
package com.zaldaVia.features.store.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.store.api.network.EPharmacyService
import com.zaldaVia.features.store.api.response.EPProductDetailResponse
import com.zaldaVia.features.store.repository.StoreProductDetailRepository
import com.zaldaVia.features.store.viewmodel.StoreProductDetailViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.getConfig
import com.zaldaVia.utils.CoroutineDispatchersProvider
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object StoreProductDetailViewModelDefinition :
    Function2<Scope, ParametersHolder, StoreProductDetailViewModel> {

    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): StoreProductDetailViewModel {
        val ePharmaRetrofit: EPharmacyService =
            RetrofitProvider.provideRetrofit(
                scope.androidContext().getConfig(R.string.base_url_pharmacy),
                scope.get<OkHttpClient>(qualifier = named("OKHTTP_BUILDER_WITHOUT_RALTEVO_API"))
            ).create(EPharmacyService::class.java)
        val repository = StoreProductDetailRepository(ePharmaRetrofit)

        // Unlike in ProductListingViewModelDefinition, both parameters here are optional.
        // getOrNull with a safe cast turns a missing or wrongly typed value into null. For
        // example, parametersOf("abc") yields a null product response, because a String is not an
        // EPProductDetailResponse, and a null second argument. parametersOf(response, "abc")
        // passes both values through.
        return StoreProductDetailViewModel(
            repository,
            scope.get<CoroutineDispatchersProvider>(),
            params.values.getOrNull(0) as? EPProductDetailResponse,
            params.values.getOrNull(index = 1) as? String
        )
    }
}
