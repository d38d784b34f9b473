/*
 * Holds one fragment and exposes it as a zero-argument function whose each call returns it.
 */
package com.zaldaVia.features.transfermoney.view.upi

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class SendMoneyUpiFragmentFragmentProvider3(
    private val fragment: Fragment,
) : Lambda<Fragment>(0), Function0<Fragment> {
    /**
     * The result is the stored fragment itself; nothing is created.
     */
    override fun invoke(): Fragment = fragment
}
