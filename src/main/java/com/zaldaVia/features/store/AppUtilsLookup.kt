/*
 * Turns a Koin lookup of AppUtils into a function value, so resolution waits until the function is
 * invoked.
 */
package com.zaldaVia.features.store

import android.content.ComponentCallbacks
import com.zaldaVia.utils.AppUtils
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("PackageName", "PackageDirectoryMismatch", "ClassName")
class AppUtilsLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    override fun invoke(): Any {
        // The qualifier and parameters go straight to Koin, and a null for either means none is
        // applied.
        return callbacks.getKoinScope().get(AppUtils::class, qualifier, parameters)
    }
}
