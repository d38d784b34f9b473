/*
 * Fetches RetrofitUtils from the Koin scope of the given component each time it is invoked,
 * passing the qualifier and parameters through; callers receive it typed as Any.
 */
package com.zaldaVia.features.onboarding.view

import android.content.ComponentCallbacks

import com.zaldaVia.utils.RetrofitUtils

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RetrofitUtilsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) :
    Function0<Any> {
    override fun invoke(): Any =
        callbacks.getKoinScope().get(RetrofitUtils::class, qualifier, parameters)
}
