// Expanded Koin DSL code reads the module's published internal members.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zaldaVia.features.store.injection

import org.koin.core.instance.SingleInstanceFactory
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.checkout.model.StoreCheckoutLocalData
import com.zaldaVia.features.checkout.viewmodel.EPCartViewModel
import com.zaldaVia.features.checkout.viewmodel.StoreAddressViewModel
import com.zaldaVia.features.checkout.viewmodel.StorePaymentViewModel
import com.zaldaVia.features.checkout.viewmodel.TwoFactorAuthViewModel
import com.zaldaVia.features.dhaniplus.ui.DPSelfieViewModel
import com.zaldaVia.features.dhaniplus.viewmodel.RaltevoPlusSupportViewModel
import com.zaldaVia.features.dhaniplus.viewmodel.RaltevoPlusViewModel
import com.zaldaVia.features.home.viewmodel.UserProfileData
import com.zaldaVia.features.order.ui.orderMedicine.StoreOrderMedicineViewModel
import com.zaldaVia.features.order.viewmodel.PharmacyOrderViewModel
import com.zaldaVia.features.payment.viewmodel.EPPaymentViewModel
import com.zaldaVia.features.store.repository.DiscoveryHomePageRepositoryImpl
import com.zaldaVia.features.store.repository.DiscoveryRepositoryImpl
import com.zaldaVia.features.store.repository.PharmacyHomeRepository
import com.zaldaVia.features.store.ui.wishlist.model.StoreWishListingViewModel
import com.zaldaVia.features.store.viewmodel.CheckCreditViewModel
import com.zaldaVia.features.store.viewmodel.DiscoveryHomePageViewModel
import com.zaldaVia.features.store.viewmodel.DiscoveryProductsViewModel
import com.zaldaVia.features.store.viewmodel.EPharmacyEditViewModel
import com.zaldaVia.features.store.viewmodel.EPharmacyViewModel
import com.zaldaVia.features.store.viewmodel.MyAccountViewModel
import com.zaldaVia.features.store.viewmodel.PharmacyHomeViewModel
import com.zaldaVia.features.store.viewmodel.ProductListingViewModel
import com.zaldaVia.features.store.viewmodel.StoreCategoryViewModel
import com.zaldaVia.features.store.viewmodel.StoreRaltevoCashViewModel
import com.zaldaVia.features.store.viewmodel.StoreProductDetailViewModel
import com.zaldaVia.features.store.viewmodel.StoreSearchViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

