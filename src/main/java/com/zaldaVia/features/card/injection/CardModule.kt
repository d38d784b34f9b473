/*
 * Registers the card feature's dependencies with Koin. A factory builds CardRepository over a
 * Retrofit CardService. Five view model definitions resolve that repository, a coroutine
 * dispatchers provider and, for two of them, appUtils through get().
 */
package com.zaldaVia.features.card.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.card.CardRepository
import com.zaldaVia.features.card.activateCorporateCard.CorporateCardViewModel
import com.zaldaVia.features.card.activateDigitalCard.CardActivationViewModel
import com.zaldaVia.features.card.activatephysical.PhysicalCardViewModel
import com.zaldaVia.features.card.api.CardService
import com.zaldaVia.features.card.mycard.MyCardViewModel
import com.zaldaVia.features.card.transactionLimit.viewmodel.SetTransactionLimitViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.getConfig
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val cardModule = module {


    // factory builds a new Retrofit and CardService each time CardRepository is injected, so every
    // view model below gets its own repository; it uses the OKHTTP_BUILDER_WITH_RALTEVO_API builder.
    factory {
        // The base URL comes from a config string resource; if no builder is registered under this
        // qualifier, get() throws when the repository is first resolved.
        CardRepository(RetrofitProvider.provideRetrofit(androidContext().getConfig(R.string.base_url),
            get(named("OKHTTP_BUILDER_WITH_RALTEVO_API"))).create(CardService::class.java))
    }

    viewModel {
        MyCardViewModel(
            cardRepository = get(),
            coroutineDispatchersProvider = get(),
            appUtils = get()
        )
    }

    viewModel {
        CardActivationViewModel(
            repository = get(),
            coroutineDispatchersProvider = get(),
            appUtils = get()
        )
    }

    viewModel {
        PhysicalCardViewModel(
            cardRepository = get(),
            coroutineDispatchersProvider = get()
        )
    }
    viewModel {
        CorporateCardViewModel(
            cardRepository = get(),
            coroutineDispatchersProvider = get()
        )
    }

    viewModel {
        // Both get() calls resolve by the constructor's parameter types, so each of those types
        // must have a Koin definition.
        SetTransactionLimitViewModel(get(), get())
    }
}
