/*
 * Registers a Koin factory that assembles a WalletPaymentViewModel. It takes the OkHttpClient
 * registered under a named qualifier and the base URL from config, and builds Retrofit from them.
 * It then creates WalletPaymentService, wraps it in WalletPaymentRepository, and hands that to the
 * view model together with a caller-supplied PaymentMethodRequest.
 */
package com.zaldaVia.features.walletpayment.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.walletpayment.api.WalletPaymentService
import com.zaldaVia.features.walletpayment.model.PaymentMethodRequest
import com.zaldaVia.features.walletpayment.repository.WalletPaymentRepository
import com.zaldaVia.features.walletpayment.viewmodel.WalletPaymentViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.getConfig

import okhttp3.OkHttpClient

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val walletPaymentModule: Module = module {
    // Because this is a factory, every resolution builds a fresh Retrofit, service and repository,
    // so no view model instances share them.
    factory {
        val okHttpClient = get<OkHttpClient>(named("OKHTTP_BUILDER_WITH_RALTEVO_API"))
        val domainName = getConfig(androidContext(), R.string.base_url)
        val retrofit = RetrofitProvider.provideRetrofit(domainName, okHttpClient)
        val api = retrofit.create(WalletPaymentService::class.java)
        val repository = WalletPaymentRepository(api)
        // The payment method request is passed as the first definition parameter
        val request = it.get<PaymentMethodRequest>(0)
        WalletPaymentViewModel(repository, request)
    }
}
