/*
 * Gets a DataUtils from the Koin scope of the wrapped component on each invocation.
 */
package com.zaldaVia.features.transfermoney.view.upi

import android.content.ComponentCallbacks
import com.zaldaVia.utils.DataUtils
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SendMoneyUpiFragmentInjectDataUtils(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Lambda<DataUtils>(0), Function0<DataUtils> {
    /**
     * No instance is kept here; the qualifier and optional parameter producer are forwarded to get
     * as given.
     */
    override fun invoke(): DataUtils =
        callbacks.getKoinScope().get(DataUtils::class, qualifier, parameters)
}
