/*
 * Registers with Koin how to build the wallet DOF view model, wiring a Retrofit-backed HomeService
 * into its repository.
 */
package com.zaldaVia.features.common.walletdof.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.common.walletdof.repository.WalletDOFRepository
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel
import com.zaldaVia.features.home.data.network.HomeService
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.getConfig
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val walletDOFModule = module {

    viewModel {

        // Built inside the factory, so each new view model gets its own Retrofit from the
        // configured base URL and the dependency registered under that name.
        val retrofit = RetrofitProvider.provideRetrofit(getConfig(this.androidContext(), R.string.base_url), get(named("OKHTTP_BUILDER_WITH_RALTEVO_API")))
        // Koin resolves the last two arguments by the constructor's parameter types.
        WalletDOFViewModel(WalletDOFRepository(retrofit.create(HomeService::class.java)),get(),get())
    }

}
