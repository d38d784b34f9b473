package com.zaldaVia.features.card.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.card.activatephysical.EditAddressRepository
import com.zaldaVia.features.card.activatephysical.EditAddressViewModel
import com.zaldaVia.features.card.api.CardService
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.getConfig
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val addressModule = module {
    // factory builds a new Retrofit and CardService on each injection, using the
    // OKHTTP_BUILDER_WITHOUT_RALTEVO_API builder rather than the WITH one cardModule uses.
    factory {
        EditAddressRepository(RetrofitProvider.provideRetrofit(androidContext().getConfig(R.string.base_url),
            get(named("OKHTTP_BUILDER_WITHOUT_RALTEVO_API"))).create(CardService::class.java))
    }

    viewModel {
        EditAddressViewModel(
            editAddressRepository = get(),
            coroutineDispatchersProvider = get()
        )
    }


}
