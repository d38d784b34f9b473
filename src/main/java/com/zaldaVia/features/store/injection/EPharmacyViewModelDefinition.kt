/*
 * Koin definition that produces an EPharmacyViewModel on each call. The pharmacy base URL and a
 * named OkHttp client configure RetrofitProvider, Retrofit generates the EPharmacyService
 * implementation, and EPharmacyRepository wraps it. The ViewModel also receives a dispatchers
 * provider resolved by type from the same scope. Resolution needs an Android context in Koin and
 * both dependencies registered.
 */
package com.zaldaVia.features.store.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.store.api.network.EPharmacyService
import com.zaldaVia.features.store.repository.EPharmacyRepository
import com.zaldaVia.features.store.viewmodel.EPharmacyViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.getConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Pharmacy ViewModel
 */
internal object EPharmacyViewModelDefinition : Function2<Scope, ParametersHolder, EPharmacyViewModel> {
    /**
     * Uses the client named OKHTTP_BUILDER_WITHOUT_RALTEVO_API. StoreRaltevoCashViewModelDefinition
     * builds the same service on the same pharmacy base URL with the WITH variant instead.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): EPharmacyViewModel {
        // Arguments are built inside out, so the service exists before the repository;
        // parametersHolder is not read.
        return EPharmacyViewModel(
            EPharmacyRepository(
                RetrofitProvider.provideRetrofit(
                    apiBaseUrl = getConfig(
                        context = scope.androidContext(),
                        id = R.string.base_url_pharmacy
                    ),
                    okHttpClient = scope.get(
                        qualifier = named("OKHTTP_BUILDER_WITHOUT_RALTEVO_API"),
                    )
                ).create(EPharmacyService::class.java)
            ),
            coroutineDispatchersProvider = scope.get()
        )
    }
}
