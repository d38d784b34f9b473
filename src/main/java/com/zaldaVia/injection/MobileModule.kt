/*
 * Registers the app's shared Koin definitions: dispatchers, preferences, crypto, analytics, device
 * and utility helpers, view models, WorkManager workers, two qualified OkHttp clients and an API
 * repository built on one of them. Koin creates each definition lazily when it is first resolved,
 * and each get() is resolved by type, so the order of declarations does not matter. The
 * ApiRepository factory picks its OkHttpClient by qualifier name. The module is then joined with
 * the feature modules into one list for loading.
 */
package com.zaldaVia.injection

import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.APIInterface
import com.zaldaVia.common.ApiRepository
import com.zaldaVia.common.BaseSmsReceiverViewModel
import com.zaldaVia.core.analytics.AnalyticsWrapper
import com.zaldaVia.core.network.OkHttpClientBuilder
import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.core.utils.DateTimeFormatter
import com.zaldaVia.features.addmoney.injection.addMoneyModule
import com.zaldaVia.features.biometric.utils.BiometricUtils
import com.zaldaVia.features.billpayments.injection.billPaymentModule
import com.zaldaVia.features.card.injection.addressModule
import com.zaldaVia.features.card.injection.cardModule
import com.zaldaVia.features.common.injection.commonFeaturesModule
import com.zaldaVia.features.common.offer.injection.offerModule
import com.zaldaVia.features.common.walletdof.injection.walletDOFModule
import com.zaldaVia.features.dpsummary.injection.dpSummaryModule
import com.zaldaVia.features.kyc.injection.kycModule
import com.zaldaVia.features.launcher.injection.launcherModule
import com.zaldaVia.features.ncmc.ncmcModule
import com.zaldaVia.features.onboarding.injection.accessCodeModule
import com.zaldaVia.features.onboarding.injection.onBoardingModule
import com.zaldaVia.features.profile.injection.profileModule
import com.zaldaVia.features.referral.injection.referralModule
import com.zaldaVia.features.rewards.injection.rewardsModule
import com.zaldaVia.features.services.injection.servicesModule
import com.zaldaVia.features.store.injection.ePharmacyModule
import com.zaldaVia.features.support.injection.supportModule
import com.zaldaVia.features.transfermoney.injection.transferMoneyModule
import com.zaldaVia.features.upgrade.injection.upgradeModule
import com.zaldaVia.features.walletStatement.injection.generalStatementModule
import com.zaldaVia.features.walletpayment.injection.walletPaymentModule
import com.zaldaVia.mobile.R
import com.zaldaVia.service.RegisterWorker
import com.zaldaVia.service.SavePublicIpWorker
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.ChatUtils
import com.zaldaVia.utils.CoroutineDispatchersProvider
import com.zaldaVia.utils.DataUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DownloadUtils
import com.zaldaVia.utils.LocationUtils
import com.zaldaVia.utils.NDKUtils
import com.zaldaVia.utils.RSACryptoUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.ReviewUtils
import com.zaldaVia.utils.UserPreferences
import com.zaldaVia.utils.WebPreferences
import com.zaldaVia.utils.getConfig
import com.zaldaVia.viewmodel.WebViewModel
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Qualifier name for the OkHttpClient that the ApiRepository factory resolves; a typo here or at a
 * lookup would make that resolution fail at runtime.
 */
const val OKHTTP_BUILDER_WITH_RALTEVO_API = "OKHTTP_BUILDER_WITH_RALTEVO_API"

/**
 * Second qualifier name; its client is built exactly like the first but is registered as a
 * separate singleton.
 */
const val OKHTTP_BUILDER_WITHOUT_RALTEVO_API = "OKHTTP_BUILDER_WITHOUT_RALTEVO_API"

