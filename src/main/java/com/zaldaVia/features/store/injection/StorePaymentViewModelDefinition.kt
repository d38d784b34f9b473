/*
 * Koin definition for StorePaymentViewModel. It creates two EPharmacyService instances from the
 * same WITH_RALTEVO_API client, one on the pharmacy base URL and one on the main base URL, and
 * hands both to EPharmacyPaymentRepository. The ViewModel receives that repository plus a
 * dispatchers provider resolved by type.
 */
package com.zaldaVia.features.store.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.checkout.viewmodel.StorePaymentViewModel
import com.zaldaVia.features.payment.repository.EPharmacyPaymentRepository
import com.zaldaVia.features.store.api.network.EPharmacyService
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.getConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Store payment ViewModel; the store service uses the pharmacy base URL,
 * the wallet service the main base URL.
 */
internal object StorePaymentViewModelDefinition : Function2<Scope, ParametersHolder, StorePaymentViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): StorePaymentViewModel {
        // The two services share one interface type, so only argument position tells the
        // repository which base URL each one targets; swapping them still compiles but exchanges
        // their base URLs.
        return StorePaymentViewModel(
            EPharmacyPaymentRepository(
                RetrofitProvider.provideRetrofit(
                    apiBaseUrl = getConfig(
                        context = scope.androidContext(),
                        id = R.string.base_url_pharmacy
                    ),
                    okHttpClient = scope.get(qualifier = named("OKHTTP_BUILDER_WITH_RALTEVO_API"))
                ).create(
                    EPharmacyService::class.java
                ),
                RetrofitProvider.provideRetrofit(
                    apiBaseUrl = getConfig(
                        context = scope.androidContext(),
                        id = R.string.base_url
                    ),
                    okHttpClient = scope.get(qualifier = named("OKHTTP_BUILDER_WITH_RALTEVO_API"))
                ).create(
                    EPharmacyService::class.java
                )
            ),
            coroutineDispatchersProvider = scope.get()
        )
    }
}
