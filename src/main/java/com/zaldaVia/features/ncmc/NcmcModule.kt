/*
 * Koin definitions for the ncmc feature. Each factory reads the base URL from app config, builds
 * Retrofit with the OkHttpClient registered under the name "OKHTTP_BUILDER_WITH_RALTEVO_API",
 * creates an API service and wraps it in a repository. The view models then receive those
 * repositories through get().
 */
package com.zaldaVia.features.ncmc

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.card.api.CardService
import com.zaldaVia.features.common.offer.data.network.OfferService
import com.zaldaVia.features.common.offer.repository.OfferRepository
import com.zaldaVia.features.ncmc.repository.AppStaticDialogRepository
import com.zaldaVia.features.ncmc.repository.ConsentDialogRepository
import com.zaldaVia.features.ncmc.repository.NcmcRepository
import com.zaldaVia.features.ncmc.viewmodel.AppStaticDialogViewModel
import com.zaldaVia.features.ncmc.viewmodel.ConsentViewModel
import com.zaldaVia.features.ncmc.viewmodel.NcmcViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.getConfig
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * androidContext() only works if the Koin start-up registered an Android context, and the named
 * OkHttpClient must be defined in another loaded module; otherwise resolution fails.
 */
val ncmcModule = module {

    // factory rather than single, so every resolution builds a new Retrofit instance and service.
    factory {
        val url = androidContext().getConfig(R.string.base_url)
        val resFromApi = RetrofitProvider.provideRetrofit(
            url,
            get<OkHttpClient>(named("OKHTTP_BUILDER_WITH_RALTEVO_API"))
        ).create(OfferService::class.java)
        OfferRepository(resFromApi)
    }
    // Each of the three CardService-backed repositories creates its own CardService instance
    // instead of sharing one.
    factory {
        val url = androidContext().getConfig(R.string.base_url)
        val resFromApi = RetrofitProvider.provideRetrofit(
            url,
            get<OkHttpClient>(named("OKHTTP_BUILDER_WITH_RALTEVO_API"))
        ).create(CardService::class.java)
        NcmcRepository(resFromApi)
    }

    factory {
        val url = androidContext().getConfig(R.string.base_url)
        val resFromApi = RetrofitProvider.provideRetrofit(
            url,
            get<OkHttpClient>(named("OKHTTP_BUILDER_WITH_RALTEVO_API"))
        ).create(CardService::class.java)
        ConsentDialogRepository(resFromApi)
    }

    factory {
        val url = androidContext().getConfig(R.string.base_url)
        val resFromApi = RetrofitProvider.provideRetrofit(
            url,
            get<OkHttpClient>(named("OKHTTP_BUILDER_WITH_RALTEVO_API"))
        ).create(CardService::class.java)
        AppStaticDialogRepository(resFromApi)
    }

    // Koin infers each get() from the constructor's parameter types, so every one of those types
    // needs a matching definition.
    viewModel { NcmcViewModel(get(),get()) }
    viewModel { ConsentViewModel(get()) }
    // The second argument is the first parameter passed in by the caller
    viewModel { params -> AppStaticDialogViewModel(get(), params.get(0)) }

}
