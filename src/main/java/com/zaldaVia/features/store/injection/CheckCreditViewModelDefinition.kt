/*
 * Koin definition that assembles a CheckCreditViewModel. The base URL from getConfig and the
 * client qualified OKHTTP_BUILDER_WITH_RALTEVO_API feed RetrofitProvider, whose Retrofit creates
 * OnBoardingService; CheckCreditRepository wraps that service for the ViewModel. Being a Function2
 * over Scope and ParametersHolder, it fits where Koin expects a definition lambda.
 */
package com.zaldaVia.features.store.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.onboarding.data.network.api.OnBoardingService
import com.zaldaVia.features.store.repository.CheckCreditRepository
import com.zaldaVia.features.store.viewmodel.CheckCreditViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.getConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Builds OnBoardingService against the main base URL with the WITH_RALTEVO_API client.
 */
internal object CheckCreditViewModelDefinition : Function2<Scope, ParametersHolder, CheckCreditViewModel>{
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CheckCreditViewModel {
        // Unlike most store definitions, no dispatchers provider is passed here, and
        // parametersHolder is never read.
        return CheckCreditViewModel(
            repository = CheckCreditRepository(
                RetrofitProvider.provideRetrofit(
                    apiBaseUrl = getConfig(
                        context = scope.androidContext(),
                        id = R.string.base_url
                    ),
                    okHttpClient = scope.get(qualifier = named("OKHTTP_BUILDER_WITH_RALTEVO_API"))
                ).create(OnBoardingService::class.java)
            )
        )
    }
}
