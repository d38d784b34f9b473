/*
 * Wraps a Koin lookup of RetrofitUtils in a no-argument function, so the utility is resolved only
 * when the function runs.
 */
package com.zaldaVia.features.store

import android.content.ComponentCallbacks
import com.zaldaVia.utils.RetrofitUtils
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("PackageName", "PackageDirectoryMismatch", "ClassName")
class RetrofitUtilsLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    override fun invoke(): Any {
        // The result comes back as Any for the caller to cast, and Koin throws if no matching
        // definition exists.
        return callbacks.getKoinScope().get(RetrofitUtils::class, qualifier, parameters)
    }
}