val mobileModule = module {

    // A single definition is created once per Koin container and the same instance is returned on
    // every later get().
    single {
        CoroutineDispatchersProvider()
    }
    // The viewModel entries are tied to the requesting screen's ViewModelStoreOwner instead of
    // being app-wide singletons.
    viewModel {
        BaseSmsReceiverViewModel()
    }
    viewModel {
        WebViewModel(get())
    }
    single {
        AppPreferences(get())
    }
    // BiometricUtils is referenced without a constructor call, so the binding hands out that same
    // object rather than building a new instance.
    single {
        BiometricUtils
    }
    single {
        DeviceUtils
    }
    single {
        NDKUtils()
    }
    single {
        RSACryptoUtils(get())
    }
    single {
        UserPreferences(
            get(),
            get()
        )
    }
    single {
        DateTimeFormatter()
    }
    single {
        DownloadUtils()
    }
    single {
        DataUtils()
    }
    single {
        AppUtils(get())
    }
    single {
        AnalyticsHelper(
            get(),
            get(),
            get(),
            get()
        )
    }
    single {
        AnalyticsWrapper(get())
    }
    single {
        ReviewUtils(
            get(),
            get()
        )
    }

    // A factory runs again on every resolution, so each request for ApiRepository builds a new
    // Retrofit instance and APIInterface proxy. They share the singleton OkHttpClient named by
    // OKHTTP_BUILDER_WITH_RALTEVO_API and use the base URL that getConfig reads for
    // R.string.base_url.
    factory {
        val apiInterface =
            RetrofitProvider.provideRetrofit(getConfig(
                androidContext(),
                R.string.base_url
            ),
                get<OkHttpClient>(
                    qualifier = named(
                        OKHTTP_BUILDER_WITH_RALTEVO_API
                    )
                )).create(APIInterface::class.java)
        ApiRepository(apiInterface)
    }

    single {
        RetrofitUtils(
            get(),
            get(),
            get(),
            get()
        )
    }
    single {
        WebPreferences(get())
    }
    single {
        LocationUtils(
            get()
        )
    }

    // Worker definitions let WorkManager build these workers through Koin, with their constructor
    // arguments resolved from this container.
    worker {
        RegisterWorker(
            androidContext(),
            get()
        )
    }

    worker {
        SavePublicIpWorker(
            androidContext(),
            get()
        )
    }

    single {
        ChatUtils(
            get(),
            get(),
            get(),
            get()
        )
    }

    // OkHttpClientBuilder gets the DeviceUtils object directly, and its other three arguments come
    // from get().
    single(qualifier = named(OKHTTP_BUILDER_WITH_RALTEVO_API)) {
        OkHttpClientBuilder(get(), DeviceUtils, get(), get()).getOkHttpClient()
    }

    single(qualifier = named(OKHTTP_BUILDER_WITHOUT_RALTEVO_API)) {
        OkHttpClientBuilder(get(), DeviceUtils, get(), get()).getOkHttpClient()
    }

    // Qualified String binding; as a factory it calls getString on the resource again every time
    // it is resolved.
    factory(named("default_error_message")) {
        androidContext().getString(R.string.something_went_wrong)
    }
}

/**
 * Combines this module with networkModule and the feature modules into one list, with mobileModule
 * first.
 */
val mobileModules = listOf(mobileModule).plus(networkModule)
    .plus(onBoardingModule)
    .plus(accessCodeModule)
    .plus(cardModule)
    .plus(kycModule)
    .plus(upgradeModule)
    .plus(generalStatementModule)
    .plus(rewardsModule)
    .plus(servicesModule)
    .plus(profileModule)
    .plus(supportModule)
    .plus(transferMoneyModule)
    .plus(supportModule)
    .plus(addressModule)
    .plus(walletDOFModule)
    .plus(offerModule)
    .plus(addMoneyModule)
    .plus(referralModule)
    .plus(addMoneyModule)
    .plus(ePharmacyModule)
    .plus(launcherModule)
    .plus(dpSummaryModule)
    .plus(walletPaymentModule)
    .plus(billPaymentModule)
    .plus(ncmcModule)
    .plus(commonFeaturesModule)
