/*
 * Registers a Koin factory that builds a new OkHttpClientBuilder from four injected dependencies.
 */
package com.zaldaVia.injection

import com.zaldaVia.core.network.OkHttpClientBuilder
import org.koin.core.module.Module
import org.koin.dsl.module

val networkModule: Module = module {
    factory { OkHttpClientBuilder(get(), get(), get(), get()) }

}
