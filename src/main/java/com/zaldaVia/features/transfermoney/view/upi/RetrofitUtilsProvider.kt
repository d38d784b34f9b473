/*
 * Supplies RetrofitUtils from the Koin scope of the captured ComponentCallbacks on each invoke. A
 * null qualifier selects the unnamed definition, and a null parameter producer passes no injection
 * parameters.
 */
package com.zaldaVia.features.transfermoney.view.upi

import android.content.ComponentCallbacks
import com.zaldaVia.utils.RetrofitUtils
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RetrofitUtilsProvider(private val callbacks: ComponentCallbacks,private val qualifier: Qualifier?,private val parameters: Function0<ParametersHolder>?) :
    Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return callbacks.getKoinScope().get(RetrofitUtils::class, qualifier, parameters)
    }
}
