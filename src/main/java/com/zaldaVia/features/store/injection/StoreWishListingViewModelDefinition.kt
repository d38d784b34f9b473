/*
 * Builds a StoreWishListingViewModel for Koin. An EPharmacyService is created through
 * RetrofitProvider from the pharmacy base URL and the scope's "OKHTTP_BUILDER_WITH_RALTEVO_API"
 * client, then wrapped in a StoreWishListingRepository. That repository goes to the view model
 * with the CoroutineDispatchersProvider.
 */
package com.zaldaVia.features.store.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.store.api.network.EPharmacyService
import com.zaldaVia.features.store.ui.wishlist.model.StoreWishListingViewModel
import com.zaldaVia.features.store.ui.wishlist.repository.StoreWishListingRepository
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.CoroutineDispatchersProvider
import com.zaldaVia.utils.getConfig
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object StoreWishListingViewModelDefinition: Function2<Scope, ParametersHolder, StoreWishListingViewModel>{

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): StoreWishListingViewModel {

        // This uses the same URL and client pairing as the store address definition. scope.get
        // fails if that qualified client is missing, and changing the qualifier changes which
        // OkHttpClient this service's requests use.
        val storeWishListingRepository = scope.androidContext().getConfig(R.string.base_url_pharmacy).let {
            StoreWishListingRepository(
                RetrofitProvider.provideRetrofit(it, scope.get<OkHttpClient>(qualifier = named("OKHTTP_BUILDER_WITH_RALTEVO_API")))
                    .create(
                        EPharmacyService::class.java
                    )
            )
        }
        val coroutineDispatchersProvider = scope.get<CoroutineDispatchersProvider>()
        return StoreWishListingViewModel(storeWishListingRepository,coroutineDispatchersProvider)

    }
}
