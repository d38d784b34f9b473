/*
 * Declares the Koin module for the pharmacy store screens. Seven view models are registered
 * through viewModel, so each ViewModel owner gets its own instance.
 * DiscoveryHomePageRepositoryImpl is instead a single, shared by every DiscoveryHomePageViewModel.
 */
package com.zaldaVia.features.store.injection

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val ePharmacyModule: Module = module {
    viewModel(qualifier = null, definition = StoreOrderMedicineViewModelDefinition)
    viewModel(qualifier = null, definition = EPCartViewModelDefinition)
    viewModel(qualifier = null, definition = StoreSearchViewModelDefinition)
    viewModel(qualifier = null, definition = StoreCategoryViewModelDefinition)
    viewModel(qualifier = null, definition = StoreProductDetailViewModelDefinition)
    viewModel(qualifier = null, definition = ProductListingViewModelDefinition)
    // Setting createdAtStart to false defers building this repository and its Retrofit client
    // until it is first requested.
    single(qualifier = null, createdAtStart = false, definition = DiscoveryHomePageRepositoryImplDefinition)
    viewModel(qualifier = null, definition = DiscoveryHomePageViewModelDefinition)
    // Passes this same module along so that more definitions can be added to it after the ones
    // above.
    EPharmacyModuleDefinitions(this)
}
