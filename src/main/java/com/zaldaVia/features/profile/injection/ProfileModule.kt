/*
 * Registers the profile feature with Koin. The repository is built on a ProfileService created
 * from the base_url config string and the OkHttpClient under the named qualifier, and each view
 * model takes two dependencies resolved by type.
 */
package com.zaldaVia.features.profile.injection

import com.zaldaVia.core.network.RetrofitProvider
import com.zaldaVia.features.profile.data.network.api.ProfileService
import com.zaldaVia.features.profile.repository.ProfileRepository
import com.zaldaVia.features.profile.viewmodel.DataManagementViewModel
import com.zaldaVia.features.profile.viewmodel.DeleteAccountViewModel
import com.zaldaVia.features.profile.viewmodel.KycViewModel
import com.zaldaVia.features.profile.viewmodel.ProfileViewModel
import com.zaldaVia.features.profile.viewmodel.UpdateProfileViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.getConfig

import okhttp3.OkHttpClient

import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val profileModule = module {
    // As a factory, each resolution builds a new Retrofit and repository, and it fails at runtime
    // if no OkHttpClient is registered under this name.
    factory {
        val profileService = RetrofitProvider.provideRetrofit(
            androidContext().getConfig(R.string.base_url),
            get<OkHttpClient>(named("OKHTTP_BUILDER_WITH_RALTEVO_API"))
        ).create(ProfileService::class.java)
        ProfileRepository(profileService)
    }
    // factory rather than a view-model scope, so every injection gets a new instance.
    factory { KycViewModel(get(), get()) }
    factory { ProfileViewModel(get(), get()) }
    factory { UpdateProfileViewModel(get(), get()) }
    factory { DataManagementViewModel(get(), get()) }
    factory { DeleteAccountViewModel(get(), get()) }
}
