/*
 * Produces a DeviceUtils by asking the wrapped component's Koin scope on each call.
 */
package com.zaldaVia.features.transfermoney.view.upi

import android.content.ComponentCallbacks
import com.zaldaVia.utils.DeviceUtils
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SendMoneyUpiFragmentInjectDeviceUtils(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Lambda<DeviceUtils>(0), Function0<DeviceUtils> {
    /**
     * Every invocation repeats the lookup with the same qualifier and parameter producer; a null
     * qualifier falls to the unqualified definition.
     */
    override fun invoke(): DeviceUtils =
        callbacks.getKoinScope().get(
            DeviceUtils::class,
            qualifier,
            parameters
        )
}
