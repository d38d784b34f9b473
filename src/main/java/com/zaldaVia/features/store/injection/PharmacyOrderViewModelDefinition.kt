/*
 * Creates the pharmacy order view model for Koin from a PharmacyOrderRepository and the coroutine
 * dispatchers provider. The repository wraps a Retrofit EPharmacyService built from the pharmacy
 * base URL and the OkHttpClient under the OKHTTP_BUILDER_WITH_RALTEVO_API qualifier, the same
 * service setup the store definitions use.
 */
package com.zaldaVia.features.store.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.order.repository.PharmacyOrderRepository
import com.zaldaVia.features.order.viewmodel.PharmacyOrderViewModel
import com.zaldaVia.features.store.api.network.EPharmacyService
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.getConfig
import com.zaldaVia.utils.CoroutineDispatchersProvider
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object PharmacyOrderViewModelDefinition : Function2<Scope, ParametersHolder, PharmacyOrderViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): PharmacyOrderViewModel {
        // Only the dispatchers come from the scope; the parameters holder is ignored, so values
        // passed at injection time have no effect.
        return PharmacyOrderViewModel(
            PharmacyOrderRepository(
                RetrofitProvider.provideRetrofit(
                    getConfig(scope.androidContext(), R.string.base_url_pharmacy),
                    scope.get<OkHttpClient>(
                        named("OKHTTP_BUILDER_WITH_RALTEVO_API"),
                        null
                    )
                ).create(EPharmacyService::class.java)
            ),
            scope.get<CoroutineDispatchersProvider>(
                null,
                null
            )
        )
    }
}
