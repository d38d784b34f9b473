/*
 * Registers Koin factories for the launcher: one builds the onboarding network service from a
 * configured base URL, and one builds the launcher view model around a repository using that
 * service.
 */
package com.zaldaVia.features.launcher.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.launcher.repository.LauncherRepository
import com.zaldaVia.features.launcher.viewmodel.LauncherViewModel
import com.zaldaVia.features.onboarding.data.network.api.OnBoardingService
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.getConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val launcherModule = module {
    // This is a factory, so every injection builds a new Retrofit client. Resolution fails at
    // runtime unless an OkHttp builder is registered under this qualifier.
    factory { RetrofitProvider.provideRetrofit(getConfig(androidContext(), R.string.base_url), get(named("OKHTTP_BUILDER_WITH_RALTEVO_API"))).create(OnBoardingService::class.java) }

    // The repository is created inline and is not registered itself, so it cannot be injected on
    // its own.
    factory { LauncherViewModel(LauncherRepository(get()), get()) }

}
