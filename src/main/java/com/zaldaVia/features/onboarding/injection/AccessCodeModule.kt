/*
 * Koin bindings that create a new repository and view model on every injection.
 */
package com.zaldaVia.features.onboarding.injection

import com.zaldaVia.features.onboarding.repository.AccessCodeRepository
import com.zaldaVia.features.onboarding.viewmodel.AccessCodeViewModel
import org.koin.dsl.module

val accessCodeModule = module {
    factory { AccessCodeRepository() }
    // get() resolves the repository through the factory above.
    factory { AccessCodeViewModel(get()) }
}
