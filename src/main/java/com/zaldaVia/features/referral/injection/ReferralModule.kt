/*
 * Registers the referral feature's Koin definitions. A ReferralService is built through a Retrofit
 * instance configured with the base_url resource and the named OkHttp builder. Each view model
 * receives its own ReferralRepository over that service.
 */
package com.zaldaVia.features.referral.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.referral.data.network.ReferralService
import com.zaldaVia.features.referral.repository.ReferralRepository
import com.zaldaVia.features.referral.viewmodel.ReferralHistoryViewModel
import com.zaldaVia.features.referral.viewmodel.ReferralViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.getConfig
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val referralModule = module {
    // Because this is a factory, every resolution builds a new Retrofit instance and service
    // instead of sharing one.
    factory {
        val retrofit = RetrofitProvider.provideRetrofit(getConfig(
            androidContext(),
            R.string.base_url
        ), get(named("OKHTTP_BUILDER_WITH_RALTEVO_API")))
        val referralService =
            retrofit.create(ReferralService::class.java) as ReferralService
        referralService
    }

    // The first get() resolves the ReferralService factory above, and the second get() resolves
    // another dependency from the Koin graph.
    viewModel { ReferralHistoryViewModel(ReferralRepository(get()), get()) }

    viewModel { ReferralViewModel(ReferralRepository(get()), get()) }
}
