/*
 * Fetches an AnalyticsHelper from the Koin scope of the given component each time it is invoked.
 */
package com.zaldaVia.features.transfermoney.view.upi

import android.content.ComponentCallbacks
import com.zaldaVia.analytics.AnalyticsHelper
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SendMoneyUpiFragmentInjectAnalyticsHelper(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Lambda<AnalyticsHelper>(0), Function0<AnalyticsHelper> {
    /**
     * The stored qualifier and parameter producer go to get unchanged; no result is cached here,
     * so every call asks the scope again.
     */
    override fun invoke(): AnalyticsHelper =
        callbacks.getKoinScope().get(AnalyticsHelper::class, qualifier, parameters)
}
