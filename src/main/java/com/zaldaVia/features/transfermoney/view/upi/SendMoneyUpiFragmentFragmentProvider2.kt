/*
 * Turns a fixed fragment into a zero-argument function for callers that expect a producer.
 */
package com.zaldaVia.features.transfermoney.view.upi

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class SendMoneyUpiFragmentFragmentProvider2(
    private val fragment: Fragment,
) : Lambda<Fragment>(0), Function0<Fragment> {
    /**
     * Returns the constructor's fragment unchanged on every call.
     */
    override fun invoke(): Fragment = fragment
}
