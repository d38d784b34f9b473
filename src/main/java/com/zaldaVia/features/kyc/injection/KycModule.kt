/*
 * Registers Koin definitions for the KYC feature: a Retrofit-backed KycService, a KycRepository
 * wrapping it, and the feature's view models, whose constructor arguments are resolved by type
 * from the graph. Every definition here is a factory, so each injection builds a new instance
 * rather than sharing one.
 */
package com.zaldaVia.features.kyc.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.kyc.CompleteKycRepository
import com.zaldaVia.features.kyc.KycRepository
import com.zaldaVia.features.kyc.api.KycService
import com.zaldaVia.features.kyc.basicdetails.BasicDetailsViewModel
import com.zaldaVia.features.kyc.basicdetails.CompleteKycViewModel
import com.zaldaVia.features.kyc.basicdetails.PanDetailsViewModel
import com.zaldaVia.features.kyc.bankdetails.BankDetailsViewModel
import com.zaldaVia.features.kyc.minkyc.PrePaidWalletKycViewModel
import com.zaldaVia.features.kyc.personaldetails.PersonalDetailViewModel
import com.zaldaVia.features.kyc.videokyc.view.viewmodel.VideoKycViewModel
import com.zaldaVia.features.kyc.view.RaltevoCoinViewModel
import com.zaldaVia.features.kyc.view.UserBalanceAndTilesViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.getConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val kycModule = module {

    // Because this is a factory, a new Retrofit instance is created each time KycService is
    // resolved, and resolution fails unless a definition with this exact qualifier name is loaded.
    factory { RetrofitProvider.provideRetrofit(
        getConfig(androidContext(), R.string.base_url),
        get(qualifier = named("OKHTTP_BUILDER_WITH_RALTEVO_API"))
    ).create(KycService::class.java) }

    factory { KycRepository(get()) }
    factory { PrePaidWalletKycViewModel(get(), get()) }
    factory { BasicDetailsViewModel(get(), get()) }
    factory { PersonalDetailViewModel(get(), get()) }
    factory { BankDetailsViewModel(get(), get()) }
    // The first parameter, if it is a String, is passed on; otherwise an empty string is used
    factory { params -> UserBalanceAndTilesViewModel(get(), get(), get(), params.values.getOrNull(0) as? String ?: "") }
    factory { RaltevoCoinViewModel(get()) }
    // CompleteKycRepository is constructed inline here instead of being resolved with get().
    factory { CompleteKycViewModel(CompleteKycRepository(get())) }
    factory { PanDetailsViewModel(get(), get()) }
    factory { VideoKycViewModel(get(), get(), get(), get()) }

}