// Registers the e-pharmacy factories and singletons in the given Koin module.
internal object EPharmacyModuleDefinitions : Function1<Module, Unit> {
    /**
     * Called with the target module, this registers 28 definitions in the root scope, all with no
     * qualifier. Twenty-four are Kind.Factory entries built through
     * ComposeUtils.factoryInstanceFactory, and four are Kind.Singleton entries built through
     * singleInstanceFactory further down this file. Because every qualifier is null, each
     * definition is found by its class alone. Koin runs a definition's lambda when the instance is
     * resolved, so this listing order does not have to follow the dependencies between entries.
     */
    override fun invoke(module: Module) {
        // The BeanDefinition arguments are, in order: the root scope qualifier, the primary type,
        // a null qualifier, the construction lambda held by EPCartViewModelDefinition, the kind,
        // and an empty list of secondary types. The empty list means the instance is found only
        // under EPCartViewModel itself, not under any supertype or interface it implements.
        Pair(module,
            ComposeUtils.factoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                EPCartViewModel::class,
                null,
                EPCartViewModelDefinition,
                Kind.Factory,
                emptyList()),
                module))
        // With Kind.Factory, each resolution runs EPharmacyViewModelDefinition again and returns a
        // new EPharmacyViewModel, so two callers never share one instance.
        Pair(module,
            ComposeUtils.factoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                EPharmacyViewModel::class,
                null,
                EPharmacyViewModelDefinition,
                Kind.Factory,
                emptyList()),
                module))
        Pair(module,
            ComposeUtils.factoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                EPPaymentViewModel::class,
                null,
                EPPaymentViewModelDefinition,
                Kind.Factory,
                emptyList()),
                module))
        Pair(module,
            ComposeUtils.factoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                EPharmacyEditViewModel::class,
                null,
                EPharmacyEditViewModelDefinition,
                Kind.Factory,
                emptyList()),
                module))
        Pair(module,
            ComposeUtils.factoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                PharmacyHomeViewModel::class,
                null,
                PharmacyHomeViewModelDefinition,
                Kind.Factory,
                emptyList()),
                module))
        Pair(module,
            ComposeUtils.factoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                PharmacyOrderViewModel::class,
                null,
                PharmacyOrderViewModelDefinition,
                Kind.Factory,
                emptyList()),
                module))
        Pair(module,
            ComposeUtils.factoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                MyAccountViewModel::class,
                null,
                MyAccountViewModelDefinition,
                Kind.Factory,
                emptyList()),
                module))
        // Singletons take a separate path. singleInstanceFactory wraps the definition in a
        // SingleInstanceFactory and indexes it in the module under DiscoveryRepositoryImpl. That
        // factory keeps the first instance it builds and returns it on every later resolution.
        var singleFactory = singleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
            DiscoveryRepositoryImpl::class,
            null,
            DiscoveryRepositoryImplDefinition,
            Kind.Singleton,
            emptyList()),
            module)
        // _createdAtStart is the module's eager flag. When it is set, this singleton is queued so
        // Koin builds it at startup instead of on first request. The check must run on this
        // factory before singleFactory is reassigned below, or the queue would miss it.
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(singleFactory)
        }
        Pair(module, singleFactory)
        // This factory is registered straight after the repository, but it is never queued for
        // eager creation, even with _createdAtStart set. The eager check follows only the
        // singleton entries.
        Pair(module,
            ComposeUtils.factoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                DiscoveryProductsViewModel::class,
                null,
                DiscoveryProductsViewModelDefinition,
                Kind.Factory,
                emptyList()),
                module))
        // singleFactory is reused for every singleton. For each of the four, the code repeats the
        // same steps in order: build and index, then the eager check, then registration. Here the
        // singleton is DiscoveryHomePageRepositoryImpl.
        singleFactory = singleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
            DiscoveryHomePageRepositoryImpl::class,
            null,
            DiscoveryHomePageRepositoryImplDefinition,
            Kind.Singleton,
            emptyList()),
            module)
        // Worked case: with _createdAtStart true, four singletons end up queued:
        // DiscoveryRepositoryImpl, DiscoveryHomePageRepositoryImpl, UserProfileData and
        // StoreCheckoutLocalData. With it false, none is queued, and each is built on its first
        // request.
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(singleFactory)
        }
        Pair(module, singleFactory)
        Pair(module,
            ComposeUtils.factoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                DiscoveryHomePageViewModel::class,
                null,
                DiscoveryHomePageViewModelDefinition,
                Kind.Factory,
                emptyList()),
                module))
        // Like the entries before it, this has a null qualifier. Another unqualified definition of
        // StoreSearchViewModel in the same root scope would be looked up under the same class key.
        Pair(module,
            ComposeUtils.factoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                StoreSearchViewModel::class,
                null,
                StoreSearchViewModelDefinition,
                Kind.Factory,
                emptyList()),
                module))
        Pair(module,
            ComposeUtils.factoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                StoreProductDetailViewModel::class,
                null,
                StoreProductDetailViewModelDefinition,
                Kind.Factory,
                emptyList()),
                module))
        Pair(module,
            ComposeUtils.factoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                StoreCategoryViewModel::class,
                null,
                StoreCategoryViewModelDefinition,
                Kind.Factory,
                emptyList()),
                module))
        Pair(module,
            ComposeUtils.factoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                ProductListingViewModel::class,
                null,
                ProductListingViewModelDefinition,
                Kind.Factory,
                emptyList()),
                module))
        Pair(module,
            ComposeUtils.factoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                StoreOrderMedicineViewModel::class,
                null,
                StoreOrderMedicineViewModelDefinition,
                Kind.Factory,
                emptyList()),
                module))
        Pair(module,
            ComposeUtils.factoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                StoreRaltevoCashViewModel::class,
                null,
                StoreRaltevoCashViewModelDefinition,
                Kind.Factory,
                emptyList()),
                module))
        Pair(module,
            ComposeUtils.factoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                DPSelfieViewModel::class,
                null,
                DPSelfieViewModelDefinition,
                Kind.Factory,
                emptyList()),
                module))
        // A fresh CheckCreditViewModel is built on each resolution. Anything shared between its
        // instances has to come from a singleton its definition resolves.
        Pair(module,
            ComposeUtils.factoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                CheckCreditViewModel::class,
                null,
                CheckCreditViewModelDefinition,
                Kind.Factory,
                emptyList()),
                module))
        Pair(module,
            ComposeUtils.factoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                RaltevoPlusViewModel::class,
                null,
                RaltevoPlusViewModelDefinition,
                Kind.Factory,
                emptyList()),
                module))
        Pair(module,
            ComposeUtils.factoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                RaltevoPlusSupportViewModel::class,
                null,
                RaltevoPlusSupportViewModelDefinition,
                Kind.Factory,
                emptyList()),
                module))
        Pair(module,
            ComposeUtils.factoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                StorePaymentViewModel::class,
                null,
                StorePaymentViewModelDefinition,
                Kind.Factory,
                emptyList()),
                module))
        // UserProfileData is registered as a singleton. Every consumer that resolves it gets the
        // same instance for the life of the Koin container, and so sees the same field values.
        singleFactory = singleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
            UserProfileData::class,
            null,
            UserProfileDataDefinition,
            Kind.Singleton,
            emptyList()),
            module)
        // This is the same eager check as for the two repositories. It runs before singleFactory
        // is pointed at StoreCheckoutLocalData.
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(singleFactory)
        }
        Pair(module, singleFactory)
        Pair(module,
            ComposeUtils.factoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                StoreAddressViewModel::class,
                null,
                StoreAddressViewModelDefinition,
                Kind.Factory,
                emptyList()),
                module))
        Pair(module,
            ComposeUtils.factoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                StoreWishListingViewModel::class,
                null,
                StoreWishListingViewModelDefinition,
                Kind.Factory,
                emptyList()),
                module))
        // StoreCheckoutLocalData is also one shared instance. Whatever one resolver writes into it
        // can be read by any other resolver in the same container, not just by the instance that
        // wrote it.
        singleFactory = singleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
            StoreCheckoutLocalData::class,
            null,
            StoreCheckoutLocalDataDefinition,
            Kind.Singleton,
            emptyList()),
            module)
        // This is the last eager check in the method. After it, singleFactory is not reassigned,
        // and the remaining entries are all factories.
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(singleFactory)
        }
        Pair(module, singleFactory)
        // Unlike DiscoveryRepositoryImpl and DiscoveryHomePageRepositoryImpl,
        // PharmacyHomeRepository is registered as Kind.Factory. Each resolution builds a new
        // repository, so two consumers holding one do not share its fields.
        Pair(module,
            ComposeUtils.factoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                PharmacyHomeRepository::class,
                null,
                PharmacyHomeRepositoryDefinition,
                Kind.Factory,
                emptyList()),
                module))
        // This is the last entry. Each resolution returns a new TwoFactorAuthViewModel, so no
        // field of one instance carries over to the next unless it is kept in one of the
        // singletons above.
        Pair(module,
            ComposeUtils.factoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                TwoFactorAuthViewModel::class,
                null,
                TwoFactorAuthViewModelDefinition,
                Kind.Factory,
                emptyList()),
                module))
    }
}

/** A singleton factory for definition, indexed in module under its class. */
private fun singleInstanceFactory(definition: BeanDefinition<*>, module: Module): SingleInstanceFactory<*> =
    SingleInstanceFactory(definition).also { module.indexPrimaryType(it) }
