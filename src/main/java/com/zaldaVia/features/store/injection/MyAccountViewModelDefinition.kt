/*
 * Creates the store account view model: a StoreAccountRepository over a Retrofit pharmacy service,
 * built the same way as the discovery repository, plus dispatchers, utilities, preferences and
 * profile data taken from the Koin scope. Runtime parameters are not read, so every value comes
 * from registrations.
 */
package com.zaldaVia.features.store.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.home.viewmodel.UserProfileData
import com.zaldaVia.features.store.api.network.EPharmacyService
import com.zaldaVia.features.store.repository.StoreAccountRepository
import com.zaldaVia.features.store.viewmodel.MyAccountViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.getConfig
import com.zaldaVia.utils.CoroutineDispatchersProvider
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object MyAccountViewModelDefinition : Function2<Scope, ParametersHolder, MyAccountViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): MyAccountViewModel {
        // The repository is built inline rather than resolved, so provideRetrofit runs each time
        // this definition is invoked; the four unqualified lookups below each need an unqualified
        // registration, or Koin throws while building.
        return MyAccountViewModel(
            StoreAccountRepository(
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
            ),
            scope.get<AppUtils>(null, null),
            scope.get<AppPreferences>(null, null),
            scope.get<UserProfileData>(null, null)
        )
    }
}
