/*
 * Wraps a Koin lookup of AppPreferences in a no-argument function, so the preferences object is
 * resolved only when the function runs.
 */
package com.zaldaVia.features.store

import android.content.ComponentCallbacks
import com.zaldaVia.utils.AppPreferences
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("PackageName", "PackageDirectoryMismatch", "ClassName")
class AppPreferencesLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    override fun invoke(): Any {
        // The scope is read from the component on each call, and callers must cast the Any result.
        return callbacks.getKoinScope().get(AppPreferences::class, qualifier, parameters)
    }
}
