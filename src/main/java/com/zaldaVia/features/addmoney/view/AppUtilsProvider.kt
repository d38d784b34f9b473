/*
 * Fetches AppUtils from the Koin scope of the stored component each time it is invoked, passing
 * along the stored qualifier and parameters. The result comes back as Any, so callers must cast
 * it.
 */
package com.zaldaVia.features.addmoney.view

import android.content.ComponentCallbacks
import com.zaldaVia.utils.AppUtils
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves AppUtils from the Koin scope of the component.
internal class AppUtilsProvider : () -> Any {

    internal constructor(
        callbacks: ComponentCallbacks, qualifier: Qualifier?,
        parameters: (() -> ParametersHolder)?,
    ) {
        this.callbacks = callbacks
        this.qualifier = qualifier
        this.parameters = parameters
    }

    /**
     * These initializers run before the constructor body, so the values assigned there stick.
     */
    private var callbacks: ComponentCallbacks? = null
    private var qualifier: Qualifier? = null
    private var parameters: (() -> ParametersHolder)? = null
    /**
     * No caching: each call performs a new scope lookup.
     */
    override fun invoke(): Any {
        return callbacks!!.getKoinScope().get(
            AppUtils::class, qualifier, parameters)
    }
}
