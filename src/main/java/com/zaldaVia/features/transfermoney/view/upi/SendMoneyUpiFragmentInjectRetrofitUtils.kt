/*
 * Looks up a RetrofitUtils in the Koin scope of the given component whenever it is invoked.
 */
package com.zaldaVia.features.transfermoney.view.upi

import android.content.ComponentCallbacks
import com.zaldaVia.utils.RetrofitUtils
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SendMoneyUpiFragmentInjectRetrofitUtils(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Lambda<RetrofitUtils>(0), Function0<RetrofitUtils> {
    /**
     * The scope is resolved anew on each call, and the stored qualifier and parameter producer are
     * passed through untouched.
     */
    override fun invoke(): RetrofitUtils =
        callbacks.getKoinScope().get(
            RetrofitUtils::class,
            qualifier,
            parameters
        )
}
