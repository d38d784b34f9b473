/*
 * Resolves an AppUtils from the given component's Koin scope whenever it is invoked.
 */
package com.zaldaVia.features.transfermoney.view.upi

import android.content.ComponentCallbacks
import com.zaldaVia.utils.AppUtils
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SendMoneyUpiFragmentInjectAppUtils(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Lambda<AppUtils>(0), Function0<AppUtils> {
    /**
     * Qualifier and parameters pass straight through; every call queries the scope again, and
     * nothing is stored in this object.
     */
    override fun invoke(): AppUtils =
        callbacks.getKoinScope().get(AppUtils::class, qualifier, parameters)
}
