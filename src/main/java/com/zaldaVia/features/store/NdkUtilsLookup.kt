/*
 * Defers Koin resolution of NDKUtils behind a function value and fetches it only when the function
 * is invoked.
 */
package com.zaldaVia.features.store

import android.content.ComponentCallbacks
import com.zaldaVia.utils.NDKUtils
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("PackageName", "ClassName")
class NdkUtilsLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    override fun invoke(): Any {
        // Each call re-reads the component's scope, and the caller must cast the Any result.
        return callbacks.getKoinScope().get(NDKUtils::class, qualifier, parameters)
    }
}
