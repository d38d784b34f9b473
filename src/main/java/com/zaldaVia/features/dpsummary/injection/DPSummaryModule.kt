/*
 * Registers the feature's Koin definitions: a factory that builds both Retrofit services and wraps
 * them in a CreditLineSummaryRepository, plus four view models whose constructor arguments Koin
 * fills with get(). Because the repository is declared with factory, this builder code runs again
 * on every resolution instead of sharing one instance.
 */
package com.zaldaVia.features.dpsummary.injection

import com.zaldaVia.core.network.OkHttpClientBuilder
import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.dpsummary.data.network.DPSummaryService
import com.zaldaVia.features.dpsummary.data.network.DPSummaryStoreService
import com.zaldaVia.features.dpsummary.repository.CreditLineSummaryRepository
import com.zaldaVia.features.dpsummary.viewmodel.CreditLineSummaryViewModel
import com.zaldaVia.features.dpsummary.viewmodel.RaltevoPlusTransactionViewModel
import com.zaldaVia.features.dpsummary.viewmodel.DownloadInvoiceViewModel
import com.zaldaVia.features.dpsummary.viewmodel.DueSummaryViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.getConfig
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val dpSummaryModule = module {
    factory {
        // Both services share one client; the store service talks to the pharmacy host
        val okHttpClient = OkHttpClientBuilder(get(), DeviceUtils, get(), get()).getOkHttpClient()
        val dpSummaryService = RetrofitProvider.provideRetrofit(
            androidContext().getConfig(R.string.base_url),
            okHttpClient
        ).create(DPSummaryService::class.java)
        val dpSummaryStoreService = RetrofitProvider.provideRetrofit(
            androidContext().getConfig(R.string.base_url_pharmacy),
            okHttpClient
        ).create(DPSummaryStoreService::class.java)
        CreditLineSummaryRepository(dpSummaryService, dpSummaryStoreService)
    }
    viewModel {
        // Koin matches each get() to a constructor parameter by its type, so every such type needs
        // a definition in a loaded module; a missing one fails only when this view model is first
        // created.
        CreditLineSummaryViewModel(get(), get(), get())
    }
    viewModel {
        DueSummaryViewModel(get(), get())
    }
    viewModel {
        RaltevoPlusTransactionViewModel(get())
    }
    viewModel {
        DownloadInvoiceViewModel(get())
    }
}
