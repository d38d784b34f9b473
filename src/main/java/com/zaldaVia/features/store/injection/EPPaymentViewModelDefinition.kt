/*
 * Builds an EPPaymentViewModel for Koin from two Retrofit services of the same EPharmacyService
 * interface, each bound to a different host. invoke reads both base URLs from the Android
 * context's config and pairs each with a qualified OkHttpClient from the scope. It wraps both
 * services in one EPharmacyPaymentRepository and hands that to the view model with the scope's
 * CoroutineDispatchersProvider.
 */
package com.zaldaVia.features.store.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.payment.repository.EPharmacyPaymentRepository
import com.zaldaVia.features.payment.viewmodel.EPPaymentViewModel
import com.zaldaVia.features.store.api.network.EPharmacyService
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.CoroutineDispatchersProvider
import com.zaldaVia.utils.getConfig
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object EPPaymentViewModelDefinition: Function2<Scope, ParametersHolder, EPPaymentViewModel>{

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): EPPaymentViewModel {

        // Argument order matters. The first service pairs the pharmacy URL with the
        // "OKHTTP_BUILDER_WITHOUT_RALTEVO_API" client, and the second pairs the general base_url
        // with "OKHTTP_BUILDER_WITH_RALTEVO_API". Swapping them would send each call to the other
        // host and client.
        val ePharmacyRepository = scope.androidContext().getConfig(R.string.base_url_pharmacy).let {
            EPharmacyPaymentRepository(
                RetrofitProvider.provideRetrofit(it, scope.get<OkHttpClient>(qualifier = named("OKHTTP_BUILDER_WITHOUT_RALTEVO_API")))
                    .create(
                        EPharmacyService::class.java
                    ),
                RetrofitProvider.provideRetrofit(scope.androidContext().getConfig(R.string.base_url), scope.get<OkHttpClient>(qualifier = named("OKHTTP_BUILDER_WITH_RALTEVO_API")))
                    .create(
                        EPharmacyService::class.java
                    )
            )
        }

        return EPPaymentViewModel(ePharmacyRepository,scope.get<CoroutineDispatchersProvider>())
    }
}
