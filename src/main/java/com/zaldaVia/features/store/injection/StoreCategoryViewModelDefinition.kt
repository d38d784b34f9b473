/*
 * Builds StoreCategoryViewModel for Koin. Each call creates a new EPharmacyService from the
 * pharmacy base URL and a qualified OkHttpClient, wraps it in StoreCategoryRepository and hands
 * that repository to the view model. The view model takes no other dependencies, and no caller
 * parameters are read.
 */
package com.zaldaVia.features.store.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.store.api.network.EPharmacyService
import com.zaldaVia.features.store.repository.StoreCategoryRepository
import com.zaldaVia.features.store.viewmodel.StoreCategoryViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.getConfig
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object StoreCategoryViewModelDefinition : Function2<Scope, ParametersHolder, StoreCategoryViewModel> {
    override operator fun invoke(scope: Scope, it: ParametersHolder): StoreCategoryViewModel {
        // Uses the WITH_RALTEVO_API client. The qualifier must name a registered OkHttpClient or
        // creation fails.
        val ePharmaRetrofit: EPharmacyService =
            RetrofitProvider.provideRetrofit(
                scope.androidContext().getConfig(R.string.base_url_pharmacy),
                scope.get<OkHttpClient>(qualifier = named("OKHTTP_BUILDER_WITH_RALTEVO_API"))
            ).create(EPharmacyService::class.java)
        // The repository is created here for each view model instead of being resolved from Koin,
        // so it is not shared between view model instances.
        val repository = StoreCategoryRepository(ePharmaRetrofit)

        return StoreCategoryViewModel(
            repository = repository,
        )
    }
}
