/*
 * Registers the app's Koin bindings: a private preferences store, a cache directory, a screen-lock
 * helper and fixed build-information values under string qualifiers. Every binding is a singleton
 * built lazily on first lookup, so callers must request qualified values by exactly these names.
 */
package com.raltevo.di

import android.content.Context
import android.content.SharedPreferences
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.utils.AppUtils
import java.io.File
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

private const val SHARED_PREFS_NAMESPACE = "ABC"

private val appModule = module {
    single<SharedPreferences> {
        androidApplication().getSharedPreferences(SHARED_PREFS_NAMESPACE, Context.MODE_PRIVATE)
    }
    // If cacheDir is null, an app-private directory named cache is used instead.
    single<File>(named("cache_dir")) {
        (androidApplication().cacheDir ?: androidApplication().getDir("cache", Context.MODE_PRIVATE))
    }
    single<ScreenLockAuthUtil> {
        // AppUtils is not bound here, so another loaded module must provide it or this lookup
        // fails.
        ScreenLockAuthUtil(context = androidContext(), appUtils = get<AppUtils>())
    }
}

private val appInformationModule = module {
    single<String>(named("app_version_name")) { "2024.09.20" }
    single<Int>(named("app_version_code")) { 20291 }
    single<String>(named("app_package_name")) { "com.example.app" }
    single<String>(named("app_build_type")) { "release" }

    single<Boolean>(named("is_app_debug")) { false }
    single<Boolean>(named("is_app_release")) { true }
    single<Boolean>(named("is_app_staging")) { false }
    single<Boolean>(named("is_app_production")) { true }
}

/**
 * Appending a Module to the list yields one List<Module>, with appInformationModule last.
 */
val mainModule = listOf(appModule, urlModule) + appInformationModule
