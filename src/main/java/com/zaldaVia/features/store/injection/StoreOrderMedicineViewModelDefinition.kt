/*
 * Builds StoreOrderMedicineViewModel for Koin. An EPharmacyService created through Retrofit feeds
 * a StoreOrderMedicineRepository, and the view model receives that repository plus the
 * CoroutineDispatchersProvider resolved from the same scope. The ParametersHolder is never read,
 * so callers need not pass parameters.
 */
package com.zaldaVia.features.store.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.order.ui.orderMedicine.StoreOrderMedicineRepository
import com.zaldaVia.features.order.ui.orderMedicine.StoreOrderMedicineViewModel
import com.zaldaVia.features.store.api.network.EPharmacyService
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.getConfig
import com.zaldaVia.utils.CoroutineDispatchersProvider
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object StoreOrderMedicineViewModelDefinition :
    Function2<Scope, ParametersHolder, StoreOrderMedicineViewModel> {
    override operator fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): StoreOrderMedicineViewModel {
        // The base URL comes from the base_url_pharmacy config entry and the client from the
        // WITH_RALTEVO_API qualifier. Each creation builds a new Retrofit instance.
        val ePharmaService: EPharmacyService =
            RetrofitProvider.provideRetrofit(
                scope.androidContext().getConfig(R.string.base_url_pharmacy),
                scope.get<OkHttpClient>(qualifier = named("OKHTTP_BUILDER_WITH_RALTEVO_API"))
            ).create(EPharmacyService::class.java)
        // The repository and service belong to this view model alone, since nothing here registers
        // them in Koin.
        val repository = StoreOrderMedicineRepository(ePharmaService)

        // CoroutineDispatchersProvider must be registered in Koin, or resolution fails at this
        // step.
        return StoreOrderMedicineViewModel(
            repository = repository,
            coroutineDispatchersProvider = scope.get<CoroutineDispatchersProvider>()
        )
    }
}
