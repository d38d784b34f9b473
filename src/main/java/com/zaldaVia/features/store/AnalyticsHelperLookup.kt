/*
 * Wraps a Koin lookup of AnalyticsHelper in a no-argument function, so the helper is resolved only
 * when the function is called.
 */
package com.zaldaVia.features.store

import android.content.ComponentCallbacks
import com.zaldaVia.analytics.AnalyticsHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("PackageName", "PackageDirectoryMismatch", "ClassName")
class AnalyticsHelperLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    override fun invoke(): Any {
        // The result is typed Any, so callers must cast it; Koin throws when no definition
        // matches.
        return callbacks.getKoinScope().get(AnalyticsHelper::class, qualifier, parameters)
    }
}
