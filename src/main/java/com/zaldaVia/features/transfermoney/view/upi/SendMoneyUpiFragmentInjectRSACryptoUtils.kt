/*
 * Supplies an RSACryptoUtils from the given component's Koin scope each time it is invoked.
 */
package com.zaldaVia.features.transfermoney.view.upi

import android.content.ComponentCallbacks
import com.zaldaVia.utils.RSACryptoUtils
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SendMoneyUpiFragmentInjectRSACryptoUtils(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Lambda<RSACryptoUtils>(0), Function0<RSACryptoUtils> {
    /**
     * Nothing is cached in this object; qualifier and parameters reach get exactly as stored.
     */
    override fun invoke(): RSACryptoUtils =
        callbacks.getKoinScope().get(RSACryptoUtils::class, qualifier, parameters)
}
