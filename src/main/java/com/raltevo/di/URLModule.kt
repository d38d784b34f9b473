/*
 * Registers one Koin singleton String, qualified as domain_hostname, so it can be injected by that
 * name.
 */
package com.raltevo.di

import org.koin.core.qualifier.named
import org.koin.dsl.module

val urlModule = module {
    single<String>(named("domain_hostname")) { "app.example" }
}
