/*
 * Registers the transfer-money feature's objects in a Koin module. One Retrofit service and one
 * PayPollingInfo are singletons. Each view model comes from a factory, so each injection gets a
 * fresh instance, and most factories build their repository inline around the shared service.
 * Factories that take `params` read runtime values by position, so callers must pass them in the
 * constructor's order.
 */
package com.zaldaVia.features.transfermoney.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.transfermoney.data.network.TransferMoneyService
import com.zaldaVia.features.transfermoney.model.AuthorizeRequest
import com.zaldaVia.features.transfermoney.repository.BlockVpaRepository
import com.zaldaVia.features.transfermoney.repository.CreditOnUpiInfoRepository
import com.zaldaVia.features.transfermoney.repository.CreditOnUpiRepository
import com.zaldaVia.features.transfermoney.repository.DeviceBindingRepository
import com.zaldaVia.features.transfermoney.repository.RequestMoneyPollingRepository
import com.zaldaVia.features.transfermoney.repository.ScanAndPayRepository
import com.zaldaVia.features.transfermoney.repository.SendAndRequestRepository
import com.zaldaVia.features.transfermoney.repository.SendMoneyUpiRepository
import com.zaldaVia.features.transfermoney.repository.TransferMoneyRepository
import com.zaldaVia.features.transfermoney.repository.UpiSafetyRepository
import com.zaldaVia.features.transfermoney.repository.AuthoriseRequestRepository
import com.zaldaVia.features.transfermoney.view.upi.viewmodel.CreditOnUpiInfoViewModel
import com.zaldaVia.features.transfermoney.view.upi.viewmodel.CreditOnUpiViewModel
import com.zaldaVia.features.transfermoney.view.upi.viewmodel.DeviceBindingViewModel
import com.zaldaVia.features.transfermoney.view.upi.viewmodel.RequestMoneyPollingViewModel
import com.zaldaVia.features.transfermoney.view.upi.viewmodel.ScanAndPayViewModel
import com.zaldaVia.features.transfermoney.view.upi.viewmodel.SendAndRequestLandingViewModel
import com.zaldaVia.features.transfermoney.view.upi.viewmodel.SendRequestAndSavedCardsViewModel
import com.zaldaVia.features.transfermoney.view.upi.viewmodel.UpiSafetyViewModel
import com.zaldaVia.features.transfermoney.viewmodel.AddBankAccountViewModel
import com.zaldaVia.features.transfermoney.viewmodel.AuthoriseRequestsViewModel
import com.zaldaVia.features.transfermoney.viewmodel.AuthorizeRequestViewModel
import com.zaldaVia.features.transfermoney.viewmodel.BlockVpaViewModel
import com.zaldaVia.features.transfermoney.viewmodel.ContactListViewModel
import com.zaldaVia.features.transfermoney.viewmodel.ScanBarCodeViewModel
import com.zaldaVia.features.transfermoney.viewmodel.SendMoneyUpiViewModel
import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyTilesViewModel
import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel
import com.zaldaVia.features.transfermoney.viewmodel.TransferToBankViewModel
import com.zaldaVia.features.transfermoney.viewmodel.UpiViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.getConfig

import okhttp3.OkHttpClient

import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val transferMoneyModule = module {
    // Built once on first resolution. It needs an OkHttpClient bound under this qualifier in the
    // container, and the base URL comes from configuration read through the Android context.
    single {
        RetrofitProvider.provideRetrofit(
            getConfig(androidContext(), R.string.base_url),
            get<OkHttpClient>(named("OKHTTP_BUILDER_WITH_RALTEVO_API"))
        ).create(TransferMoneyService::class.java)
    }
    // The payment flows below receive this same instance, so state one flow leaves in it is
    // visible to the next.
    single { PayPollingInfo() }

    // A factory, so every consumer gets its own repository around the shared service.
    factory { TransferMoneyRepository(get()) }
    factory { TransferMoneyViewModel(get(), get()) }
    factory { DeviceBindingViewModel(DeviceBindingRepository(get()),get(), get(), get()) }

    // Positions 0 and 1 must both be supplied. A missing or wrongly typed value makes creation
    // fail rather than yielding null.
    factory { params -> ScanAndPayViewModel(
        ScanAndPayRepository(get()),
        params.get(0),
        params.get(1),
        get() // PayPollingInfo
    ) }

    factory { TransferToBankViewModel(get(), get()) }
    factory { TransferMoneyTilesViewModel(get()) }
    factory { ScanBarCodeViewModel() }

    factory { AuthorizeRequestViewModel(get()) }
    // Unlike the other parameterised factories, the request is optional here. A missing or
    // non-AuthorizeRequest first value becomes null instead of failing.
    factory { params -> AuthoriseRequestsViewModel(
        AuthoriseRequestRepository(get()),
        get(), // PayPollingInfo
        params.values.getOrNull(0) as? AuthorizeRequest
    ) }

    factory { SendMoneyUpiViewModel(get(), get()) }
    factory { UpiViewModel(get(), get()) }
    factory { BlockVpaViewModel(BlockVpaRepository(get())) }
    // Builds its own TransferMoneyRepository inline rather than resolving the factory binding.
    // Either way it gets a new instance.
    factory { AddBankAccountViewModel(get(), TransferMoneyRepository(get())) }

    factory { ContactListViewModel() }

    // Five positional parameters are required. The repository flags here are true/false, while the
    // saved-cards factory below uses true/true.
    factory { params -> CreditOnUpiViewModel(
        CreditOnUpiRepository(get(), true, false),
        params.get(0),
        params.get(1),
        params.get(2),
        params.get(3),
        params.get(4),
        get() // PayPollingInfo
    ) }

    // The shared PayPollingInfo comes before the four runtime values in this constructor, unlike
    // the CreditOnUpi factory. Two repositories are built per instance.
    factory { params -> SendRequestAndSavedCardsViewModel(
        SendMoneyUpiRepository(get()),
        CreditOnUpiRepository(get(), true, true),
        get(), // PayPollingInfo
        params.get(0),
        params.get(1),
        params.get(2),
        params.get(3),
    )}

    // Needs exactly one runtime value at position 0.
    factory { params -> RequestMoneyPollingViewModel(
        RequestMoneyPollingRepository(get()),
        get(), // PayPollingInfo
        params.get(0)
    ) }

    factory { CreditOnUpiInfoViewModel(CreditOnUpiInfoRepository(get())) }
    // Like the polling view model, it takes a single positional value after its repository.
    factory { params -> SendAndRequestLandingViewModel(
        SendAndRequestRepository(get()),
        params.get(0)
    ) }

    // Takes no runtime parameters; its repository is created fresh with each view model.
    factory { UpiSafetyViewModel(UpiSafetyRepository(get())) }
}
