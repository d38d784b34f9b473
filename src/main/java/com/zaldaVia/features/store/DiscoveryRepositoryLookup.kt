/*
 * Defers Koin resolution of DiscoveryRepositoryImpl behind a no-argument function that fetches the
 * repository on each call.
 */
package com.zaldaVia.features.store

import android.content.ComponentCallbacks
import com.zaldaVia.features.store.repository.DiscoveryRepositoryImpl
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("PackageName", "PackageDirectoryMismatch", "ClassName")
class DiscoveryRepositoryLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    override fun invoke(): Any {
        // Koin matches the concrete Impl class here and returns Any, so callers cast the result to
        // the type they need.
        return callbacks.getKoinScope().get(DiscoveryRepositoryImpl::class, qualifier, parameters)
    }
}
