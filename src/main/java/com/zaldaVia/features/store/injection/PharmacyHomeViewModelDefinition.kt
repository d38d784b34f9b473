/*
 * Builds a PharmacyHomeViewModel for Koin. It wires a PharmacyHomeRepository over an
 * EPharmacyService made from the pharmacy base URL and the "OKHTTP_BUILDER_WITHOUT_RALTEVO_API"
 * client. It adds the dispatchers, AppUtils, AppPreferences and UserProfileData, all resolved from
 * the scope, plus a flag taken from the injection parameters.
 */
package com.zaldaVia.features.store.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.home.viewmodel.UserProfileData
import com.zaldaVia.features.store.api.network.EPharmacyService
import com.zaldaVia.features.store.repository.PharmacyHomeRepository
import com.zaldaVia.features.store.viewmodel.PharmacyHomeViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.CoroutineDispatchersProvider
import com.zaldaVia.utils.getConfig
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object PharmacyHomeViewModelDefinition: Function2<Scope, ParametersHolder, PharmacyHomeViewModel>{

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): PharmacyHomeViewModel {

        val pharmacyHomeRepository = scope.androidContext().getConfig(R.string.base_url_pharmacy).let {
            PharmacyHomeRepository(
                RetrofitProvider.provideRetrofit(it, scope.get<OkHttpClient>(qualifier = named("OKHTTP_BUILDER_WITHOUT_RALTEVO_API")))
                    .create(
                        EPharmacyService::class.java
                    )
            )
        }

        // Every type fetched here with scope.get must be declared in Koin before this view model
        // is requested, or resolution throws and no view model is built.
        return PharmacyHomeViewModel(
            pharmacyHomeRepository,
            scope.get<CoroutineDispatchersProvider>(),
            scope.get<AppUtils>(),
            scope.get<AppPreferences>(),
            if (parameterHolder.isNotEmpty()) parameterHolder.get<Boolean>(0) else false,
            scope.get<UserProfileData>()
        )
    }
}
