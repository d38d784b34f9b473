/*
 * Koin wiring for the wallet statement feature. Each request for the repository runs the factory,
 * which builds a Retrofit instance from the configured base URL and the named OkHttp client. The
 * ViewModel definition then pulls its dependency from that graph.
 */
package com.zaldaVia.features.walletStatement.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.walletStatement.api.GeneralWalletService
import com.zaldaVia.features.walletStatement.repository.GeneralStatementRepository
import com.zaldaVia.features.walletStatement.viewModel.GeneralWalletTransactionViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.getConfig
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val generalStatementModule = module {

    factory {
        // The service is built per repository instance on a client without the Raltevo API interceptors
        val service = RetrofitProvider.provideRetrofit(
            getConfig(androidContext(), R.string.base_url),
            get<OkHttpClient>(named("OKHTTP_BUILDER_WITHOUT_RALTEVO_API"))
        ).create(GeneralWalletService::class.java)
        GeneralStatementRepository(service)
    }

    // get() resolves the constructor argument by type, so a repository dependency gets a fresh
    // instance for each ViewModel.
    viewModel { GeneralWalletTransactionViewModel(get()) }
}
