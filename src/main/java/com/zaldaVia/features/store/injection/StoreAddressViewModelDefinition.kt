/*
 * Builds a StoreAddressViewModel for Koin from a StoreAddressRepository over an EPharmacyService,
 * plus the scope's CoroutineDispatchersProvider. The service is created through RetrofitProvider
 * from the pharmacy base URL read from the Android context's config, so these calls target the
 * pharmacy host. Each invoke constructs a fresh repository and view model.
 */
package com.zaldaVia.features.store.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.checkout.repository.StoreAddressRepository
import com.zaldaVia.features.checkout.viewmodel.StoreAddressViewModel
import com.zaldaVia.features.store.api.network.EPharmacyService
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.CoroutineDispatchersProvider
import com.zaldaVia.utils.getConfig
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object StoreAddressViewModelDefinition: Function2<Scope, ParametersHolder, StoreAddressViewModel> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): StoreAddressViewModel {

        // The service pairs the pharmacy base URL with the client named
        // "OKHTTP_BUILDER_WITH_RALTEVO_API". scope.get throws if no OkHttpClient is registered under
        // exactly that name.
        val repository = scope.androidContext().getConfig(R.string.base_url_pharmacy).let {
            StoreAddressRepository(
                RetrofitProvider.provideRetrofit(it, scope.get<OkHttpClient>(  qualifier =named("OKHTTP_BUILDER_WITH_RALTEVO_API")))
                    .create(
                        EPharmacyService::class.java
                )
            )
        }

        val coroutineDispatchersProvider = scope.get<CoroutineDispatchersProvider>()
        // The fully qualified name refers to the same class as the StoreAddressViewModel import,
        // so the constructed object matches the declared return type.
        return com.zaldaVia.features.checkout.viewmodel.StoreAddressViewModel(repository,coroutineDispatchersProvider)

    }
}
