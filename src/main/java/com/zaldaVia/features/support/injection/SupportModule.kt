/*
 * Registers the support feature's Koin bindings: a factory that builds the repository on top of a
 * Retrofit service, and a view model whose dependencies come from the graph.
 */
package com.zaldaVia.features.support.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.support.data.network.SupportService
import com.zaldaVia.features.support.repository.SupportRepository
import com.zaldaVia.features.support.viewmodel.SupportViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.getConfig
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val supportModule = module {
    // Each injection builds a fresh Retrofit instance and repository, and needs the named
    // OkHttpClient to be bound in some loaded module.
    factory {
        val retrofit = RetrofitProvider.provideRetrofit(
            androidContext().getConfig(R.string.base_url),
            get<OkHttpClient>(named("OKHTTP_BUILDER_WITH_RALTEVO_API"))
        )
        val supportService = retrofit.create(SupportService::class.java)
        SupportRepository(supportService)
    }

    viewModel {
        // Both arguments are resolved by type.
        SupportViewModel(
            get(),
            get()
        )
    }
}
