/*
 * Registers a Koin factory that builds a StocksHardStopViewModel over a StocksHardStopRepository.
 * The repository's APIInterface comes from Retrofit, using the configured base URL and a named
 * OkHttp client.
 */
package com.zaldaVia.features.common.injection

import com.zaldaVia.common.APIInterface
import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.common.repository.StocksHardStopRepository
import com.zaldaVia.features.common.view.StocksHardStopViewModel
import com.zaldaVia.utils.getConfig
import com.zaldaVia.mobile.R
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val commonFeaturesModule = module {
    // A factory block runs again on every injection, so each request gets a new view model and
    // repository and calls provideRetrofit again.
    factory {
        StocksHardStopViewModel(
            StocksHardStopRepository(
                RetrofitProvider.provideRetrofit(
                    androidContext().getConfig(R.string.base_url),
                    get<OkHttpClient>(named("OKHTTP_BUILDER_WITH_RALTEVO_API"))
                ).create(APIInterface::class.java)
            )
        )
    }
}
