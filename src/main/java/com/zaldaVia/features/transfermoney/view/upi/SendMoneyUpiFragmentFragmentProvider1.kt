/*
 * Wraps one fragment as a zero-argument function that hands back that same fragment on every call.
 */
package com.zaldaVia.features.transfermoney.view.upi

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class SendMoneyUpiFragmentFragmentProvider1(
    private val fragment: Fragment,
) : Lambda<Fragment>(0), Function0<Fragment> {
    /**
     * No lookup happens here; the fragment given at construction is the result.
     */
    override fun invoke(): Fragment = fragment
}
