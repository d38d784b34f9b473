package com.zaldaVia.features.store.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.store.api.network.EPharmacyService
import com.zaldaVia.features.store.repository.PharmacyHomeRepository
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.getConfig
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object PharmacyHomeRepositoryDefinition: Function2<Scope, ParametersHolder, PharmacyHomeRepository>{

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): PharmacyHomeRepository {

        // Uses the "OKHTTP_BUILDER_WITHOUT_RALTEVO_API" client. PharmacyHomeViewModelDefinition
        // builds its own PharmacyHomeRepository instead of resolving this one, so keep the base
        // URL and qualifier in step in both.
        return scope.androidContext().getConfig(R.string.base_url_pharmacy).let {
            PharmacyHomeRepository(
                RetrofitProvider.provideRetrofit(it, scope.get<OkHttpClient>(qualifier = named("OKHTTP_BUILDER_WITHOUT_RALTEVO_API")))
                    .create(
                        EPharmacyService::class.java
                    )
            )
        }
    }
}
