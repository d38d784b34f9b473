/*
 * Returns the same fragment on every call, so it can serve wherever a fragment producer is
 * expected.
 */
package com.zaldaVia.features.addmoney.view

import androidx.fragment.app.Fragment

internal class AddMoneyFragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
