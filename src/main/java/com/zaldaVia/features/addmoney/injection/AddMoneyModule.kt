/*
 * Registers Koin definitions for the add-money feature: a repository built over two Retrofit
 * services, plus two view models whose constructor arguments come from the container.
 */
package com.zaldaVia.features.addmoney.injection

import com.zaldaVia.core.network.OkHttpClientBuilder
import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.addmoney.data.network.AddMoneyService
import com.zaldaVia.features.addmoney.data.network.PharmacyAddMoneyService
import com.zaldaVia.features.addmoney.repository.AddMoneyRepository
import com.zaldaVia.features.addmoney.viewmodel.AddMoneyViewModel
import com.zaldaVia.features.addmoney.viewmodel.NetBankingViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.getConfig
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val addMoneyModule = module {
    // Factory scope means every resolution builds a new client, both services and a new
    // repository, with nothing cached between requests.
    factory {
        val okHttpClient =
            OkHttpClientBuilder(get(), DeviceUtils, get(), get()).getOkHttpClient()
        val retrofitProvider = RetrofitProvider
        val addMoneyService =
            retrofitProvider.provideRetrofit(
                getConfig(androidContext(), R.string.base_url),
                okHttpClient
            )
                .create(AddMoneyService::class.java)
        // Same client, but this service uses its own configured base URL.
        val pharmacyAddMoneyService =
            retrofitProvider.provideRetrofit(
                getConfig(androidContext(), R.string.base_url_pharmacy),
                okHttpClient
            )
                .create(PharmacyAddMoneyService::class.java)
        AddMoneyRepository(addMoneyService, pharmacyAddMoneyService)
    }
    // Arguments are resolved by type, so each needs a matching definition registered in the
    // container.
    viewModel {
        AddMoneyViewModel(get(), get(), get())
    }
    viewModel {
        NetBankingViewModel(get(), get())
    }
}
