/*
 * Koin module that builds the force-upgrade API service and its view model.
 */
package com.zaldaVia.features.upgrade.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.upgrade.data.network.api.ForceUpgradeService
import com.zaldaVia.features.upgrade.repository.ForceUpgradeRepository
import com.zaldaVia.features.upgrade.viewmodel.ForceUpgradeViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.getConfig
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val upgradeModule = module {
    // factory builds a new Retrofit service on every resolution. It uses the configured base_url
    // and the OkHttpClient registered under that name.
    factory<ForceUpgradeService> {
        RetrofitProvider.provideRetrofit(
            androidContext().getConfig(R.string.base_url),
            get<OkHttpClient>(named("OKHTTP_BUILDER_WITH_RALTEVO_API"))
        ).create(ForceUpgradeService::class.java)
    }
    // The caller must pass a String as the first parameter. The repository wraps the service
    // resolved here.
    viewModel { params -> ForceUpgradeViewModel(ForceUpgradeRepository(get()), params.get<String>(0), get()) }
}
