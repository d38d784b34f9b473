/*
 * Koin definitions for the onboarding screens: repositories, the PAN verification Retrofit service
 * and the view models that use them. Each dependency is resolved by type through get() when it is
 * requested. View models declared with viewModel are tied to the Android ViewModel lifecycle,
 * while factory entries build a new object on every request.
 */
package com.zaldaVia.features.onboarding.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.onboarding.data.network.api.PanVerifyService
import com.zaldaVia.features.onboarding.manager.PanVerifyManager
import com.zaldaVia.features.onboarding.repository.OnBoardingRepository
import com.zaldaVia.features.onboarding.repository.PORepository
import com.zaldaVia.features.onboarding.repository.PanVerifyRepository
import com.zaldaVia.features.onboarding.repository.WelcomeRepository
import com.zaldaVia.features.onboarding.viewmodel.LoginSignUpViewModel
import com.zaldaVia.features.onboarding.viewmodel.OnBoardingViewModel
import com.zaldaVia.features.onboarding.viewmodel.PanVerifyViewModel
import com.zaldaVia.features.onboarding.viewmodel.PasswordOrOtpScreenViewModel
import com.zaldaVia.features.onboarding.viewmodel.WelcomePageViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.getConfig
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val onBoardingModule = module {

    factory {
        OnBoardingRepository()
    }

    // Registered as a factory rather than viewModel, so each injection builds a new instance
    // instead of reusing the lifecycle-held one.
    factory { LoginSignUpViewModel(get(), get(), get()) }

    factory {
        OnBoardingViewModel(get())
    }

    // Registered as a factory, so every request for PanVerifyService builds a new Retrofit
    // instance. The base URL is read from config each time, and the client must be the one bound
    // under OKHTTP_BUILDER_WITH_RALTEVO_API.
    factory {
        RetrofitProvider
            .provideRetrofit(
                apiBaseUrl = androidContext().getConfig(R.string.base_url),
                okHttpClient = get(named("OKHTTP_BUILDER_WITH_RALTEVO_API"))
            )
            .create(PanVerifyService::class.java)
    }

    viewModel {
        // The repository and manager are built inline, so each view model gets its own copies;
        // panVerifyService resolves to the Retrofit factory above.
        PanVerifyViewModel(
            panVerifyRepository = PanVerifyRepository(panVerifyService = get()),
            get(),
            PanVerifyManager()
        )
    }


    viewModel {
        WelcomePageViewModel(
            appPreferences = get(),
            welcomeRepository = WelcomeRepository(onBoardingService = get()),
            appUtils = get()
        )
    }

    viewModel {
        // savedStateHandle is resolved by Koin's view model scope, so it belongs to the requesting
        // screen.
        PasswordOrOtpScreenViewModel(
            poRepository = PORepository(get()),
            savedStateHandle = get()
        )
    }

}
