/*
 * Resolves DiscoveryHomePageRepositoryImpl from Koin on demand, wrapping the lookup in a function
 * so the repository is fetched only when called.
 */
package com.zaldaVia.features.store

import android.content.ComponentCallbacks
import com.zaldaVia.features.store.repository.DiscoveryHomePageRepositoryImpl
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("PackageName", "PackageDirectoryMismatch", "ClassName")
class DiscoveryHomePageRepositoryLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    override fun invoke(): Any {
        // The lookup uses the Impl class itself, so the Koin definition must be registered or
        // bound under that class.
        return callbacks.getKoinScope().get(DiscoveryHomePageRepositoryImpl::class, qualifier, parameters)
    }
}
