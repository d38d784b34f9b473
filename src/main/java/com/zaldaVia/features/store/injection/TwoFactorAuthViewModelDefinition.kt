/*
 * Builds a TwoFactorAuthViewModel for Koin from a TransferMoneyService rather than the
 * EPharmacyService the other store definitions use. The service is created through
 * RetrofitProvider on the general base_url with the "OKHTTP_BUILDER_WITH_RALTEVO_API" client. The
 * supertype (Scope, ParametersHolder) -> T is the same Function2 that the other definitions name
 * explicitly.
 */
package com.zaldaVia.features.store.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.checkout.repository.TwoFactorAuthRepository
import com.zaldaVia.features.checkout.viewmodel.TwoFactorAuthViewModel
import com.zaldaVia.features.transfermoney.data.network.TransferMoneyService
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.CoroutineDispatchersProvider
import com.zaldaVia.utils.getConfig
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object TwoFactorAuthViewModelDefinition : (Scope, ParametersHolder) -> TwoFactorAuthViewModel {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): TwoFactorAuthViewModel {
        val walletService =
            scope.androidContext().getConfig(R.string.base_url).let {
                RetrofitProvider.provideRetrofit(it, scope.get<OkHttpClient>(  qualifier = named("OKHTTP_BUILDER_WITH_RALTEVO_API")))
                    .create(
                        TransferMoneyService::class.java
                    )
            }
    // Dispatchers are resolved after the service, so a missing qualified client is reported before
    // a missing dispatcher provider.
    val dispatchersProvider = scope.get<CoroutineDispatchersProvider>()
        val repository = TwoFactorAuthRepository(walletService)
        return TwoFactorAuthViewModel(repository, dispatchersProvider)
    }
}
