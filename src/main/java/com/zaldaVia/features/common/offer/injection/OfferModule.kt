package com.zaldaVia.features.common.offer.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.common.offer.data.network.OfferService
import com.zaldaVia.features.common.offer.repository.OfferRepository
import com.zaldaVia.features.common.offer.viewmodel.OfferViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.CoroutineDispatchersProvider
import com.zaldaVia.utils.getConfig
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val offerModule = module {
    viewModel {
        // Each ViewModel creation builds a new Retrofit and OfferService. The OkHttpClient must be
        // registered under exactly "OKHTTP_BUILDER_WITH_RALTEVO_API" or Koin cannot resolve it; the
        // base URL comes from the base_url config.
        OfferViewModel(
            OfferRepository(
                RetrofitProvider.provideRetrofit(
                    androidContext().getConfig(R.string.base_url),
                    get<OkHttpClient>(named("OKHTTP_BUILDER_WITH_RALTEVO_API"))
                ).create(OfferService::class.java)
            ),
            get<CoroutineDispatchersProvider>()
        )
    }
}
