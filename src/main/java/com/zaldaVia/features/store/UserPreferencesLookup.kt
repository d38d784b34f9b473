/*
 * Wraps a Koin lookup of UserPreferences in a no-argument function, so the preferences are
 * resolved only when the function is invoked.
 */
package com.zaldaVia.features.store

import android.content.ComponentCallbacks
import com.zaldaVia.utils.UserPreferences
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("PackageName", "PackageDirectoryMismatch", "ClassName")
class UserPreferencesLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    override fun invoke(): Any {
        // The component's scope is fetched on each call, and callers must cast the Any result to
        // UserPreferences.
        return callbacks.getKoinScope().get(UserPreferences::class, qualifier, parameters)
    }
}
