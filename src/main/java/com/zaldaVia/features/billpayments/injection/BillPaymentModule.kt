/*
 * Koin module that wires the bill-payment feature into the dependency graph. A repository is built
 * over a Retrofit service, view models are resolved from the graph, and a worker is registered for
 * contact loading. Factory entries yield a new instance on every injection, while ContactData is a
 * single, so every ContactViewModel shares one contact list.
 */
package com.zaldaVia.features.billpayments.injection

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.work.WorkManager
import com.zaldaVia.core.network.OkHttpClientBuilder
import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.billpayments.data.network.BillPaymentService
import com.zaldaVia.features.billpayments.model.ContactData
import com.zaldaVia.features.billpayments.repository.BillPaymentRepository
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel
import com.zaldaVia.features.billpayments.viewmodel.ContactViewModel
import com.zaldaVia.features.billpayments.viewmodel.FetchBillViewModel
import com.zaldaVia.features.billpayments.work.ContactListWorker
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.getConfig
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.dsl.worker
import org.koin.dsl.module

val billPaymentModule = module {
    factory {
        // Each injection builds a new OkHttp client and Retrofit instance against the base URL
        // read from config.
        BillPaymentRepository(
            billPaymentService = RetrofitProvider.provideRetrofit(
                androidContext().getConfig(R.string.base_url),
                OkHttpClientBuilder(
                    context = get(),
                    deviceUtils = DeviceUtils,
                    appUtils = get(),
                    appPreferences = get()
                ).getOkHttpClient()
            ).create(BillPaymentService::class.java)
        )
    }

    single {
        // Starts empty; as a single, this one list instance is shared across the module's
        // lifetime.
        ContactData(mutableListOf())
    }
    factory { BillPaymentViewModel(get(), get()) }
    factory { FetchBillViewModel(get(), get()) }
    factory {
        // The permission is read once at creation, so a later grant is only seen by a newly
        // created view model.
        ContactViewModel(
            workManager = WorkManager.getInstance(androidContext()),
            isContactPermissionGranted = ContextCompat.checkSelfPermission(
                androidContext(),
                Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED,
            contactData = get()
        )
    }
    // Registered under the worker's type qualifier and bound to ListenableWorker
    worker {
        // workerParams is resolved by get() at the moment the worker is created.
        ContactListWorker(
            appContext = androidContext(),
            workerParams = get()
        )
    }
}
