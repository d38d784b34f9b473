/*
 * Builds an EPharmacyEditViewModel for Koin. The pharmacy base URL from the Android context's
 * config and a qualified OkHttpClient go to RetrofitProvider, and the resulting EPharmacyService
 * is wrapped in an EPharmacyRepository. That repository goes to the view model along with the
 * scope's CoroutineDispatchersProvider. Each invoke constructs a new repository and view model.
 */
package com.zaldaVia.features.store.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.store.api.network.EPharmacyService
import com.zaldaVia.features.store.repository.EPharmacyRepository
import com.zaldaVia.features.store.viewmodel.EPharmacyEditViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.CoroutineDispatchersProvider
import com.zaldaVia.utils.getConfig
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object EPharmacyEditViewModelDefinition : Function2<Scope, ParametersHolder, EPharmacyEditViewModel> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): EPharmacyEditViewModel {

        // Pairs the pharmacy base URL with the "OKHTTP_BUILDER_WITHOUT_RALTEVO_API" client, as the
        // home and payment repositories do. scope.get throws if that qualified client is not
        // registered.
        val ePharmacyRepository = scope.androidContext().getConfig(R.string.base_url_pharmacy).let {
            EPharmacyRepository(
                RetrofitProvider.provideRetrofit(
                    it,
                    scope.get<OkHttpClient>(qualifier = named("OKHTTP_BUILDER_WITHOUT_RALTEVO_API"))
                )
                    .create(
                        EPharmacyService::class.java
                    )
            )
        }

        // The dispatchers are resolved only after the repository is built, so a missing qualified
        // client fails before this lookup runs.
        return EPharmacyEditViewModel(ePharmacyRepository, scope.get<CoroutineDispatchersProvider>())

    }
}
