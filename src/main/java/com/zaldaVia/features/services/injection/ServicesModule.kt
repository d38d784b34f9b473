/*
 * Koin wiring for the services feature, which builds the Retrofit-backed service and the two view
 * models that consume it through a repository.
 */
package com.zaldaVia.features.services.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.services.data.network.ServiceSectionService
import com.zaldaVia.features.services.repository.ServicesRepository
import com.zaldaVia.features.services.viewmodel.BillPaymentsViewModel
import com.zaldaVia.features.services.viewmodel.ServicesViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.CoroutineDispatchersProvider
import com.zaldaVia.utils.UserPreferences
import com.zaldaVia.utils.getConfig
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val servicesModule: Module = module {
    // Registered as a factory, so every resolution builds a new Retrofit instance and service
    // proxy from the configured base URL.
    factory<ServiceSectionService> {
        val baseUrl = androidContext().getConfig(R.string.base_url)
        // Resolves the OkHttp client bound under this qualifier, and Koin throws at resolution if
        // no such binding is declared.
        val okHttpClient: OkHttpClient = get(named("OKHTTP_BUILDER_WITH_RALTEVO_API"))
        RetrofitProvider.provideRetrofit(baseUrl, okHttpClient).create(ServiceSectionService::class.java)
    }
    viewModel {
        // Each view model gets its own ServicesRepository wrapping a freshly built
        // ServiceSectionService from get().
        ServicesViewModel(ServicesRepository(get()), get<UserPreferences>())
    }
    viewModel { BillPaymentsViewModel(ServicesRepository(get()), get<CoroutineDispatchersProvider>()) }
}
