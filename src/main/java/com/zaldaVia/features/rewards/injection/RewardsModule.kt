/*
 * Registers the rewards feature's objects with Koin. The repository is built per request around a
 * Retrofit service, and the view model gets two injected dependencies plus new mapper and cache
 * instances.
 */
package com.zaldaVia.features.rewards.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.rewards.cache.RewardsCache
import com.zaldaVia.features.rewards.data.network.RewardsService
import com.zaldaVia.features.rewards.mapper.RaltevoPointsMapper
import com.zaldaVia.features.rewards.mapper.OfferMapper
import com.zaldaVia.features.rewards.repository.RewardsRepository
import com.zaldaVia.features.rewards.viewmodel.RewardsViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.getConfig
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal val rewardsModule = module {

    // factory, so every injection builds a new RewardsRepository with its own Retrofit service,
    // using the configured base URL and the OkHttpClient registered under
    // "OKHTTP_BUILDER_WITH_RALTEVO_API".
    factory {
        RewardsRepository(
            RetrofitProvider
                .provideRetrofit(
                    androidContext().getConfig(R.string.base_url),
                    get<OkHttpClient>(named("OKHTTP_BUILDER_WITH_RALTEVO_API"))
                )
                .create(RewardsService::class.java)
        )
    }

    // Each view model gets its own RaltevoPointsMapper, OfferMapper and RewardsCache, so cached
    // data is not shared between view model instances. Koin resolves the two get() arguments from
    // the types of the first two constructor parameters, so both types must be registered in a
    // loaded module or creation fails.
    viewModel {
        RewardsViewModel(
            get(),
            get(),
            RaltevoPointsMapper(),
            OfferMapper(),
            RewardsCache()
        )
    }
}
